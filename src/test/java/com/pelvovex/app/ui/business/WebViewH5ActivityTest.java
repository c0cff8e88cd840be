/*
 * Tests WebViewH5Activity, which takes the url and title to show from intent extras. It covers
 * opening the privacy page from the login screen, how the page's WebViewClient routes links, and
 * how a PDF url is wrapped in a pdf.js viewer page. The shadow WebView records the last loaded
 * url, so each load is checked without rendering anything.
 */
package com.pelvovex.app.ui.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewH5ActivityTest {

    @Test
    public void showsThePrivacyPageFromTheLoginScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.tv_user_privacy).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), intent.getComponent().getClassName());
        // The login screen passes Api.privacy as the url extra, and the page loads exactly that
        // url.
        assertEquals(Api.privacy, intent.getStringExtra("url"));

        WebViewH5Activity page = Robolectric.buildActivity(WebViewH5Activity.class, intent).setup().get();
        assertEquals("隐私条款", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Api.privacy, shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    // a link to the app's own server opens in the page; any other site goes to the system's browser
    @Test
    public void opensOnlyTheServersOwnPagesInThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewH5Activity.class)
                .putExtra("url", Api.privacy).putExtra("title", "隐私政策");
        WebViewH5Activity page = Robolectric.buildActivity(WebViewH5Activity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.mWebView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // False leaves the navigation to the WebView. The matching last url shows that links on
        // the app's server end up loaded in this page.
        assertFalse(client.shouldOverrideUrlLoading(web, Api.evaluation + "?flag=2&id=7"));
        assertEquals(Api.evaluation + "?flag=2&id=7", shadowOf(web).getLastLoadedUrl());
        // True means the client handled the link itself. The WebView's last url stays the same,
        // and an ACTION_VIEW intent carries the link to the browser.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.com/"));
        assertEquals(Api.evaluation + "?flag=2&id=7", shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://www.example.com/", outside.getDataString());
    }

    @Test
    public void showsAPdfInThePdfViewerPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewH5Activity.class)
                .putExtra("url", Api.HOST + "contract.pdf").putExtra("title", "合同");
        WebViewH5Activity page = Robolectric.buildActivity(WebViewH5Activity.class, intent).setup().get();
        // This .pdf url is not loaded directly. It is appended as the file parameter of the pdf.js
        // viewer page.
        assertEquals("http://mozilla.github.io/pdf.js/web/viewer.html?file=" + Api.HOST + "contract.pdf",
                shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
