/*
 * Shows one training movement in detail, read from a serialized MovementBO passed in the launching
 * Intent under the key "MovementBO". initView binds the views and the back button, and
 * processLogic then reads the extra and fills the views. If the extra is missing, the views keep
 * whatever the layout defines.
 */
package com.pelvovex.app.ui.business.course;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MovementBO;

public class NewMovementDetailActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_tip,tv_title,tv_times,tv_groupNum,
            tv_prepare,tv_action,tv_desc,tv_bimian;
    /**
     * Null when the Intent carries no "MovementBO" extra; setDataToView dereferences it, so it is
     * only called after a null check.
     */
    private MovementBO mMovementBO;
    private SimpleDraweeView iv_gif;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_movement_detail);
        setWhiteStatusFullStatus();

        iv_gif = (SimpleDraweeView) getViewById(R.id.iv_gif);
        iv_back = (ImageView) getViewById(R.id.iv_back);
        tv_tip = (TextView) getViewById(R.id.tv_tip);
        tv_title = (TextView) getViewById(R.id.tv_title);
        tv_times = (TextView) getViewById(R.id.tv_times);
        tv_groupNum = (TextView) getViewById(R.id.tv_groupNum);
        tv_prepare = (TextView) getViewById(R.id.tv_prepare);
        tv_action = (TextView) getViewById(R.id.tv_action);
        tv_desc = (TextView) getViewById(R.id.tv_desc);
        tv_bimian = (TextView) getViewById(R.id.tv_bimian);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();
    }
    /**
     * This is the only place the movement is loaded; it needs the views bound in initView, because
     * both the image and the text setters use them.
     */
    private void initDataByIntent() {
        Intent intent = getIntent();
        mMovementBO = (MovementBO) intent.getSerializableExtra("MovementBO");
        if(mMovementBO!=null){
            // The image is requested before the text is filled; both run only for a non-null
            // movement.
            setGIFToImage(mMovementBO.getDynamicImgUrl());
            setDataToView();
        }

    }
    /**
     * Copies the movement's fields straight into their TextViews; the two counters get a Chinese
     * label prefix.
     */
    private void setDataToView(){
        tv_title.setText(mMovementBO.getName());
        tv_desc.setText(mMovementBO.getIntroduction());
        tv_prepare.setText(mMovementBO.getPrepare());
        tv_action.setText(mMovementBO.getAction());
        tv_tip.setText(mMovementBO.getCoachTip());
        tv_bimian.setText(mMovementBO.getCommonFault());
        // String concatenation turns a group number of 3 into "组数:3"; a null value would show as
        // "组数:null".
        tv_groupNum.setText("组数:"+mMovementBO.getGroupNum());
        tv_times.setText("次数:"+mMovementBO.getMovementNum());

    }
    /**
     * Auto-play is turned on so an animated image starts as soon as Fresco has loaded it, with no
     * tap needed; setting a new controller replaces any image the view showed before.
     */
    private void setGIFToImage(String url) {
        Uri uri = Uri.parse(url);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        iv_gif.setController(controller);
    }

}
