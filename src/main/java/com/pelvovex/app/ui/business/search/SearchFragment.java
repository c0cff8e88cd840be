/*
 * Hosts the search results as three tabs over a ViewPager: the dynamic feed and two
 * SearchResultFragment lists, each given the same keyword. processLogic builds titles, then
 * fragments, then the adapter, then the tabs, then the tab styling. Each step reads what the
 * earlier ones built. The public position field holds the selected tab index. It picks the
 * starting page, the tab listener updates it, and it also sizes the selected tab's underline.
 */
package com.pelvovex.app.ui.business.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.FillTabLayoutAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.helper.ZoomOutPageTransformer;
import com.pelvovex.app.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 搜索结果界面
 */
public class SearchFragment extends BaseFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> titles;
    private FillTabLayoutAdapter adapter;
    private List<BaseFragment> fragments;
    /**
     * Selected tab index, also used by setSelectedView to look up the title length. It must be a
     * valid index into titles (0 to 2).
     */
    public int position = 0;
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    /**
     * Writes both the field and the arguments. initView re-reads the arguments, so this must be
     * called before the view is built for the keyword to reach the child fragments.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        setContentView(R.layout.fragment_tabs_pages);
        mTabLayout = getViewById(R.id.mTabLayout);
        mViewPager = getViewById(R.id.mViewPager);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Order matters: the adapter needs fragments and titles, and the tab custom views need the
        // adapter and tabs created by setupWithViewPager.
        initTitleData();
        initFragmentData();
        initViewPager();
        initTabLayout();
        initTabLayoutCustomSetting();
        mViewPager.setCurrentItem(position);
    }

    /**
     * 设置选中tabView
     *
     * @param view
     */
    private void setSelectedView(View view) {
        TextView tv = view.findViewById(R.id.tv_tab_title);
        tv.setTextColor(Color.parseColor("#2d2d2d"));
        tv.setTextSize(16);
        ImageView iv_tab = view.findViewById(R.id.iv_tab);
        iv_tab.setVisibility(View.VISIBLE);
        iv_tab.setImageResource(R.drawable.bg_main);
        // Copies the indicator's current params into RelativeLayout params so bottom alignment can
        // be added. This assumes the tab layout's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iv_tab.getLayoutParams());
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Width is 18dp per title character at the current position. A two-character title gives
        // dip2px(36dp). It reads position rather than the passed view, so position must already
        // point at this tab.
        params.width = CommonUtil.dip2px(getContext(), 18) * titles.get(position).length();
        params.height = CommonUtil.dip2px(getContext(), 4);
        iv_tab.setLayoutParams(params);
    }

    /**
     * 设置默认tabView
     *
     * @param view
     */
    private void setNormalView(View view) {
        TextView tv = view.findViewById(R.id.tv_tab_title);
        tv.setTextColor(Color.parseColor("#78838b"));
        tv.setTextSize(16);
        ImageView iv_tab = view.findViewById(R.id.iv_tab);
        // Only hides the indicator. Its width is recomputed the next time this tab is selected.
        iv_tab.setVisibility(View.GONE);
    }

    /**
     * Tab选中事件监听
     */
    private void initTabLayoutCustomSetting() {
        // The listener is attached after this line, so the initially selected tab is styled by
        // hand here. getTabAt(position) relies on the tabs created in initTabLayout.
        View customView = mTabLayout.getTabAt(position).getCustomView();
        setSelectedView(customView);

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //获取点中的tab的位置
                position = tab.getPosition();
                //更新当前的itemView，设置相应字体颜色
                View customView = tab.getCustomView();
                // position was updated just above, which setSelectedView needs to size the
                // underline from the right title.
                setSelectedView(customView);
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //还原之前的tab字体状态
                View customView = tab.getCustomView();
                setNormalView(customView);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化TabLayout相关方法
     */
    private void initTabLayout() {
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after it, in this loop.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
        //设置ViewPager切换的动画
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    /**
     * 初始化页面
     */
    private void initViewPager() {
        adapter = new FillTabLayoutAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        mViewPager.setAdapter(adapter);
    }

    /**
     * 初始化Fragment集合
     */
    private void initFragmentData() {
        fragments = new ArrayList<>();
        // Order must match initTitleData index for index. "2" and "3" are type flags read by
        // SearchResultFragment, where "3" selects the user list.
        fragments.add(new SearchForDynamicFragment(keyword));
        fragments.add(new SearchResultFragment("2",keyword));
        fragments.add(new SearchResultFragment("3",keyword));
    }

    /**
     * 初始化标题集合
     */
    private void initTitleData() {
        titles = new ArrayList<>();
        titles.add("动态");
        titles.add("场地");
        titles.add("用户");
    }

}
