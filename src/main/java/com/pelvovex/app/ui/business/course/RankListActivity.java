/*
 * Hosts two ranking tabs in a ViewPager, each backed by a RoleRankFragment. The fragments are
 * built from a fixed list of Item entries and share the gym id taken from the Intent. initMap must
 * run before initTabLayout, because the tabs and fragments are built by walking that list. After
 * setupWithViewPager creates the tabs, each tab is renamed to its Item label and the one at
 * selectNo is selected.
 */
package com.pelvovex.app.ui.business.course;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.FragmentAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.helper.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> fragmentList;
    /**
     * Index of the tab selected on open; 0 selects the first entry in initMap.
     */
    private int selectNo = 0;
    private FragmentAdapter mFragmentPagerAdapter;
    private List<Item> list;
    private ImageView iv_back;
    private String gymId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank_list);
        setWhiteStatusFullStatus();
        mTabLayout = (TabLayout) getViewById(R.id.mTabLayout);
        mViewPager = (ViewPager) getViewById(R.id.mViewPager);
        iv_back = (ImageView) getViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        gymId = getIntent().getStringExtra("id");
        initMap();
        initTabLayout();
    }

    /**
     * Each entry pairs a type code, sent to the fragment, with the tab label; the first is
     * labelled "学员排行榜" with code "2", the second "教练排行榜" with code "4".
     */
    private void initMap() {
        list = new ArrayList<>();
        list.add(new Item("2", "学员排行榜"));
        list.add(new Item("4", "教练排行榜"));
    }

    private void initTabLayout() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The Item's status becomes the fragment's type argument, so code "2" or "4" drives
            // that tab's ranking query.
            RoleRankFragment frag = new RoleRankFragment(list.get(i).status, gymId);
            fragmentList.add(frag);
        }
        mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Tab titles are set after this call, because setupWithViewPager creates the tabs from the
        // adapter; getTabAt relies on it producing one tab per fragment.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < list.size(); i++) {
            if (i == selectNo) {
                mTabLayout.getTabAt(i).setText(list.get(i).type).select();
            } else {
                mTabLayout.getTabAt(i).setText(list.get(i).type);
            }

        }
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    /**
     * Holds a type code and a tab label; the fields are package-private and read directly by
     * initTabLayout.
     */
    public class Item {
        String status;
        String type;

        public Item(String status, String type) {
            this.status = status;
            this.type = type;
        }
    }
}
