/*
 * Shows a list of image paths in a grid, or hides the grid when there are none. The list-taking
 * constructor stores a copy in the fragment arguments, and initView reads it back under the "list"
 * key. processLogic then configures a DisplayPhotoAdapter with the paths and the viewer's colours
 * and titles.
 */
package com.pelvovex.app.ui.module;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.widget.ExpandGridView;

import java.util.ArrayList;
import java.util.List;

import wujing.cn.library.adapter.DisplayPhotoAdapter;

/**
 * 九宫格图片展示
 *
 */

public class NineImageFragment extends BaseFragment {
    private ExpandGridView mExpandGridView;
    private List<String> list;

    /**
     * This constructor sets no arguments, but initView reads the list from getArguments(). A
     * fragment made this way therefore needs its arguments set before its view is built.
     */
    public NineImageFragment() {
    }

    /**
     * @param list 图片地址集合
     */

    public NineImageFragment(List<String> list) {
        // The list is copied into the arguments and read back when the view is built.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", list == null ? null : new ArrayList<String>(list));
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        list = getArguments().getStringArrayList("list");
        setContentView(R.layout.fragment_nine_image);
        mExpandGridView = (ExpandGridView) getViewById(R.id.mExpandGridView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initGridView();
    }

    private void initGridView() {

        // A null or empty list hides the grid, and no adapter is set.
        if (list == null || list.size() == 0) {
            mExpandGridView.setVisibility(View.GONE);
        } else {
            DisplayPhotoAdapter adapter = new DisplayPhotoAdapter(getActivity());
            // The column count is the image count capped at 3: one image gives 1 column, two give
            // 2, and five give 3.
            adapter.setColumnNum(list.size() > 2 ? 3 : list.size());//一行三个，前提是图片够3个
            adapter.setPhotoList(list, mExpandGridView);
            adapter.setIsClick(true);
            adapter.setBackTitle("返回");
            adapter.setMainBackgroud(ContextCompat.getColor(getActivity(), R.color.main_color));
            adapter.setPlaceHolder(R.mipmap.bg_unloaded_mid);
            adapter.setStatusColour(ContextCompat.getColor(getActivity(), R.color.main_color));
            adapter.setTitle("图片详情");
            adapter.setBackColour(ContextCompat.getColor(getActivity(), R.color.white));
            adapter.setTitleColour(ContextCompat.getColor(getActivity(), R.color.white));
            mExpandGridView.setAdapter(adapter);
        }
    }

}
