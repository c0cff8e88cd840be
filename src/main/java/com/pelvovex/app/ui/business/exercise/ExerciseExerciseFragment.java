/*
 * Builds the exercise home screen from several independent requests whose results all land in one
 * onSuccess callback, dispatched by the int constants that tag each request. Every onResume hides
 * the optional sections and re-requests by role and gym: role "2" gets its own course list, other
 * roles with a gym id get the card list and the newest-course list, and any gym id also loads gym
 * details. The top ranking is always requested, while the today lists wait for a location. The
 * first location fix is stored in this.location and in App, then drives the distance label and the
 * today lists. Changing gym or role re-runs the same dispatch.
 */
package com.pelvovex.app.ui.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCartTrainAdapter;
import com.pelvovex.app.adapter.listview.LVCourseGoodsAdapter;
import com.pelvovex.app.adapter.listview.LVNewPrivateCourseAdapter;
import com.pelvovex.app.adapter.listview.LVRefreshGroupRecommendAdapter;
import com.pelvovex.app.adapter.recyclerview.RVGroupCourseAdapter;
import com.pelvovex.app.adapter.recyclerview.RVSameGymFriendsAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.CartTrainBO;
import com.pelvovex.app.bean.CourseGoods;
import com.pelvovex.app.bean.GroupCourseRecommend;
import com.pelvovex.app.bean.MyCourseListBO;
import com.pelvovex.app.bean.MyGymDetailBO;
import com.pelvovex.app.bean.MyParentCourseBO;
import com.pelvovex.app.bean.TopRankUser;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.NewestTrainList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.find.EntertainmentActivity;
import com.pelvovex.app.ui.business.gym.GymChangeListActivity;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.ui.business.train.GymAllTrainActivity;
import com.pelvovex.app.ui.business.train.TrainDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LocateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExerciseExerciseFragment extends BaseFragment implements DataListener, View.OnClickListener {
    private LinearLayout ll_group_new, ll_group_selected, ll_group_course, ll_private_course, ll_more, ll_rank, ll_gym;
    private SimpleDraweeView mSimpleDraweeView;
    private ListView lv_group_new, lv_group_course, lv_group_selected, lv_private_course;
    private RecyclerView rv_group_course, rv_rank;
    private BGARefreshLayout mBGARefreshLayout;
    private TextView tv_group_course_more, tv_group_select_add, tv_change, tv_gymName, tv_distance;
    private AMapLocation location;
    /**
     * Set by the first newestCourseDetails call; from then on the same presenter, adapter and
     * NewestTrainList are reused instead of rebuilt.
     */
    private boolean isRefreshInit;
    private ListRefreshPresenter presenter;
    private LVCourseGoodsAdapter mLVCourseGoodsAdapter;
    private NewestTrainList mBaseListNet;
    private List<CartTrainBO> list_cart;
    private MyGymDetailBO mMyGymDetailBO;
    private List<GroupCourseRecommend> listUp, listDown;
    private List<CourseGoods> list;
    private List<TopRankUser> topList;
    private BaseListBean<TopRankUser> mBaseListBean;//Top榜列表的对象
    /**
     * These values tag each network request so onSuccess can tell responses apart;
     * change_gym_result is also the request code for the gym-change screen, compared in
     * onActivityResult.
     */
    private final int change_gym_result = 3, userGymCourseDetails = 1, myGymDetail = 2, myCourseList = 200, toDayListUp = 4, toDayListDown = 6, fitnessCoachTop = 5;
    private List<MyParentCourseBO> courseList;
    private LVNewPrivateCourseAdapter mLVNewPrivateCourseAdapter;
    //自有课程Bo
    private MyCourseListBO mMyCourseListBO;
    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_exercise_exercise);
        lv_group_new = getViewById(R.id.lv_group_new);
        lv_group_course = getViewById(R.id.lv_group_course);
        lv_group_selected = getViewById(R.id.lv_group_selected);
        lv_private_course = getViewById(R.id.lv_private_course);
        rv_group_course = getViewById(R.id.rv_group_course);
        rv_rank = getViewById(R.id.rv_rank);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        mSimpleDraweeView = getViewById(R.id.mSimpleDraweeView);
        ll_gym = getViewById(R.id.ll_gym);
        ll_more = getViewById(R.id.ll_more);
        ll_rank = getViewById(R.id.ll_rank);
        ll_group_course = getViewById(R.id.ll_group_course);
        ll_group_selected = getViewById(R.id.ll_group_selected);
        ll_group_new = getViewById(R.id.ll_group_new);
        ll_private_course = getViewById(R.id.ll_private_course);
        tv_group_course_more = getViewById(R.id.tv_group_course_more);
        tv_group_select_add = getViewById(R.id.tv_group_select_add);
        tv_distance = getViewById(R.id.tv_distance);
        tv_gymName = getViewById(R.id.tv_gymName);
        tv_change = getViewById(R.id.tv_change);
        tv_group_course_more.setOnClickListener(this);
        tv_group_select_add.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        lv_group_course.setFocusable(false);
        lv_group_selected.setFocusable(false);
        lv_group_new.setFocusable(false);
        lv_private_course.setFocusable(false);
    }

    /**
     * 逻辑处理
     *
     * @param savedInstanceState
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Locating starts here, but the fix only arrives later through the AMapLocation handler.
        LocateUtil.getInstance().start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume means that returning from another screen, such as the gym-change
        // screen, refetches all sections with the current App values.
        divideRequestByUserTypeAndGym();
    }

    /**
     * 根据用户角色和是否选择了健身房分别请求数据
     */
    private void divideRequestByUserTypeAndGym() {
        // Each section is hidden first and shown again only by the init method that fills it, so a
        // section whose request is not made this time stays hidden; ll_group_course is not hidden
        // here.
        ll_gym.setVisibility(View.GONE);
        ll_rank.setVisibility(View.GONE);
        ll_group_selected.setVisibility(View.GONE);
        ll_group_new.setVisibility(View.GONE);
        ll_private_course.setVisibility(View.GONE);
        // The literal is the receiver, so a null role falls to the else branch; the comparison
        // ignores case.
        if ("2".equalsIgnoreCase(App.role_current)) {//私教
            myCourseList();
        } else {
            if (App.gymId != null) {
                userGymCourseDetails();
                newestCourseDetails();//最新课程
            }
        }
        if (App.gymId != null) {
            myGymDetail();//获取健身房信息
        }
        fitnessCoachTop();//top排行
        // location is set only by the first fix, so on early resumes the today lists are skipped
        // and requested from the location handler instead.
        if (location != null) {
            toDayList();
        }
    }

    @Subscribe
    public void onEventMainThread(AMapLocation location) {
        // The this.location == null check keeps only the first fix; locating is stopped right
        // after, and the coordinates are also shared through App as strings.
        if (location != null && this.location == null) {//定位一次数据就够了
            this.location = location;
            App.latitude = location.getLatitude() + "";
            App.longitude = location.getLongitude() + "";
            LocateUtil.getInstance().destroy();//销毁定位
            // If gym details have not arrived yet, measureDistance fails inside its try and shows
            // the unknown-distance text; initGymView calls it again once they do.
            measureDistance();
            toDayList();//为你推荐列表
        }
    }

    /**
     * 角色切换了，重新请求页面
     *
     * @param message
     */
    @Subscribe
    public void onEventMainThread(RoleChangeMSG message) {
        // A message with a null role is ignored; otherwise every section is re-requested as on
        // resume.
        if (message.getRole() != null) {
            divideRequestByUserTypeAndGym();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocateUtil.getInstance().destroy();
    }
//=================================================数据下载=================================================

    /**
     * 为你推荐和热门课程
     */
    private void toDayList() {
        // Both requests read the stored fix, so this must only run once location is set; App.gymId
        // may still be null here, since the caller does not check it.
        startLoading("正在获取数据...");
        NetWork.toDayListUp(toDayListUp, App.gymId, location.getLatitude() + "", location.getLongitude() + "", this);
        NetWork.toDayListDown(toDayListDown, App.gymId, location.getLatitude() + "", location.getLongitude() + "", this);
    }

    /**
     * 自己的课程
     */
    private void myCourseList() {
        startLoading("正在获取数据...");
        NetWork.myCourseList(myCourseList, App.gymId, this);
    }


    /**
     * 获取当前所在健身房的详细信息
     */
    private void myGymDetail() {
        startLoading("正在获取数据...");
        NetWork.myGymDetail(myGymDetail, App.gymId, this);
    }

    /**
     * 获取当前用户在当前健身房的总卡数
     */
    private void userGymCourseDetails() {
        startLoading("加载中...");
        NetWork.userGymCourseDetails(userGymCourseDetails, App.gymId, this);
    }

    /**
     * 请求top排行
     */
    private void fitnessCoachTop() {
        startLoading("加载中...");
        NetWork.fitnessCoachTop(fitnessCoachTop, "1", "4", this);
    }

    /**
     * 最新课程
     */
    private void newestCourseDetails() {
        ll_group_new.setVisibility(View.VISIBLE);
        // After the first call only the gym id changes: it is written to the query and the
        // adapter, and the query is handed back to the presenter.
        if (isRefreshInit) {//已经初始化了
            mBaseListNet.setGymId(App.gymId);
            mLVCourseGoodsAdapter.setGymId(App.gymId);
            presenter.setBaseListNet(mBaseListNet);
        } else {//还没有初始化,需要初始化列表
            isRefreshInit = true;
            // The adapter starts from the list field, which nothing in this class assigns; the
            // presenter loads the content through doRequest.
            mLVCourseGoodsAdapter = new LVCourseGoodsAdapter(getActivity(), list);
            mLVCourseGoodsAdapter.setGymId(App.gymId);
            mBaseListNet = new NewestTrainList(App.gymId);
            presenter = new ListRefreshPresenter(mBGARefreshLayout, lv_group_new, mLVCourseGoodsAdapter, getActivity(), mBaseListNet);
            presenter.doRequest();
            lv_group_new.setDividerHeight(20);
            lv_group_new.setBackgroundResource(R.color.white);
            lv_group_new.setDivider(null);
            // setPadding takes raw pixels, not dp.
            lv_group_new.setPadding(32, 16, 32, 16);
            lv_group_new.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    gotoTrainDetail(position);
                }
            });
        }
    }

    /**
     * 跳转到课程页面
     *
     * @param position
     */
    private void gotoTrainDetail(int position) {
        // position indexes the adapter's current list, which the presenter fills; the cast expects
        // CourseGoods items, and the gym id is passed along with the course id.
        CourseGoods mCourseGoods = (CourseGoods) mLVCourseGoodsAdapter.getList().get(position);
        Intent intent = new Intent(getActivity(), TrainDetailActivity.class);
        intent.putExtra("id", mCourseGoods.getId());
        intent.putExtra("gymId", App.gymId);
        startActivity(intent);
    }

    /**
     * 热门课程
     */
    private void initGroupCourseRecycleView() {
        RVGroupCourseAdapter rvAdapter = new RVGroupCourseAdapter(getActivity(), listDown);
        // Hot courses are laid out four per row in a vertical grid, with a new adapter created for
        // each response.
        GridLayoutManager mAutoGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mAutoGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_group_course.setLayoutManager(mAutoGridLayoutManager);
        rv_group_course.setAdapter(rvAdapter);
    }

    /**
     * 为你推荐
     */
    private void initGroupCourseListView() {
        LVRefreshGroupRecommendAdapter adapter = new LVRefreshGroupRecommendAdapter(getActivity(), listUp);
        lv_group_course.setAdapter(adapter);
        // CommonUtil sizes the list from its children, so the call must come after setAdapter.
        CommonUtil.setListViewHeightBasedOnChildren(lv_group_course);
    }

    /**
     * 设置top排行
     */
    private void initRankRecycleView() {
        // The rank section is shown even when the list is null or empty; in that case the early
        // returns leave any earlier adapter on rv_rank.
        ll_rank.setVisibility(View.VISIBLE);
        if (topList == null) return;
        if (topList.size() == 0) return;
        RVSameGymFriendsAdapter adapter = new RVSameGymFriendsAdapter(getActivity(), topList);
        GridLayoutManager mAutoGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mAutoGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_rank.setLayoutManager(mAutoGridLayoutManager);
        rv_rank.setAdapter(adapter);
    }

    /**
     * 设置团课精选
     */
    private void initListView() {
        ll_group_selected.setVisibility(View.VISIBLE);
        LVCartTrainAdapter adapter = new LVCartTrainAdapter(getActivity(), list_cart);
        adapter.setGymId(App.gymId);
        lv_group_selected.setAdapter(adapter);
        CommonUtil.setListViewHeightBasedOnChildren(lv_group_selected);
    }

    /**
     * 当前所在健身房
     */
    private void initGymView() {
        ll_gym.setVisibility(View.VISIBLE);
        // Only reached from the myGymDetail response, so mMyGymDetailBO is set here.
        tv_gymName.setText(mMyGymDetailBO.getName());
        mSimpleDraweeView.setImageURI(mMyGymDetailBO.getImgUrl());
        mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoGymDetail();
            }
        });
        measureDistance();
    }

    /**
     * 跳转到健身房页面
     */
    private void gotoGymDetail() {
        Intent intent = new Intent(getActivity(), GymDetailActivity.class);
        intent.putExtra("id", App.gymId);
        startActivity(intent);
    }

    /**
     * 计算距离
     */
    private void measureDistance() {
       try {
           // Any failure here, such as missing gym details, no fix yet or coordinate strings that
           // do not parse, lands in the catch and shows the unknown-distance text.
           LatLng latLngGym = new LatLng(Double.valueOf(mMyGymDetailBO.getLatitute()), Double.valueOf(mMyGymDetailBO.getLongitute()));
           LatLng latLngUser = new LatLng(location.getLatitude(), location.getLongitude());
           int mesureDistance = (int) LocateUtil.getInstance().mesureDistance(latLngGym, latLngUser);
           // Integer division picks the unit: 1999 m gives 1999/1000 = 1 and shows "1999m", while
           // 2500 m gives 2 and shows 2500/1000.0 = "2.5km".
           tv_distance.setText(mesureDistance / 1000 <= 1 ? mesureDistance + "m" : mesureDistance / 1000.0 + "km");
       }catch (Exception e){
          tv_distance.setText("未知距离");
       }

    }

    /**
     * 自有课程
     */
    private void initPrivateCourseView() {
        ll_private_course.setVisibility(View.VISIBLE);
        // A new adapter is built on each response from the courseList taken out of MyCourseListBO.
        mLVNewPrivateCourseAdapter = new LVNewPrivateCourseAdapter(getActivity(),courseList);
        lv_private_course.setAdapter(mLVNewPrivateCourseAdapter);
        CommonUtil.setListViewHeightBasedOnChildren(lv_private_course);
    }

    /**
     * 请求数据的回调
     *
     * @param requestType
     * @param data
     */
    @Override
    public void onSuccess(int requestType, Object data) {
        // Loading is closed on every response; each case casts data to the type its request
        // returns, so a tag paired with the wrong type would fail at the cast.
        closeLoading();
        switch (requestType) {
            case userGymCourseDetails://当前用户在当前健身房的总卡数
                list_cart = (List<CartTrainBO>) data;
                initListView();
                break;
            case myGymDetail://当前所在健身房
                mMyGymDetailBO = (MyGymDetailBO) data;
                initGymView();
                break;
            case toDayListUp:
                listUp = (List<GroupCourseRecommend>) data;
                initGroupCourseListView();
                break;
            case toDayListDown:
                listDown = (List<GroupCourseRecommend>) data;
                initGroupCourseRecycleView();
                break;
            case fitnessCoachTop:
                mBaseListBean = (BaseListBean<TopRankUser>) data;
                // Only the page data of the ranking response is kept for the grid.
                topList = mBaseListBean.getPageData();
                initRankRecycleView();
                break;
            case myCourseList://私教自由课程
                mMyCourseListBO = (MyCourseListBO) data;
                courseList = mMyCourseListBO.getCourseList();
                initPrivateCourseView();
                break;
        }
    }

    /**
     * 请求报错的回调
     *
     * @param requestType
     * @param errorMsg
     */
    @Override
    public void onError(int requestType, String errorMsg) {
        // Errors only close loading, so the section tied to the failed request stays hidden, as
        // onResume left it.
        closeLoading();
    }

    /**
     * 点击监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more://打开娱乐页面
                Intent intent = new Intent(getActivity(), EntertainmentActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_change://切换健身房
                gotoChange();
                break;
            case R.id.tv_group_course_more://为你推荐
                Intent intent1 = new Intent(getActivity(), ExerciseAllGroupCourseActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_group_select_add://团课精选
                gotoAllCourse();
                break;
        }
    }

    /**
     * 切换健身房
     */
    private void gotoChange() {
        Intent intent = new Intent(getActivity(), GymChangeListActivity.class);
        // Started for a result so the chosen gym comes back through onActivityResult under
        // change_gym_result.
        startActivityForResult(intent, change_gym_result);
    }

    /**
     * 所有精选课程
     */
    private void gotoAllCourse() {
        Intent intent = new Intent(getActivity(), GymAllTrainActivity.class);
        intent.putExtra("gymId", App.gymId);
        startActivity(intent);
    }

    /**
     * 回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gym id is updated here; the sections are refetched by onResume, which follows
        // the return. A null intent, for example when no result was set, leaves the gym unchanged.
        if (requestCode == change_gym_result) {
            if (data != null) {
                App.gymId = data.getStringExtra("id");
            }
        }
    }

    /**
     * Both network callbacks close loading through this one method.
     */
    private void closeLoading() {
        stopLoading();
    }
}
