/*
 * Drives a booking form for a two-person course. It waits for a location fix, then chains network
 * requests through onSuccess: courses, then a default venue and coach, then available dates with
 * their time slots, copying each chosen value into the params object held by YK1v2BpmController.
 * Adapter callbacks arrive in callByAdapter: picking a date refetches its time slots, and picking
 * a friend switches the partner section into friend mode and reloads course, venue, coach and
 * dates in one verification request. next() checks that a time and at least one photo are present,
 * then stores the full time, remark and photo list and opens the pay-rate screen. Finishing the
 * screen, including on a YK1v2BpmEvent, destroys the controller's state.
 */
package com.pelvovex.app.ui.business.bpm_1v2.leadCourse;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RV1v2CourseAdapter;
import com.pelvovex.app.adapter.recyclerview.RV1v2DateAdapter;
import com.pelvovex.app.adapter.recyclerview.RV1v2TimeAdapter;
import com.pelvovex.app.adapter.recyclerview.RVMutiImageUploadAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.Date1v2BO;
import com.pelvovex.app.bean.Default1v2ParamBO;
import com.pelvovex.app.bean.RegisterCourseBO;
import com.pelvovex.app.bean.Time1v2BO;
import com.pelvovex.app.bean.Verification1v2BO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v2.YK1v2BpmEvent;
import com.pelvovex.app.ui.business.hotel.HotelActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.pop.PickCoachPopWindow;
import com.pelvovex.app.widget.pop.PickFriendsPopWindow;
import com.pelvovex.app.widget.pop.PickHotelPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements DataListener so every NetWork call here reports back through onSuccess or onError
 * with the request code it was given, and View.OnClickListener so one onClick handles every bound
 * view.
 */
public class Yk1v2HomeActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private LinearLayout ll_hotel_all;
    private LinearLayout ll_coach_all;
    private RecyclerView rv_course;
    private RecyclerView rv_date;
    private RecyclerView rv_time;
    private RecyclerView mRecyclerView;

    private TextView tv_score_label;
    private TextView tv_next;
    private EditText mEditText;
    private SimpleDraweeView sdv_mine;
    private SimpleDraweeView sdv_friend;
    private TextView tv_friend_name;
    private TextView tv_pick_friend;
    private LinearLayout ll_no_limit;
    private LinearLayout ll_male_limit;
    private LinearLayout ll_female_limit;
    private SimpleDraweeView sdv_no;
    private SimpleDraweeView sdv_male;
    private SimpleDraweeView sdv_female;


    private SimpleDraweeView sdv_hotel;
    private TextView tv_hotel_name;
    private TextView tv_address;
    private TextView tv_distance;

    private SimpleDraweeView sdv_coach;
    private TextView tv_coach_name;
    private TextView tv_coach_level;
    private TextView tv_coach_score;
    private TextView tv_coach_button;
    private ImageView iv_coach_sex;
    private PickHotelPopWindow mPickHotelPopWindow;
    /**
     * Coordinates from the first location fix, kept as decimal strings for the network calls; null
     * until that fix arrives.
     */
    private String longitude;
    private String latitude;
    private List<RegisterCourseBO> courses;
    private List<Date1v2BO> dates;
    private List<Time1v2BO> times;
    /**
     * Photo list for the upload grid; it starts with a single null entry, so next() treats a size
     * of one as no photo and skips nulls when joining.
     */
    private List<String> list;
    private RV1v2DateAdapter mRV1v2DateAdapter;
    private RV1v2TimeAdapter mRV1v2TimeAdapter;
    private RVMutiImageUploadAdapter adapter;
    /**
     * Partner restriction: 0 until limitFriend first runs and turns it into 2, then 1 for the
     * unrestricted option, 2 male, 3 female, or 4 when a specific friend is chosen.
     */
    private int limitFlag;
    private Default1v2ParamBO mDefault1v2ParamBO;
    /**
     * Working copy of the booking state taken from YK1v2BpmController; after each change it is
     * written back with setParams so the controller holds the latest values.
     */
    private YK1v2BpmParams params;

    /**
     * Request codes passed to NetWork and matched in onSuccess to tell which response arrived;
     * they must stay distinct.
     */
    private final int selectCourses = 2;
    private final int defaultSiteAndCoach = 200;
    private final int selectTime1v2 = 4;
    private final int selectTime1v22 = 5;
    private final int verification1v2 = 6;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yk_1v2_home);
        setWhiteStatusFullStatus();
        /**定义*/
        tv_distance = getViewById(R.id.tv_distance);
        sdv_mine = getViewById(R.id.sdv_mine);
        mEditText = getViewById(R.id.mEditText);
        tv_next = getViewById(R.id.tv_next);
        tv_score_label = getViewById(R.id.tv_score_label);

        tv_friend_name = getViewById(R.id.tv_friend_name);
        sdv_friend = getViewById(R.id.sdv_friend);

        sdv_no = getViewById(R.id.sdv_no);
        sdv_male = getViewById(R.id.sdv_male);
        sdv_female = getViewById(R.id.sdv_female);
        ll_no_limit = getViewById(R.id.ll_no_limit);
        ll_male_limit = getViewById(R.id.ll_male_limit);
        ll_female_limit = getViewById(R.id.ll_female_limit);

        iv_coach_sex = getViewById(R.id.iv_coach_sex);
        tv_coach_name = getViewById(R.id.tv_coach_name);
        tv_coach_level = getViewById(R.id.tv_coach_level);
        tv_coach_score = getViewById(R.id.tv_coach_score);
        tv_coach_button = getViewById(R.id.tv_coach_button);

        tv_hotel_name = getViewById(R.id.tv_hotel_name);
        tv_address = getViewById(R.id.tv_address);
        sdv_hotel = getViewById(R.id.sdv_hotel);
        sdv_coach = getViewById(R.id.sdv_coach);

        tv_pick_friend = getViewById(R.id.tv_pick_friend);
        ll_hotel_all = getViewById(R.id.ll_hotel_all);
        ll_coach_all = getViewById(R.id.ll_coach_all);
        rv_course = getViewById(R.id.rv_course);
        rv_date = getViewById(R.id.rv_date);
        rv_time = getViewById(R.id.rv_time);

        mRecyclerView  = getViewById(R.id.mRecyclerView);

        /**绑定事件*/
        sdv_hotel.setOnClickListener(this);
        sdv_coach.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_coach_button.setOnClickListener(this);
        tv_hotel_name.setOnClickListener(this);
        tv_coach_name.setOnClickListener(this);

        ll_no_limit.setOnClickListener(this);
        ll_male_limit.setOnClickListener(this);
        ll_female_limit.setOnClickListener(this);

        ll_hotel_all.setOnClickListener(this);
        ll_coach_all.setOnClickListener(this);
        tv_pick_friend.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Location is started first because the course request only goes out once
        // onEventMainThread receives a fix.
        LocateUtil.getInstance().start();
        EventBus.getDefault().register(this);
        sdv_mine.setImageURI(GlobalManager.getInstance().getUserInfo().getBurningUserBO().getHeadImgUrl());
        params = YK1v2BpmController.getInstance().getParams();



        // If params already carry a friend, limitFriend enters friend mode and sends the
        // verification request at once, before any coordinates are known.
        limitFriend();
        initRecycleView();
    }

    @Subscribe
    public void onEventMainThread(AMapLocation location) {
        // A null location is ignored; the first real fix is stored, the locator is stopped, and
        // the request chain begins with selectCourses.
        if (location != null) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            LocateUtil.getInstance().destroy();
            selectCourses();
        }
    }

    @Subscribe
    public void onEventMainThread(YK1v2BpmEvent event) {
        // Any YK1v2BpmEvent closes this screen, which through the overridden finish also destroys
        // the controller's state.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The locator is stopped here too, since a fix may never have arrived; unregistering
        // matches the register call in processLogic.
        LocateUtil.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 退出的时候销毁实体类
     */
    @Override
    public void finish() {
        // Runs on every finish, both a user exit and the YK1v2BpmEvent path, before the activity
        // itself finishes.
        YK1v2BpmController.getInstance().destroy();
        super.finish();
    }

    /**
     * 查询时间
     */
    private void selectTime1v2() {
        // Loads the dates; the reply lands in onSuccess under selectTime1v2 and rebuilds the date
        // grid.
        NetWork.selectTime1v2(selectTime1v2, params.getDate(), this);
    }

    private void selectTime1v22() {
        // Loads only the time slots for the date now in params, used after the user taps another
        // date.
        NetWork.selectTime1v22(selectTime1v22, params.getDate(), this);
    }

    public void defaultSiteAndCoach() {
        // Shows the loading dialog, which onSuccess or onError closes; selectCourses,
        // selectTime1v2 and selectTime1v22 do not open one.
        startLoading("请稍后...");
        NetWork.defaultSiteAndCoach(defaultSiteAndCoach, params.getCourseId(), longitude, latitude, this);
    }

    public void verification1v2() {
        startLoading("请稍后...");
        // Asks for the course list, default venue and coach, and dates in one reply, handled under
        // verification1v2 in onSuccess.
        NetWork.verification1v2(verification1v2, longitude, latitude, this);
    }

    private void selectCourses() {
        // Filters courses by the venue and coach already in params, which may still be null on
        // first load.
        NetWork.selectCourses(selectCourses, params.getSiteId(), params.getCoachId(), params.getCourseId(), this);
    }

    private void initCourses() {
        // The first course is always the preselected one; its id, image, price, name and tip go
        // into params. With a null or empty list nothing changes and the grid keeps its previous
        // adapter.
        if (courses != null && courses.size() != 0) {
            RegisterCourseBO bo = courses.get(0);
            courses.get(0).setSelected(true);
            params.setCourseId(bo.getId());
            params.setCourseId(bo.getId());
            params.setCourseImage(bo.getImgUrl2());
            params.setCoursePrice(bo.getPrice());
            params.setCourseName(bo.getName());
            params.setCourseTip(bo.getWarmPrompt());
            YK1v2BpmController.getInstance().setParams(params);
            RV1v2CourseAdapter adapter = new RV1v2CourseAdapter(this, courses);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            // A one-span grid turned horizontal lays the courses out as a single scrolling row.
            mLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            rv_course.setLayoutManager(mLayoutManager);
            rv_course.setAdapter(adapter);
        }
    }

    private void initDateRecycleView() {
        // A 7-column grid. The first date whose selectedFlag is "1" becomes the selection and its
        // index is passed to the adapter; if none is flagged, the first date is used without
        // calling setIndex.
        if (dates != null && dates.size() != 0) {
            mRV1v2DateAdapter = new RV1v2DateAdapter(this, dates);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 7);
            mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            rv_date.setLayoutManager(mLayoutManager);
            rv_date.setAdapter(mRV1v2DateAdapter);


            for (int i = 0; i < dates.size(); i++) {
                Date1v2BO bo = dates.get(i);
                if ("1".equalsIgnoreCase(bo.getSelectedFlag())) {
                    setInitData(bo);
                    mRV1v2DateAdapter.setIndex(i);
                    return;
                }
            }
            setInitData(dates.get(0));
        } else {
            // No dates: date, week and time are cleared, so next() will refuse to continue.
            params.setDate(null);
            params.setWeek(null);
            params.setTime(null);
            YK1v2BpmController.getInstance().setParams(params);
        }

    }

    /**
     * Choosing a date also replaces the time list with that date's own slots, so the time grid
     * follows the chosen date.
     */
    private void setInitData(Date1v2BO bo) {
        params.setDate(bo.getDate());
        params.setWeek(bo.getWeek());
        YK1v2BpmController.getInstance().setParams(params);
        times = bo.getList();
        initTimeRecycleView();
    }

    private void initTimeRecycleView() {
        // Same pattern as the dates with four columns: the first slot flagged "1" supplies time
        // and time2, otherwise time is cleared, which blocks next(). A null or empty list leaves
        // the grid and the stored time untouched.
        if (times != null && times.size() != 0) {
            mRV1v2TimeAdapter = new RV1v2TimeAdapter(this, times);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
            mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            rv_time.setLayoutManager(mLayoutManager);
            rv_time.setAdapter(mRV1v2TimeAdapter);

            for (Time1v2BO bo : times) {
                if ("1".equalsIgnoreCase(bo.getSelectedFlag())) {
                    params.setTime(bo.getTime());
                    params.setTime2(bo.getTime2());
                    YK1v2BpmController.getInstance().setParams(params);
                    return;
                }
            }
            params.setTime(null);
            YK1v2BpmController.getInstance().setParams(params);
        }
    }


    private void initRecycleView() {

        list = new ArrayList<>();
        list.add(null);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is given the list field that next() later reads, with 9 as its third
        // argument.
        adapter = new RVMutiImageUploadAdapter(this, list, 9);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        // Views sharing a case get the same behaviour, e.g. the hotel name and hotel image both
        // open the venue detail.
        switch (view.getId()) {
            case R.id.sdv_friend://选择好友
            case R.id.ll_no_limit://不限性别
                //查看好友
                if (params.getFriendId() != null) {
                    jump(ChatUserDetailActivity.class, "id", params.getFriendId());
                } else {
                    limitFlag = 1;
                    limitFriend();
                }
                break;
            case R.id.ll_male_limit://男好友
                limitFlag = 2;
                limitFriend();
                break;
            case R.id.ll_female_limit://女好友
                limitFlag = 3;
                limitFriend();
                break;
            case R.id.tv_hotel_name:
            case R.id.sdv_hotel:
                // Detail pages open only when an id is known; with the system-assigned coach the
                // coach id is null and taps do nothing.
                if (params.getSiteId() != null) {
                    jump(HotelActivity.class,"id",params.getSiteId());
                }
                break;
            case R.id.tv_coach_name:
            case R.id.sdv_coach:
                 if (params.getCoachId() != null) {//跳转详情
                    jump(ChatUserDetailActivity.class,"id",params.getCoachId());
                 }
                break;
            case R.id.ll_coach_all://选择教练
            case R.id.tv_coach_button:
                showCoachPickPopWindow();
                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.tv_pick_friend:
                doOperateByButtonText();
                break;
            case R.id.ll_hotel_all:
                showHotelPickPopWindow();
                break;
        }
    }

    private void next() {
        // A time must be chosen; it is null when no slot was flagged or no dates exist.
        if (params.getTime() == null) {
            showToast("请选择具体时间");
        } else {//正常选择时间
            // Date and time are joined with one space, e.g. date D and time T give "D T". This and
            // the remark are saved even when the photo check below then stops the flow.
            params.setFullTime(params.getDate() + " " + params.getTime());
            String remark;
            // An empty box is stored as a null remark, not an empty string.
            if (mEditText.getText() == null || mEditText.getText().length() <= 0) {
                remark = null;
            } else {
                remark = mEditText.getText().toString();
            }
            params.setRemark(remark);
            YK1v2BpmController.getInstance().setParams(params);
            if (list == null || list.size() == 1) {
                showToast("请上传您的靓照");
            } else {
                String images = "";
                // Non-null entries are each followed by a comma, so [null, "a", "b"] becomes
                // "a,b," with a trailing comma.
                for (String str : list) {
                    if (str != null) {
                        images += str + ",";
                    }
                }
                params.setImages(images);
                YK1v2BpmController.getInstance().setParams(params);
                jump(YK1v2SetPayRateActivity.class);
            }
        }
    }

    private void limitFriend() {
        // A chosen friend forces flag 4 through setFriend; otherwise a flag still at 0 defaults to
        // 2 and any other value is kept.
        if (params.getFriendId() != null) {
            setFriend();
        } else {
            limitFlag = limitFlag == 0 ? 2 : limitFlag;
        }
        params.setFlag(limitFlag);
        YK1v2BpmController.getInstance().setParams(params);
        // All three marks are hidden first so only the one for the current flag shows; flags 1 and
        // 4 both mark the unrestricted option.
        sdv_no.setVisibility(View.GONE);
        sdv_male.setVisibility(View.GONE);
        sdv_female.setVisibility(View.GONE);

        switch (limitFlag) {
            case 1:
                sdv_no.setVisibility(View.VISIBLE);
                break;
            case 2:
                sdv_male.setVisibility(View.VISIBLE);
                break;
            case 3:
                sdv_female.setVisibility(View.VISIBLE);
                break;
            case 4:
                sdv_no.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void showCoachPickPopWindow() {
        // A new coach popup is built on every tap.
        new PickCoachPopWindow(this, this, ll_coach_all).showPopwindow();
    }

    private void showFriendPickPopWindow() {
        // The friend popup receives the currently selected time, which may be null.
        new PickFriendsPopWindow(this, this, tv_pick_friend,params.getTime()).showPopwindow();
    }

    private void showHotelPickPopWindow() {
        // The hotel popup is created once and reused, so it keeps the coordinates from its first
        // opening, null if no fix had arrived by then.
        if (mPickHotelPopWindow == null) {
            mPickHotelPopWindow = new PickHotelPopWindow(this, this, ll_hotel_all, longitude, latitude);
        }
        mPickHotelPopWindow.showPopwindow();
    }

    @Override
    public void onSuccess(int action, Object object) {
        // The loading dialog is closed for every reply, even for requests that never opened it.
        stopLoading();
        switch (action) {
            case selectCourses://查询课程
                // Each step of the chain starts the next: courses, then default venue and coach,
                // then dates.
                courses = ((BaseListBean<RegisterCourseBO>) object).getPageData();
                initCourses();
                defaultSiteAndCoach();
                break;
            case defaultSiteAndCoach://查询默认场馆和教练
                mDefault1v2ParamBO = ((Default1v2ParamBO) object);
                convertParamToHotel();
                selectTime1v2();
                break;
            case selectTime1v2://选择时间
                dates = ((List<Date1v2BO>) object);
                initDateRecycleView();
                break;
            case selectTime1v22://选择时间
                times = ((List<Time1v2BO>) object);
                initTimeRecycleView();
                break;
            case verification1v2:
                // The verification reply carries all three parts, so it runs the same setup steps
                // without sending the follow-up requests.
                Verification1v2BO bo = ((Verification1v2BO) object);
                courses = bo.getSelectCourses().getPageData();
                initCourses();

                mDefault1v2ParamBO = bo.getDefaultSiteAndCoach();
                convertParamToHotel();

                dates = bo.getSelectTime();
                initDateRecycleView();
                break;
        }
    }

    private void convertParamToHotel() {
        String coachLevelName;
        // A null grade is switched on as the empty string and falls into the default label; grades
        // "1" to "4" map to the four named levels.
        switch (mDefault1v2ParamBO.getCoachGrade() == null ? "" : mDefault1v2ParamBO.getCoachGrade()) {
            case "1":
                coachLevelName = "高级教练";
                break;
            case "2":
                coachLevelName = "资深教练";
                break;
            case "3":
                coachLevelName = "明星教练";
                break;
            case "4":
                coachLevelName = "导师";
                break;
            default:
                coachLevelName = "未识别";
                break;
        }

        // Venue fields are copied only when the reply names a venue; otherwise the previous venue
        // in params stays.
        if (mDefault1v2ParamBO.getSiteId() != null) {
            params.setSiteId(mDefault1v2ParamBO.getSiteId());
            params.setSiteImage(mDefault1v2ParamBO.getSiteImgUrl());
            params.setSiteName(mDefault1v2ParamBO.getSiteName());
            params.setSiteAddress(mDefault1v2ParamBO.getSiteLocation());
            params.setSiteDistance(mDefault1v2ParamBO.getDistance());
            YK1v2BpmController.getInstance().setParams(params);
        }

        if (mDefault1v2ParamBO.getCoachId() != null) {
            params.setCoachId(mDefault1v2ParamBO.getCoachId());
            params.setCoachImage(mDefault1v2ParamBO.getCoachImgUrl());
            params.setCoachName(mDefault1v2ParamBO.getCoachName());
            params.setCoachScore(mDefault1v2ParamBO.getCoachScore());
            params.setCoachLevel(mDefault1v2ParamBO.getCoachGrade());
            params.setCoachLevelName(coachLevelName);
            params.setCoachSex(mDefault1v2ParamBO.getCoachSex());
            YK1v2BpmController.getInstance().setParams(params);
        } else {
            // Without a default coach the name becomes the system-assigned placeholder and the
            // image is cleared, while score, level and sex keep their old values; initDataToCoach
            // hides those views in this case.
            params.setCoachId(null);
            params.setCoachName("系统指派教练");
            params.setCoachImage(null);
            YK1v2BpmController.getInstance().setParams(params);
        }


        // The views are refreshed from params, not from the reply, so they show whatever params
        // now holds.
        initDataToHotel();
        initDataToCoach();

    }

    public void initDataToCoach() {
        sdv_coach.setImageURI(params.getCoachImage());
        tv_coach_name.setText(params.getCoachName());
        if (params.getCoachId() == null) {
            tv_score_label.setVisibility(View.GONE);
            tv_coach_score.setVisibility(View.GONE);
            tv_coach_level.setVisibility(View.GONE);
            iv_coach_sex.setVisibility(View.GONE);
        } else {
            tv_score_label.setVisibility(View.VISIBLE);
            tv_coach_score.setVisibility(View.VISIBLE);
            tv_coach_level.setVisibility(View.VISIBLE);
            iv_coach_sex.setVisibility(View.VISIBLE);

            tv_coach_score.setText(params.getCoachScore());
            // The level label is recomputed from the grade code with the same mapping as
            // convertParamToHotel; a null grade leaves the label's previous text.
            if (params.getCoachLevel() != null) {
                String coachLevelName;
                switch (params.getCoachLevel()) {
                    case "1":
                        coachLevelName = "高级教练";
                        break;
                    case "2":
                        coachLevelName = "资深教练";
                        break;
                    case "3":
                        coachLevelName = "明星教练";
                        break;
                    case "4":
                        coachLevelName = "导师";
                        break;
                    default:
                        coachLevelName = "未识别";
                        break;
                }
                tv_coach_level.setText(coachLevelName);
            }



            // Sex "0" shows the female icon; any other value, including null, shows the male one.
            if ("0".equalsIgnoreCase(params.getCoachSex())) {
                iv_coach_sex.setBackgroundResource(R.mipmap.ic_sex_female);
            } else {
                iv_coach_sex.setBackgroundResource(R.mipmap.ic_sex_male);
            }
        }

    }

    public void initDataToHotel() {

        sdv_hotel.setImageURI(params.getSiteImage());
        tv_address.setText(params.getSiteAddress());
        tv_hotel_name.setText(params.getSiteName());


        // With an integer distance, 1500 gives 1500/1000 = 1 > 0 and shows "1.5km", while 800
        // gives 0 and shows "800m".
        tv_distance.setText(params.getSiteDistance() / 1000 > 0 ? (params.getSiteDistance() / 1000.0) + "km" : params.getSiteDistance() + "m");
    }

    @Override
    public void onError(int action, String errorMsg) {
        // An error from any request closes the loading dialog and shows the message; no further
        // request in the chain is sent.
        stopLoading();
        showToast(errorMsg);
    }

    @Override
    public void callByAdapter(Object obj, int action) {
        // Action 1 comes with the friend picked in the popup, action 5 with the index of a tapped
        // date; other actions reach only the superclass.
        super.callByAdapter(obj, action);
        switch (action) {
            case 1:
                BurningUserBO bo = (BurningUserBO) obj;
                params.setFriendId(bo.getId());
                params.setFriendImage(bo.getHeadImgUrl());
                params.setFriendName(bo.getNickName());
                YK1v2BpmController.getInstance().setParams(params);
                setFriend();
                break;
            case 5:
                int date = (int) obj;
                // The index is read against the current dates list; the time slots are then
                // refetched, and params' time changes only when that reply arrives.
                params.setDate(dates.get(date).getDate());
                params.setWeek(dates.get(date).getWeek());
                YK1v2BpmController.getInstance().setParams(params);
                selectTime1v22();
                break;
        }

    }

    private void doOperateByButtonText() {
        // The button text doubles as the mode: "我要指定好友" opens the friend picker, "全网邀约" reverts to
        // the unrestricted invitation.
        if ( "我要指定好友".equalsIgnoreCase(tv_pick_friend.getText().toString())) {
            showFriendPickPopWindow();
        } else if ("全网邀约".equalsIgnoreCase(tv_pick_friend.getText().toString())) {
            setRandomFriend();
        }
    }

    private void setRandomFriend() {
        // Leaves friend mode: the friend avatar stops responding, flag 1 and a null friend id are
        // stored, the gender options return and the button text flips back. The friend name and
        // image in params are not cleared.
        sdv_friend.setOnClickListener(null);
        limitFlag = 1;
        params.setFlag(limitFlag);
        params.setFriendId(null);
        YK1v2BpmController.getInstance().setParams(params);

        tv_friend_name.setText("不限");
        sdv_friend.setImageURI("");
        ll_female_limit.setVisibility(View.VISIBLE);
        ll_male_limit.setVisibility(View.VISIBLE);
        tv_pick_friend.setText("我要指定好友");
    }

    private void setFriend() {
        // Enters friend mode: the avatar opens the friend's profile, flag 4 is stored, the gender
        // options are hidden since the partner is fixed, and the button text switches.
        sdv_friend.setOnClickListener(this);
        limitFlag = 4;
        params.setFlag(4);
        YK1v2BpmController.getInstance().setParams(params);
        tv_friend_name.setText(params.getFriendName());
        sdv_friend.setImageURI(params.getFriendImage());
        ll_female_limit.setVisibility(View.GONE);
        ll_male_limit.setVisibility(View.GONE);
        tv_pick_friend.setText("全网邀约");


        // Each entry into friend mode reloads courses, venue, coach and dates through the
        // verification request, using whatever coordinates are known at that moment.
        verification1v2();
    }

}
