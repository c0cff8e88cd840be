package com.pelvovex.app.ui.business.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MemberDetailActivityTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // K2: a student's row opens the profile page; the page's bridge opens the lists, the body
    // tests and the lesson plan
    @Test
    public void opensProfilePageAndItsLinks() throws Exception {
        MemberDetailActivity page = open("13800000003", "1001");
        String url = shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Api.personal + "?userId=1001&gymId=1&"));
        assertTrue(url, url.contains("&accessToken="));
        call(page, "inBody");
        assertEquals(InBodyActivity.class.getName(), next(page).getComponent().getClassName());
        call(page, "editLesson");
        Intent lessons = next(page);
        assertEquals(MemberCourseActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals("林晓", lessons.getStringExtra("name"));
        call(page, "copy", "13800000001");
        assertEquals("13800000001", ((android.content.ClipboardManager) page.getSystemService(
                android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        call(page, "list", "2");
        Intent list = next(page);
        assertEquals(PersonListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("type", -1));
        assertTrue(page.isFinishing());
    }

    // K2: copying is for coaches and sales only
    @Test
    public void copyRefusedForOtherRoles() throws Exception {
        Host.main("13800000001", "2");
        MemberDetailActivity page = Robolectric.buildActivity(MemberDetailActivity.class,
                new Intent().putExtra("id", "1004")).setup().get();
        call(page, "copy", "x");
        assertEquals("您没有权限使用该操作", MemberFragmentTest.toast());
    }

    // K4: the share button offers the channels; QQ closes the sheet and restores the screen
    @Test
    public void sharesProfile() {
        MemberDetailActivity page = open("13800000003", "1001");
        page.findViewById(R.id.iv_share).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        assertEquals(0.5f, page.getWindow().getAttributes().alpha, 0f);
        sheet.getContentView().findViewById(R.id.ll_qq_friend).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(1f, page.getWindow().getAttributes().alpha, 0f);
    }

    // K5: on my own profile the page's background() picks a photo, uploads it and reloads the page
    @Test
    public void changesOwnBackground() throws Exception {
        Host.main("13800000003", "4");
        // the stand-in's users lack these profile fields; updateUser sends every one of them
        com.pelvovex.app.bean.BurningUserBO me = com.pelvovex.app.commom.GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        me.setRealName("周强");
        me.setIntro("");
        me.setHeadImgUrl("");
        me.setHeight("175");
        me.setWeight("70");
        me.setProvince("");
        me.setCity("");
        me.setDistrict("");
        MemberDetailActivity page = Robolectric.buildActivity(MemberDetailActivity.class,
                new Intent().putExtra("id", "1003")).setup().get();
        WebView web = page.findViewById(R.id.mWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        Host.waitFor(() -> fieldSet(page));
        web.loadUrl("about:blank");
        call(page, "background");
        pickPhoto();
        Host.waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
    }

    /** Opens the member's profile from the coach's members tab. */
    static MemberDetailActivity open(String phone, String id) {
        MainActivity main = Host.main(phone, "4");
        android.widget.ListView list = Host.tab(main, MemberFragment.class).getView().findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        MemberDetailActivity page = Robolectric.buildActivity(MemberDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Host.waitFor(() -> fieldSet(page));
        return page;
    }

    private static boolean fieldSet(MemberDetailActivity page) throws Exception {
        java.lang.reflect.Field f = MemberDetailActivity.class.getDeclaredField("mBurningUserBO");
        f.setAccessible(true);
        return f.get(page) != null;
    }

    /** Calls the page's bridge method as the page's script would. */
    static void call(Activity page, String name, String... args) throws Exception {
        Object bridge = shadowOf((WebView) page.findViewById(R.id.mWebView)).getJavascriptInterface("burning");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
    }

    private static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    /** Puts a picture in the device's picture folder and picks it in the photo chooser. */
    public static void pickPhoto() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity photos = Robolectric.buildActivity(cn.finalteam.galleryfinal.PhotoSelectActivity.class, chooser).setup().get();
        shadowOf(findGrid(photos.getWindow().getDecorView())).performItemClick(0);
    }

    private static GridView findGrid(android.view.View v) {
        if (v instanceof GridView) return (GridView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                GridView found = findGrid(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
