/*
 * Switches the gym tab between two panels, a nearby-gym list and a gym home page, also changing
 * the title and whether the convert button is visible. It starts on the list. GymChangeMSG events
 * whose msg equals "list" (ignoring case) show the list, and any other msg shows the detail panel.
 * It subscribes to EventBus in processLogic and unsubscribes in onDestroy.
 */
package com.pelvovex.app.ui.business.gym;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.message.GymChangeMSG;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 此类描述的是：Gym板块
 */
public class GymFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Page selectors understood only by setDetailOrList.
     */
    private final int PAGE_DETAIL = 1;
    private final int PAGE_LIST = 2;
    private TextView tv_title, tv_convert;
    private RelativeLayout rl_detail, rl_list;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_gym);
        rl_detail = getViewById(R.id.rl_detail);
        rl_list = getViewById(R.id.rl_list);
        tv_title = getViewById(R.id.tv_title);
        tv_convert = getViewById(R.id.tv_convert);
        tv_convert.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        setDetailOrList(PAGE_LIST);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(GymChangeMSG msg) {
        // Calling equalsIgnoreCase on the literal also handles a null msg without throwing; a null
        // msg shows the detail panel.
        if ("list".equalsIgnoreCase(msg.getMsg())) {
            showList();
        } else {
            showDetail();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_convert:
                // The convert button is visible only in the detail panel, so it serves as the way
                // back to the list.
                setDetailOrList(PAGE_LIST);
                break;
        }
    }

    /**
     * Values other than the two page constants leave the view unchanged.
     */
    private void setDetailOrList(int which) {
        switch (which) {
            case PAGE_DETAIL:
                showDetail();
                break;
            case PAGE_LIST:
                showList();
                break;
        }
    }

    /**
     * showDetail and showList each set both panels, so exactly one panel is visible at a time.
     */
    private void showDetail() {
        rl_detail.setVisibility(View.VISIBLE);
        rl_list.setVisibility(View.GONE);
        tv_title.setText("健身房主页");
        tv_convert.setVisibility(View.VISIBLE);
    }

    private void showList() {
        rl_detail.setVisibility(View.GONE);
        rl_list.setVisibility(View.VISIBLE);
        tv_title.setText("附近健身房");
        tv_convert.setVisibility(View.GONE);
    }


}
