/*
 * Serves a small PDF from a local HttpServer and checks that PdfActivity shows the title from its
 * intent and loads the document until the viewer reports two pages. It then checks that a path the
 * server has no context for ends in the error toast.
 */
package com.pelvovex.app.ui.module.plugin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    // a contract's PDF is fetched from its url and shown page by page; a failed fetch says so
    @Test
    public void showsTheDocumentOrSaysItFailed() throws Exception {
        // A minimal document whose Pages node lists two Page objects with /Count 2, so the viewer
        // should report two pages. ISO-8859-1 turns each character into exactly one byte.
        byte[] pdf = ("%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R 3 0 R] /Count 2 /MediaBox [0 0 595 842] >> endobj\n"
                + "2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n3 0 obj << /Type /Page /Parent 1 0 R >> endobj\n%%EOF\n")
                .getBytes(StandardCharsets.ISO_8859_1);
        // Port 0 lets the system pick a free port, which is read back through getAddress(). A
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/contract.pdf", ex -> {
            // Sending the exact body length makes this a fixed-length response rather than a
            // chunked one.
            ex.sendResponseHeaders(200, pdf.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(pdf);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            PdfActivity activity = Robolectric.buildActivity(PdfActivity.class,
                    new Intent().putExtra("title", "教练合同").putExtra("url", base + "/contract.pdf")).setup().get();
            assertEquals("教练合同", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
            PDFView view = activity.findViewById(R.id.pdfView);
            Host.waitFor(() -> view.getPageCount() == 2);

            // No context matches /missing.pdf, so the JDK server answers 404. The activity is
            // expected to report that with its toast.
            Robolectric.buildActivity(PdfActivity.class, new Intent().putExtra("url", base + "/missing.pdf")).setup();
            Host.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("加载文件出错", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        } finally {
            // stop(0) shuts the server down without waiting for exchanges in progress, and it runs
            // even when an assertion fails.
            server.stop(0);
        }
    }
}
