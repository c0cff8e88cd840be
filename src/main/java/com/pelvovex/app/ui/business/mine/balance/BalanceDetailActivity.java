/*
 * Shows balance records in three swipeable tabs: all, income and expenditure. initMap defines each
 * tab's status filter and label, and must run before initTabLayout, which reads that list.
 * initTabLayout builds one BalanceDetailFragment per entry with that entry's status, binds the
 * tabs to the pager, then labels the tabs and selects the one at selectNo.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.FragmentAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.helper.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额详情
 */

public class BalanceDetailActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> fragmentList;
    private FragmentAdapter mFragmentPagerAdapter;
    private List<BalanceDetailActivity.Item> list;
    /**
     * Index of the tab selected at start; it must be below the number of entries in list.
     */
    private int selectNo=0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_balance_detail);
        setWhiteStatusFullStatus();
        mTabLayout = (TabLayout) getViewById(R.id.mTabLayout);
        mViewPager = (ViewPager) getViewById(R.id.mViewPager);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initMap();
        initTabLayout();
    }


    /**
     * Pairs the status filter sent to the fragment with the label shown on its tab.
     */
    public class Item{
        String status;
        String type;

        public Item(String status,String type) {
            this.status = status;
            this.type=type;
        }
    }
    private void initMap(){
        list=new ArrayList<>();
        // A null status is passed to the fragment for the tab that shows every record.
        list.add(new Item(null,"全部"));
        list.add(new Item("reward","收入"));
        list.add(new Item("withdraw","支出"));
    }

    private void initTabLayout() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BalanceDetailFragment redPacketShakeFragment = new BalanceDetailFragment(list.get(i).status);
            fragmentList.add(redPacketShakeFragment);
        }
        mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Labels are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter; getTabAt(i) relies on one page per list entry.
        for (int i = 0; i < list.size(); i++) {
            if (i == selectNo) {
                mTabLayout.getTabAt(i).setText(list.get(i).type).select();
            } else {
                mTabLayout.getTabAt(i).setText(list.get(i).type);
            }
        }
        mViewPager.setPageTransformer(true,new ZoomOutPageTransformer());
    }
}
