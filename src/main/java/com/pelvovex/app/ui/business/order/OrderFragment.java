/*
 * Hosts the order tabs. The current role in App.role_current decides which status filters become
 * tabs, each backed by an OrderOfTypeFragment in a ViewPager, and which header controls are shown.
 * Both onResume and RoleChangeMSG events rebuild the tabs by calling initMap and then
 * initTabLayout; initTabLayout reads the list that initMap builds. For role "4" the header shows
 * the coach's gym, loaded by coachGym and filled in onSuccess, and tapping it opens that gym. The
 * scan icon checks the camera permission, launches the capture screen and sends the scanned text
 * to scanStartCourse.
 */
package com.pelvovex.app.ui.business.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.FragmentAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.MyGymDetailBO;
import com.pelvovex.app.helper.ZoomOutPageTransformer;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.PermissionUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.app.widget.pop.TipPopWindow;
import com.pelvovex.libzxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseFragment implements DataListener, View.OnClickListener {

    /**
     * Request flag for coachGym; it is the only flag onSuccess handles.
     */
    private final int coachGym = 200;
    /**
     * Request code for the capture activity, matched in onActivityResult.
     */
    private final int SCANNER = 49;
    private TabLayout mTabLayout;
    private List<Item> list;
    private FragmentAdapter mFragmentPagerAdapter;
    private ViewPager mViewPager;
    private List<Fragment> fragmentList;
    public static final String TAKING_CLASS = "4";
    /**
     * The "all" tab passes a null status to its OrderOfTypeFragment.
     */
    public static final String ALL = null;
    public static final String WAIT_ACCEPT = "1";
    public static final String WAIT_CLASS = "2";
    public static final String WAIT_ENSURE = "3";
    public static final String FINISH = "5";
    public static final String CANCELED = "6";
    private TextView tv_title;
    /**
     * Only read in this class, so it stays 0 and every rebuild selects the first tab.
     */
    private int selectNo = 0;
    private ImageView iv_search;
    private ImageView iv_scan;
    private TextView tv_gymName;
    private SimpleDraweeView mSimpleDraweeView;
    private LinearLayout ll_gym;
    private MyGymDetailBO mMyGymDetailBO;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_order);
        mTabLayout = (TabLayout) getViewById(R.id.mTabLayout);
        mViewPager = (ViewPager) getViewById(R.id.mViewPager);
        tv_title = (TextView) getViewById(R.id.tv_title);
        iv_search = (ImageView) getViewById(R.id.iv_search);
        iv_scan = (ImageView) getViewById(R.id.iv_scan);
        tv_gymName = (TextView) getViewById(R.id.tv_gymName);
        mSimpleDraweeView = (SimpleDraweeView) getViewById(R.id.mSimpleDraweeView);
        ll_gym = (LinearLayout) getViewById(R.id.ll_gym);
        ll_gym.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so role change events rebuild the tabs
        // while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(RoleChangeMSG event) {
        // A role change rebuilds only the tabs; the header icons and gym row are adjusted on the
        // next onResume.
        if (event.getRole() != null) {
            initMap();
            initTabLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Role "4", the same value as TAKING_CLASS, hides both icons and requests the coach's gym,
        // which replaces the title once onSuccess runs.
        if (TAKING_CLASS.equalsIgnoreCase(App.role_current)) {
            iv_search.setVisibility(View.INVISIBLE);
            iv_scan.setVisibility(View.INVISIBLE);
            coachGym();
        } else {
            // Other roles keep the plain title: role "1" hides both icons, role "7" shows only
            // scan, and any other role shows only search.
            switch (App.role_current) {
                case "1":
                    iv_search.setVisibility(View.INVISIBLE);
                    iv_scan.setVisibility(View.INVISIBLE);
                    break;
                case "7":
                    iv_scan.setVisibility(View.VISIBLE);
                    iv_search.setVisibility(View.INVISIBLE);
                    break;
                default:
                    iv_search.setVisibility(View.VISIBLE);
                    iv_scan.setVisibility(View.INVISIBLE);
                    break;
            }
            tv_title.setVisibility(View.VISIBLE);
            ll_gym.setVisibility(View.GONE);
        }
        // The tabs are rebuilt on every resume, replacing the adapter and its fragments.
        initMap();
        initTabLayout();
    }

    private void coachGym() {
        NetWork.coachGym(coachGym, this);
    }

    /**
     * Builds status and label pairs for each role. Roles "2" and "3" get the same four tabs, and
     * role "4" differs only by using WAIT_CLASS for its second tab. A role not listed leaves the
     * list empty, so no tabs are built.
     */
    private void initMap() {
        list = new ArrayList<>();
        if (App.role_current.equalsIgnoreCase("2")) {
            list.add(new Item(ALL, "全部"));
            list.add(new Item(WAIT_ENSURE, "待上课"));
            list.add(new Item(CANCELED, "已取消"));
            list.add(new Item(FINISH, "已完成"));
        } else if (App.role_current.equalsIgnoreCase("4")) {
            list.add(new Item(ALL, "全部"));
            list.add(new Item(WAIT_CLASS, "待上课"));
            list.add(new Item(CANCELED, "已取消"));
            list.add(new Item(FINISH, "已完成"));
        } else if (App.role_current.equalsIgnoreCase("3")) {
            list.add(new Item(ALL, "全部"));
            list.add(new Item(WAIT_ENSURE, "待上课"));
            list.add(new Item(CANCELED, "已取消"));
            list.add(new Item(FINISH, "已完成"));
        } else if (App.role_current.equalsIgnoreCase("1")) {
            list.add(new Item(ALL, "全部"));
            list.add(new Item(WAIT_ENSURE, "待接单"));
            list.add(new Item(WAIT_CLASS, "待上课"));
            list.add(new Item(FINISH, "已完成"));
        } else if (App.role_current.equalsIgnoreCase("7")) {
            list.add(new Item(ALL, "全部"));
            list.add(new Item(WAIT_ACCEPT, "待接单"));
            list.add(new Item(WAIT_CLASS, "待上课"));
            list.add(new Item(FINISH, "已完成"));
        }
    }

    private void initTabLayout() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // One fragment per tab, each given that tab's status string.
            OrderOfTypeFragment mOrderOfTypeFragment = new OrderOfTypeFragment(list.get(i).status);
            fragmentList.add(mOrderOfTypeFragment);
        }
        mFragmentPagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Labels are set after setupWithViewPager, because that call recreates the tabs from the
        // adapter. The tab at selectNo is also selected.
        for (int i = 0; i < list.size(); i++) {
            if (i == selectNo) {
                mTabLayout.getTabAt(i).setText(list.get(i).type).select();
            } else {
                mTabLayout.getTabAt(i).setText(list.get(i).type);
            }
        }
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    @Override
    public void onSuccess(int flag, Object data) {

        if (flag == coachGym) {
            // A successful gym load swaps the plain title for the gym row showing its image and
            // name.
            tv_title.setVisibility(View.GONE);
            ll_gym.setVisibility(View.VISIBLE);
            mMyGymDetailBO = (MyGymDetailBO) data;

            mSimpleDraweeView.setImageURI(mMyGymDetailBO.getImgUrl());
            tv_gymName.setText(mMyGymDetailBO.getName());
        }
    }

    @Override
    public void onError(int flag, String message) {
        showToast(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                gotoScanner(iv_scan);
                break;
            case R.id.iv_search:
                gotoSearch();
                break;
            case R.id.ll_gym:
                gotoDetail();
                break;
        }
    }

    private void gotoScanner(View view) {
        PackageManager pm = getActivity().getPackageManager();
        String packageName = CommonUtil.getAppProcessName(getActivity());
        // Checks the CAMERA grant for the package name returned by CommonUtil.getAppProcessName,
        // without requesting it. When the permission is missing, a dialog offers to open the
        // permission settings instead.
        int permission = pm.checkPermission(Manifest.permission.CAMERA, packageName);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, SCANNER);
        } else {
            CustomDialogPopWindow mCustomDialogPopWindow = new CustomDialogPopWindow(getActivity(), getActivity(), view, "提示", "没有相机权限,是否去设置?");
            mCustomDialogPopWindow.showPopwindow();
            mCustomDialogPopWindow.setListener(new PopDialogListener() {
                @Override
                public void onEnsureClick() {
                    new PermissionUtil(getActivity()).gotoPermissionSetting();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for SCANNER that carry data are used; the capture screen's "result" extra
        // is sent as the coupon.
        if (requestCode == SCANNER && data != null) {
            scanStartCourse(data.getStringExtra("result"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void scanStartCourse(String coupon) {
        startLoading("扫码入场...");
        // Uses its own anonymous listener, so the flag 200 here never reaches this fragment's
        // onSuccess and is not confused with coachGym.
        NetWork.scanStartCourse(200, coupon, new DataListener() {
            @Override
            public void onSuccess(int flag, Object data) {
                stopLoading();
                showTipPop();
            }

            @Override
            public void onError(int flag, String message) {
                stopLoading();
                showToast(message);
            }
        });
    }

    private void showTipPop() {
        // The success tip is anchored to the scan icon that started the flow.
        TipPopWindow mTipPopWindow = new TipPopWindow(getActivity(), getActivity(), iv_scan, "扫码成功，欢迎入场！");
        mTipPopWindow.showPopwindow();
    }

    private void gotoSearch() {
        startActivity(new Intent(getActivity(), SearchOrderActivity.class));
    }

    private void gotoDetail() {
        Intent intent = new Intent(getActivity(), GymDetailActivity.class);
        // mMyGymDetailBO is set only when coachGym succeeds, which is also when ll_gym becomes
        // visible.
        intent.putExtra("id", mMyGymDetailBO.getId());
        startActivity(intent);
    }

    /**
     * Pairs a status filter, passed to the tab's fragment, with the label shown on that tab.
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
