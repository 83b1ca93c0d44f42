/*
 * One PDF attachment of the record form. GridPdfAdapter shows fileName, and uses filePath, which
 * is either an http(s) address or a local path, to sort files into kept and to-upload.
 */
package com.sollario.jiuyihao.em.bingli.bean;

public class PdfInfoBean {
    private String fileName;
    private String filePath;
    private String fileSize;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

}
