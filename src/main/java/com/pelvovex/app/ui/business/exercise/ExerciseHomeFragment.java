/*
 * Hosts three pages and feeds them location data from EventBus: a training home and two
 * ExerciseGymFragment lists built with flags 1 and 2. An AMapLocation event destroys the
 * LocateUtil instance, stores the coordinates in App and pushes them to every page. A PoiItem
 * event passes the picked place to both gym lists. The training page reports a selection through
 * StringListener, which switches the pager to page 2. initList creates all pages before
 * initViewPager runs, so the event handlers can reach them from then on.
 */
package com.pelvovex.app.ui.business.exercise;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.FragmentAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.listener.StringListener;
import com.pelvovex.app.util.LocateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExerciseHomeFragment extends BaseFragment implements StringListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> fragmentList;
    private FragmentAdapter mFragmentPagerAdapter;
    private List<String> list;

    private ExerciseTrainHomeFragment exerciseTrainHomeFragment;
    private ExerciseGymFragment exerciseHotelFragment;
    private ExerciseGymFragment exerciseGymFragment;
    /**
     * Index of the tab selected when the pager is first set up.
     */
    private int selectNo = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_exercise_home);
        mTabLayout = (TabLayout) getViewById(R.id.mTabLayout);
        mViewPager = (ViewPager) getViewById(R.id.mViewPager);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initList();
        initViewPager();
    }

    @Subscribe
    public void onEventMainThread(AMapLocation aMapLocation){
        if (aMapLocation != null){
            // The locator is destroyed on the first non-null fix, and the coordinates are kept as
            // strings in App.
            LocateUtil.getInstance().destroy();
            String latitude = "" + aMapLocation.getLatitude();
            String longitude = "" + aMapLocation.getLongitude();
            App.latitude = latitude;
            App.longitude = longitude;
            if (exerciseTrainHomeFragment != null){
                exerciseTrainHomeFragment.setLocationData(latitude,longitude);
            }
            if (exerciseHotelFragment != null){
                // The district of the fix becomes the address label shown by each gym list.
                exerciseHotelFragment.setLocationData(latitude,longitude,aMapLocation.getDistrict());
            }
            if (exerciseGymFragment != null){
                exerciseGymFragment.setLocationData(latitude,longitude,aMapLocation.getDistrict());
            }
        }
    }

    @Subscribe
    public void onEventMainThread(PoiItem poiItem){
        // Both gym lists get the same PoiItem, and setPoiItem does nothing for null.
        if (exerciseHotelFragment != null){
            exerciseHotelFragment.setPoiItem(poiItem);
        }
        if (exerciseGymFragment != null){
            exerciseGymFragment.setPoiItem(poiItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The locator is also destroyed here, which covers the case where no fix arrived before
        // the fragment is destroyed.
        LocateUtil.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    private void initList(){
        list = new ArrayList<>();
        list.add("训练");
        list.add("健身房");
        list.add("酒店");
        fragmentList = new ArrayList<>();
        exerciseTrainHomeFragment = new ExerciseTrainHomeFragment();
        exerciseTrainHomeFragment.setPageChangeListener(this);
        fragmentList.add(exerciseTrainHomeFragment);
        exerciseHotelFragment = new ExerciseGymFragment(1);
        fragmentList.add(exerciseHotelFragment);
        exerciseGymFragment = new ExerciseGymFragment(2);
        fragmentList.add(exerciseGymFragment);
    }

    private void initViewPager() {
        mFragmentPagerAdapter = new FragmentAdapter(getChildFragmentManager(),fragmentList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, and the loop then replaces each
        // tab's text with the list entry at the same index. So list and fragmentList must have the
        // same length and order.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < list.size(); i++) {
            if (i == selectNo){
                mTabLayout.getTabAt(i).setText(list.get(i)).select();
            }else {
                mTabLayout.getTabAt(i).setText(list.get(i));
            }
        }
        // Keeping all three pages in memory keeps their views built, so pushed location and
        // PoiItem data reach pages that are not on screen.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    public void onSelected(String result) {
        // The result string is ignored: any selection jumps to the third page.
        mViewPager.setCurrentItem(2);
    }
}
