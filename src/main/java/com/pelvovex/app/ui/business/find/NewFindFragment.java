/*
 * Builds a tabbed discovery screen from a network gym list. processLogic registers with EventBus,
 * starts the gym-list request and sets up the scrolling banner. Both onSuccess and onError then
 * call initData. That call creates two fixed tab items, "A" and "B", plus one item per returned
 * gym. Each item gets a FindCustomFragment page in a ViewPager linked to the TabLayout. A
 * RoleChangeMSG with a non-null role repeats the request, and onResume shows or hides the coupon
 * row based on App.role_current.
 */
package com.pelvovex.app.ui.business.find;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.FragmentAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.GymBO;
import com.pelvovex.app.helper.ZoomOutPageTransformer;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.mine.cardPackage.CouponActivity;
import com.pelvovex.app.ui.business.search.SearchActivity;
import com.pelvovex.app.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewFindFragment extends BaseFragment implements View.OnClickListener ,DataListener{
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<Item> list;
    private FragmentAdapter mFragmentPagerAdapter;
    private List<Fragment> fragmentList;
    //设置返回的flag
    private final int gymDiscoverList = 200;
    private MarqueeTextView tv_ad;
    private ImageView iv_camera;
    private ImageView iv_search;
    private TextView tv_getCoupon;
    private LinearLayout ll_coupon;
    /**
     * Set from the network result in onSuccess and read by initMap; if only onError has run it
     * stays null, so just the two fixed tabs appear.
     */
    private List<GymBO> gymList;

    @Override protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_find_new);
        mTabLayout = getViewById(R.id.mTabLayout);
        mViewPager = getViewById(R.id.mViewPager);
        tv_ad = getViewById(R.id.tv_ad);
        iv_camera = getViewById(R.id.iv_camera);
        iv_search = getViewById(R.id.iv_search);
        tv_getCoupon = getViewById(R.id.tv_getCoupon);
        ll_coupon = (LinearLayout) getViewById(R.id.ll_coupon);
        tv_getCoupon.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override protected void processLogic(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice while it is still registered.
        EventBus.getDefault().register(this);
        gymDiscoverList();
        initMarquee();
    }

    @Subscribe
    public void onEventMainThread(RoleChangeMSG msg) {
        if (msg.getRole() != null) {
            gymDiscoverList();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override public void onResume() {
        super.onResume();
        // A switch on a String throws NullPointerException when the value is null, so
        // App.role_current must be set here. Roles "2" and "3" show the coupon row; "1", "7" and
        // every other value hide it.
        switch (App.role_current) {
            case "1":
            case "7":
                ll_coupon.setVisibility(View.GONE);
                break;
            case "3":
            case "2":
                ll_coupon.setVisibility(View.VISIBLE);
                break;
            default:
                ll_coupon.setVisibility(View.GONE);
                break;
        }
    }


    private void initMarquee() {
        tv_ad.setScroll(true);
        tv_ad.setTextSpeed(5);
        tv_ad.setTextSize(40);
        tv_ad.setTextColor(getResources().getColor(R.color.text_second));
        tv_ad.setText("发福利啦，猛戳这里领取！！！");
    }

    /**
     * initMap must run first, because initTabLayout reads the list it fills.
     */
    private void initData() {
        initMap();
        initTabLayout();
    }

    private void gymDiscoverList() {
        startLoading("加载中...");
        NetWork.gymDiscoverList(gymDiscoverList, this);
    }

    /**
     * Rebuilds the list from scratch on every load. The two fixed items come first, then the gyms
     * in the order returned. For example, three gyms give five tabs, with each gym's id as status
     * and its name as the label.
     */
    private void initMap() {
        list = new ArrayList<>();
        list.add(new Item("A", "推荐"));
        list.add(new Item("B", "关注"));
        if (gymList != null && gymList.size() > 0) {
            for (GymBO bo : gymList) {
                list.add(new Item(bo.getGymId(), bo.getGymName()));
            }
        }
    }

    private void initTabLayout() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each page receives the item's status, which is "A", "B" or a gym id.
            FindCustomFragment findCustomFragment = new FindCustomFragment(list.get(i).status);
            fragmentList.add(findCustomFragment);
        }
        mFragmentPagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        //给ViewPager设置适配器
        mViewPager.setAdapter(mFragmentPagerAdapter);
        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager creates one tab per adapter page, so tab i matches list item i. This
        // loop overwrites each tab's text with the item's label and selects index 0.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                mTabLayout.getTabAt(i).setText(list.get(i).type).select();
            } else {
                mTabLayout.getTabAt(i).setText(list.get(i).type);
            }
        }
//设置翻页动画
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_camera:
                startActivity(new Intent(getActivity(), DynamicActivity.class));
                break;
            case R.id.iv_search:
                jumpSearch();
                break;

                case R.id.tv_getCoupon:
                gotoCoupon();
                break;
        }
    }

    /**
     * 搜索动画
     */
    private void jumpSearch() {
        // Scene transitions need API 21. On those versions the search icon is shared under the
        // transition name "search"; older versions start SearchActivity without the animation.
        if (Build.VERSION.SDK_INT >= 21) {
            startActivity(new Intent(getActivity(), SearchActivity.class),
                    ActivityOptions.makeSceneTransitionAnimation(getActivity(), getViewById(R.id.iv_search), "search")
                            .toBundle());
        } else {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }

    private void gotoCoupon() {
        Intent intent = new Intent(getActivity(), CouponActivity.class);
        intent.putExtra("flag", 0);
        startActivity(intent);
    }


    /**
     * status is the key handed to each page's fragment; type is the text shown on its tab.
     */
    public class Item {
        String status;
        String type;

        public Item(String status, String type) {
            this.status = status;
            this.type = type;
        }

    }

    /**
     * Only the gym-list request code builds the tabs; any other code just stops the loading
     * indicator.
     */
    @Override public void onSuccess(int requestCode, Object object) {
        stopLoading();
        if (requestCode == gymDiscoverList) {
            gymList = (List<GymBO>) object;
            initData();
        }
    }

    /**
     * Tabs are still built on failure, from whatever gymList holds: null after no earlier success,
     * giving the two fixed tabs.
     */
    @Override public void onError(int code, String error) {
        stopLoading();
        showToast(error);
        initData();
    }
}
