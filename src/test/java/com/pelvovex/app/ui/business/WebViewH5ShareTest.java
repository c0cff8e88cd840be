/*
 * Tests the "burning" JavaScript interface that the share page opened from the mine tab exposes on
 * its WebView. Each test opens the page through sharePage and calls interface methods by
 * reflection, the way the page's script would. The WeChat test replaces App.api with a dynamic
 * proxy of IWXAPI that captures requests instead of sending them. One test calls the bridge from a
 * worker thread and then drains the main looper before looking for the dialog.
 */
package com.pelvovex.app.ui.business;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.widget.dialog.ShareCodeWinGiftDialog;
import com.pelvovex.app.widget.dialog.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The share page's JavaScript calls (burning.handleShare / handleQrCode) on the mine tab's 分享有礼 page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewH5ShareTest {

    /**
     * Opens the page the real way: it taps the share entry in NewMineFragment's view and builds
     * the activity from the intent that this starts, after checking its title.
     */
    private static WebViewH5Activity sharePage() {
        MainActivity main = Host.main("13800000002", App.role_tourist);
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_sharePresent).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("分享有礼", intent.getStringExtra("title"));
        return Robolectric.buildActivity(WebViewH5Activity.class, intent).setup().get();
    }

    /**
     * The object is looked up by its registered name. getMethod finds only public no-argument
     * methods, and a failure inside the call surfaces as InvocationTargetException.
     */
    private static void call(WebViewH5Activity page, String method) throws Exception {
        Object js = shadowOf((WebView) page.findViewById(R.id.mWebView)).getJavascriptInterface("burning");
        js.getClass().getMethod(method).invoke(js);
    }

    // share the download link; the WeChat request carries the thumbnail; QQ is not installed here, the sheet just closes
    @Test
    public void sharesTheDownloadLink() throws Exception {
        WebViewH5Activity page = sharePage();
        List<byte[]> thumbnails = new CopyOnWriteArrayList<>();
        // Records the thumbData of each sendReq. It answers false for boolean methods and null for
        // all others, so a method with any other primitive return type would throw
        // NullPointerException when unboxed.
        App.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (api, method, args) -> {
            if (method.getName().equals("sendReq")) {
                thumbnails.add(((SendMessageToWX.Req) args[0]).message.thumbData);
            }
            return method.getReturnType() == boolean.class ? false : null;
        });
        call(page, "handleShare");
        // The test keeps this dialog to check that a second handleShare shows the same instance
        // again.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog && sheet.isShowing());
        sheet.findViewById(R.id.ll_share_hy).performClick();
        assertFalse(sheet.isShowing());
        // The thumbnail arrives after the sheet closes, so the test waits for it. The list is a
        // CopyOnWriteArrayList because the proxy may be called from another thread.
        Host.waitFor(() -> !thumbnails.isEmpty());
        assertNotNull(thumbnails.get(0));
        call(page, "handleShare");
        assertTrue(sheet.isShowing());
        // QQ is not installed, so this entry only closes the sheet.
        sheet.findViewById(R.id.ll_qq_friend).performClick();
        assertFalse(sheet.isShowing());
    }

    // the page calls the bridge on its own thread, as a device's WebView does
    @Test
    public void sharesWhenThePageCallsFromItsOwnThread() throws Exception {
        WebViewH5Activity page = sharePage();
        // get() blocks until the call returns and rethrows its failure wrapped in
        // ExecutionException. idle() then runs whatever the bridge posted to the main thread.
        Executors.newSingleThreadExecutor().submit(() -> {
            call(page, "handleShare");
            return null;
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog && sheet.isShowing());
    }

    // my invite QR code, saved by a long press on the card
    @Test
    public void showsAndSavesMyQrCode() throws Exception {
        WebViewH5Activity page = sharePage();
        call(page, "handleQrCode");
        // The QR card shows the signed-in user's nickname. A long press saves it with a toast, and
        // the close icon dismisses it.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareCodeWinGiftDialog);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("阿杰", ((TextView) card.findViewById(R.id.tv_nick)).getText().toString());
        card.findViewById(R.id.mCardView).performLongClick();
        assertEquals("保存成功!", toast());
        card.findViewById(R.id.iv_close).performClick();
        assertFalse(card.isShowing());
    }
}
