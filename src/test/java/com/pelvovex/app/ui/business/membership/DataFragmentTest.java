package com.pelvovex.app.ui.business.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.member.MemberDetailActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataFragmentTest {

    @Before
    public void clearLoading() throws Exception {
        com.pelvovex.app.ui.business.member.MemberFragmentTest.noLoading();
    }

    // L1: the sales user's data tab shows today's counts; a row opens the H5 member list
    @Test
    public void showsCountsAndOpensMemberList() {
        MainActivity main = Host.main("13800000006", "6");
        DataFragment tab = Host.tab(main, DataFragment.class);
        TextView signed = tab.getView().findViewById(R.id.tv_signToday);
        Host.waitFor(() -> "18".equals(signed.getText().toString()));
        assertEquals("4", ((TextView) tab.getView().findViewById(R.id.tv_addToday)).getText().toString());
        tab.getView().findViewById(R.id.mLinearLayout5).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("过期会员", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").startsWith(Api.member + "?accessToken="));
        assertTrue(page.getStringExtra("url").endsWith("&type=9"));
    }

    // L2: 添加客户 saves a new customer; a new customer has no follow-ups yet and no phone to call
    @Test
    public void addsACustomer() {
        MainActivity main = Host.main("13800000006", "6");
        Host.tab(main, DataFragment.class).getView().findViewById(R.id.ll_add_customer).performClick();
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("添加客户", text(add, R.id.tv_title));
        add.findViewById(R.id.tv_add_record).performClick();
        assertEquals("保存客户之后才能添加跟进记录", toast());
        add.findViewById(R.id.iv_call).performClick();
        assertEquals("请先输入手机号码", toast());
        ((EditText) add.findViewById(R.id.et_realName)).setText("孙丽");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000013");
        add.findViewById(R.id.tv_level3).performClick();
        add.findViewById(R.id.tv_save).performClick();
        Host.waitFor(add::isFinishing);
        assertEquals("保存成功", toast());
    }

    // L2, L3: the H5 member list edits a customer (h5_app.edit); its follow-ups show and a new one is saved
    @Test
    public void editsACustomerAndLogsAFollowUp() throws Exception {
        Host.main("13800000006", "6");
        WebViewH5Activity list = Robolectric.buildActivity(WebViewH5Activity.class, new Intent()
                .putExtra("url", Api.member + "?type=6").putExtra("title", "最近添加")).setup().get();
        Object bridge = shadowOf((android.webkit.WebView) list.findViewById(R.id.mWebView)).getJavascriptInterface("h5_app");
        java.lang.reflect.Method edit = bridge.getClass().getMethod("edit", String.class);
        edit.setAccessible(true);
        edit.invoke(bridge, "1101");
        AddCustomerActivity customer = Robolectric.buildActivity(AddCustomerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        EditText name = customer.findViewById(R.id.et_realName);
        Host.waitFor(() -> "赵敏".equals(name.getText().toString()));
        assertEquals("修改", text(customer, R.id.tv_title));
        ListView records = customer.findViewById(R.id.mListView);
        Host.waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);

        customer.findViewById(R.id.tv_add_record).performClick();
        AddCustomerRecordActivity record = Robolectric.buildActivity(AddCustomerRecordActivity.class,
                shadowOf(customer).getNextStartedActivity()).setup().get();
        record.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写跟进内容", toast());
        EditText content = record.findViewById(R.id.mEditText);
        content.setText("已到店体验");
        record.findViewById(R.id.tv_save).performClick();
        Host.waitFor(() -> "保存成功".equals(toastOrNull()));
        assertEquals("", content.getText().toString());
    }

    // L5: 备忘录 lists the memos; a new memo is saved, an empty one refused; a memo is deleted
    @Test
    public void keepsMemos() {
        MainActivity main = Host.main("13800000006", "6");
        Host.tab(main, DataFragment.class).getView().findViewById(R.id.ll_memo).performClick();
        MemoesActivity memos = Robolectric.buildActivity(MemoesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = memos.findViewById(R.id.mListView);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);

        memos.findViewById(R.id.tv_function).performClick();
        AddMemoActivity add = Robolectric.buildActivity(AddMemoActivity.class,
                shadowOf(memos).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("备忘内容不能为空", toast());
        ((EditText) add.findViewById(R.id.mEditText)).setText("下周一开会");
        add.findViewById(R.id.tv_save).performClick();
        Host.waitFor(add::isFinishing);
        assertEquals("保存成功", toast());

        shadowOf(rows).populateItems();
        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_ensure).performClick();
        Host.waitFor(() -> rows.getAdapter().getCount() == 1);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    static String toastOrNull() {
        return ShadowToast.getLatestToast() == null ? null : toast();
    }
}
