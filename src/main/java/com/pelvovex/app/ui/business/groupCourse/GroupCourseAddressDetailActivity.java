/*
 * Shows a group course venue, or lets the user fill one in and submit it: name, location, detail
 * address, maximum class size, remark, course and photos. The "flag" extra picks the mode. 1, the
 * default, is read-only; any other value enables the course picker and starts LocateUtil. A "data"
 * extra holds the venue id: with an id the details are fetched through NetWork and shown on
 * success, and without one an empty GroupCourseAddressBO is used. Location reaches bean through
 * EventBus, and tv_submit validates the fields, then sends bean.
 */
package com.pelvovex.app.ui.business.groupCourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVFeedBackAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.GroupCourseAddressBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.MutiSelectorListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.module.address.AmapActivity;
import com.pelvovex.app.ui.module.address.LocateAddressActivity;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.pop.MutiCourseSelectorPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupCourseAddressDetailActivity extends BaseActivity implements DataListener, View.OnClickListener,
        MutiSelectorListener{
    /**
     * Request code for the detail call, matched in onSuccess; it differs from
     * addLeagueLectureSite's 2, so the two replies can be told apart.
     */
    private final int leagueLectureSiteDetails = 200;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.et_addressDetail)
    EditText etAddressDetail;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private String url;
    private RVFeedBackAdapter adapter;
    private GroupCourseAddressBO bean;
    private List<String> list;
    /**
     * Mode from the "flag" extra: 1 is read-only details and 0 is editing. The location handlers,
     * the picture grid and the ll_location click all branch on it.
     */
    private int flag;
    private String id;//联合听课场地id
    private final int addLeagueLectureSite = 2;//添加听课场地
    private MutiCourseSelectorPopWindow coursePop;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.ll_maxNumber)
    LinearLayout ll_maxNumber;
    @BindView(R.id.et_maxNumber)
    EditText et_maxNumber;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_course_address_detail);
        setWhiteStatusFullStatus();//设置透明
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("data");
        flag = getIntent().getIntExtra("flag", 1);//0编辑 1：详情
        // Registered before LocateUtil starts, so the AMapLocation events it posts are received;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        if (flag == 1) {
            setUnEditable();//不可编辑
        } else {
            llCourse.setOnClickListener(this);
            LocateUtil.getInstance().start();
        }

        // With an id, bean and the picture grid are set up only when the detail reply arrives, so
        // until then bean is null.
        if (id != null) {
            leagueLectureSiteDetails();
        } else {
            bean = new GroupCourseAddressBO();
            initRecycleView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocateUtil.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(AMapLocation aMapLocation) {
        // Ignores fixes in read-only mode and before bean exists, so a detail screen never
        // overwrites the loaded location.
        if (aMapLocation == null || flag == 1 || bean == null) {
            return;
        }
        String name = aMapLocation.getPoiName();
        tvLocation.setText(name);
        bean.setLocation(name);
        // Coordinates are stored as strings by appending "", so a latitude of 39.9 becomes "39.9".
        bean.setLongitute(aMapLocation.getLongitude() + "");
        bean.setLatitute(aMapLocation.getLatitude() + "");
        // Locating stops after the first accepted fix.
        LocateUtil.getInstance().destroy();
    }

    /**
     * A PoiItem event carries a place chosen by the user; in edit mode it replaces the shown
     * location and coordinates in the same way as a fix.
     */
    @Subscribe
    public void onEventMainThread(PoiItem poiItem) {
        if (poiItem != null && flag != 1) {
            String name = poiItem.getTitle();
            tvLocation.setText(name);
            bean.setLocation(name);
            bean.setLongitute(poiItem.getLatLonPoint().getLongitude() + "");
            bean.setLatitute(poiItem.getLatLonPoint().getLatitude() + "");
            LocateUtil.getInstance().destroy();
        }
    }

    /**
     * Only focusability is turned off, so the fields still show their text. Hiding the submit
     * button means nothing can be sent.
     */
    private void setUnEditable() {//不可编辑
        tvSubmit.setVisibility(View.GONE);
        etAddressDetail.setFocusable(false);
        et_maxNumber.setFocusable(false);
        etName.setFocusable(false);
        etRemark.setFocusable(false);
    }

    private void leagueLectureSiteDetails() {
        startLoading("加载中...");
        NetWork.leagueLectureSiteDetails(leagueLectureSiteDetails, id, this);
    }

    private void initRecycleView() {
        list = new ArrayList<>();
        if (flag != 1) {//可编辑时才添加"添加"按钮的占位
            list.add(null);
        }
        // Reads the url from bean, which is the fetched venue or the new empty one.
        String url = bean.getUrl();
        //解析已有的图片地址
        if (url != null && url.length() > 5) {
            // Only comma-separated pieces longer than 5 characters count as pictures. For example,
            // "photo1.jpg,photo2.jpg," yields two entries, because split drops the trailing empty
            // piece.
            String[] ss = url.split(",");
            for (int i = 0; i < ss.length; i++) {
                if (ss[i] != null && ss[i].length() > 5) {
                    list.add(ss[i]);
                }
            }
        }
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the same list object that BeforeDoRequest later reads to build the url.
        adapter = new RVFeedBackAdapter(this, list, 9);
        adapter.setFlag(flag);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(int requestFlag, Object result) {
        stopLoading();
        switch (requestFlag) {
            case leagueLectureSiteDetails://联合听课场地详情
                // The listener's result is cast to the bean type; initDetailDataToView then fills
                // the form and builds the grid from that bean's url.
                bean = (GroupCourseAddressBO) result;
                initDetailDataToView();
                break;
            case addLeagueLectureSite://添加听课场地
                showToast("提交成功");
                finish();
                break;
        }
    }

    @Override
    public void onError(int requestFlag, String error) {
        stopLoading();
        showToast(error);
    }


    private void initDetailDataToView() {
        etName.setText(bean.getSiteName());
        etAddressDetail.setText(bean.getSiteDetailed());
        // Appending "" turns the value into text before it goes into the field.
        et_maxNumber.setText(bean.getMaxNumber() + "");
        etRemark.setText(bean.getRemarks());
        tvCourse.setText(bean.getName());
        tvLocation.setText(bean.getLocation());
        url = bean.getUrl();
        initRecycleView();
    }


    @OnClick({R.id.ll_location, R.id.tv_submit, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location://地址点击
                // In read-only mode a tap opens a map at the stored coordinates; in edit mode it
                // opens LocateAddressActivity to choose a place.
                if (flag == 1) {
                    gotoAmap();//进入高德地图
                } else {
                    location();//定位自己
                }
                break;
            case R.id.tv_submit://提交
                BeforeDoRequest();
                break;
            case R.id.tv_record://地址记录
                // Opens the address record list and closes this screen.
                jump(MyAddressRecordActivity.class);
                finish();
                break;
        }
    }

    /**
     * Checks the four text fields in order and stops with a toast at the first blank one. Each
     * valid value is copied into bean before the next check, so an early stop leaves the earlier
     * values set. Blankness is tested on trimmed text, but the untrimmed text is stored.
     */
    private void BeforeDoRequest() {
        if (etName.getText() == null || etName.getText().toString().trim().length() == 0) {
            showToast("请填写地址名称");
            return;
        }
        bean.setSiteName(etName.getText().toString());

        if (etAddressDetail.getText() == null || etAddressDetail.getText().toString().trim().length() == 0) {
            showToast("请填写详细地址");
            return;
        }
        bean.setSiteDetailed(etAddressDetail.getText().toString());

        if (et_maxNumber.getText() == null || et_maxNumber.getText().toString().trim().length() == 0) {
            showToast("请填写最大上课人数");
            return;
        }
        bean.setMaxNumber(Integer.valueOf(et_maxNumber.getText().toString()));

        if (etRemark.getText() == null || etRemark.getText().toString().trim().length() == 0) {
            showToast("请备注地址特点，方便选用");
            return;
        }
        bean.setRemarks(etRemark.getText().toString());

        // With the add cell at index 0, size above 1 means at least one picture. Two pictures give
        // "u1,u2," with a trailing comma. With none, any previous url is cleared.
        if (list.size() > 1) {//有图时拼接图片地址
            String url = "";
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null && list.get(i).length() > 5) {//跳过"添加"按钮的占位
                    url += list.get(i) + ",";
                }
            }
            bean.setUrl(url);
        } else if (bean.getUrl() != null) {
            bean.setUrl("");
        }

        // The reply comes back under addLeagueLectureSite, and onSuccess shows a toast and closes
        // the screen.
        NetWork.addLeagueLectureSite(addLeagueLectureSite, bean, this);
    }

    //定位
    private void location() {
        Intent intent = new Intent(this, LocateAddressActivity.class);
        startActivity(intent);
    }

    //进入高德地图
    private void gotoAmap() {
        Intent intent = new Intent(this, AmapActivity.class);
        intent.putExtra("lati", bean.getLatitute());//纬度
        intent.putExtra("long", bean.getLongitute());//经度
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_course:
                pickCourse();
                break;
        }
    }

    /**
     * The popup is built on first use and reused. Request flag 3 is passed to it, and
     * onDataSelected receives the chosen course.
     */
    private void pickCourse() {
        if (coursePop == null) {
            coursePop = new MutiCourseSelectorPopWindow(this, this, llCourse, 1);
            coursePop.setRequestFlag(3);
            coursePop.setListener(this);
            coursePop.initPopWindow();
        }
        coursePop.showPopWindow();
    }

    @Override
    public void onDataSelected(String name, String type, int requestFlag) {
        // Stores the chosen course's name and type in bean, to be sent on the next submit.
        tvCourse.setText(name);
        bean.setName(name);
        bean.setType(type);
    }
}
