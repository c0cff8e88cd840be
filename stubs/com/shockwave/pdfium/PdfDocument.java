package com.shockwave.pdfium;

import android.graphics.RectF;

import com.shockwave.pdfium.util.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for pdfium-android (a native renderer that can't load here): an open document, as the
 * sizes of its pages.
 */
public class PdfDocument {
    final List<Size> pages = new ArrayList<>();

    public static class Meta {
    }

    /** A link on a page; the stand-in reads none, so the viewer never gets one. */
    public static class Link {
        private RectF bounds;
        private Integer destPageIdx;
        private String uri;

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
