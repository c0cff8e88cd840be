/*
 * Shows the gym detail layout and, once processLogic runs, posts a GymChangeMSG built from the
 * "id" extra on the default EventBus, where subscribers such as GymFragment can receive it.
 */
package com.pelvovex.app.ui.business.gym;

import android.os.Bundle;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.message.GymChangeMSG;

import org.greenrobot.eventbus.EventBus;

/**
 * 此类描述的是：健身房详情
 */
public class GymDetailActivity extends BaseActivity {
    private String id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_gym_detail);
        setWhiteStatusFullStatus();

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // A missing extra gives a null id, which is still posted.
        id = getIntent().getStringExtra("id");
        EventBus.getDefault().post(new GymChangeMSG(id));
    }
}
