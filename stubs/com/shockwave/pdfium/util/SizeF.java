package com.shockwave.pdfium.util;

/**
 * Stand-in for pdfium-android (a native renderer that can't load here): a page size as the
 * viewer scales it.
 */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
