// Replacement for TakePhoto, which no registry serves: compression limits (kept, not applied).
package com.jph.takephoto.compress;

public class CompressConfig {
    int maxSize;
    int maxPixel;

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
