/*
 * Fills up to four image slots from a list fetched in processLogic. onSuccess stores the list, and
 * initSimpleDraweeView sets each slot's image URI from the item at the same position and makes
 * that slot clickable.
 */
package com.pelvovex.app.ui.module.mall.home;

import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.PublishGoodsBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.util.List;

public class PublishGoodsFragment extends BaseFragment implements DataListener, View.OnClickListener {


    private List<PublishGoodsBO> list;
    private SimpleDraweeView mSimpleDraweeView1;
    private SimpleDraweeView mSimpleDraweeView2;
    private SimpleDraweeView mSimpleDraweeView3;
    private SimpleDraweeView mSimpleDraweeView4;
    /**
     * Request id passed to NetWork.noticeImage and checked in onSuccess.
     */
    private final int noticeImage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_goods_publish);
        mSimpleDraweeView1 = getViewById(R.id.mSimpleDraweeView1);
        mSimpleDraweeView2 = getViewById(R.id.mSimpleDraweeView2);
        mSimpleDraweeView3 = getViewById(R.id.mSimpleDraweeView3);
        mSimpleDraweeView4 = getViewById(R.id.mSimpleDraweeView4);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        NetWork.noticeImage(noticeImage,this);
    }

    @Override
    public void onSuccess(int id, Object result) {
        if (id == noticeImage){
            list = (List<PublishGoodsBO>) result;
            initSimpleDraweeView();
        }
    }

    @Override
    public void onError(int id, String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    private void initSimpleDraweeView(){
        // A null or empty list returns at once and leaves all four slots as they are.
        if (list == null||list.size() == 0){
            return;
        }
        // Item i goes to slot i+1. For example, two items fill slots 1 and 2, while slots 3 and 4
        // get no image and no click listener. Items past the fourth are never shown.
        if (list.size()>0){
            mSimpleDraweeView1.setImageURI(list.get(0).getImg());
            // Click listeners are attached only to filled slots, so onClick fires only for slots
            // that received an image.
            mSimpleDraweeView1.setOnClickListener(this);
        }
        if (list.size()>1){
            mSimpleDraweeView2.setImageURI(list.get(1).getImg());
            mSimpleDraweeView2.setOnClickListener(this);
        }
        if (list.size()>2){
            mSimpleDraweeView3.setImageURI(list.get(2).getImg());
            mSimpleDraweeView3.setOnClickListener(this);
        }
        if (list.size()>3){
            mSimpleDraweeView4.setImageURI(list.get(3).getImg());
            mSimpleDraweeView4.setOnClickListener(this);
        }
    }

}
