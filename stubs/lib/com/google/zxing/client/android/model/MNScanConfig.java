// Replacement for the MN scanner, which no registry serves: scanner settings (unused by the stand-in).
package com.google.zxing.client.android.model;

public class MNScanConfig {

    public enum ZoomControllerLocation { Right }

    /**
     * Settings are dropped here, and builder() returns a bare config, unlike the library, which
     * keeps each one.
     */
    public static class Builder {

        public Builder isShowVibrate(boolean showVibrate) {
            return this;
        }

        public Builder isShowBeep(boolean showBeep) {
            return this;
        }

        public Builder isShowPhotoAlbum(boolean showPhotoAlbum) {
            return this;
        }

        public Builder isShowZoomController(boolean showZoomController) {
            return this;
        }

        public Builder setZoomControllerLocation(ZoomControllerLocation location) {
            return this;
        }

        public Builder setZoomSize(int zoomSize) {
            return this;
        }

        public MNScanConfig builder() {
            return new MNScanConfig();
        }
    }
}
