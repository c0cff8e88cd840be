/*
 * Lets the user choose who may comment on a post, everyone (power 0) or friends only (power 1),
 * and returns that choice to the caller. The starting value comes from the "power" intent extra
 * and defaults to 0. Tapping a row calls selectAll or selectFriend, which set power and mark
 * exactly one of the two check images. The confirm button sends power back with result code 7, the
 * code DynamicActivity's onActivityResult checks for.
 */
package com.pelvovex.app.ui.business.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;

/**
 * 描述: 评论权限【所有人可见 || 仅好友可见】
 */

public class CommentsPermissionActivity  extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_all;
    private LinearLayout ll_friend;
    private ImageView iv_all;
    private ImageView iv_friend;
    /**
     * 0 means everyone and 1 means friends only; these are the only values the two selectors
     * write.
     */
    private int power;
    private TextView tv_ensure;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comments_permission);
        setWhiteStatusFullStatus();
        iv_all = (ImageView) getViewById(R.id.iv_all);
        iv_friend = (ImageView) getViewById(R.id.iv_friend);
        ll_all = (LinearLayout) getViewById(R.id.ll_all);
        tv_ensure = (TextView) getViewById(R.id.tv_ensure);
        ll_friend = (LinearLayout) getViewById(R.id.ll_friend);
        tv_ensure.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();
    }

    private void initDataByIntent(){
        power =  getIntent().getIntExtra("power",0);
        // Any other incoming value, for example 2, is kept in power, and neither image is marked.
        if(power == 0){
            selectAll();
        }else if(power ==1){
            selectFriend();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){ 
        
            case R.id.tv_ensure:
                returnData();
                break;

            case R.id.ll_all:
                selectAll();
                break;

            case R.id.ll_friend:
                selectFriend();
                break;
        } 
    }

    private void  returnData(){
        // The class named in this Intent is never started; the Intent only carries the "power"
        // extra back through setResult.
        Intent intent = new Intent(this,DynamicActivity.class);
        intent.putExtra("power",power);
        // Leaving with the back key instead sets no result code 7, so the caller keeps its old
        // value.
        setResult(7,intent);
        finish();
    }

    private void   selectAll(){
         power = 0;
         // Both images are set on every call, so exactly one is marked.
         iv_all.setSelected(true);
         iv_friend.setSelected(false);
    }

    private void   selectFriend(){
        power = 1;
        iv_all.setSelected(false);
        iv_friend.setSelected(true);
    }
}
