/*
 * Shows a swipeable full-screen gallery of images passed in the intent, opening at a given
 * position. initData reads a serialized list of PhotoImageBO and a start index, then initViewPage
 * builds one PhotoWatchFragment per item and hands them to a PhotoViewPager. initData must run
 * first because initViewPage reads the list and index it sets. The button closes the screen.
 */
package com.pelvovex.app.ui.module.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.FragmentAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.widget.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: PhotoWatchActivity
 */

public class PhotoWatchActivity extends BaseActivity {
    private List<PhotoImageBO> list;
    private List<Fragment> fragments;
    private int current;
    private PhotoViewPager mViewPager;
    private ImageView tv_button;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_watch);
        setWhiteStatusFullStatus();
        tv_button = (ImageView) getViewById(R.id.tv_button);
        mViewPager = (PhotoViewPager) getViewById(R.id.mViewPager);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only control on this screen closes it.
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initData();
        initViewPage();
    }

    /**
     * 初始化ViewPage
     */
    private void initViewPage() {
        fragments = new ArrayList<>();
        // An empty list produces no pages, so the pager shows nothing.
        for (int i = 0; i < list.size(); i++) {
            PhotoImageBO bo = list.get(i);
            // Each page receives only its item's URL and title.
            PhotoWatchFragment fragment = new PhotoWatchFragment(bo.getUrl(), bo.getTitle());
            fragments.add(fragment);
        }
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // current defaults to 0. For example, current 2 with three items opens on the third image.
        mViewPager.setCurrentItem(current);
    }


    @SuppressWarnings("unchecked")
    private void initData() {
        // The cast is unchecked, and the result is null when no "list" extra was put.
        list = (List<PhotoImageBO>) getIntent().getSerializableExtra("list");
        current = getIntent().getIntExtra("current", 0);
        // Replacing null with an empty list lets the loop in initViewPage run without a null
        // check.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }
    }
}
