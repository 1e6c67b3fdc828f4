// Stand-in for org.devio.takephoto (TakePhoto, not served by Maven Central): the limits a compressed
// image must meet.
package org.devio.takephoto.compress;

import java.io.Serializable;

/**
 * Limits for {@link CompressImageImpl}: the largest file size in bytes, the longest side in
 * pixels, and whether the original file is kept (the copy is written elsewhere) or replaced.
 */
public class CompressConfig implements Serializable {

    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;
    private boolean enableReserveRaw = true;

    private CompressConfig() {
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    /**
     * Builds a {@link CompressConfig}.
     */
    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        /**
         * @param maxSize the largest file size in bytes
         */
        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /**
         * @param maxPixel the longest side in pixels
         */
        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        /**
         * @param enableReserveRaw true to keep the original file and write the copy elsewhere
         */
        public Builder enableReserveRaw(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
