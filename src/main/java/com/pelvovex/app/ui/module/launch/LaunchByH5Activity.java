/*
 * Restarts the launch flow: after setting its layout, processLogic has App pop its activities,
 * opens SplashActivity and finishes itself, so the splash logic runs again.
 */
package com.pelvovex.app.ui.module.launch;

import android.content.Intent;
import android.os.Bundle;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;

public class LaunchByH5Activity extends BaseActivity
{
    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_launch_by_h5);
        setWhiteStatusFullStatus();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        App.popAllActivity();
        startActivity(new Intent(LaunchByH5Activity.this, SplashActivity.class));
        finish();
    }

}
