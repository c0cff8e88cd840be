/*
 * Shows one course. It reads the course id and flags from the launching Intent, requests the
 * course detail, then fills the title, introduction, instrument summary and movement list from the
 * returned CourseMovementBO. Responses come back through onSuccess/onError, keyed by the
 * request-type constants. Booking goes through the BurningTimeView picker: onTimeChange builds the
 * time string and either opens XueyuanYuekeActivity for a self-booking or, for a coach booking on
 * a student's behalf, confirms in a dialog and submits generateAnpaiOrder, finishing on success.
 * The introduction collapses to four lines and animates between its collapsed and full height.
 */
package com.pelvovex.app.ui.business.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMotionClassAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CourseMovementBO;
import com.pelvovex.app.bean.MovementClassBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.picker.date.BurningTimeWheel;
import com.pelvovex.app.widget.pop.BurningTimeView;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

import java.util.List;

public class CourseDetailActivity extends BaseActivity implements View.OnClickListener, DataListener, BurningTimeWheel.OnTimeChangeListener
{

    /**
     * Request-type codes passed to NetWork and matched in onSuccess/onError, so the detail
     * response can be told apart from the booking-order response.
     */
    private final int courseDetail = 200;
    private final int generateAnpaiOrder = 2;

    private ListView mListView;

    private TextView tv_take_class, tv_editCourse;
    private TextView tv_train_desc;
    private TextView tv_yuekeByCoach;
    private RelativeLayout rl_bottom;
    private LinearLayout ll_coach_menu;

    private ViewGroup emptyView;
    private List<MovementClassBO> list;
    private LVMotionClassAdapter adapter;

    //简介
    private TextView tv_button;//展开or收起
    private TextView tv_title, tv_name, tv_introduce;
    /**
     * Pixel heights measured in initIntroduceContent; height is the difference the expand/collapse
     * animation travels.
     */
    private int maxHeight, minHeight;
    private int height;
    /**
     * Line counts: maxNum is the full text, minNum the collapsed count (4, or maxNum when the text
     * is shorter), and currentNum records which of the two is currently the target.
     */
    private int currentNum, maxNum, minNum;
    //上课
    private String time;//上课的时间
    private CourseMovementBO mCourseMovementBO;
    /**
     * Course id from the Intent; used for the detail request and as the course id of the coach
     * booking order.
     */
    private String id;
    private boolean isParent;
    private boolean isOnlyForDetail;//是否是仅仅查看详情信息，不需要显示约课按钮等
    /**
     * Target student for a coach booking, read from the Intent; stuName appears in the
     * confirmation text and stuId in the order request.
     */
    private String stuId, stuName;
    private boolean isOrderByCoach;//是否是教练在约给学员，否则是自己在约课


    @Override
    protected void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_course_detail);
        setWhiteStatusFullStatus();

        //list
        mListView = (ListView) getViewById(R.id.mListView);

        //train
        tv_take_class = (TextView) getViewById(R.id.tv_take_class);
        tv_editCourse = (TextView) getViewById(R.id.tv_editCourse);
        tv_train_desc = (TextView) getViewById(R.id.tv_train_desc);
        tv_yuekeByCoach = (TextView) getViewById(R.id.tv_yuekeByCoach);

        //introduce
        tv_title = (TextView) getViewById(R.id.tv_title);
        tv_name = (TextView) getViewById(R.id.tv_name);
        tv_introduce = (TextView) getViewById(R.id.tv_introduce);
        tv_button = (TextView) getViewById(R.id.tv_button);

        //bottom
        ll_coach_menu = (LinearLayout) getViewById(R.id.ll_coach_menu);
        rl_bottom = (RelativeLayout) getViewById(R.id.rl_bottom);

        mListView.setFocusable(false);

        //click
        tv_yuekeByCoach.setOnClickListener(this);
        tv_editCourse.setOnClickListener(this);
        tv_take_class.setOnClickListener(this);
        tv_button.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        getDataByIntent();
        // initListView dereferences emptyView, so this relies on the courseDetail response being
        // handled only after this method has returned.
        initEmptyView();
    }

    private void initEmptyView()
    {
        // The empty view is added as a sibling inside the list's parent and registered with
        // setEmptyView; it starts GONE and initListView switches it on or off.
        emptyView = (ViewGroup) View.inflate(this, R.layout.view_empty_data, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup parent = (ViewGroup) mListView.getParent();
        parent.addView(emptyView);
        emptyView.setVisibility(View.GONE);
        mListView.setEmptyView(emptyView);
    }

    private void getDataByIntent()
    {
        id = getIntent().getStringExtra("id");
        isParent = getIntent().getBooleanExtra("isParent", false);
        isOnlyForDetail = getIntent().getBooleanExtra("isOnlyForDetail", false);
        stuId = getIntent().getStringExtra("stuId");
        stuName = getIntent().getStringExtra("stuName");
        courseDetail();
    }

    /**
     * 设置数据
     */
    private void initData()
    {
        //信息
        mCourseMovementBO.getMovementNum();
        mCourseMovementBO.getDuration();

        //简介
        String text = mCourseMovementBO.getDescription();
        initIntroduceContent(text);

        tv_train_desc.setText(mCourseMovementBO.getInstrumentSummary());
        tv_name.setText(mCourseMovementBO.getName());
        // Null and "0" both fall back to the generic title; seq "3", for example, gives "第3节".
        // Calling equalsIgnoreCase on the literal tolerates a null seq before the null check is
        // reached.
        if (!"0".equalsIgnoreCase(mCourseMovementBO.getSeq()) && mCourseMovementBO.getSeq() != null)
        {
            tv_title.setText("第" + mCourseMovementBO.getSeq() + "节");
        } else
        {
            tv_title.setText("课程详情");
        }

        // Runs after onSuccess has set the finishFlag-based visibility, so for roles "4" and "2"
        // the role rules decide ll_coach_menu and tv_take_class last.
        initDisplay();
    }

    /**
     * 课程详情
     */
    private void courseDetail()
    {
        startLoading("正在加载课程数据....");
        NetWork.courseDetail(courseDetail, id, isParent, this);
    }

    /**
     * 根据角色设置显示内容
     */
    private void initDisplay()
    {
        // Role "4" shows the coach menu and hides the booking button, and role "2" does the
        // reverse; any other role leaves both as they are.
        if (App.role_current.equalsIgnoreCase("4"))//教练端
        {
            ll_coach_menu.setVisibility(View.VISIBLE);
            tv_take_class.setVisibility(View.GONE);
        } else if (App.role_current.equalsIgnoreCase("2"))//学员端
        {
            ll_coach_menu.setVisibility(View.GONE);
            tv_take_class.setVisibility(View.VISIBLE);
        }
    }

    private void initListView()
    {
        // A non-empty list hides the empty view and reuses the adapter once it exists; the list
        // height is then recomputed from its rows.
        if (list != null && list.size() != 0)
        {
            emptyView.setVisibility(View.GONE);
            if (adapter == null)
            {
                adapter = new LVMotionClassAdapter(this, list);
                mListView.setAdapter(adapter);
            } else
            {
                adapter.setList(list);
            }
            CommonUtil.setListViewHeightBasedOnChildren(mListView);
        } else
        {
            // For a null or empty list, the empty view is shown only when an adapter already
            // exists; on the first load this branch changes nothing.
            if (adapter != null)
            {
                adapter.setList(list);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_button://展开查看更多
                setIntroduceDisplay();
                break;
            case R.id.tv_editCourse://编辑课程
                edit();
                break;
            case R.id.tv_take_class://上课
                pickTime();
                break;
            case R.id.tv_yuekeByCoach://学员预约

                // Marks this as a coach booking, so onTimeChange goes to the confirmation dialog
                // instead of the booking page.
                isOrderByCoach = true;
                pickTime();
                break;
        }
    }

    public void edit()
    {
        Intent intent = new Intent(this, EditCourseActivity.class);
        intent.putExtra("courseId", mCourseMovementBO.getId());
        startActivity(intent);
    }

    /**
     * 确认上课时间
     */
    private void pickTime()
    {
        // The picker is anchored to tv_take_class and receives the course's gym id; its result
        // arrives in onTimeChange.
        BurningTimeView view = new BurningTimeView(this, tv_take_class, mCourseMovementBO.getGymId());
        view.addListener(this);
        view.setTitle("选择上课时间");
        view.showPicker();
    }


    /**
     * 跳转到约课页面
     */
    private void gotoTakeClass()
    {
        //xueyuan_yueke
        Intent intent = new Intent(this, XueyuanYuekeActivity.class);
        intent.putExtra("id", mCourseMovementBO.getGymId());
        intent.putExtra("courseId", mCourseMovementBO.getId());
        intent.putExtra("index", mCourseMovementBO.getSeq());
        intent.putExtra("time", time);
        startActivity(intent);
        // The detail page is removed from the back stack once the booking page has been started.
        finish();
    }

    /**
     * 查看更多
     */

    private void initIntroduceContent(String text)
    {
        tv_introduce.setText(text);
        // The line count is known only after layout, so the measuring is posted to the view's
        // message queue.
        tv_introduce.post(new Runnable()
        {
            @Override
            public void run()
            {
                maxNum = tv_introduce.getLineCount();
                setMinNum();
                // Worked example: a line height of 40 px and 7 lines give maxNum 7, minNum 4,
                // maxHeight 330, minHeight 210 and height 120; the extra 50 px is added to both
                // heights.
                maxHeight = tv_introduce.getLineHeight() * maxNum + 50;
                minHeight = tv_introduce.getLineHeight() * minNum + 50;
                height = maxHeight - minHeight;
                tv_introduce.setHeight(minHeight);
                tv_button.setText("展开查看更多");
            }
        });
    }

    private void setIntroduceDisplay()
    {
        // Toggles the target state first; the animation then reads currentNum to choose its
        // direction.
        currentNum = currentNum == minNum ? maxNum : minNum;

        Animation animation = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                super.applyTransformation(interpolatedTime, t);
                // Expanding grows from minHeight by height*t, and collapsing shrinks from
                // maxHeight; with the example numbers, t=0.5 gives 270 in either direction.
                if (currentNum != minNum)
                {
                    tv_introduce.setHeight((int) (minHeight + height * interpolatedTime));
                    tv_button.setText("收起详情介绍");
                } else
                {
                    tv_introduce.setHeight((int) (maxHeight - height * interpolatedTime));
                    tv_button.setText("展开查看更多");
                }
            }
        };
        animation.setDuration(500);

        tv_introduce.startAnimation(animation);
    }

    private void setMinNum()
    {
        // More than four lines collapses the text to four and enables the toggle button. Four or
        // fewer shows every line and hides and unhooks the button, so minNum equals maxNum.
        if (maxNum > 4)
        {
            minNum = 4;
            tv_button.setVisibility(View.VISIBLE);
            tv_button.setOnClickListener(this);

        } else
        {
            minNum = maxNum;
            tv_button.setVisibility(View.GONE);
            tv_button.setOnClickListener(null);
        }
        // Starts in the collapsed state, from which setIntroduceDisplay toggles.
        currentNum = minNum;
    }

    @Override
    public void onSuccess(int requestType, Object object)
    {
        // stopLoading runs for every response type before dispatch.
        stopLoading();
        switch (requestType)
        {
            case courseDetail:
                mCourseMovementBO = (CourseMovementBO) object;
                if (mCourseMovementBO != null)
                {
                    // finishFlag "2" and "3" replace the button text, remove its click listener
                    // and show the bottom bar without the coach menu; "1" hides both; any other
                    // value leaves them unchanged.
                    if ("2".equalsIgnoreCase(mCourseMovementBO.getFinishFlag()))                //2已预约待上课
                    {
                        tv_take_class.setText("已预约待上课");
                        tv_take_class.setOnClickListener(null);
                        rl_bottom.setVisibility(View.VISIBLE);
                        ll_coach_menu.setVisibility(View.GONE);
                    } else if (mCourseMovementBO != null && "3".equalsIgnoreCase(mCourseMovementBO.getFinishFlag()))//预约中 待接单
                    {
                        tv_take_class.setText("预约中待接单");
                        tv_take_class.setOnClickListener(null);
                        rl_bottom.setVisibility(View.VISIBLE);
                        ll_coach_menu.setVisibility(View.GONE);
                    } else if (mCourseMovementBO != null && "1".equalsIgnoreCase(mCourseMovementBO.getFinishFlag()))
                    {
                        rl_bottom.setVisibility(View.GONE);
                        ll_coach_menu.setVisibility(View.GONE);
                    }
                }

                // Detail-only mode hides both bars whatever the finishFlag; initDisplay, run later
                // from initData, still applies its role rules.
                if (isOnlyForDetail)//仅仅查看详情
                {
                    rl_bottom.setVisibility(View.GONE);
                    ll_coach_menu.setVisibility(View.GONE);
                }

                if (mCourseMovementBO != null)
                {
                    // The movement list and page data are applied only for a non-null result; a
                    // null result leaves the page as laid out.
                    list = mCourseMovementBO.getMovements();
                    initData();
                    initListView();
                }
                break;
            case generateAnpaiOrder:
                //约课成功
                showToast("约课成功!");
                // A successful coach booking toasts and closes this page.
                CourseDetailActivity.this.finish();
                break;
        }
    }

    @Override
    public void onError(int requestType, String errorMsg)
    {
        stopLoading();
        switch (requestType)
        {
            case courseDetail:
                // A failed detail load hides the bottom bar; every error, including booking
                // failures, is shown as a toast afterwards.
                rl_bottom.setVisibility(View.GONE);
                break;
        }
        showToast(errorMsg);
    }

    @Override
    public void onTimeChange(String year, String month, String day)
    {
        // The three picker values are joined as first + " " + second + ":" + third + ":00"; for
        // example, "a", "b" and "c" give "a b:c:00".
        time = year + " " + month + ":" + day + ":00";
        if (isOrderByCoach)
        {
            ensureBeforeCoachOrder();
        } else
        {
            gotoTakeClass();
        }
    }

    private void ensureBeforeCoachOrder()
    {
        // Only onEnsureClick submits the order; the text names the student passed in through the
        // Intent.
        String content = "将会对" + stuName + "会员进行约课,并生成订单,是否确认?";
        CustomDialogPopWindow window = new CustomDialogPopWindow(this, this, tv_take_class, "提示", content);
        window.setListener(new PopDialogListener()
        {
            @Override
            public void onEnsureClick()
            {
                generateAnpaiOrder();
            }
        });
        window.showPopwindow();
    }


    private void generateAnpaiOrder()
    {
        startLoading("正在提交约课...");
        // Sends the picked time, this course's id and the student id. Success toasts and finishes
        // the page, while failure only toasts.
        NetWork.generateAnpaiOrder(generateAnpaiOrder, time, id, stuId, this);
    }
}
