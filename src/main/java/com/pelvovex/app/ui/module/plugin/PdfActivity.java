/*
 * Shows a PDF downloaded from a URL passed in the launching intent, with the title from the intent
 * above it. processLogic reads the extras and starts loadPdf, so it relies on initView having
 * already found the PDFView and title view. An AsyncTask fetches the file off the main thread and
 * hands the response stream to the PDFView on the main thread. onDestroy recycles the viewer.
 */
package com.pelvovex.app.ui.module.plugin;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.TUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * Description: PdfActivity
 */

public class PdfActivity extends BaseActivity {
    private PDFView pdfView;
    private String title;
    private String pdfUrl;
    private TextView tv_title;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pdf);
        setWhiteStatusFullStatus();
        pdfView = (PDFView) getViewById(R.id.pdfView);
        tv_title = (TextView) getViewById(R.id.tv_title);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both extras are null if the launcher did not put them, so the title is then empty and
        // the URL call fails inside the background task.
        title = getIntent().getStringExtra("title");
        pdfUrl = getIntent().getStringExtra("url");
        tv_title.setText(title);
        LUtil.e("pdfUrl:" + pdfUrl);
        loadPdf();
    }

    private void loadPdf() {
        // doInBackground runs on a worker thread, so the blocking HTTP calls stay off the UI
        // thread; onPostExecute then runs on the UI thread, where the view may be touched.
        new AsyncTask<String, Void, InputStream>() {//异步请求

            @Override
            protected InputStream doInBackground(String... strings) {
                try {
                    // Reads the pdfUrl field rather than the strings argument; both carry the same
                    // value because execute is called with pdfUrl.
                    URL url = new URL(pdfUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // Each limit is 10000 ms, so a stalled connect or a stalled read fails after
                    // ten seconds with an IOException caught below.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    int code = conn.getResponseCode();
                    // Only a 200 response yields a stream; any other code, such as 404, falls
                    // through to disconnect and null.
                    if (code == HttpURLConnection.HTTP_OK) {
                        // The connection is left open because the viewer reads this stream after
                        // the task returns.
                        return conn.getInputStream();
                    }
                    conn.disconnect();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reached on a non-200 code or on any caught exception, so onPostExecute receives
                // null in those cases.
                return null;
            }

            @Override
            protected void onPostExecute(InputStream inputStream) {
                super.onPostExecute(inputStream);
                //加载url
                pdfView.fromStream(inputStream).enableSwipe(true)//是否允许翻页，默认是允许翻
                        .swipeHorizontal(false)//是否是水平翻页
                        .enableDoubletap(true)//是否支持双击变大
                        .defaultPage(0)
                        .onPageScroll(new OnPageScrollListener() {//滚动监听
                            @Override
                            public void onPageScrolled(int page, float positionOffset) {
                            }
                        })
                        .onError(new OnErrorListener() {//加载监听
                            @Override
                            public void onError(Throwable t) {
                                // Called by the viewer when it cannot open or render the stream.
                                TUtil.show("加载文件出错");
                            }
                        })
                        .enableAnnotationRendering(false)
                        .password(null)
                        .scrollHandle(null)
                        .load();
            }

            @Override
            protected void onCancelled(InputStream inputStream) {
                // Runs instead of onPostExecute when the task is cancelled, so the stream would
                // otherwise never be handed on and closed.
                super.onCancelled(inputStream);
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute(pdfUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the base teardown, so the viewer releases its rendered pages when the
        // screen goes away.
        pdfView.recycle();
    }

}
