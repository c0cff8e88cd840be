/*
 * Builds a ranked-user card in code: a vertical column, centred horizontally, with a circular
 * avatar on top and two single-line text rows below it. The constructor only lays out empty views.
 * setData fills them from one TopRankUser and binds the avatar's tap to open that user's page, so
 * the card shows nothing until setData is called.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.bean.TopRankUser;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

/**
 * Card of one ranked user: round avatar, nickname and total training minutes. Tapping the avatar
 * opens the user's page.
 */
public class BurningUserView extends LinearLayout {

    private SimpleDraweeView mSimpleDraweeView;
    private TextView tv_nick;
    private TextView tv_time;

    public BurningUserView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        mSimpleDraweeView = new SimpleDraweeView(context);
        mSimpleDraweeView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        // A height of 0 with weight 1 gives the avatar whatever height the two wrap_content text
        // rows leave over, so the card's own height decides the avatar size.
        addView(mSimpleDraweeView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        tv_nick = new TextView(context);
        tv_nick.setTextColor(0xFF333333);
        tv_nick.setTextSize(12);
        tv_nick.setGravity(Gravity.CENTER);
        tv_nick.setSingleLine(true);
        tv_nick.setEllipsize(TextUtils.TruncateAt.END);
        addView(tv_nick, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tv_time = new TextView(context);
        tv_time.setTextColor(Color.GRAY);
        tv_time.setTextSize(10);
        tv_time.setGravity(Gravity.CENTER);
        tv_time.setSingleLine(true);
        addView(tv_time, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Can be called again on the same card. Each call replaces the avatar's click listener, so a
     * tap opens the page of the user given last. The user must not be null.
     */
    public void setData(final TopRankUser user) {
        mSimpleDraweeView.setImageURI(user.getUserImgUrl());
        tv_nick.setText(user.getUserName());
        // The minute count is concatenated unformatted with the unit suffix; for example, 45 is
        // shown as "45" followed by the unit.
        tv_time.setText(user.getTotalCourseTime() + "分钟");
        mSimpleDraweeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChatUserDetailActivity.class);
                // The detail page gets the user id under the extra key "id".
                intent.putExtra("id", user.getUserId());
                getContext().startActivity(intent);
            }
        });
    }
}
