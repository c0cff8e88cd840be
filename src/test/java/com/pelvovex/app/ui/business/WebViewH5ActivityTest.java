package com.pelvovex.app.ui.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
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
        assertEquals(Api.privacy, intent.getStringExtra("url"));

        WebViewH5Activity page = Robolectric.buildActivity(WebViewH5Activity.class, intent).setup().get();
        assertEquals("隐私条款", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Api.privacy, shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void showsAPdfInThePdfViewerPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewH5Activity.class)
                .putExtra("url", Api.HOST + "contract.pdf").putExtra("title", "合同");
        WebViewH5Activity page = Robolectric.buildActivity(WebViewH5Activity.class, intent).setup().get();
        assertEquals("http://mozilla.github.io/pdf.js/web/viewer.html?file=" + Api.HOST + "contract.pdf",
                shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
