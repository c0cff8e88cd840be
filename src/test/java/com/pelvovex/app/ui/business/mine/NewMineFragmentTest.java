package com.pelvovex.app.ui.business.mine;

import static com.pelvovex.app.ui.business.mine.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.PersonListActivity;
import com.pelvovex.app.ui.business.mine.userInfo.UserInfoSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMineFragmentTest {

    // J35, J43: the card of the signed-in member, refreshed from the server; the avatar and the
    // counts open their screens; customer service dials the gym's number.
    @Test
    public void showsMyCardAndOpensMyAreas() {
        try (ServerLog log = new ServerLog()) {
            MainActivity main = Host.main("13800000001", "2");
            View mine = Host.tab(main, NewMineFragment.class).getView();
            assertEquals("小林", Screens.text(mine, R.id.tv_name));
            assertEquals("私教会员", Screens.text(mine, R.id.tv_role));
            assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_payRecord).getVisibility());
            assertEquals(View.GONE, mine.findViewById(R.id.ll_wallet).getVisibility());
            Host.waitFor(() -> "Pelvovex健身中心".equals(Screens.text(mine, R.id.tv_gymName)));
            assertNotNull(log.request("api/user/mobile/freshUser"));
            assertTrue(log.request("api/gym/gymDetail").contains("id=1"));
            mine.findViewById(R.id.ll_kefu).performClick();
            Intent dial = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:02100000001", dial.getDataString());

            mine.findViewById(R.id.mSimpleDraweeView).performClick();
            assertEquals(UserInfoSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            mine.findViewById(R.id.ll_fans).performClick();
            Intent fans = shadowOf(main).getNextStartedActivity();
            assertEquals(PersonListActivity.class.getName(), fans.getComponent().getClassName());
            assertEquals(1, fans.getIntExtra("type", -1));
        }
    }

    // J39: my QR code pop, with my name and role over the code.
    @Test
    public void showsMyQrCode() {
        MainActivity main = Host.main("13800000001", "2");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_code).performClick();
        PopupWindow pop = Screens.pop();
        assertEquals("林晓", Screens.text(pop.getContentView(), R.id.tv_name));
        assertEquals("私教会员", Screens.text(pop.getContentView(), R.id.tv_role));
        ImageView code = pop.getContentView().findViewById(R.id.iv_code);
        Host.waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        pop.getContentView().findViewById(R.id.iv_cancel).performClick();
        assertTrue(!pop.isShowing());
    }

    // J39: my card, not started by the present code, shows my code as a barcode and a QR code.
    @Test
    public void showsMyCard() {
        Host.signIn("13800000001");
        OneDCodeActivity card = Robolectric.setupActivity(OneDCodeActivity.class);
        assertTrue(((ImageView) card.findViewById(R.id.iv_code)).getDrawable() instanceof BitmapDrawable);
        ImageView qr = card.findViewById(R.id.iv_code2);
        Host.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
    }

    // J40: the referral code row copies the code; a user without a code has no such row.
    @Test
    public void copiesMyReferralCode() {
        MainActivity main = Host.main("13800000001", "2");
        View mine = Host.tab(main, NewMineFragment.class).getView();
        assertEquals("推荐码:PX1001", Screens.text(mine, R.id.tv_codestring));
        mine.findViewById(R.id.ll_codestring).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PX1001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        MainActivity tourist = Host.main("13800000002", "1");
        assertEquals(View.GONE, Host.tab(tourist, NewMineFragment.class).getView().findViewById(R.id.ll_codestring).getVisibility());
    }

    // J41, J42: the share pop (WeChat and QQ are not on this device; the pop closes after a
    // choice); a tourist's share-for-gifts page, which carries the token.
    @Test
    public void sharesTheApp() {
        MainActivity main = Host.main("13800000002", "1");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_sharePresent).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("分享有礼", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").contains("myShare.html?accessToken="));

        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.iv_share).performClick();
        PopupWindow pop = Screens.pop();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.ll_qq_friend).performClick();
        assertTrue(!pop.isShowing());
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.iv_share).performClick();
        pop = Screens.pop();
        pop.getContentView().findViewById(R.id.ll_share_hy).performClick();
        assertTrue(!pop.isShowing());
    }

    // J44: the sales role's rows open their H5 pages.
    @Test
    public void salesRowsOpenTheirPages() {
        MainActivity main = Host.main("13800000006", "6");
        View mine = Host.tab(main, NewMineFragment.class).getView();
        assertEquals("会籍用户", Screens.text(mine, R.id.tv_role));
        int[] rows = {R.id.ll_statistics, R.id.ll_saleCard, R.id.ll_protect};
        String[] titles = {"统计", "售出卡", "保护期"};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            assertEquals(titles[i], shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        }
        assertEquals(View.GONE, mine.findViewById(R.id.ll_code).getVisibility());
    }
}
