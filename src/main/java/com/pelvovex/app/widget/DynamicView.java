/*
 * One feed card for a Space item: avatar, name, content, the first image, and a praise icon with
 * its count. The avatar opens the user detail screen with the user id, and the card opens the item
 * detail screen with the item id. The praise icon calls NetWork to add or remove a praise,
 * depending on the item's flag at click time. On success the flag, the item's praise list, the
 * displayed count and the icon all change together. The image loads through ImageLoader, and once
 * it completes, the scaled height goes to the listener registered with setImageHeightListener.
 */
package com.pelvovex.app.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.space.Praise;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.ImageHeightListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.find.DynamicDetailActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 动态
 */
public class DynamicView extends LinearLayout {

    private Context context;

    private SimpleDraweeView mSimpleDraweeView;

    private CardView mCardView;

    private SimpleDraweeView mImageView;

    private TextView tv_name, tv_content, tv_praise_number;

    private ImageView iv_praise;

    private Space space;

    private ImageHeightListener imageHeightListener;

    /**
     * Opaque id passed back unchanged with the image height. DynamicFlowView uses it to name the
     * column.
     */
    private int resourceId;

    /**
     * Passing null stops height reports. This must be called before setData for the first load to
     * be reported.
     */
    public void setImageHeightListener(ImageHeightListener imageHeightListener, int resourceId) {
        this.resourceId = resourceId;
        this.imageHeightListener = imageHeightListener;
    }

    public DynamicView(Context context) {
        super(context, null);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_space_new, this);
        initView();
    }

    public DynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_space_new, this);
        initView();
    }

    private void initView() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_praise = (ImageView) findViewById(R.id.iv_praise);
        mImageView = (SimpleDraweeView) findViewById(R.id.mImageView);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_praise_number = (TextView) findViewById(R.id.tv_praise_number);
        mCardView = (CardView) findViewById(R.id.mCardView);
        mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.mSimpleDraweeView);
    }

    public void setData(final Space space) {
        this.space = space;
        tv_content.setText(space.getContent());
        tv_name.setText(space.getUserName());
        // The count shown is the praise list size, or 0 when there is no list.
        tv_praise_number.setText(space.getPraiseList() == null ? "0" : "" + space.getPraiseList().size());
        // Flag "0" means not yet praised, shown grey. Any other value shows the main colour and
        // the solid icon.
        tv_praise_number.setTextColor(context.getResources().getColor("0".equalsIgnoreCase(space.getPraiseFlag()) ? R.color.text_third : R.color.main_color));
        iv_praise.setBackgroundResource("0".equalsIgnoreCase(space.getPraiseFlag()) ? R.mipmap.ic_commets_like_gray : R.mipmap.ic_commets_like_main_solid);
        mSimpleDraweeView.setImageURI(space.getHeadImgUrl());
        if (space.getUrl() != null && space.getUrl().length() > 8) {
            // The URL may hold several comma-separated addresses. Only the first is shown.
            String[] strings = space.getUrl().split(",");
            setImageHeightAndBitmap(mImageView, strings[0]);
        } else {
            mImageView.setVisibility(GONE);
        }
        iv_praise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, so after a successful toggle the next click does
                // the opposite.
                if ("0".equalsIgnoreCase(space.getPraiseFlag())) {
                    gotoPraise(tv_praise_number, iv_praise);
                } else {
                    deletePraise(tv_praise_number, iv_praise);
                }
            }
        });
        mSimpleDraweeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatUserDetailActivity.class);
                intent.putExtra("id", space.getUserId());
                context.startActivity(intent);
            }
        });
        mCardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                intent.putExtra("id", space.getId());
                context.startActivity(intent);
            }
        });
    }

    //点赞
    private void gotoPraise(final TextView mTextView, final ImageView mImageView) {
        // The new count comes from the number on screen plus one, not from the list size, so the
        // text must hold an integer.
        NetWork.addDynamicPraise(200, space.getId(), new DataListener() {
            @Override
            public void onSuccess(int resultCode, Object result) {
                space.setPraiseFlag("1");
                addPraiseData();
                mTextView.setTextColor(context.getResources().getColor(R.color.main_color));
                mTextView.setText("" + (Integer.valueOf(mTextView.getText().toString()) + 1));
                mImageView.setBackgroundResource(R.mipmap.ic_commets_like_main_solid);
                // Plays a short pop on the icon only after the server accepts the praise.
                setHeartBroken(mImageView);
            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                TUtil.show(errorMsg);
            }
        });
    }

    private void setHeartBroken(ImageView mImageView) {
        // Scales both axes from 1.5 down to 1 over 500 ms, together.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mImageView, "scaleX", 1.5f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mImageView, "scaleY", 1.5f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.setDuration(500);
        set.start();
    }

    private void addPraiseData() {
        List<Praise> list = space.getPraiseList();
        // A missing list is created and stored back so the item keeps the current user's praise.
        if (list == null) list = new ArrayList<>();
        // Builds the entry from the signed-in user held by GlobalManager.
        BurningUserBO burningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        Praise praise = new Praise();
        praise.setUserId(burningUserBO.getId());
        praise.setUserName(burningUserBO.getNickName());
        list.add(praise);
        space.setPraiseList(list);
    }

    private void deletePraiseData() {
        List<Praise> list = space.getPraiseList();
        if (list == null) return;
        BurningUserBO burningUserBO = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        // Removes through the iterator, so the list is not changed while it is looped over. Every
        // entry matching the current user's id, ignoring case, is removed.
        Iterator<Praise> iterator = list.iterator();
        while (iterator.hasNext()) {
            Praise praise = iterator.next();
            if (praise.getUserId().equalsIgnoreCase(burningUserBO.getId())) {
                iterator.remove();
            }
        }
        space.setPraiseList(list);
    }

    //取消赞
    private void deletePraise(final TextView mTextView, final ImageView mImageView) {
        NetWork.deleteDynamicPraise(200, space.getId(), new DataListener() {
            @Override
            public void onSuccess(int resultCode, Object result) {
                space.setPraiseFlag("0");
                deletePraiseData();
                mTextView.setTextColor(context.getResources().getColor(R.color.text_third));
                // Decrements the number on screen rather than recounting the list.
                mTextView.setText("" + (Integer.valueOf(mTextView.getText().toString()) - 1));
                mImageView.setBackgroundResource(R.mipmap.ic_commets_like_gray);
            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                TUtil.show(errorMsg);
            }
        });
    }

    /**
     * Last height reported to the listener. It stays 0 until an image loads while a listener is
     * set.
     */
    private int realImageHeight;

    private void setImageHeightAndBitmap(final SimpleDraweeView mImageView, String url) {
        // Loads asynchronously. Only completion is handled, so after a failure or cancel the flow
        // view keeps its default estimate.
        ImageLoader.getInstance().displayImage(url, mImageView, null, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Heights are only reported if a listener was set before loading completes.
                // DynamicFlowView sets it before setData starts the load.
                if (imageHeightListener != null) {
                    // Scales the image to half the screen width. For example, screen 1080 and an
                    // 800x600 image give 540*600/800 = 405 px. The host context must be a
                    // BaseActivity, or the cast throws.
                    realImageHeight = (CommonUtil.getScreenWidth((BaseActivity) context) / 2) * loadedImage.getHeight() / loadedImage.getWidth();
                    imageHeightListener.onImageLoadFinish(realImageHeight, resourceId);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Returns the scaled height of the last reported image, or 0 before any report.
     */
    public int getRealImageHeight() {
        return realImageHeight;
    }
}
