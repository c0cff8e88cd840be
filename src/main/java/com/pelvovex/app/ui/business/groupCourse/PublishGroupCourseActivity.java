/*
 * Drives one screen that publishes a new group course, or shows an existing one so it can be
 * joined, closed or have its application cancelled. processLogic reads the mode flag and course id
 * from the Intent and renders the shared GroupCourseBO. When an id is present it fetches the
 * details, and a successful fetch renders the same fields again. The price, student number and
 * address screens hand their values back through onActivityResult, which writes them into the
 * shared bean and its labels. The main button's current text decides which network call runs, and
 * every NetWork call reports back through onSuccess or onError, keyed by the integer request-code
 * fields.
 */
package com.pelvovex.app.ui.business.groupCourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVFeedBackAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.GroupCourseAddressBO;
import com.pelvovex.app.bean.GroupCourseBO;
import com.pelvovex.app.bean.NormalTrainOrder;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.InputDialogListener;
import com.pelvovex.app.listener.MutiSelectorListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.message.GroupCourseMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.module.address.AmapActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.app.widget.pop.InputDialogPopWindow;
import com.pelvovex.app.widget.pop.MutiCourseSelectorPopWindow;
import com.pelvovex.app.widget.pop.PayPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click handler, as the DataListener that receives every NetWork result, and as
 * the listener for the course-name selector popup.
 */
public class PublishGroupCourseActivity extends BaseActivity implements View.OnClickListener, DataListener, MutiSelectorListener {


    /**
     * Mode read from the Intent extra "flag", default 0. A value of 1 shows an existing course
     * read-only with a join or close button; 2 publishes with the bottom part visible; any other
     * value publishes with the bottom part hidden. Any value above 0 also reveals the coach row.
     */
    private int flag;

    /**
     * 详细信息
     */
    public GroupCourseBO mGroupCourseBO;
    /**
     * 图片适配器 成员变量
     */
    private RVFeedBackAdapter adapter;
    /**
     * 上传的图片路径
     */
    private List<String> list;
    /**
     * 图片的RecycleView
     */
    private RecyclerView mRecyclerView;

    /**
     * Course id from the Intent. When it is non-null the details are fetched, and it is the id
     * sent with the join, order, cancel and close requests.
     */
    public String id;

    /**
     * 团课套餐
     */
    private MutiCourseSelectorPopWindow coursePop;


    /**
     * Starts from the Intent extra, and is also forced true when the loaded course carries a gym
     * id.
     */
    private boolean isOnlyRead; //是否是浏览模式

    private TextView tv_white;
    private TextView tv_mainColor;
    private LinearLayout ll_end_time,ll_member_number,ll_courseName;
    private LinearLayout ll_start_time, ll_number, ll_coach, ll_price, ll_address;
    private ImageView iv_repeat;
    private TextView tv_repeat;
    private TextView tv_start_time;
    private TextView tv_number_area;
    private TextView tv_address;
    private TextView tv_end_time;
    private TextView tv_price;
    private TextView tv_member_number;
    private ImageView iv_more0, iv_more1, iv_more2, iv_more2_5, iv_more3,iv_more4,iv_more5;
    private TextView tv_title_number_area;

    private EditText et_coachName;
    private EditText et_address;
    private EditText et_courseContent;
    private EditText et_courseName;
    private EditText et_courseDescription;

    private TextView tv_title_price;
    private TextView tv_courseContent;
    private TextView tv_courseDescription;

    public LinearLayout ll_button;
    private LinearLayout ll_bottom_part;

    /**
     * Shared by both text watchers below and by their "count/250" counters.
     */
    private final int input_max = 250; //输入的最大字数


    /**
     * Only binds views and wires listeners; mode-dependent state is applied later in processLogic,
     * and setComponentUnEditable may detach some of these listeners again.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {


        setContentView(R.layout.activity_publish_group_course);

        setWhiteStatusFullStatus();

        iv_repeat = (ImageView) getViewById(R.id.iv_repeat);
        tv_repeat = (TextView) getViewById(R.id.tv_repeat);
        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);


        tv_title_price = (TextView) getViewById(R.id.tv_title_price);
        tv_title_number_area = (TextView) getViewById(R.id.tv_title_number_area);

        tv_price = (TextView) getViewById(R.id.tv_price);
        tv_mainColor = (TextView) getViewById(R.id.tv_mainColor);
        tv_end_time = (TextView) getViewById(R.id.tv_end_time);
        tv_start_time = (TextView) getViewById(R.id.tv_start_time);
        tv_white = (TextView) getViewById(R.id.tv_white);
        tv_address = (TextView) getViewById(R.id.tv_address);
        tv_number_area = (TextView) getViewById(R.id.tv_number_area);
        tv_courseContent = (TextView) getViewById(R.id.tv_courseContent);
        tv_courseDescription = (TextView) getViewById(R.id.tv_courseDescription);
        tv_member_number = (TextView) getViewById(R.id.tv_member_number);


        et_address = (EditText) getViewById(R.id.et_address);
        et_coachName = (EditText) getViewById(R.id.et_coachName);
        et_courseName = (EditText) getViewById(R.id.et_courseName);
        et_courseContent = (EditText) getViewById(R.id.et_courseContent);
        et_courseDescription = (EditText) getViewById(R.id.et_courseDescription);


        iv_more0 = (ImageView) getViewById(R.id.iv_more0);
        iv_more1 = (ImageView) getViewById(R.id.iv_more1);
        iv_more2 = (ImageView) getViewById(R.id.iv_more2);
        iv_more2_5 = (ImageView) getViewById(R.id.iv_more2_5);
        iv_more3 = (ImageView) getViewById(R.id.iv_more3);
        iv_more4 = (ImageView) getViewById(R.id.iv_more4);
        iv_more5 = (ImageView) getViewById(R.id.iv_more5);

        ll_start_time = (LinearLayout) getViewById(R.id.ll_start_time);
        ll_coach = (LinearLayout) getViewById(R.id.ll_coach);

        ll_end_time = (LinearLayout) getViewById(R.id.ll_end_time);
        ll_bottom_part = (LinearLayout) getViewById(R.id.ll_bottom_part);
        ll_button = (LinearLayout) getViewById(R.id.ll_button);

        ll_number = (LinearLayout) getViewById(R.id.ll_number);
        ll_price = (LinearLayout) getViewById(R.id.ll_price);
        ll_address = (LinearLayout) getViewById(R.id.ll_address);
        ll_courseName = (LinearLayout) getViewById(R.id.ll_courseName);

        ll_member_number = (LinearLayout) getViewById(R.id.ll_member_number);





        iv_repeat.setOnClickListener(this);
        tv_mainColor.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_courseName.setOnClickListener(this);
        ll_button.setOnClickListener(this);
        ll_number.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_end_time.setOnClickListener(this);
        ll_start_time.setOnClickListener(this);
        ll_member_number.setOnClickListener(this);


        et_courseContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calling setText with the cut text re-enters this watcher with exactly 250
                // characters, so the counter ends as "250/250". For example, pasting up to 260
                // characters keeps the first 250, moves the cursor to the end and shows a toast.
                // Empty or null input resets the counter to "0/250".
                if (s != null && s.length() > 0) {

                    if (input_max < s.length()) {
                        //超出最大字数时截断
                        et_courseContent.setText(s.subSequence(0, input_max));
                        et_courseContent.setSelection(et_courseContent.length());
                        TUtil.show("不得超过" + input_max + "个字符");
                    }

                    tv_courseContent.setText(et_courseContent.getText().length() + "/" + input_max);

                } else {
                    tv_courseContent.setText("0/" + input_max);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        et_courseDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same truncation and counter rule as the content watcher, applied to the
                // description field and its own counter.
                if (s != null && s.length() > 0) {

                    if (input_max < s.length()) {
                        //超出最大字数时截断
                        et_courseDescription.setText(s.subSequence(0, input_max));
                        et_courseDescription.setSelection(et_courseDescription.length());
                        TUtil.show("不得超过" + input_max + "个字符");
                    }

                    tv_courseDescription.setText(et_courseDescription.getText().length() + "/" + input_max);

                } else {
                    tv_courseDescription.setText("0/" + input_max);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // The order matters. initDataByIntent sets the flag, id and isOnlyRead that rendering
        // reads, and initViewByDetailData creates an empty bean when none exists, so the request
        // and click handlers never see null. The detail request goes last, and its success renders
        // again with server data.
        initDataByIntent();

        initViewByDetailData();

        doGroupCourseRequest();


    }

    /**
     * 根据详细数据来初始化 UI显示
     */
    private void initViewByDetailData() {

        // Runs once with an empty bean at start-up, and again after the detail request succeeds,
        // overwriting every shown field from the bean each time.
        if(mGroupCourseBO == null){
            mGroupCourseBO = new GroupCourseBO();

        }
        //先设置title
        et_courseName.setText( mGroupCourseBO.getLeagueLectureName());
        if(flag > 0){
            et_coachName.setText(mGroupCourseBO.getCoachName());
            ll_coach.setVisibility(View.VISIBLE);

        }

        //有场馆id时为浏览模式
        if(mGroupCourseBO.getGymId() != null){
            // Button hiding for isOnlyRead already ran in initDataByIntent, so raising it here
            // only affects the label and arrow block just below.
            isOnlyRead = true;
        }


        // For any role other than "7", or in read-only mode, the price and number titles are
        // relabelled, the member row and all edit arrows are hidden, and the repeat flag is shown
        // as text instead of a toggle.
        if(!"7".equalsIgnoreCase(App.role_current) || isOnlyRead){
           //非场馆用户
            tv_title_price.setText("报名价格");
            tv_title_number_area.setText("人数");
           ll_member_number.setVisibility(View.GONE);
           iv_more0.setVisibility(View.GONE);
           iv_more1.setVisibility(View.GONE);
           iv_more2.setVisibility(View.GONE);
           iv_more2_5.setVisibility(View.GONE);
           iv_more3.setVisibility(View.GONE);
           iv_more4.setVisibility(View.GONE);
           iv_more5.setVisibility(View.GONE);
           iv_repeat.setVisibility(View.GONE);
           tv_repeat.setVisibility(View.VISIBLE);


        }

        // Shows nothing only when both limits are null; otherwise a max of 20 and a min of 5
        // render as "最高20人，5人即成团".
        if(mGroupCourseBO.getMostnumber() == null && mGroupCourseBO.getLeastnumber() == null ){
            tv_number_area.setText("");
        }else{
            tv_number_area.setText("最高"+mGroupCourseBO.getMostnumber() + "人，" + mGroupCourseBO.getLeastnumber() + "人即成团");

        }

        tv_start_time.setText( mGroupCourseBO.getStartTime() );
        tv_end_time.setText( mGroupCourseBO.getStopTime() );

        // Only the string "1" (case-insensitive) counts as repeating weekly; any other value,
        // including null, shows as not repeating.
        iv_repeat.setSelected("1".equalsIgnoreCase( mGroupCourseBO.getRepeatEveryWeek())? true : false);
        tv_repeat.setText("1".equalsIgnoreCase( mGroupCourseBO.getRepeatEveryWeek())? "是" : "否");

        et_address.setText( mGroupCourseBO.getSiteDetailed());
        tv_address.setText( mGroupCourseBO.getSite());

        // A null price, or one below 0.01, displays as free, so "0" shows "免费" and "29.9" shows
        // "29.9元".
        tv_price.setText( mGroupCourseBO.getPrice() == null || Double.valueOf( mGroupCourseBO.getPrice()) < 0.01 ? "免费": mGroupCourseBO.getPrice() + "元");
        //成员报名
        if(mGroupCourseBO.getFreeNumber() == null || Integer.valueOf(mGroupCourseBO.getFreeNumber()) == 0){
            // A null or zero free quota shows "0"; otherwise the row shows applied over quota, so
            // 3 applied with a quota of 10 shows "3/10".
            tv_member_number.setText("0");
        }else{
            tv_member_number.setText(mGroupCourseBO.getApplyNumber() + "/" + mGroupCourseBO.getFreeNumber());

        }

        // ensureJoinCourse later reads tv_white's text to choose between a free application and a
        // paid order. Roles "2" and "3" get "免费" while the applied count is under the free quota
        // or either count is missing. For example, 3 applied of 10 is free, but 10 of 10 falls
        // back to the price rule.
        if(("2".equalsIgnoreCase(App.role_current) || "3".equalsIgnoreCase(App.role_current)) &&
                (mGroupCourseBO.getApplyNumber() == null || mGroupCourseBO.getFreeNumber() == null || (Integer.valueOf(mGroupCourseBO.getApplyNumber()).intValue() < Integer.valueOf(mGroupCourseBO.getFreeNumber()).intValue()))){
            tv_white.setText("免费");
        }else{
            tv_white.setText(mGroupCourseBO.getPrice() == null || Double.valueOf( mGroupCourseBO.getPrice()) < 0.01 ? "免费": mGroupCourseBO.getPrice() + "元");

        }
        et_courseContent.setText( mGroupCourseBO.getContent());
        et_courseDescription.setText( mGroupCourseBO.getExplain());

        // Rebuilds the image list and adapter on every render, replacing the previous ones with
        // what the bean's url field holds.
        initRecycleView();

    }

    //设置团课照片

    private void initRecycleView() {

        // Outside mode 1 a null entry is put first, which is why doFunctionByButtonName treats a
        // size above 1 as having images. The url string is comma-separated, and both the whole
        // string and each part must be longer than five characters to be kept, so "a.jpg" is
        // dropped while "x/a.jpg" is kept.
        list = new ArrayList<>();
        if(flag!=1){
            list.add(null);
        }

        String groupImages = mGroupCourseBO.getUrl(); //图片文件
        if(groupImages != null && groupImages.length() > 5){
            //有图片，解析下
            String[] array = groupImages.split(",");
            for(int i = 0 ; i < array.length ; i++){
                if(array[i] != null && array[i].length() > 5){
                    list.add(array[i]);
                }
            }
        }


        // Images are laid out three per row, scrolling vertically.
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(PublishGroupCourseActivity.this,3);
        mLinearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The adapter is given this same list instance, which doFunctionByButtonName reads when
        // publishing.
        adapter = new RVFeedBackAdapter(PublishGroupCourseActivity.this,list,9);
        adapter.setFlag(flag);

        mRecyclerView.setAdapter(adapter);


    }

    /**
     * 通过Intent来初始化 状态参数
     */
    private void initDataByIntent() {

        // Must run before initViewByDetailData, which reads flag and isOnlyRead. The button label
        // set here is the state that doFunctionByButtonName dispatches on.
        flag = getIntent().getIntExtra("flag" ,0);
        id = getIntent().getStringExtra( "id");
        isOnlyRead = getIntent().getBooleanExtra("isOnlyRead" ,false);

        // The course name is never typed; it changes only through the selector popup opened from
        // ll_courseName.
        et_courseName.setFocusable(false);
        if(flag == 1){
            // Mode 1 expects App.role_current to be set, since it is dereferenced here. Roles "4"
            // and "7" get the close button, and any other role gets the join button.
            if(App.role_current.equalsIgnoreCase("4") || App.role_current.equalsIgnoreCase("7")){
                tv_white.setVisibility(View.GONE);
                tv_mainColor.setText("关闭团课");
            }else{
                tv_mainColor.setText("报名参与");

            }

            setComponentUnEditable();

        }else if(flag == 2){
            tv_white.setVisibility(View.GONE);
            tv_mainColor.setText("发布");
        }
        else{
           tv_white.setVisibility(View.GONE);
            tv_mainColor.setText("发布");
            ll_bottom_part.setVisibility(View.GONE);
        }


        // Read-only mode hides every action button regardless of flag, so no publish, join, close
        // or cancel request can start from this screen.
        if(isOnlyRead){
            tv_white.setVisibility(View.GONE);
            tv_mainColor.setVisibility(View.GONE);
            ll_button.setVisibility(View.GONE);
        }

    }


    /**
     * I:执行 团课请求逻辑
     */
    private void doGroupCourseRequest() {

        // Without an id nothing is fetched, and the screen stays a blank publishing form.
        if(id != null){
            //是编辑或 审核情况
            findleaguecdetails();

        }

    }

    //详情
    private  void findleaguecdetails(){

        // This and every other request's loading indicator is stopped in onSuccess or onError.
        startLoading("加载中...");

        NetWork.findleaguecdetails( findleaguecdetails, id ,this);

    }

    /**
     * These request codes must stay distinct because onSuccess switches on them. As constant final
     * fields they can serve as case labels there.
     */
    private final int findleaguecdetails = 200;


    //取消报名
    private void cancelApply(){
        startLoading("正在提交...");

        NetWork.cancelApply( cancelApply, id ,this);

    }
    private final int cancelApply = 16;

    /**
     * 设置所有的控件 不可编辑（只读模式）
     *
     */
    private void setComponentUnEditable() {
        // Only the editing controls lose their listeners; the address row, the course name row and
        // the main button still respond, so in mode 1 the address opens the map.
        et_address.setEnabled(false);
        et_coachName.setEnabled(false);
        et_courseName.setEnabled(false);
        et_courseContent.setEnabled(false);
        et_courseDescription.setEnabled(false);


        iv_repeat.setOnClickListener(null);
        ll_price.setOnClickListener(null);
        ll_number.setOnClickListener(null);
        ll_member_number.setOnClickListener(null);
        ll_end_time.setOnClickListener(null);
        ll_start_time.setOnClickListener(null);

        //设置字数统计隐藏

        tv_courseContent.setVisibility(View.INVISIBLE);
        tv_courseDescription.setVisibility(View.INVISIBLE);



    }


    /**
     * Both the member row and the price row open the same price screen, because the free quota and
     * the price are returned together.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //设置固定循环
            case R.id.iv_repeat:
                setRepeat();
                break;
            //设置团课地址选择
            case R.id.ll_address:
               setCourseAddress();
                break;
            case R.id.ll_courseName:
                pickCourse();
                break;
            //设置结束时间
            case R.id.ll_end_time:
                setTimeByTag(1);
                break;
            //设置成员报名信息
            case R.id.ll_member_number:
                setCoursePrice();
                break;
            //设置学生数量选择
            case R.id.ll_number:
                setStudentNumber();
                break;

            //设置团课价格选择
            case R.id.ll_price:
                setCoursePrice();
                break;
            //设置开始时间
            case R.id.ll_start_time:
                setTimeByTag(0);
                break;

            case R.id.tv_mainColor:

                doFunctionByButtonName();

                break;
        }
    }


    /**
     * 课程名称
     */
    private void pickCourse() {
        // The popup is built once on first use and then reused, so its single-selection setup runs
        // only once.
        if (coursePop == null ) {
            coursePop = new MutiCourseSelectorPopWindow(PublishGroupCourseActivity.this,PublishGroupCourseActivity.this, ll_courseName ,1);
            coursePop.setRequestFlag(2);
            coursePop.setListener(this);
            coursePop.setForceAllUnSelected(true);
            coursePop.setSingleSelected(true); //单选行为
            coursePop.initPopWindow();
        }
        coursePop.showPopWindow();
    }



    /**
     * 根据按钮来执行发布、 报名和关闭团课的功能
     */
    private void doFunctionByButtonName() {

        // Outside mode 1 the typed fields are copied into the bean before dispatch, so publishing
        // sends what is on screen. Images are joined with a trailing comma, so two kept paths give
        // "p1,p2,"; with no image the url is left as it was.
        String buttonStr = tv_mainColor.getText().toString();
        if(flag != 1){
            //设置 课程名称
            mGroupCourseBO.setLeagueLectureName( et_courseName.getText() == null ? null : et_courseName.getText().toString() );
            //设置教练名称
            mGroupCourseBO.setCoachName( et_coachName.getText() == null ? null : et_coachName.getText().toString());
            //设置团课详细地址
            mGroupCourseBO.setSiteDetailed(et_address.getText() == null ? null : et_address.getText().toString() );
            //设置团课内容
            mGroupCourseBO.setContent( et_courseContent.getText() == null ? null : et_courseContent.getText().toString());
            //设置团课内容说明
            mGroupCourseBO.setExplain( et_courseDescription.getText() == null ? null : et_courseDescription.getText().toString()  );

            //图片数组处理
            if(list.size() > 1){
                //有图片
                String result = "";
                for(int i = 0 ; i < list.size() ; i++){
                    if(list.get(i) != null && list.get(i).length() > 5){
                        result += list.get(i) + ",";
                    }
                }
                mGroupCourseBO.setUrl( result  );
            }

        }


        // Dispatch is by the visible label, so changing any label text also changes which request
        // runs.
        if("发布".equalsIgnoreCase(buttonStr)){
            doPublishRequest();
        }else if("关闭团课".equalsIgnoreCase(buttonStr)){
            //关闭团课
            //二次确认
            final InputDialogPopWindow mDialogPopwindow  = new InputDialogPopWindow( PublishGroupCourseActivity.this  , PublishGroupCourseActivity.this
                    , mToolbar, "温馨提示", "您确定需要关闭团课吗？");
            // The text entered in this dialog is passed on as the value sent with the close
            // request.
            mDialogPopwindow.setListener(new InputDialogListener() {
                @Override
                public void onEnsureClick(String content) {

                    doCloseGroupCourseRequest(content);
                }
            });
            mDialogPopwindow.showPopwindow();

        }else if("报名参与".equalsIgnoreCase(buttonStr)){
            //报名参与
            //二次确认
            final CustomDialogPopWindow mDialogPopwindow  = new CustomDialogPopWindow( PublishGroupCourseActivity.this  , PublishGroupCourseActivity.this
                    , mToolbar, "温馨提示", "您确定需要参加" + mGroupCourseBO.getStartTime() +"的" + mGroupCourseBO.getLeagueLectureName() + "团课吗?" );
            mDialogPopwindow.setListener(new PopDialogListener() {
                @Override
                public void onEnsureClick() {

                    ensureJoinCourse();
                }
            });
            mDialogPopwindow.showPopwindow();

        } else if("取消报名".equalsIgnoreCase(buttonStr)){
            final CustomDialogPopWindow mDialogPopwindow  = new CustomDialogPopWindow( PublishGroupCourseActivity.this  , PublishGroupCourseActivity.this
                    , mToolbar, "温馨提示", "您确定需要取消" + mGroupCourseBO.getStartTime() +"的" + mGroupCourseBO.getLeagueLectureName() + "团课报名吗?" );
            mDialogPopwindow.setListener(new PopDialogListener() {
                @Override
                public void onEnsureClick() {

                    cancelApply();
                }
            });
            mDialogPopwindow.showPopwindow();
        }

    }

    //由上面的一个「报名参与」方法调用
    private void ensureJoinCourse() {

        // Decides from the tv_white label set in initViewByDetailData. "免费" applies directly; any
        // other label creates an order, which onSuccess turns into a payment popup.
        String okStr = tv_white.getText().toString();
        if("免费".equalsIgnoreCase( okStr )){
            //免费
            insertapply();
        }else{
            //收费

            leagueLectureOrder();

        }


    }

    //生成订单
    private void leagueLectureOrder() {
        // On success, the order's id and member price feed the payment popup; no application is
        // sent from here.
        startLoading("正在提交...");

        NetWork.leagueLectureOrder( leagueLectureOrder, id ,this);
    }
    private final int leagueLectureOrder = 15;


    /**
     * 免费参与，不需要生成订单
     */
    private void insertapply() {
        startLoading("正在提交...");

        NetWork.insertapply( insertapply, id ,this);

    }
    private final int insertapply = 14;

    /**
     * 关闭团课请求逻辑
     */
    private void doCloseGroupCourseRequest(String value) {

        // value is the text typed in the close dialog; success finishes the activity.
        startLoading("正在提交...");

        NetWork.closeleague( closeleague, id, value,this);
    }

    private final int closeleague = 13;

    /**
     * 执行 发布请求处理
     */
    private void doPublishRequest() {
        //开始时间 验证
        try {
            // Both times are parsed with the pattern setTimeByTag writes, year-month-day
            // hour:minute. A result of 0 for either is treated as not chosen, equal or reversed
            // times are rejected, and any parse exception stops with a toast.
            long startTime = CommonUtil.getMillionByTime(mGroupCourseBO.getStartTime() , "yyyy-MM-dd HH:mm");
            long endTime = CommonUtil.getMillionByTime(mGroupCourseBO.getStopTime() , "yyyy-MM-dd HH:mm");
            if(startTime == 0 || endTime == 0){
                TUtil.show("请先选择团课时间");
                return;
            }else if(startTime >= endTime){
                TUtil.show("开始时间与结束时间需要有间隔");
                return;
            }

        }catch (Exception e){
            TUtil.show("所选时间异常");
            return;
        }
        //学生人数的设置，
        if(mGroupCourseBO.getLeastnumber() == null || mGroupCourseBO.getLeastnumber().length() == 0){
            // Only the minimum count is checked; the student number screen fills it together with
            // the maximum.
            TUtil.show("请先设置人数");
            return;
        }

        startLoading("正在提交...");

        // Sends the whole bean, including the fields doFunctionByButtonName copied into it just
        // before.
        NetWork.insertleague( insertleague, mGroupCourseBO ,this);

    }

    /**
     * course_price and course_address are matched in onActivityResult, while insertleague is a
     * network code matched in onSuccess.
     */
    private final int course_price = 5;
    private final int course_address = 6;
    private final int insertleague = 11;

    /**
     * II:点击团课地址有处理逻辑
     */
    private void setCourseAddress() {
        // In mode 1 the address only opens the map. Otherwise the chosen course type is passed as
        // "courseId", and the pick comes back through onActivityResult.
        if(flag == 1){
            gotoMap();
        }else{
            //跳转到团课地址详情列表
            Intent intent = new Intent(PublishGroupCourseActivity.this , GroupCourseAddressesActivity.class);
            //将团课类型传递过去
            intent.putExtra( "courseId" ,mGroupCourseBO.getLeagueLectureType());

            startActivityForResult(intent, course_address);
        }

    }

    //跳转到地图界面
    private void gotoMap() {
        // Started without a result, so nothing on this screen changes when the map closes.
        if (mGroupCourseBO != null) {
            Intent intent = new Intent(PublishGroupCourseActivity.this, AmapActivity.class);
            intent.putExtra("lati", mGroupCourseBO.getLatitute());
            intent.putExtra("long", mGroupCourseBO.getLongitute());
            intent.putExtra("address", mGroupCourseBO.getSiteDetailed());
            intent.putExtra("addressName", mGroupCourseBO.getSite());
            intent.putExtra("gymId", mGroupCourseBO.getGymId());
            intent.putExtra("phone",mGroupCourseBO.getGymPhone());
            startActivity(intent);
        }
    }


    /**
     * III:设置团课价格的处理逻辑
     */
    private void setCoursePrice() {
        // The current price and free quota are passed in; the result returns "price" as a double
        // and "number" as an int.
        Intent intent = new Intent(PublishGroupCourseActivity.this, PriceSettingActivity.class);
        intent.putExtra("price" ,mGroupCourseBO.getPrice());
        intent.putExtra("freeNumber" ,mGroupCourseBO.getFreeNumber());

        startActivityForResult(intent, course_price);

    }

    /**
     * IV:设置学生人数
     */
    private void setStudentNumber() {
        // mGroupCourseAddressBO is only set by an address pick in this session, so an address must
        // be chosen first, even for a course loaded from the server. Its maximum is passed along
        // with the current limits.
        if(mGroupCourseAddressBO == null ){
            showToast("需要先选择团课地址");
        }else{

            Intent intent = new Intent(PublishGroupCourseActivity.this, StudentNumberSettingActivity.class);
            intent.putExtra("maxNumber" ,mGroupCourseAddressBO.getMaxNumber());//场馆最大人数
            intent.putExtra("max" ,mGroupCourseBO.getMostnumber());
            intent.putExtra("min" ,mGroupCourseBO.getLeastnumber());
            startActivityForResult(intent, student_number);
        }


    }

    private final int student_number = 2;

    /**
     * 地址的详细信息
     */
    public GroupCourseAddressBO mGroupCourseAddressBO;


    /**
     * returnactivitiy返回时接受数据的方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)

    {

        super.onActivityResult(requestCode, resultCode, data);

        // A null result, such as when a sub-screen closes without setting one, changes nothing;
        // resultCode itself is not checked.
        if (data == null) {

            return;

        }


        if (requestCode == student_number) {//学生人数返回

            // Missing extras default to 0, so the stored limits are never null after this. For
            // example, min 5 and max 20 show "最高20人，5人即成团".
            mGroupCourseBO.setLeastnumber( data.getIntExtra("min",0) + "" );
            mGroupCourseBO.setMostnumber( data.getIntExtra("max",0) + "" );

            tv_number_area.setText("最高"+mGroupCourseBO.getMostnumber() + "人，" + mGroupCourseBO.getLeastnumber() + "人即成团");

        }else if (requestCode == course_price) {//团课价格返回
            // The double is stored as its string form, so 0 becomes "0.0" and shows free, and 25
            // becomes "25.0元". The member row then shows the bare quota rather than the
            // applied/quota pair.
            mGroupCourseBO.setPrice(data.getDoubleExtra("price",0) + "");
            mGroupCourseBO.setFreeNumber( data.getIntExtra("number",0) + "");
            tv_price.setText(Double.valueOf( mGroupCourseBO.getPrice()) < 0.01 ? "免费": mGroupCourseBO.getPrice() + "元");
            tv_member_number.setText(mGroupCourseBO.getFreeNumber() + "");

        }else if (requestCode == course_address) {//团课地址

            // Keeps the whole address bean because setStudentNumber needs its maximum. The site id
            // and name go into the course bean, but the detailed address only goes into the
            // editable field, which doFunctionByButtonName copies back when publishing.
            mGroupCourseAddressBO  = (GroupCourseAddressBO) data.getSerializableExtra("data");
            mGroupCourseBO.setSiteId(mGroupCourseAddressBO.getId());
            mGroupCourseBO.setSite(mGroupCourseAddressBO.getSiteName());

            et_address.setText( mGroupCourseAddressBO.getSiteDetailed());
            tv_address.setText( mGroupCourseAddressBO.getSiteName());
        }


    }

    /**
     * V:是否是重复
     */
    private void setRepeat() {
        // The toggle state and the stored "1"/"0" stay in step because both flip together here.
        boolean selected = iv_repeat.isSelected();
        iv_repeat.setSelected( !selected);

        mGroupCourseBO.setRepeatEveryWeek( !selected ? "1" : "0");
    }

    /**
     * 设置时间的处理逻辑
     */
    private void setTimeByTag(final int tag) {

        // A new picker is built on every tap. Tag 0 writes the start time and any other tag writes
        // the stop time, both as "year-month-day hour:minute", which doPublishRequest parses.
        MyTimeView picker = new MyTimeView(PublishGroupCourseActivity.this, mToolbar );
        picker.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month, String day, String hour, String minute, String second) {

                if(tag == 0 ){
                    mGroupCourseBO.setStartTime(year + "-" + month + "-" + day + " " + hour + ":" + minute );
                    tv_start_time.setText(  mGroupCourseBO.getStartTime() );
                }else{
                    mGroupCourseBO.setStopTime(year + "-" + month + "-" + day + " " + hour + ":" + minute );

                    tv_end_time.setText(  mGroupCourseBO.getStopTime() );

                }

            }
        });

        picker.showPicker();

    }



    @Override
    public void onSuccess(int requesCode, Object data) {


        // Loading stops first for every result code, including codes that have no case below.
        stopLoading();

        switch (requesCode) {

            case  findleaguecdetails:
                // Expects a non-empty list and takes its first element as the full course, then
                // renders again. initDataByIntent is not re-run, so the mode and buttons stay as
                // the Intent set them.
                mGroupCourseBO = (GroupCourseBO) ((List)data).get(0);
                initViewByDetailData();
                break;

            case insertleague://团课 发布
                showToast("发布成功!");
                finish();
                break;
            case closeleague:
                //关闭拼团
                showToast("关闭成功!");
                finish();
                break;
            case insertapply:
                showToast("报名成功!");


                // Posts "joinSuccess" on the default EventBus for any subscriber, and hides the
                // button row so no second application can be sent from here.
                EventBus.getDefault().post(new GroupCourseMSG("joinSuccess"));//发送报名成功的EVENTBUS
                ll_button.setVisibility(View.GONE);
                break;

            case leagueLectureOrder: //生成订单
                NormalTrainOrder mNormalTrainOrder = (NormalTrainOrder) data;

                // The popup is built from the returned order's id and member price.
                PayPopWindow mPayPopWindow = new PayPopWindow(PublishGroupCourseActivity.this, PublishGroupCourseActivity.this, mToolbar,  mNormalTrainOrder.getId() ,mNormalTrainOrder.getMemberPrice());
                mPayPopWindow.setType(3);
                mPayPopWindow.showPopwindow();
                break;

            case cancelApply:
                showToast("取消报名成功!");

                // Resetting the label makes the next tap run the join flow again.
                tv_mainColor.setText("报名参与");

                break;


        }

    }


    /**
     * Errors only stop loading and show the message; the bean and labels are left as they were, so
     * the action can be retried.
     */
    @Override
    public void onError(int requesCode , String msg) {

        stopLoading();
        showToast(msg);
    }

    /**
     * 点击团课套餐后的回调
     * @param name
     */
    @Override
    public void onDataSelected(String name ,String id, int requestFlag) {
        //根据flag 来判断所属状态
        if(requestFlag == 1){
            //刷新UI
            et_courseName.setText(name);
            // Only requestFlag 1 is handled. The id becomes the course type that setCourseAddress
            // passes to the address list.
            mGroupCourseBO.setLeagueLectureName(name);
            mGroupCourseBO.setLeagueLectureType(id);

        }

    }
}
