/*
 * Holds one status string with only a getter, so it stays null unless the field is written
 * directly.
 */
package com.sollario.jiuyihao.beans;

public class JuBaoResult {
    private String jubaoStatus;

    public String getJubaoStatus() {
        return jubaoStatus;
    }

}
