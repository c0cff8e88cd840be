package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for pdfium-android's PdfiumCore (a native renderer that can't load here): it reads a
 * document's pages and their sizes from its page objects and draws each page as a blank sheet.
 */
public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    public PdfiumCore(Context context) {
    }

    /**
     * The password argument is ignored here; pdfium uses it to open encrypted documents.
     */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, "ISO-8859-1");
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF document");
        }
        // A page without its own MediaBox takes the first one of the document (its page tree's).
        Size inherited = size(MEDIA_BOX.matcher(text), new Size(612, 792));
        PdfDocument document = new PdfDocument();
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            int end = text.indexOf("endobj", page.end());
            Matcher box = MEDIA_BOX.matcher(text.substring(text.lastIndexOf("obj", page.start()), end < 0 ? text.length() : end));
            document.pages.add(size(box, inherited));
        }
        if (document.pages.isEmpty()) {
            throw new IOException("no pages");
        }
        return document;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return newDocument(out.toByteArray(), password);
    }

    private static Size size(Matcher box, Size otherwise) {
        if (!box.find()) {
            return otherwise;
        }
        float width = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
        float height = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
        return new Size(Math.round(width), Math.round(height));
    }

    public int getPageCount(PdfDocument document) {
        return document.pages.size();
    }

    public Size getPageSize(PdfDocument document, int index) {
        return document.pages.get(index);
    }

    public long openPage(PdfDocument document, int index) {
        // Returns the index itself, where pdfium opens the page natively and returns a pointer to
        // it.
        return index;
    }

    public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int index, int startX, int startY, int sizeX, int sizeY, boolean annotations) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(startX, startY, startX + sizeX, startY + sizeY, paint);
    }

    /**
     * Gives an empty Meta, where pdfium fills in the document's title, author and other info.
     */
    public PdfDocument.Meta getDocumentMeta(PdfDocument document) {
        return new PdfDocument.Meta();
    }

    public List<Object> getTableOfContents(PdfDocument document) {
        return new ArrayList<>();
    }

    /**
     * Always empty here; pdfium returns the links found on the page.
     */
    public List<PdfDocument.Link> getPageLinks(PdfDocument document, int index) {
        return new ArrayList<>();
    }

    /** Maps a rectangle in page points (origin bottom left) to the device area the page is drawn in. */
    public RectF mapRectToDevice(PdfDocument document, int index, int startX, int startY, int sizeX, int sizeY, int rotate, RectF rect) {
        // The rotate argument is ignored here; pdfium applies it in the mapping.
        Size page = document.pages.get(index);
        float scaleX = (float) sizeX / page.getWidth();
        float scaleY = (float) sizeY / page.getHeight();
        return new RectF(startX + rect.left * scaleX, startY + (page.getHeight() - rect.top) * scaleY,
                startX + rect.right * scaleX, startY + (page.getHeight() - rect.bottom) * scaleY);
    }

    public void closeDocument(PdfDocument document) {
    }
}
