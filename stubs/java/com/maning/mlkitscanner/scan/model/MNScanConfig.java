// Stand-in for MNMLKitScanner (com.maning.mlkitscanner): scan screen options. The stand-in scan
// screen has no camera, so only the hint text is used.
package com.maning.mlkitscanner.scan.model;

public class MNScanConfig {
    private String scanHintText;

    public enum LaserStyle {
        Line, Grid
    }

    public String getScanHintText() {
        return scanHintText;
    }

    public static class Builder {
        private final MNScanConfig config = new MNScanConfig();

        /**
         * Every setter here except setScanHintText ignores its argument, so the built config
         * carries only the hint text, unlike MNMLKitScanner, whose builder stores each option in
         * the config.
         */
        public Builder isShowVibrate(boolean showVibrate) {
            return this;
        }

        public Builder isShowBeep(boolean showBeep) {
            return this;
        }

        public Builder isShowPhotoAlbum(boolean showPhotoAlbum) {
            return this;
        }

        public Builder isShowLightController(boolean showLightController) {
            return this;
        }

        public Builder setScanHintText(String scanHintText) {
            config.scanHintText = scanHintText;
            return this;
        }

        public Builder setScanHintTextColor(String color) {
            return this;
        }

        public Builder setScanHintTextSize(int size) {
            return this;
        }

        public Builder setScanColor(String color) {
            return this;
        }

        public Builder setLaserStyle(LaserStyle laserStyle) {
            return this;
        }

        public Builder setBgColor(String color) {
            return this;
        }

        public Builder setGridScanLineColumn(int column) {
            return this;
        }

        public Builder setGridScanLineHeight(int height) {
            return this;
        }

        public Builder setFullScreenScan(boolean fullScreenScan) {
            return this;
        }

        public Builder setResultPointConfigs(int resultPointRadiusCircle, int resultPointRadiusCorners,
                                             int resultPointStrokeWidth, String resultPointStrokeColor,
                                             String resultPointColor) {
            return this;
        }

        public Builder setStatusBarConfigs(String statusBarColor, boolean statusBarDarkMode) {
            return this;
        }

        public MNScanConfig builder() {
            return config;
        }
    }
}
