/*
 * Shows the user's active gym (name, goal, image, rank, course time and distance from the current
 * location) together with course progress and a course list. getGymInfo sends two requests for the
 * current gym id, and onSuccess fills the gym area or the course area depending on which one
 * answered. The gym id is cached in a field, loaded lazily from the global user info, and written
 * back there and to App.gymId when it changes through the gym-change page or is re-saved on
 * resume. Location fixes arrive as EventBus AMapLocation events and refresh the distance.
 */
package com.pelvovex.app.ui.business.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVParentCourseAdapter;
import com.pelvovex.app.adapter.recyclerview.RVCourseAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.MyCourseListBO;
import com.pelvovex.app.bean.MyGymDetailBO;
import com.pelvovex.app.bean.MyParentCourseBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.gym.GymChangeListActivity;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LocateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseFragment extends BaseFragment implements View.OnClickListener,DataListener{

    //initView
    private TextView tv_tip,tv_rank,tv_change,tv_target,tv_distance,tv_progress;
    private TextView tv_courseTime,tv_gymName;

    private LinearLayout ll_rank,ll_gym;
    private SimpleDraweeView mSimpleDraweeView;
    private ProgressBar mProgressBar;
    private ListView mListView;

    //adapter
    private RVCourseAdapter adapter;
    private LVParentCourseAdapter mLVParentCourseAdapter;
    private List<MyParentCourseBO> courseList;

    //data
    private MyGymDetailBO mMyGymDetailBO;
    private MyCourseListBO mMyCourseListBO;

    //需要的判断flag
    private final int change_gym_result = 1;
    private final int myGymDetail = 200;
    private final int myCourseList = 3;
    /**
     * Cached active gym id, read through getGymId, which fills it from the global user info when
     * it is null.
     */
    private String gymId;

    /**
     * Latest location fix; while it is null, measureDistance shows the unknown-distance text.
     */
    private AMapLocation location;


    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.fragment_course);

        mSimpleDraweeView = (SimpleDraweeView) getViewById(R.id.mSimpleDraweeView);
        mListView = (ListView) getViewById(R.id.mListView);
        mProgressBar = (ProgressBar) getViewById(R.id.mProgressBar);

        //1 text
        tv_tip = (TextView) getViewById(R.id.tv_tip);
        tv_rank = (TextView) getViewById(R.id.tv_rank);
        tv_change = (TextView) getViewById(R.id.tv_change);
        tv_target = (TextView) getViewById(R.id.tv_target);
        tv_distance = (TextView) getViewById(R.id.tv_distance);
        tv_progress = (TextView) getViewById(R.id.tv_progress);
        tv_courseTime = (TextView) getViewById(R.id.tv_courseTime);
        tv_gymName = (TextView) getViewById(R.id.tv_gymName);


        //2 layout
        ll_rank = (LinearLayout) getViewById(R.id.ll_rank);
        ll_gym = (LinearLayout) getViewById(R.id.ll_gym);

        //listView
        mListView.setFocusable(false);

        //3 click
        tv_change.setOnClickListener(this);

        ll_rank.setOnClickListener(this);
        ll_gym.setOnClickListener(this);
        mSimpleDraweeView.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        // Registered here and unregistered in onDestroy, so location events reach this fragment
        // across pauses as well.
        EventBus.getDefault().register(this);
        getGymInfo();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Locating restarts on every resume and is stopped after the first non-null fix or on
        // pause, so each resume yields at most one distance update.
        LocateUtil.getInstance().start();
        // Re-saves an already known gym id to the global user info and App.gymId, then resends
        // both requests; an empty or unset id skips the reload.
        if (gymId!=null&&gymId.length()>0){
            setGymId(gymId);
            getGymInfo();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        LocateUtil.getInstance().destroy();
    }

    @Subscribe
    public void onEventMainThread(AMapLocation aMapLocation)
    {
        // A non-null fix is stored and copied as strings to App.latitude and App.longitude. It is
        // then used for the distance, after which locating is stopped.
        if (aMapLocation != null)
        {
            location = aMapLocation;
            App.latitude = aMapLocation.getLatitude() + "";
            App.longitude = aMapLocation.getLongitude() + "";
            measureDistance();
            LocateUtil.getInstance().destroy();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setDataToView()
    {
        tv_target.setText(mMyGymDetailBO.getBurningGoal());
        tv_gymName.setText(mMyGymDetailBO.getName());

        mSimpleDraweeView.setImageURI(mMyGymDetailBO.getImgUrl());
        tv_courseTime.setText(mMyGymDetailBO.getCourseTime());
        tv_rank.setText("No." + mMyGymDetailBO.getRank());

        // The distance is computed here and again when a location arrives, so whichever of the gym
        // detail and the fix comes second fills it in.
        measureDistance();
    }

    private void measureDistance()
    {
        try
        {
            // Any failure here, whether no fix yet, no gym detail, or coordinates that do not
            // parse as doubles, ends in the catch and shows "未知距离".
            LatLng gymLatLng = new LatLng(Double.valueOf(mMyGymDetailBO.getLatitute()),
                    Double.valueOf(mMyGymDetailBO.getLongitute()));
            LatLng mylatLng = new LatLng(location.getLatitude(), location.getLongitude());
            int distance = (int) LocateUtil.getInstance().mesureDistance(gymLatLng, mylatLng);
            // Integer division picks the unit: 2500 m gives 2 > 1 and shows "2.5km", while 1999 m
            // gives 1 and shows "1999m".
            tv_distance.setText(distance / 1000 > 1 ? distance / 1000.0 + "km" : distance+"m");
        } catch (Exception e)
        {
            tv_distance.setText("未知距离");
        }
    }

    private void setCourseDataToView()
    {
        int progress = 0;
        try
        {
            // For example, 3 finished and 1 unfinished give 75. If both are 0, 0.0/0 is NaN and
            // the cast yields 0. Null or unparsable counts throw, so the bar is set to 100 and
            // tv_progress is left unchanged.
            int finished = Integer.valueOf(mMyCourseListBO.getFinished());
            int unFinished = Integer.valueOf(mMyCourseListBO.getUnfinished());
            progress = (int) (finished * 1.0 / (finished + unFinished) * 100);
            tv_progress.setText(progress + "%");
            mProgressBar.setProgress(progress);
        } catch (Exception e)
        {
            mProgressBar.setProgress(100);

        }

        tv_tip.setText(mMyCourseListBO.getCourseTip());
        initListView();
    }

    private void initListView()
    {
        courseList = mMyCourseListBO.getCourseList();
        // The first course is flagged with setDrop(true) before the adapter is built; a new
        // adapter replaces the old one on each load.
        if (courseList != null && courseList.size() > 0)
        {
            MyParentCourseBO parentCourseBO = courseList.get(0);
            parentCourseBO.setDrop(true);
        }
        mLVParentCourseAdapter = new LVParentCourseAdapter(getActivity(), courseList);
        mLVParentCourseAdapter.setListView(mListView);
        mListView.setAdapter(mLVParentCourseAdapter);
        CommonUtil.setListViewHeightBasedOnChildren(mListView);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_change:
                gotoChange();
                break;
            case R.id.ll_rank:
                gotoRank();
                break;
            case R.id.ll_gym:
            // Tapping either the gym row or the image opens the gym detail page.
            case R.id.mSimpleDraweeView:
                gotoGymDetail();
                break;
        }
    }

    /**
     * 查看当前健身房的详情
     */
    private void gotoGymDetail()
    {
        // Opens the page only when an id is available from the field or from the global user info.
        gymId = getGymId();
        if (gymId!=null){
            Intent intent = new Intent(getActivity(), GymDetailActivity.class);//gym_detail
            intent.putExtra("id", gymId);
            startActivity(intent);
        }
    }

    /**
     * 跳转到排行榜
     */
    private void gotoRank()
    {
        Intent intent = new Intent(getActivity(), RankListActivity.class);
        intent.putExtra("id", gymId);
        startActivity(intent);
    }

    /**
     * 切换健身房
     */
    private void gotoChange()
    {
        Intent intent = new Intent(getActivity(), GymChangeListActivity.class);
        // The chosen gym comes back through onActivityResult under change_gym_result.
        startActivityForResult(intent, change_gym_result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying an Intent is treated as a gym change, whatever the resultCode; the
        // returned id becomes active and both requests are resent.
        if (requestCode == change_gym_result&&data != null)
        {
            setGymId(data.getStringExtra("id"));
            getGymInfo();
        }
    }

    private void getGymInfo()
    {
        startLoading("正在获取数据...");
        // Both requests share one loading indicator, and stopLoading runs on the first response,
        // whichever request it answers.
        NetWork.myGymDetail(myGymDetail, getGymId(), this);
        NetWork.myCourseList(myCourseList, getGymId(), this);
    }


    public String getGymId() {
        // Only a null id is refilled from the user info; an empty string is kept as it is.
        if (gymId==null){
            gymId = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getActiveGymId();
        }
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
        // Every change is pushed to the global user info and to App.gymId.
        setBurningUserActiveGymId();
    }

    private void setBurningUserActiveGymId(){
        UserInfo userInfo = GlobalManager.getInstance().getUserInfo();
        BurningUserBO burningUserBO = userInfo.getBurningUserBO();
        // Writes the id into the shared BurningUserBO, stores the user info back in GlobalManager
        // and mirrors the id into App.gymId.
        burningUserBO.setActiveGymId(gymId);
        userInfo.setBurningUserBO(burningUserBO);
        App.gymId = gymId;
        GlobalManager.getInstance().setUserInfo(userInfo);
    }

    @Override
    public void onSuccess(int requestType, Object object)
    {
        stopLoading();
        switch (requestType)
        {
            case myGymDetail:
                // The gym response fills the header and recomputes the distance against the latest
                // fix.
                mMyGymDetailBO = (MyGymDetailBO) object;
                setDataToView();
                break;
            case myCourseList:
                // The course response drives both the progress bar and the list.
                mMyCourseListBO = (MyCourseListBO) object;
                courseList = mMyCourseListBO.getCourseList();
                setCourseDataToView();
                break;
        }
    }

    @Override
    public void onError(int requestType, String errorMsg)
    {
        stopLoading();
        showToast(errorMsg);
    }


}
