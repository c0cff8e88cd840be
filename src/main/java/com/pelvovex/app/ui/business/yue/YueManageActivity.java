/*
 * Tabbed screen of invitation records with four tabs: all, sent, received and successful. Each tab
 * is backed by a YueOrderFragment created with that tab's status code, and the pages are swiped in
 * a ViewPager linked to the TabLayout. initMap must run before initTabLayout, because both of its
 * loops walk the list it builds. Item pairs a status code with its tab label.
 */
package com.pelvovex.app.ui.business.yue;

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

public class YueManageActivity extends BaseActivity {

    private TabLayout mTabLayout;

    private ViewPager mViewPager;

    private FragmentAdapter mFragmentPagerAdapter;

    private List<Item> list;

    private List<Fragment> fragmentList;

    /**
     * Status codes, passed to each YueOrderFragment as its type string.
     */
    public static final String ALL = "0";

    public static final String SEND = "1";

    public static final String RECEIVE = "2";

    public static final String SUCCESS = "3";

    /**
     * Index of the tab selected first; 0 is the "all" tab.
     */
    private int selectNo = 0;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yue_manage);
        setWhiteStatusFullStatus();
        mTabLayout = getViewById(R.id.mTabLayout);
        mViewPager = getViewById(R.id.mViewPager);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initMap();
        initTabLayout();
    }

    private void initMap(){
        list = new ArrayList<>();
        list.add(new Item(ALL,"全部"));
        list.add(new Item(SEND,"发出邀约"));
        list.add(new Item(RECEIVE,"收到邀约"));
        list.add(new Item(SUCCESS,"成功邀约"));
    }

    private void initTabLayout(){
        fragmentList = new ArrayList<>();
        for(int i = 0 ; i < list.size() ; i++){
            YueOrderFragment fragment = new YueOrderFragment(list.get(i).status);
            fragmentList.add(fragment);
        }
        mFragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // setupWithViewPager creates tabs from the pager adapter, so titles can be set by index
        // only afterwards; getTabAt assumes one tab per list entry.
        mTabLayout.setupWithViewPager(mViewPager);
        for(int j = 0 ; j < list.size() ; j++){
            if(j == selectNo){
                // Only the tab at selectNo is selected in addition to getting its title.
                mTabLayout.getTabAt(j).setText(list.get(j).type).select();
            }else{
                mTabLayout.getTabAt(j).setText(list.get(j).type);
            }
        }
        // true reverses the pages' drawing order while the zoom-out transformer animates them.
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }



    public class Item{
        String status;
        String type;
        public Item(String status,String type){
            this.status = status;
            this.type = type;
        }
    }
}
