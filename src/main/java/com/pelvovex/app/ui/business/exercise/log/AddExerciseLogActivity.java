/*
 * Provides the form for publishing one member's training log, with this session's content, body
 * areas, defects, next-session plan, suggestions, a share text and up to nine images. initView
 * binds the views, attaches 300-character counters to the four text boxes and hooks layout
 * listeners, and processLogic then reads the order and member extras, registers for upload events
 * and sets up the image grid. The two selector pop-ups fill positionId and characteristicId and
 * draw the chosen labels as animated rounded chips. Publishing checks the required fields, builds
 * a comma-joined URL string from the image list, and may ask whether to upload images before
 * calling NetWork.addExerciseLog.
 */
package com.pelvovex.app.ui.business.exercise.log;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVMutiImageUploadAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.MutiSelectorListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.message.UploadMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.pop.DialogPopWindow;
import com.pelvovex.app.widget.pop.MutiCourseSelectorPopWindow;
import com.pelvovex.app.widget.pop.StudentDefectPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发布训练日程
 */

public class AddExerciseLogActivity extends BaseActivity {

    /**
     * These view fields are package-visible so that AddExerciseLogActivity_ViewBinding in the same
     * package can assign them; they stay null until ButterKnife.bind in initView runs.
     */
    TextView tvPublish;
    SimpleDraweeView mSimpleDraweeView;
    TextView tvNick;
    TextView tvDefectTip;
    LinearLayout llDefect;
    LinearLayout llDefectClick;
    EditText etThisTimeCourse;
    TextView tvThisTimeCount;
    TextView tvBodyAreaTip;
    LinearLayout llBodyArea;
    LinearLayout llBodyAreaClick;
    EditText etNextTimeCourse;
    TextView tvNextTimeCount;
    EditText etSuggest;
    TextView tvSuggestCount;
    EditText etShare;
    TextView tvShareCount;
    RecyclerView mRecyclerView;
    /**
     * Set by doBeforePublishRequest and read later by doPublishRequest, so a publish started from
     * the dialog sends the content that was checked.
     */
    private String thisContent = null;
    /**
     * Filled from the Text argument of the defect selector callback; it may be null at publish
     * time because only positionId is required.
     */
    private String characteristicId = null;
    /**
     * Filled from the body-area selector; a null value blocks publishing in
     * doBeforePublishRequest.
     */
    private String positionId = null;
    private String orderId = null;
    private String userId = null;
    private String headImage = null;
    private String userName = null;
    private StudentDefectPopWindow defectPop;
    private MutiCourseSelectorPopWindow bodyAreaPop;
    private RVMutiImageUploadAdapter adapter;
    /**
     * The same list object is handed to the image adapter, and doBeforePublishRequest reads it
     * back, so whatever the adapter stores in it decides which URLs are published.
     */
    private List<String> list = null;//上传图片的url;
    /**
     * Comma-joined image URLs with a trailing comma, for example "a,b," for entries "a" and "b";
     * it is an empty string when no entry is usable.
     */
    private String urls; //上传的图片
    /**
     * Request code passed to NetWork.addExerciseLog to identify this call.
     */
    private final int addExerciseLog = 200;
    private DialogPopWindow dialogPop;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_exercise_log);
        setWhiteStatusFullStatus();
        // Must run after setContentView, because the binding looks the views up in the window's
        // decor view.
        ButterKnife.bind(this);

        this.initEditCountText(etNextTimeCourse, tvNextTimeCount);
        this.initEditCountText(etShare, tvShareCount);
        this.initEditCountText(etSuggest, tvSuggestCount);
        this.initEditCountText(etThisTimeCourse, tvThisTimeCount);

        // Only removes its own listener after the first layout pass; splitTextToLabel reads the
        // container width on its own when labels are drawn.
        this.getRealViewGroupWidth(llBodyArea);
        this.getRealViewGroupWidth(llDefect);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it onEventMainThread would never
        // receive UploadMsg events.
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        userId = getIntent().getStringExtra("userId");
        headImage = getIntent().getStringExtra("headImage");
        userName = getIntent().getStringExtra("userName");
        mSimpleDraweeView.setImageURI(headImage);
        tvNick.setText(userName);
        initRecycleView();
    }

    /**
     * eventbus 事件通知监听
     */
    @Subscribe
    public void onEventMainThread(UploadMsg msg) {
        LUtil.e(msg.getMsg());
        // The messages are compared without regard to case, and any text other than "start" or
        // "end" is only logged.
        if ("end".equalsIgnoreCase(msg.getMsg())) {
            stopLoading();
        } else if ("start".equalsIgnoreCase(msg.getMsg())) {
            startLoading("正在准备图片，请稍后...", true);
        }
    }

    /**
     * 输入框字数统计，最多300字
     */
    private void initEditCountText(final EditText editText, final TextView textView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writing the truncated text back fires this callback again with a length of
                // exactly 300, so the counter settles at "300/300". For example, pasting text that
                // brings the box to 310 characters keeps the first 300 and moves the cursor to the
                // end.
                if (s == null) {
                    textView.setText("0/300");
                } else {
                    if (s.length() > 300) {
                        editText.setText(s.toString().substring(0, 300));
                        editText.setSelection(editText.length());
                        textView.setText("300/300");
                    } else {
                        textView.setText(s.length() + "/300");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化图片上传列表
     */
    private void initRecycleView() {
        // Starts with a single null entry; the publish step skips null and empty entries, so this
        // entry never reaches the URL string. The adapter is created with a limit of 9.
        this.list = new ArrayList<>();
        this.list.add(null);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new RVMutiImageUploadAdapter(this, this.list, 9);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Called through the debounced click listeners that AddExerciseLogActivity_ViewBinding
     * attaches to the three clickable views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPublish:
                doBeforePublishRequest();
                break;
            case R.id.llDefectClick:
                this.showDefectPopWindow();
                break;
            case R.id.llBodyAreaClick:
                this.showBodyAreaPopWindow();
                break;
        }
    }

    /**
     * 发布前检查填充的必要的参数
     */
    private void doBeforePublishRequest() {
        //检查本次训练内容字段
        thisContent = getTextFromEditText(etThisTimeCourse);
        // getTextFromEditText returns null for an empty box, so an empty box is caught here as
        // well.
        if (thisContent == null) {
            showToast("请填写本次练习的动作");
            return;
        }
        //检查训练部位必要信息
        if (this.positionId == null) {
            showToast("请选择身体部位");
            return;
        }

        //拼接图片字段
        urls = "";
        // Only non-null, non-empty entries are joined; with ["a", null, "b"] the result is "a,b,".
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i) != null && this.list.get(i).length() > 0) {
                urls += this.list.get(i) + ",";
            }
        }
        // When no usable URL was found the user must choose between uploading images and
        // publishing without them; otherwise the request is sent at once.
        if (this.list == null || this.list.size() == 0 || urls.length() == 0) {
            // The dialog is built once and reused, but both listeners are set again on every
            // attempt before it is shown.
            if (dialogPop == null) {
                dialogPop
                        = new DialogPopWindow(
                        this,
                        this,
                        tvPublish,
                        "提示",
                        "好看的图片会增加会员的传播意愿，请确认要不要发图片",
                        "上传图片", "不要图片坚持发布");
            }
            dialogPop.setEnsureListener(new PopDialogListener() {
                @Override
                public void onEnsureClick() {
                    //开始上传图片
                    if (adapter != null) {
                        // Starts the adapter's upload; publishing is not started from this branch,
                        // and the loading state follows the UploadMsg start and end events.
                        adapter.upLoadImage();
                    }
                }
            });
            dialogPop.setCancelListener(new PopDialogListener() {
                @Override
                public void onEnsureClick() {
                    //坚持不发送图片
                    doPublishRequest();
                }
            });
            dialogPop.showPopwindow();
        } else {
            //随后开始发布
            doPublishRequest();
        }
    }

    private void doPublishRequest() {
        // The loading indicator is cleared in both callbacks before the toast, and the screen
        // closes only on success.
        startLoading("加载中...");
        NetWork.addExerciseLog(
                addExerciseLog,
                userId,
                orderId,
                positionId,
                characteristicId,
                thisContent,
                getTextFromEditText(etNextTimeCourse),
                getTextFromEditText(etSuggest),
                getTextFromEditText(etShare),
                urls,
                new DataListener() {
                    @Override
                    public void onSuccess(int code, Object obj) {
                        stopLoading();
                        showToast("发布成功");
                        AddExerciseLogActivity.this.finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        stopLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Treats a null or empty box as null, so the optional text fields are sent as null rather than
     * as empty strings.
     */
    private String getTextFromEditText(EditText etThisTimeCourse) {
        if (etThisTimeCourse.getText() == null || etThisTimeCourse.getText().length() == 0) {
            return null;
        }
        return etThisTimeCourse.getText().toString();
    }

    private void showDefectPopWindow() {
        // The pop-up is created once, bound to the current userId, and reused on later clicks.
        if (defectPop == null) {
            defectPop = new StudentDefectPopWindow(this, this, llDefectClick, userId);
            defectPop.setListener(new MutiSelectorListener() {
                @Override
                public void onDataSelected(String ID, String Text, int code) {
                    // The callback's Text is stored as the id for the request, while ID is the
                    // comma-separated text that is shown as labels.
                    characteristicId = Text;
                    splitTextToLabel(ID, llDefect, tvDefectTip);
                }
            });
        }
        defectPop.showPopwindow();
    }


    private void showBodyAreaPopWindow() {
        if (bodyAreaPop == null) {
            // Unlike the defect pop-up, this one needs initPopWindow called once after its
            // listener is set and before it is first shown.
            bodyAreaPop = new MutiCourseSelectorPopWindow(this, this, llBodyAreaClick, 4);
            bodyAreaPop.setListener(new MutiSelectorListener() {
                @Override
                public void onDataSelected(String ID, String Text, int code) {
                    positionId = Text;
                    splitTextToLabel(ID, llBodyArea, tvBodyAreaTip);
                }
            });
            bodyAreaPop.initPopWindow();
        }
        bodyAreaPop.showPopWindow();
    }

    /**
     * 布局完成后移除监听，兼容早期的版本
     */
    private void getRealViewGroupWidth(final ViewGroup mViewGroup) {
        ViewTreeObserver vto = mViewGroup.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Removing the listener on the first call ensures it runs once; the older method is
            // used below API 16, where the new name does not exist.
            @Override//必须保证这个方法只执行一次
            public void onGlobalLayout() {
                //<--------API大于等于16------------>
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mViewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {//<-------API<16-------->
                    mViewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * 把已经选中的标签显示到对应的容器里面
     */
    private void splitTextToLabel(String ID, ViewGroup llContainer, TextView warnTip) {
        // The hint is shown first and hidden again once a label is added, so an empty selection
        // leaves the hint visible.
        warnTip.setVisibility(View.VISIBLE);
        if (llContainer == null) {
            return;
        }
        llContainer.removeAllViews();//先移除所有子控件

        // An empty ID splits into a single empty string, so the check on ID.length() is what stops
        // an empty label from being drawn.
        String[] ids = ID.split(",");
        if (ids == null || ids.length == 0 || ID.length() == 0) {
            return;
        }

        // If the container has not been laid out yet its width is 0, so every label, the first one
        // included, starts a new row.
        int containerWidth = llContainer.getWidth();
        int childrenWidth = 0;

        ViewGroup childrenLy = initLinearLayout();
        llContainer.addView(childrenLy);

        for (int i = 0; i < ids.length; i++) {
            TextView tv = new TextView(AddExerciseLogActivity.this);
            int w = CommonUtil.dip2px(this, 15);
            // Estimated chip width is 30 dp of padding plus 12 dp per character. For example, if
            // dip2px(15) returns 45 and dip2px(12) returns 36, the label "abc" is 90 + 108 = 198
            // px wide.
            int itemWidth = w * 2 + CommonUtil.dip2px(this, 12) * ids[i].length();
            // The chip starts 30 dp wide and startAnimation widens it to itemWidth.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(w * 2, w * 2);//宽高
            param.setMargins(10, 0, 10, 10);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(CommonUtil.dip2px(this, 15));//角度，即半径
            drawable.setColor(getResources().getColor(R.color.main_color_translucent));
            tv.setLayoutParams(param);
            tv.setText(ids[i]);
            tv.setBackground(drawable);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setTextSize(12);
            tv.setTextColor(getResources().getColor(R.color.main_color));
            // With a 500 px container and 198 px chips: the first fits (0+198+10=208) and
            // childrenWidth becomes 218; the second fits (218+208=426) and it becomes 436; the
            // third gives 644 > 500, so a new row starts.
            if (childrenWidth + itemWidth + 10 > containerWidth) {
                //已经超出屏幕，换行
                childrenLy = initLinearLayout();
                llContainer.addView(childrenLy);
                childrenWidth = 0;
            }
            // The extra 20 accounts for the 10 px left and right margins set on each chip.
            childrenWidth += itemWidth + 20;
            childrenLy.addView(tv);

            warnTip.setVisibility(View.GONE);
            //开始动画
            startAnimation(w * 2, w * 2 + CommonUtil.dip2px(this, 12) * ids[i].length(), tv);
        }
    }

    /**
     * 初始化线性布局
     */
    private ViewGroup initLinearLayout() {
        ViewGroup ll = new LinearLayout(AddExerciseLogActivity.this);
        // Each row fills its parent's height and wraps its content width, with 10 px margins on
        // all sides.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);//宽高
        param.setMargins(10, 10, 10, 10);
        ll.setLayoutParams(param);
        return ll;
    }

    /**
     * 选中之后开始显示动画
     */
    private void startAnimation(final int from, final int end, final TextView textView) {
        // Animates the chip from its starting width to its estimated width over 800 ms, writing
        // each frame's value into the layout params so the row lays out again.
        ValueAnimator mValueAnimator = ValueAnimator.ofInt(from, end);
        mValueAnimator.setDuration(800);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                layoutParams.width = animatedValue;
                textView.setLayoutParams(layoutParams);
            }
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (textView != null) {
                    textView.clearAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mValueAnimator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter after the EventBus subscription has been removed.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.destroy();
        }
    }
}
