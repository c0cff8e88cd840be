package com.pelvovex.app.ui.business.yue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.member.MemberFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Workout invitations. No screen starts SendAllActivity, so each test opens it as a starter would. */
@RunWith(RobolectricTestRunner.class)
public class SendAllActivityTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // J138: the gym's invitations as avatars; one opens its card and is accepted
    @Test
    public void acceptsAnInvitation() {
        SendAllActivity all = open();
        RecyclerView cards = all.findViewById(R.id.mRecyclerView);
        Host.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1000, 1000);
        cards.getChildAt(0).findViewById(R.id.mSimpleDraweeView).performClick();
        PopupWindow card = popup();
        assertEquals("锻炼项:跑步", ((TextView) card.getContentView().findViewById(R.id.tv_option)).getText().toString());
        card.getContentView().findViewById(R.id.tv_ensure).performClick();
        Host.waitFor(() -> !card.isShowing());
        assertEquals("提交成功!", MemberFragmentTest.toast());
    }

    // J139: 发布邀约: time, training types from the options screen, text, then published
    @Test
    public void publishesAnInvitation() {
        SendAllActivity all = open();
        all.findViewById(R.id.iv_add).performClick();
        AddYueActivity add = Robolectric.buildActivity(AddYueActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.ll_time).performClick();
        popup().getContentView().findViewById(R.id.confirm_button).performClick();
        add.findViewById(R.id.ll_train).performClick();
        Intent ask = shadowOf(add).getNextStartedActivity();
        TrainOptionsActivity options = Robolectric.buildActivity(TrainOptionsActivity.class, ask).setup().get();
        ListView list = options.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.iv_checkBox).performClick();
        list.getChildAt(2).findViewById(R.id.iv_checkBox).performClick();
        options.findViewById(R.id.tv_ensure).performClick();
        shadowOf(add).receiveResult(ask, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertEquals("跑步,游泳", ((TextView) add.findViewById(R.id.tv_train)).getText().toString());
        EditText text = add.findViewById(R.id.mEditText);
        text.setText(new String(new char[51]).replace('\0', '约'));
        assertEquals("50/50", ((TextView) add.findViewById(R.id.tv_count)).getText().toString());
        add.findViewById(R.id.tv_ensure).performClick();
        Host.waitFor(add::isFinishing);
        assertEquals("添加邀约成功", MemberFragmentTest.toast());
    }

    // J140: 邀约管理: a received invitation is accepted, a sent one cancelled, each after confirming
    @Test
    public void managesInvitations() {
        SendAllActivity all = open();
        all.findViewById(R.id.tv_ensure).performClick();
        YueManageActivity manage = Robolectric.buildActivity(YueManageActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        YueOrderFragment tab = (YueOrderFragment) manage.getSupportFragmentManager().getFragments().get(0);
        ListView list = tab.getView().findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        TextView accept = list.getChildAt(0).findViewById(R.id.tv_button_main);
        assertEquals("接受", accept.getText().toString());
        accept.performClick();
        PopupWindow confirm = popup();
        assertEquals("是否确认接受邀约", ((TextView) confirm.getContentView().findViewById(R.id.tv_tip)).getText().toString());
        confirm.getContentView().findViewById(R.id.tv_ensure).performClick();
        Host.waitFor(() -> "提交成功".equals(toastOrNull()));
        TextView cancel = list.getChildAt(1).findViewById(R.id.tv_button_main);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        popup().getContentView().findViewById(R.id.tv_ensure).performClick();
        Host.waitFor(() -> "取消成功".equals(toastOrNull()));
    }

    private static SendAllActivity open() {
        Host.main("13800000004", "3");
        return Robolectric.buildActivity(SendAllActivity.class, new Intent()).setup().get();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String toastOrNull() {
        return org.robolectric.shadows.ShadowToast.getLatestToast() == null ? null : MemberFragmentTest.toast();
    }
}
