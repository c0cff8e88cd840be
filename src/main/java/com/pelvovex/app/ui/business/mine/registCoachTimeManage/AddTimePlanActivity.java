/*
 * Creates, edits or deletes one schedule entry made of a date, a start time, an end time, a
 * weekly-repeat flag and a remark. Without an "id" extra the form starts empty, with tv_white
 * hidden and tv_mainColor shown. With an id it requests the entry's details and fills the form
 * when they arrive. Picker callbacks and the repeat toggle write straight into the shared
 * ScheduleDetailBO bean, which addSchedule checks and sends. Every network reply comes back
 * through onSuccess or onError, and the request code passed with each call tells the replies
 * apart.
 */
package com.pelvovex.app.ui.business.mine.registCoachTimeManage;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.ScheduleDetailBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

public class AddTimePlanActivity extends BaseActivity implements DataListener {
    TextView tvTitle;
    TextView tvDate;
    ImageView ivMore0;
    LinearLayout llDate;
    TextView tvStartTime;
    ImageView ivMore1;
    LinearLayout llStartTime;
    TextView tvEndTime;
    ImageView ivMore2;
    LinearLayout llEndTime;
    ImageView ivRepeat;
    EditText etReason;
    TextView tvWhite;
    TextView tvMainColor;

    /**
     * Request codes passed to NetWork and handed back in onSuccess. They are constant variables
     * initialised with literals, which lets them serve as switch case labels.
     */
    private final int scheduleDetails = 200;
    private final int delSchedule = 2;
    private final int addSchedule = 3;
    /**
     * The entry id, or null in create mode. It is used both to load and to delete the entry.
     */
    private String id;
    /**
     * Form state filled by the pickers and the repeat toggle and sent by addSchedule. Once the
     * details reply arrives, it is replaced by the server's object.
     */
    private ScheduleDetailBO bean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_time_plan);
        setWhiteStatusFullStatus();
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        if (id == null) {
            tvWhite.setVisibility(View.GONE);
            tvMainColor.setVisibility(View.VISIBLE);
            bean = new ScheduleDetailBO();
            // New entries default to "0", not repeating. "0" and "1" are the only values that the
            // toggle writes and that initToViews reads.
            bean.setWeeklyRepetition("0");
        } else {
            // Until onSuccess replaces it with the details reply, the bean holds only the id. Any
            // picks made before then go into this placeholder.
            scheduleDetails();
            bean = new ScheduleDetailBO();
            bean.setId(id);
        }
    }

    private void scheduleDetails() {
        startLoading("加载中...");
        NetWork.scheduleDetails(scheduleDetails, id, this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                pickDate();
                break;
            case R.id.ll_start_time:
                pickStartTime();
                break;
            case R.id.ll_end_time:
                pickEndTime();
                break;
            case R.id.iv_repeat:
                // The icon's selected state is the source of truth for repeating. For example,
                // tapping an unselected icon stores "1" and selects it, and tapping again stores
                // "0".
                boolean selected = ivRepeat.isSelected();
                bean.setWeeklyRepetition(selected ? "0" : "1");
                ivRepeat.setSelected(!selected);
                break;
            case R.id.tv_white:
                delSchedule();
                break;
            case R.id.tv_mainColor:
                addSchedule();
                break;
        }
    }

    /**
     * All four checks show the same toast and return before any request is made. The remark is
     * copied into the bean only after every check passes.
     */
    private void addSchedule() {
        if (etReason.getText() == null || etReason.getText().length() == 0) {
            showToast("请完善档期填写");
            return;
        }
        if (bean.getRestDate() == null) {
            showToast("请完善档期填写");
            return;
        }
        if (bean.getRestEndTime() == null) {
            showToast("请完善档期填写");
            return;
        }
        if (bean.getRestStartTime() == null) {
            showToast("请完善档期填写");
            return;
        }
        bean.setRemarks(etReason.getText().toString());
        startLoading("加载中...");
        NetWork.addSchedule(addSchedule, bean, this);
    }

    private void delSchedule() {
        startLoading("加载中...");
        NetWork.delSchedule(delSchedule, id, this);
    }

    /**
     * A new picker is built on each tap, anchored to the end-time row. Its callback joins the hour
     * and minute as given, so "09" and "30" become "09:30". That value is both shown and stored.
     */
    private void pickEndTime() {
        MyTimeView myTimeView = new MyTimeView(this, llEndTime);
        myTimeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month, String day, String hour, String minute, String second) {
                String endTime = hour + ":" + minute;
                tvEndTime.setText(endTime);
                bean.setRestEndTime(endTime);
            }
        });
        myTimeView.setTitle("选择结束时间");
        myTimeView.setTimeViewHM();
        myTimeView.showPicker();
    }

    private void pickStartTime() {
        MyTimeView myTimeView = new MyTimeView(this, llStartTime);
        myTimeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month, String day, String hour, String minute, String second) {
                String startTime = hour + ":" + minute;
                tvStartTime.setText(startTime);
                bean.setRestStartTime(startTime);

            }
        });
        myTimeView.setTitle("选择开始时间");
        myTimeView.setTimeViewHM();
        myTimeView.showPicker();
    }

    /**
     * The date is joined year-month-day with dashes, in the same form that initToViews later
     * displays from a loaded bean.
     */
    private void pickDate() {
        MyTimeView myTimeView = new MyTimeView(this, llDate);
        myTimeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month, String day, String hour, String minute, String second) {
                String date = year + "-" + month + "-" + day;
                tvDate.setText(date);
                bean.setRestDate(date);

            }
        });
        myTimeView.setTitle("选择日期");
        myTimeView.setTimeViewYMD();
        myTimeView.showPicker();
    }

    @Override
    public void onSuccess(int item, Object o) {
        stopLoading();
        switch (item) {
            case scheduleDetails:
                bean = (ScheduleDetailBO) o;
                initToViews();
                break;
            case addSchedule:
                showToast("保存成功");
                finish();
                break;
            case delSchedule:
                showToast("操作成功");
                finish();
                break;
        }
    }

    /**
     * Copies the loaded bean into the form. The repeat icon is selected only when the flag equals
     * "1", ignoring case.
     */
    private void initToViews() {
        tvDate.setText(bean.getRestDate());
        tvStartTime.setText(bean.getRestStartTime());
        tvEndTime.setText(bean.getRestEndTime());
        ivRepeat.setSelected("1".equalsIgnoreCase(bean.getWeeklyRepetition()));
        etReason.setText(bean.getRemarks());
    }

    @Override
    public void onError(int item, String msg) {
        stopLoading();
        showToast(msg);
    }
}
