/*
 * Shows a web ad page during launch and then moves on to the main screen. initView sets up the web
 * view, wires the skip text and starts a particle logo animation. processLogic reads the ad URL
 * from the intent, loads it and starts a 6-second background timer. The animation's end, the timer
 * running out and a tap on the skip text can each lead out, and so can Back once the page has
 * loaded. Each of these paths first checks the shared isJumping flag, which gotoMain sets before
 * it starts the next screen.
 */
package com.pelvovex.app.ui.module.launch;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.module.ModuleActivity;

import me.wangyuwei.particleview.ParticleView;

public class AdActivity extends BaseActivity implements
        View.OnClickListener
{
    private TextView tv_jump;
    private WebView mWebView;
    private ProgressBar mProgressBar;

    /**
     * Milliseconds the timer thread sleeps before leaving the ad page: 6000 is 6 seconds.
     */
    private final long delayTime = 6000;
    private ParticleView pv_logo;
    /**
     * Every exit path checks this flag before calling gotoMain, so a path that fires after another
     * has already navigated does not start a second activity.
     */
    private boolean isJumping = false;
    /**
     * Becomes true once the page reports finished or 100% progress, and only then does Back leave
     * the page.
     */
    private boolean canShowMain;
    /**
     * Comes from the "adUrl" extra that SplashActivity.jump adds, and is null if that extra is
     * missing.
     */
    private String adUrl;


    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_ad);
        setWhiteWindowStyle();
        setWebView();
        setSplashAnimation();
        mProgressBar = getViewById(R.id.mProgressBar);
        tv_jump = getViewById(R.id.tv_jump);
        // tv_jump is the skip control, and it is made visible once the page has loaded.
        tv_jump.setOnClickListener(this);
    }

    private void setSplashAnimation()
    {
        pv_logo = findViewById(R.id.pv_logo);
        pv_logo.setOnParticleAnimListener(new ParticleView.ParticleAnimListener()
        {
            @Override
            public void onAnimationEnd()
            {
                // The end of the logo animation is one of the exit paths, and it is skipped if
                // another path has already navigated.
                if (!isJumping)
                {
                    gotoMain();
                }
            }
        });

        pv_logo.startAnim();
    }

    private void setWebView()
    {
        mWebView = getViewById(R.id.mWebView);
        // LOAD_DEFAULT uses a cached response while it is valid and otherwise goes to the network;
        // DOM storage is enabled for pages that rely on localStorage.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        // The order matters: adUrl must be read before loadUrlByWebView passes it to the web view.
        initDataByIntent();
        loadUrlByWebView();
        delayIntentThread();
    }


    /**
     * 延迟跳转线程
     */
    private void delayIntentThread()
    {

        // The wait happens on a separate thread so that sleeping does not block the UI, and
        // gotoMain is then called from this thread.
        new Thread()
        {
            @Override
            public void run()
            {
                super.run();
                try
                {
                    Thread.sleep(delayTime);
                } catch (InterruptedException e)
                {
                    // An interrupted sleep only prints the stack trace and falls through, so
                    // navigation happens early.
                    e.printStackTrace();
                }

                if (!isJumping)// 如果用户没有手动点击跳转 则放行
                {
                    gotoMain();
                }

            }
        }.start();
    }


    /**
     * webview 加载url
     */
    private void loadUrlByWebView()
    {
        mWebView.loadUrl(adUrl);

        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every link the page follows is loaded inside this same web view, and returning
                // true tells WebView that the app has handled it.
                view.loadUrl(url);// 加载url 覆盖shouldOverrideUrlLoading方法
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
            {
                // cancel() stops the load when the certificate fails, so that page is not shown.
                sslErrorHandler.cancel(); // 证书错误时不继续加载
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

                // Reveals the page and the skip control and unlocks Back; onProgressChanged does
                // the same at 100%, whichever event comes first.
                mWebView.setVisibility(View.VISIBLE);
                tv_jump.setVisibility(View.VISIBLE);
                canShowMain = true;
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView webView, int i)
            {
                if (i == 100)
                {
                    mWebView.setVisibility(View.VISIBLE);
                    tv_jump.setVisibility(View.VISIBLE);
                    canShowMain = true;
                }
                // The progress value runs from 0 to 100, which matches ProgressBar's default
                // maximum.
                mProgressBar.setProgress(i);
                super.onProgressChanged(webView, i);
            }
        });
    }

    /**
     * 获取广告页url
     */
    private void initDataByIntent()
    {
        adUrl = getIntent().getStringExtra("adUrl");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is always consumed, so it never closes this screen through the default handling; it
        // moves on only after the page has loaded and if no jump has started.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (canShowMain && !isJumping)//网页加载完毕
            {
                gotoMain();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_jump:
                if (!isJumping)
                {
                    gotoMain();
                }
                break;
        }
    }

    /***
     * 跳转到主页面
     */
    private void gotoMain()
    {
        // The flag is set first so that the timer thread, the animation listener and any later
        // clicks see it and stay idle.
        isJumping = true;
        Intent intent;
        // ModuleActivity when App.isShowModule is true, MainActivity otherwise, which is the same
        // choice SplashActivity.jump makes.
        if (App.isShowModule)
        {
            intent = new Intent(AdActivity.this, ModuleActivity.class);
        }else
        {
            intent = new Intent(AdActivity.this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes the ad page, so Back from the next screen does not return here.
        finish();
    }
}
