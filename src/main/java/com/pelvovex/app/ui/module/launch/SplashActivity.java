/*
 * Launch screen that decides where the app goes first. initView sends a feature-flag request, then
 * hands off to GuideActivity if the privacy terms were never accepted. Otherwise it shows a
 * spinning loader, requests version info and reads type and id from a deep-link URI. The version
 * request's success and error callbacks both reach doAfterGetResponse, which keeps the splash up
 * for at least 2 seconds from the request. jump then opens AdActivity when the version data holds
 * an http ad URL, and otherwise ModuleActivity or MainActivity according to App.isShowModule.
 */
package com.pelvovex.app.ui.module.launch;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.AppFunctionConfig;
import com.pelvovex.app.bean.VersionBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.module.ModuleActivity;

import java.util.List;

public class SplashActivity extends BaseActivity implements
        DataListener
{
    /**
     * startTime is taken when the version request is sent, and endTime and realTime measure how
     * long the request took.
     */
    private long startTime;
    private long endTime;
    private long realTime;
    /**
     * The request key passed to NetWork and matched in onSuccess; the jurisdiction request reuses
     * it, but its own listener handles that reply.
     */
    private final int getVersion = 200;      //获取版本信息
    private VersionBO mVersionBO;
    private ImageView iv_loading;
    private SharedPreferences mSharedPreferences;
    /**
     * Minimum time the splash is shown, in milliseconds.
     */
    private final long delayTime = 2000;
    /**
     * Set from the launch URI's query in initView.
     */
    private boolean isFromH5;
    private String type;
    private String id;


    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    private void doGetVersionRequest()
    {
        startTime = System.currentTimeMillis();
        NetWork.getVersion(getVersion, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        // Runs before the privacy check, so this request goes out even when the guide is shown.
        jurisdiction();//获取容器展示情况
        if (!isFirstOpen())//之前没同意过隐私政策
        {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            finish();
            // The return skips the layout, the animation and the version request after handing off
            // to the guide.
            return;
        }
        setContentView(R.layout.activity_splash);
        setFullWindowStyle();
        setAnimotion();
        doGetVersionRequest();

        Intent intent = getIntent();
        Uri data = intent.getData();// 获取H5传过来的数据
        // getData is non-null only when the activity was launched through a URI; for example,
        // "?type=a&id=7" gives type "a", id "7" and isFromH5 true, while a missing or empty type
        // leaves isFromH5 false.
        if (intent.getData() != null)// scheme协议
        {
            type = data.getQueryParameter("type");
            id = data.getQueryParameter("id");
            if (type != null && type.length() > 0)
            {
                isFromH5 = true;
            }
        }

    }

    /**
     * 获取容器展示情况
     */
    private void jurisdiction()
    {
        NetWork.jurisdiction(getVersion, new DataListener()
        {
            @Override
            public void onSuccess(int key, Object obj)
            {
                AppFunctionConfig mAppFunctionConfig=(AppFunctionConfig) obj;
                //是否显示教练等级
                if ("1".equalsIgnoreCase(mAppFunctionConfig.getCoachGradeFlag()))
                {
                    App.isShowCoachLevel =true;
                }else
                {
                    App.isShowCoachLevel =false;
                }
            }

            // A failure leaves App.isShowCoachLevel as it was.
            @Override
            public void onError(int type, String msg)
            {

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        checkNetWorkPermission();
    }

    /**
     * 检测是否有网络权限
     */
    private void checkNetWorkPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // INTERNET is a normal permission granted at install, so on API 23 and later this
            // check passes without a dialog.
            if (checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
            {
                requestPermissions(new String[]{Manifest.permission.INTERNET}, REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
    }


    /**
     * 是否已同意隐私政策
     */
    private boolean isFirstOpen()
    {
        mSharedPreferences = getSharedPreferences(App.signature, MODE_PRIVATE);
        // Defaults to false when the key is absent, so a fresh install goes to the guide; true
        // means the user has agreed.
        boolean isAgreePrivacy = mSharedPreferences.getBoolean("isAgreePrivacy", false);
        return isAgreePrivacy;
    }

    /**
     * 启动动画
     */
    private void setAnimotion()
    {
        iv_loading = getViewById(R.id.iv_loading);
        // The pivot is the view's centre, and with the settings below it makes one full linear
        // turn every 2000 ms, repeating without end.
        Animation rotate = new RotateAnimation(
                0,
                360,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(interpolator);
        rotate.setDuration(2000);
        iv_loading.startAnimation(rotate);
    }

    /**
     * 跳转
     */
    private void jump()
    {
        Intent intent;
        // contains("http") accepts both http and https URLs, and a null or non-http ad URL skips
        // the ad page.
        if (mVersionBO != null && mVersionBO.getAdUrl()!=null &&mVersionBO.getAdUrl().contains("http"))
        {
            intent = new Intent(SplashActivity.this, AdActivity.class);
            intent.putExtra("adUrl", mVersionBO.getAdUrl());
        } else if(App.isShowModule)
        {
            intent = new Intent(SplashActivity.this, ModuleActivity.class);
        }else
        {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onSuccess(int key, Object obj)
    {
        switch (key)
        {
            case getVersion:
                // Only the first VersionBO is used, and it is written back into GlobalManager's
                // AppSetting.
                List<VersionBO > mVersionBOS = (List<VersionBO>) obj;
                if (mVersionBOS != null && mVersionBOS.size()!=0)
                {
                    mVersionBO = mVersionBOS.get(0);
                    AppSetting appSetting= GlobalManager.getInstance().getAppSetting();
                    appSetting.setVersion(mVersionBO);
                    GlobalManager.getInstance().setAppSetting(appSetting);
                }else
                {
                    // A null or empty list only shows a toast, and navigation still continues
                    // below.
                    showToast("没有获取到版本信息");
                }
                doAfterGetResponse();//成功后处理
                break;
        }
    }

    /**
     * 获取版本信息后处理
     */
    private void doAfterGetResponse()
    {
        endTime = System.currentTimeMillis();           //获取结束时间
        realTime = endTime - startTime;                 //获取花费时间
        // For example, a request taking 500 ms waits 1500 ms more, while one taking 3000 ms gives
        // -1000, which is clamped to 0 so the jump happens at once.
        long sleepTime = delayTime - realTime;
        if (sleepTime < 0)
        {
            sleepTime = 0;
        }
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                jump();
            }
        }, sleepTime);
    }

    @Override
    public void onError(int key, String msg)
    {
        // The error path shows the same toast and still navigates; mVersionBO stays null unless a
        // success already arrived, so jump does not choose the ad page.
        showToast("没有获取到版本信息");
        doAfterGetResponse();
    }
}
