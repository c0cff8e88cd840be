package com.pelvovex.app.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvovex.app.util.CommonUtil;

/**
 * Banner carousel: shows the images one at a time, slides on to the next by itself every
 * switchTime ms, goes round endlessly in both directions, and marks the image shown with a dot in
 * the given indicator row (and shows its title, if titles are set). Touching it pauses the timer;
 * tapping an image reports its index.
 */
public class ADGallery extends ViewPager {

    public interface MyOnItemClickListener {
        /**
         * @param position index in the urls (or ids) given to start
         */
        void onItemClick(int position);
    }

    private Context mContext;
    private String[] mUris;
    private int[] mAdIds;
    private int mSwitchTime;
    private LinearLayout mOvalLayout;
    private int mFocusedId;
    private int mNormalId;
    private String[] mTitles;
    private TextView mTitleView;
    private MyOnItemClickListener mMyOnItemClickListener;

    private final Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getImageCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, mSwitchTime);
        }
    };

    public ADGallery(Context context) {
        super(context);
        init();
    }

    public ADGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position % getImageCount());
            }
        });
    }

    /**
     * @param context    context of the image views
     * @param uris       image urls (shown when adIds is null)
     * @param adIds      drawable ids shown instead of urls, or null
     * @param switchTime ms between automatic moves; 0 or less turns them off
     * @param ovalLayout row that gets one dot per image, or null
     * @param focusedId  background of the dot of the image shown
     * @param normalId   background of the other dots
     */
    public void start(Context context, String[] uris, int[] adIds, int switchTime, LinearLayout ovalLayout,
                      int focusedId, int normalId) {
        this.mContext = context;
        this.mUris = uris;
        this.mAdIds = adIds;
        this.mSwitchTime = switchTime;
        this.mOvalLayout = ovalLayout;
        this.mFocusedId = focusedId;
        this.mNormalId = normalId;

        initOvalLayout();
        setAdapter(new AdAdapter());
        int count = getImageCount();
        if (count > 1) {
            // Start in the middle of the endless list so it can go either way.
            int middle = Integer.MAX_VALUE / 2;
            setCurrentItem(middle - middle % count, false);
        }
        if (count > 0) {
            showIndex(0);
        }
        startTimer();
    }

    /**
     * Titles shown in titleView, one per image, e.g. "1/3".
     */
    public void setTitle(String[] titles, TextView titleView) {
        this.mTitles = titles;
        this.mTitleView = titleView;
        if (getImageCount() > 0) {
            showIndex(getCurrentItem() % getImageCount());
        }
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.mMyOnItemClickListener = listener;
    }

    private int getImageCount() {
        if (mAdIds != null) {
            return mAdIds.length;
        }
        return mUris == null ? 0 : mUris.length;
    }

    private void initOvalLayout() {
        if (mOvalLayout == null) {
            return;
        }
        mOvalLayout.removeAllViews();
        if (getImageCount() <= 1) {
            return;
        }
        int size = CommonUtil.dip2px(mContext, 6);
        int margin = CommonUtil.dip2px(mContext, 3);
        for (int i = 0; i < getImageCount(); i++) {
            ImageView dot = new ImageView(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(lp);
            dot.setBackgroundResource(mNormalId);
            mOvalLayout.addView(dot);
        }
    }

    /**
     * Marks image index as the one shown: its dot and its title.
     */
    private void showIndex(int index) {
        if (mOvalLayout != null && mOvalLayout.getChildCount() == getImageCount()) {
            for (int i = 0; i < mOvalLayout.getChildCount(); i++) {
                mOvalLayout.getChildAt(i).setBackgroundResource(i == index ? mFocusedId : mNormalId);
            }
        }
        if (mTitleView != null && mTitles != null && index < mTitles.length) {
            mTitleView.setText(mTitles[index]);
        }
    }

    private void startTimer() {
        stopTimer();
        if (mSwitchTime > 0 && getImageCount() > 1 && isAttachedToWindow()) {
            postDelayed(mSwitchRunnable, mSwitchTime);
        }
    }

    private void stopTimer() {
        removeCallbacks(mSwitchRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTimer();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    /**
     * Endless list over the images: page p shows image p % count.
     */
    private class AdAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getImageCount();
            return count > 1 ? Integer.MAX_VALUE : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % getImageCount();
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mAdIds != null) {
                imageView.setImageResource(mAdIds[index]);
            } else {
                ImageLoader.getInstance().displayImage(mUris[index], imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMyOnItemClickListener != null) {
                        mMyOnItemClickListener.onItemClick(index);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
