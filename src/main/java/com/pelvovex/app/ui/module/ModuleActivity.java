/*
 * Entry screen that routes taps on its text items to other screens and handles leaving the app.
 * initView binds the items, and processLogic makes this activity their click listener. onClick
 * switches on the view id to start an activity or open a time picker. Back presses go through
 * onKeyDown, which needs two presses within two seconds to end the process.
 */
package com.pelvovex.app.ui.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.ui.business.launch.CartActivity;
import com.pelvovex.app.ui.module.account.LoginActivity;
import com.pelvovex.app.ui.module.address.AddressManageActivity;
import com.pelvovex.app.ui.module.address.LocateAddressActivity;
import com.pelvovex.app.ui.module.mall.supermarket.SupermarketActivity;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.MyTimeView;

/**
 * 功能模块中心
 */

public class ModuleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press only shows the hint.
     */
    private long exitTime;

    private TextView tv_login;//登录模块
    private TextView tv_address;//地址管理
    private TextView tv_cart;//购物车模块
    private TextView tv_locate_address;//定位地址
    private TextView tv_supermarket;//超市
    private TextView tv_time;//时间
    private TextView tv_image;//图片

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_module);
        setMainWindowStyle();
        tv_login = (TextView) getViewById(R.id.tv_login);
        tv_address = (TextView) getViewById(R.id.tv_address);
        tv_cart = (TextView) getViewById(R.id.tv_cart);
        tv_supermarket = (TextView) getViewById(R.id.tv_supermarket);
        tv_locate_address = (TextView) getViewById(R.id.tv_locate_address);
        tv_time = (TextView) getViewById(R.id.tv_time);
        tv_image = (TextView) getViewById(R.id.tv_image);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_address.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_cart.setOnClickListener(this);
        tv_locate_address.setOnClickListener(this);
        tv_supermarket.setOnClickListener(this);
        tv_time.setOnClickListener(this);
        tv_image.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the recorded one shows the hint and records the new
            // time, while a press within 2000 ms exits. For example, presses at 10000 and 11500
            // exit, but presses at 10000 and 12500 just show the hint twice.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                TUtil.show("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {

                // The locate helper is destroyed here because killing the process ends it at once,
                // and no later lifecycle callback gets a chance to run.
                LocateUtil.getInstance().destroy();//销毁
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Returning true consumes the back key in both branches, so the default back handling
            // that would finish the activity does not run. Any other key goes to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_address:
                Intent addressIntent = new Intent(this, AddressManageActivity.class);
                startActivity(addressIntent);
                break;
            case R.id.tv_cart:
                Intent cartIntent = new Intent(this, CartActivity.class);
                startActivity(cartIntent);
                break;
            case R.id.tv_locate_address:
                Intent locateIntent = new Intent(this, LocateAddressActivity.class);
                startActivity(locateIntent);
                break;
            case R.id.tv_supermarket:
                // The supermarket hosts the mall profile, which reads the mall user: without one,
                // the mall login comes first, as the cart's.
                UserInfo userInfo = GlobalManager.getInstance().getUserInfo();
                Intent supermarketIntent = new Intent(this, userInfo == null || userInfo.getMallUserBO() == null ? LoginActivity.class : SupermarketActivity.class);
                startActivity(supermarketIntent);
                break;
            case R.id.tv_time:
                // A new MyTimeView is built on every tap, given this activity and tv_time, and
                // then asked to show its picker.
                MyTimeView myTimeView = new MyTimeView(this,tv_time);
                myTimeView.showPicker();
                break;
            case R.id.tv_image:
                Intent imageIntent = new Intent(this, PhotoWatchActivity.class);
                startActivity(imageIntent);
                break;
        }
    }
}
