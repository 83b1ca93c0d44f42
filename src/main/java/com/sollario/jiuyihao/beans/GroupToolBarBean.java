/*
 * Holds a list of toolbar entries, each with a name, logo URL, linkType, linkUrl and oriId. The
 * outer list is getter-only and null until populated; within an entry every field but linkUrl has
 * a setter.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class GroupToolBarBean {
    private List<GroupToolBarBean.ToolbarListDTO> toolbarList;

    public List<GroupToolBarBean.ToolbarListDTO> getToolbarList() {
        return toolbarList;
    }

    public static class ToolbarListDTO {
        /**
         * A String, so any branching on it compares text values; this class defines no constants
         * for them.
         */
        private String linkType;
        private String logoUrl;
        private String name;
        private String oriId;
        private String linkUrl;

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOriId() {
            return oriId;
        }

        public void setOriId(String oriId) {
            this.oriId = oriId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

    }
}
