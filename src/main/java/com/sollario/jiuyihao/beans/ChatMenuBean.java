/*
 * One chat menu entry pairing an icon with its label.
 */
package com.sollario.jiuyihao.beans;

public class ChatMenuBean {
    private int icon; // drawable resource
    private String name;

    public ChatMenuBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
