/*
 * First-run screen that stays until the user accepts the privacy terms. initViews reads the
 * privacy text from an asset and turns two character ranges of it into links to the user agreement
 * and the privacy policy. It also fills a ViewPager with four full-size guide images and swallows
 * all touches on it. Agreeing stores isAgreePrivacy in shared preferences, which SplashActivity
 * reads on later launches. It also hides the privacy panel, lets the pager swipe and wires the
 * enter button to MainActivity, while disagreeing just closes the screen.
 */
package com.pelvovex.app.ui.module.launch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.protocol.UserProtocolActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements View.OnClickListener
{
    private TextView tv_agree,tv_disagree;
    private RelativeLayout rl_privacy;
    private List<View> views;
    /**
     * Drawables shown as the guide pages, with one ImageView built per entry in this order.
     */
    private static final int[] pics =
            {
                    R.mipmap.ad1,
                    R.mipmap.ad2,
                    R.mipmap.ad3,
                    R.mipmap.ad4
            };

    private ViewPager mViewPager;
    private TextView tv_privacy;
    /**
     * The click listener is attached only in setFirstOpen, so this button does nothing until the
     * user agrees.
     */
    private Button tv_button;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);


        initViews();
        setListener();
        setWindowStyle();
    }


    /**
     * 设置同意政策
     */
    private void setFirstOpen()
    {
        // The preference file App.signature and the key "isAgreePrivacy" must match what
        // SplashActivity.isFirstOpen reads, or the agreement is not remembered.
        App.isAgreePrivacy=true;
        SharedPreferences sp = getSharedPreferences(App.signature, MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isAgreePrivacy",true);
        // commit() writes synchronously, so the flag is stored before the user can move on.
        edit.commit();


        tv_button.setOnClickListener(this);
        // Replaces the listener from initViews that returned true; returning false lets the
        // ViewPager handle swipes, so pages can only be swiped after agreement.
        mViewPager.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false;
            }
        });
    }

    /**
     * 设置沉浸式
     */
    public void setWindowStyle()
    {
        // A translucent status bar lets the layout draw underneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        CommonUtil.setNavigationBarColor(this, getResources().getColor(R.color.translucent));
    }

    private void setListener()
    {
        tv_agree.setOnClickListener(this);
        tv_disagree.setOnClickListener(this);
    }

    private void initViews()
    {
        tv_button = findViewById(R.id.tv_button);
        tv_privacy = findViewById(R.id.tv_privacy);
        tv_agree=findViewById(R.id.tv_agree);
        rl_privacy=findViewById(R.id.rl_privacy);
        tv_disagree=findViewById(R.id.tv_disagree);
        mViewPager = findViewById(R.id.vp_guide);

        // The span offsets below index into this asset text.
        String privacyText = CommonUtil.readAsset(this,"privacy_protocol.txt");
        SpannableString ss = new SpannableString(privacyText);


        ClickableSpan userProtocol = new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                LUtil.e("教练来了用户协议");
                gotoUserProtocol();
            }
        };

        ClickableSpan privacyPolicy= new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                LUtil.e("隐私政策");
                gotoPrivacy();
            }
        };

        // Offsets 52–62 and 63–69 are character positions in privacy_protocol.txt, so they must
        // move with any edit to that text; an end past the text length makes setSpan throw
        // IndexOutOfBoundsException.
        ss.setSpan(userProtocol,52, 62, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(privacyPolicy,63, 69, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_privacy.setText(ss);
        // Without LinkMovementMethod, ClickableSpans do not receive taps.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());


        views = new ArrayList<>();
        // -1 is MATCH_PARENT, so each page fills the pager in both directions.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(-1, -1);
        for(int i = 0;i < pics.length;i ++)
        {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            // The image is set as a background so that it stretches to fill the page.
            iv.setBackgroundResource(pics[i]);
            views.add(iv);
        }

        PagerAdapter mAdapter = new PagerAdapter()
        {
            @Override
            public int getCount()
            {
                return views.size();
            }

            // The same view instances are kept in the list, so destroyItem and instantiateItem
            // only detach and reattach them as pages leave and enter.
            @Override
            public void destroyItem(View container, int position, Object object)
            {
                ((ViewPager)container).removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position)
            {
                ((ViewPager) container).addView(views.get(position));
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1)
            {
                // instantiateItem returns the view itself, so matching a page to its key is a
                // reference comparison.
                return arg0 == arg1;
            }
        };

        mViewPager.setAdapter(mAdapter);
        // Returning true consumes every touch, so paging stays off until setFirstOpen swaps in
        // another listener.
        mViewPager.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return true;
            }
        });
    }

    private void gotoMain()
    {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        // Called right after startActivity and finish, so the transition uses the fade animations.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_agree:
                setFirstOpen();
                rl_privacy.setVisibility(View.GONE);
                break;
            case R.id.tv_disagree:
                // Nothing is saved, so the next launch through SplashActivity shows this screen
                // again.
                finish();
                break;
            case R.id.tv_button:
                gotoMain();
                break;
            case R.id.tv_privacy:
                gotoPrivacy();
                break;
        }

    }

    private void gotoPrivacy()
    {
        // The privacy page opens in WebViewH5Activity, with its URL and title passed as "url" and
        // "title" extras.
        Intent intent=new Intent(this, WebViewH5Activity.class);
        intent.putExtra("url", Api.privacy);
        intent.putExtra("title", "隐私政策");
        startActivity(intent);
    }

    /**
     * 跳转到用户协议
     */
    private void gotoUserProtocol()
    {
        startActivity(new Intent(this, UserProtocolActivity.class));
    }
}
