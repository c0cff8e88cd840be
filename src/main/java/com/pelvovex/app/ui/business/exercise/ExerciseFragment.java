/*
 * Hosts a three-page exercise pager whose tab strip is rebuilt from a server flag. processLogic
 * registers for EventBus, builds the pager with its pages fixed at indices 0, 1 and 2, and then
 * requests the flag. Both the success path and the error path rebuild the tabs, so tabs exist
 * however the request ends. A RoleChangeMSG moves back to the first page, requests the flag again
 * and sets isRoleChange, so the next onResume resets the selection once more. The registration in
 * processLogic is paired with the unregistration in onDestroy.
 */
package com.pelvovex.app.ui.business.exercise;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.FragmentAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.entity.Item;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.LUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExerciseFragment extends BaseFragment{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> fragmentList;
    private FragmentAdapter mFragmentPagerAdapter;
    private List<Item> list;
    /**
     * Set by a role change and cleared by onResume once the first tab and page have been
     * reselected.
     */
    private boolean isRoleChange;
    /**
     * Holds the raw flag string from tongCardFlag, or null after an error. Null never equals "0",
     * so a failed request leaves the third tab out.
     */
    private String tabVisibility;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_exercise);
        mTabLayout = (TabLayout) getViewById(R.id.mTabLayout);
        mViewPager = (ViewPager) getViewById(R.id.mViewPager);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initViewPager();
        tongCardFlag();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRoleChange){
            mTabLayout.getTabAt(0).select();
            mViewPager.setCurrentItem(0);
            isRoleChange = false;
        }
    }

    private void tongCardFlag(){
        // 200 is the request code handed back to both callbacks, and the returned data is cast to
        // String.
        NetWork.tongCardFlag(200, new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                tabVisibility = (String) data;
                initTabLayout();
            }

            @Override
            public void onError(int requestCode, String error) {
                tabVisibility = null;
                showToast(error);
                initTabLayout();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RoleChangeMSG msg){
        if (msg.getRole() != null){
            mViewPager.setCurrentItem(0);
            mTabLayout.getTabAt(0).select();
            // Requesting the flag again also rebuilds the tab strip through initTabLayout, since
            // both callbacks end there.
            tongCardFlag();
            isRoleChange = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTabLayout(){
        list = new ArrayList<>();
        list.add(new Item("A", "运动"));
        if (App.gymId == null){
            list.add(new Item("B", "健身房"));
        }
        // the pass-card tab is shown only when the server flag is "0"
        if ("0".equalsIgnoreCase(tabVisibility)){
            list.add(new Item("C", "通卡专区"));
        }

        // Clearing the tabs first stops a rebuild after a role change from appending copies of the
        // previous tabs.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(list.get(i).getType()));
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Pages are chosen by tab text, not by position, because the tab list can leave
                // entries out while the pager always holds three pages. Any text other than the
                // two matched titles, including the first tab's, falls back to page 0.
                String title = tab.getText().toString();
                LUtil.e(title);
                if ("健身房".equalsIgnoreCase(title)){
                    mViewPager.setCurrentItem(1);
                }else if ("通卡专区".equalsIgnoreCase(title)){
                    mViewPager.setCurrentItem(2);
                }else {
                    mViewPager.setCurrentItem(0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Every rebuild ends with the first tab selected.
        mTabLayout.getTabAt(0).select();
    }
    /**
     * The pages are fixed: index 0 is the exercise list, 1 is the gym list built with flag 1, and
     * 2 is GoldCardFragment. The tab listener above depends on these indices.
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new ExerciseExerciseFragment());
        fragmentList.add(new ExerciseGymFragment(1));
        fragmentList.add(new GoldCardFragment());
        mFragmentPagerAdapter = new FragmentAdapter(getChildFragmentManager(),fragmentList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
    }

}
