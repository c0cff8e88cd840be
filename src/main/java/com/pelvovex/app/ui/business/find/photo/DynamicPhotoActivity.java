/*
 * Shows a full-screen, swipeable gallery of one post's photos, with the post text and its praise
 * and comment counts in a bottom bar. initView binds the views and click listeners. processLogic
 * then reads the launching Intent in initData and builds one DynamicPhotoFragment per PhotoImageBO
 * in initViewPage. initData has to run first, because initViewPage reads list, content and the
 * counts. The back arrow and the button close the screen, and tapping the bottom bar calls
 * gotoDetail.
 */
package com.pelvovex.app.ui.business.find.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.FragmentAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.widget.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class DynamicPhotoActivity extends BaseActivity implements View.OnClickListener {

    private PhotoViewPager mViewPager;
    private List<PhotoImageBO> list;
    /**
     * Index of the page to open first, taken from the "current" extra and 0 when absent.
     */
    private int current;
    private String id;
    private String content;
    private int praiseNum;
    private int commentNum;
    private List<Fragment> fragments;
    private LinearLayout ll_bottom;

    private TextView tv_comment_number;
    private TextView tv_praise_number;
    private TextView tv_content;
    private TextView tv_button;
    private ImageView iv_back;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_dynamic);
        setWhiteStatusFullStatus();//设置透明
        iv_back = getViewById(R.id.iv_back);
        tv_button = getViewById(R.id.tv_button);
        mViewPager = getViewById(R.id.mViewPager);
        tv_content = getViewById(R.id.tv_content);
        ll_bottom = getViewById(R.id.ll_bottom);
        tv_comment_number = getViewById(R.id.tv_comment_number);
        tv_praise_number = getViewById(R.id.tv_praise_number);


        iv_back.setOnClickListener(this);
        ll_bottom.setOnClickListener(this);
        tv_button.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initData();
        initViewPage();
    }

    private void initData() {
        Intent i = getIntent();
        id = i.getStringExtra("id");
        content = i.getStringExtra("content");
        praiseNum = i.getIntExtra("praiseNum", 0);
        commentNum = i.getIntExtra("commentNum", 0);
        current = i.getIntExtra("current", 0);
        // Unchecked cast of the serialized extra; a missing extra gives null, which is replaced
        // below.
        list = (List<PhotoImageBO>) i.getSerializableExtra("list");
        // An absent or empty list becomes an empty ArrayList, so initViewPage's loop runs zero
        // times and the pager gets an adapter with no pages instead of failing.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();//容错处理 不管出现任何问题都要走下去，防止坑爹的问题阻断程序继续执行
        }
    }

    private void initViewPage() {
        tv_content.setText(content);
        // Prefixing "" turns the int into text; an int passed alone would make setText look it up
        // as a string resource id.
        tv_praise_number.setText(""+praiseNum);
        tv_comment_number.setText(""+commentNum);
        fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PhotoImageBO bo = list.get(i);
            DynamicPhotoFragment fragment = new DynamicPhotoFragment(bo.getUrl());
            fragments.add(fragment);
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // Set after the adapter is attached, since the pager has no pages to select before that.
        mViewPager.setCurrentItem(current);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bottom:
                gotoDetail();//进入详情页
                break;
            // Falls through to the iv_back case, so the button and the back arrow both finish the
            // activity.
            case R.id.tv_button://按钮
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void gotoDetail() {
    }
}
