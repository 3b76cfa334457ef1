// Replacement for TakePhoto, which no registry serves: crop settings (kept, not applied).
package com.jph.takephoto.model;

public class CropOptions {
    /**
     * These are only stored; nothing in this stub crops by them, unlike TakePhoto.
     */
    int outputX;
    int outputY;
    boolean withOwnCrop;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
