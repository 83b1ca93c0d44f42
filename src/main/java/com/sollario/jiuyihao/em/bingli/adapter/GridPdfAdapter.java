/*
 * Holds a form's PDF attachments and splits them up for saving. getfiles collects the non-empty
 * paths in list order. getFileUrlList and getFilePathList use isURi to divide that list into
 * addresses to keep and local files still to upload. Each row binds only the file name.
 */
package com.sollario.jiuyihao.em.bingli.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.bingli.bean.PdfInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF attachments of a medical record form: one row per file with its name, a preview and a
 * delete button. Files may be already uploaded (an http(s) address) or picked on the phone (a
 * local path, still to be uploaded).
 */
public class GridPdfAdapter extends BaseQuickAdapter<PdfInfoBean, BaseViewHolder> {

    public GridPdfAdapter() {
        super(R.layout.item_pdf_file);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PdfInfoBean item) {
        holder.setText(R.id.tv_file_name, item.getFileName());
    }

    /**
     * Whether this path is an uploaded file's address rather than a local file.
     */
    public boolean isURi(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /**
     * The paths of all files, in order.
     */
    public List<String> getfiles() {
        List<String> files = new ArrayList<>();
        for (PdfInfoBean bean : getData()) {
            // Rows with no path are skipped, so the result can be shorter than getData().
            if (!TextUtils.isEmpty(bean.getFilePath())) {
                files.add(bean.getFilePath());
            }
        }
        return files;
    }

    /**
     * The addresses of the files already uploaded.
     */
    public List<String> getFileUrlList() {
        List<String> urls = new ArrayList<>();
        // Both split lists rebuild getfiles on every call, so between them they hold each
        // non-empty path exactly once, in list order.
        for (String path : getfiles()) {
            if (isURi(path)) {
                urls.add(path);
            }
        }
        return urls;
    }

    /**
     * The local paths of the files still to be uploaded.
     */
    public List<String> getFilePathList() {
        List<String> paths = new ArrayList<>();
        for (String path : getfiles()) {
            if (!isURi(path)) {
                paths.add(path);
            }
        }
        return paths;
    }
}
