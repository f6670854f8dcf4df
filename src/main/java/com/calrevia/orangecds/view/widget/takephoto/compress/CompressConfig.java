package com.calrevia.orangecds.view.widget.takephoto.compress;

import com.calrevia.orangecds.view.widget.takephoto.model.LubanOptions;

import java.io.Serializable;

/**
 * Compression limits: the longer side at most maxPixel, the file at most maxSize bytes. With
 * enableReserveRaw false the compressed image replaces the original file.
 */
public class CompressConfig implements Serializable {
    private int maxPixel = 1200;
    private int maxSize = 100 * 1024;
    private boolean enableReserveRaw = true;
    private LubanOptions lubanOptions;

    private CompressConfig() {
    }

    /**
     * Takes its limits from the Luban options; a zero limit keeps the default.
     */
    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.lubanOptions = options;
        int side = Math.max(options.getMaxWidth(), options.getMaxHeight());
        if (side > 0) {
            config.maxPixel = side;
        }
        if (options.getMaxSize() > 0) {
            config.maxSize = options.getMaxSize();
        }
        return config;
    }

    public CompressConfig enableReserveRaw(boolean enableReserveRaw) {
        this.enableReserveRaw = enableReserveRaw;
        return this;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }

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

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
