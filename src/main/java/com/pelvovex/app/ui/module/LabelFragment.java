/*
 * Shows a fixed list of tag strings in a grid through RVLabelAdapter. initView binds the
 * RecyclerView, and processLogic then fills mTags, picks a grid layout and attaches the adapter.
 * mTags must be filled first because both the span lookup and the adapter read it.
 */
package com.pelvovex.app.ui.module;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVLabelAdapter;
import com.pelvovex.app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * LabelFragment
 */

public class LabelFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private List<String> mTags;
    private RVLabelAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_recycleview);
        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initData();
        LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
        llManager.setOrientation(GridLayoutManager.VERTICAL);
        GridLayoutManager gridLayout;
        // When App.isDebug is set, the grid has 12 columns and each tag takes as many columns as
        // it has characters, so a 4-character tag takes 4 of 12 and a 5-character one takes 5.
        // Otherwise every tag takes one of 3 columns.
        if (App.isDebug) {
            gridLayout = new GridLayoutManager(getActivity(), 12);
            gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // GridLayoutManager rejects a span size above its span count, so each tag here
                    // must stay at 12 characters or fewer.
                    return mTags.get(position).length();//根据标签的长度设置标签所占宽度
                }
            });
        } else {
            gridLayout = new GridLayoutManager(getActivity(), 3);
        }
        mRecyclerView.setLayoutManager(gridLayout);
        adapter = new RVLabelAdapter(getActivity(), mTags);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    private void initData() {
        mTags = new ArrayList<>();
        mTags.add("霸道总裁");
        mTags.add("魅力男神");
        mTags.add("小鲜肉");
        mTags.add("高富帅");
        mTags.add("萌大叔");
        mTags.add("型男一枚");
        mTags.add("帅得一脸血");
        mTags.add("碉堡了");
        mTags.add("暖男");

    }
}
