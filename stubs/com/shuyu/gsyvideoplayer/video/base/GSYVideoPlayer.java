package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoPlayer base view (not served; the real one decodes through
 * IJK's native libraries). It decodes nothing: it shows the thumbnail view and the controls and
 * reports its state in mCurrentState. A tap on start can't play, so the state becomes
 * CURRENT_STATE_ERROR and the callback hears onClickStartError.
 * The controls come from getLayoutId()'s layout when it has them, found by GSY's standard id
 * names (thumb, start, back, title, fullscreen, lock_screen); any it lacks are built in code.
 * Fullscreen puts a second player of the same class, built with its (Context, Boolean)
 * constructor, over the activity's content; its back or fullscreen button takes it away again.
 */
public abstract class GSYVideoPlayer extends FrameLayout {

    /**
     * Only three of GSY's states exist here; the library also has states such as preparing and
     * pause, and no code in this class ever sets CURRENT_STATE_PLAYING.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;
    protected View mStartButton;
    private ViewGroup mThumbImageViewLayout;
    private ImageView mBackButton;
    private TextView mTitleTextView;
    private View mFullscreenButton;
    private ImageView mLockScreen;

    private String mUrl;
    private StandardVideoAllCallBack mStandardVideoAllCallBack;
    private LockClickListener mLockClickListener;
    private boolean mNeedLockFull;
    private boolean mLockCurScreen;

    private GSYVideoPlayer mFullWindowPlayer;
    private GSYVideoPlayer mInlinePlayer;
    private boolean mHidStatusBar;
    private boolean mHidActionBar;

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    /**
     * The layout holding the controls, or 0 to build them all in code.
     */
    public abstract int getLayoutId();

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mThumbImageViewLayout = (ViewGroup) findStandardView("thumb");
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new FrameLayout(context);
            addView(mThumbImageViewLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mBackButton = (ImageView) findStandardView("back");
        mTitleTextView = (TextView) findStandardView("title");
        if (mBackButton == null || mTitleTextView == null) {
            LinearLayout topBar = new LinearLayout(context);
            topBar.setGravity(Gravity.CENTER_VERTICAL);
            if (mBackButton == null) {
                mBackButton = new ImageView(context);
                mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
                topBar.addView(mBackButton);
            }
            if (mTitleTextView == null) {
                mTitleTextView = new TextView(context);
                mTitleTextView.setTextColor(Color.WHITE);
                topBar.addView(mTitleTextView);
            }
            addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        mStartButton = findStandardView("start");
        if (mStartButton == null) {
            mStartButton = new ImageView(context);
            addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mFullscreenButton = findStandardView("fullscreen");
        if (mFullscreenButton == null) {
            ImageView fullscreen = new ImageView(context);
            fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
            mFullscreenButton = fullscreen;
            addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
        }
        mLockScreen = (ImageView) findStandardView("lock_screen");
        if (mLockScreen == null) {
            mLockScreen = new ImageView(context);
            addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL | Gravity.START));
        }
        mLockScreen.setImageResource(android.R.drawable.ic_lock_idle_lock);
        mLockScreen.setVisibility(GONE);

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        OnClickListener leaveFullscreen = new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFullscreen();
            }
        };
        if (mIfCurrentIsFullscreen) {
            mBackButton.setOnClickListener(leaveFullscreen);
            mFullscreenButton.setOnClickListener(leaveFullscreen);
        } else {
            mFullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                int controls = mLockCurScreen ? GONE : VISIBLE;
                mStartButton.setVisibility(controls);
                mBackButton.setVisibility(controls);
                mFullscreenButton.setVisibility(controls);
                mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock
                        : android.R.drawable.ic_lock_idle_lock);
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            }
        });
        updateStartImage();
    }

    private View findStandardView(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? findViewById(id) : null;
    }

    /**
     * Nothing can be decoded here, so starting fails.
     */
    private void clickStart() {
        mCurrentState = CURRENT_STATE_ERROR;
        updateStartImage();
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onClickStartError(mUrl);
        }
    }

    /**
     * Shows play, or pause while playing, on an ImageView start button.
     */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /**
     * GSY's setUp also takes a cache flag and further objects and returns a boolean; this one only
     * stores the url and goes back to the normal state.
     */
    public void setUp(String url) {
        mUrl = url;
        mCurrentState = CURRENT_STATE_NORMAL;
        updateStartImage();
    }

    public void setThumbImageView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mStandardVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        mLockScreen.setVisibility(needLockFull && mIfCurrentIsFullscreen ? VISIBLE : GONE);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullWindowPlayer;
    }

    /**
     * Puts a fullscreen copy of this player over the activity's content, hiding the action bar
     * and/or the status bar as asked.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.setBackgroundColor(Color.BLACK);
        full.mInlinePlayer = this;
        full.setUp(mUrl);
        full.mCurrentState = mCurrentState;
        full.updateStartImage();
        full.setStandardVideoAllCallBack(mStandardVideoAllCallBack);
        full.setLockClickListener(mLockClickListener);
        full.setNeedLockFull(mNeedLockFull);
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mHidStatusBar = true;
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                full.mHidActionBar = true;
            }
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullWindowPlayer = full;
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onEnterFullscreen(mUrl);
        }
        return full;
    }

    /**
     * On the fullscreen copy: takes it away and gives its state back to the inline player.
     */
    protected void clearFullscreen() {
        if (mInlinePlayer == null) {
            return;
        }
        Activity activity = (Activity) getContext();
        ((ViewGroup) getParent()).removeView(this);
        if (mHidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mHidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        mInlinePlayer.mFullWindowPlayer = null;
        mInlinePlayer.mCurrentState = mCurrentState;
        mInlinePlayer.updateStartImage();
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onQuitFullscreen(mUrl);
        }
    }

    /**
     * Landscape opens fullscreen; portrait leaves it and lets the orientation helper rotate again.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mFullWindowPlayer == null) {
                startWindowFullscreen(activity, true, true);
            }
        } else {
            if (mFullWindowPlayer != null) {
                mFullWindowPlayer.clearFullscreen();
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    /**
     * Back to the thumbnail, ready to start again.
     */
    public void release() {
        // GSY also releases its media player here; this stub only changes the state and the start
        // icon.
        mCurrentState = CURRENT_STATE_NORMAL;
        updateStartImage();
    }

    /**
     * Nothing plays in the stand-in, so there is nothing to pause.
     */
    public void onVideoPause() {
    }

    /**
     * Nothing plays in the stand-in, so there is nothing to resume.
     */
    public void onVideoResume() {
    }
}
