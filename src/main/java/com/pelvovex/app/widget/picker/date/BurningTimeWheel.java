/*
 * Shows a full-screen popup where the user picks a booking time from a date wheel of seven days,
 * an hour wheel and a minute wheel in ten-minute steps. The hour wheel is filled only after
 * NetWork.getGymBusinessTime answers through onSuccess, which builds the hours from the returned
 * start time and duration and then the fixed minute list. Moving the date wheel requests the hours
 * again for the new day. confirm turns the chosen date, hour and minute into milliseconds, refuses
 * times already past, reports the strings to OnTimeChangeListener and dismisses the popup.
 */
package com.pelvovex.app.widget.picker.date;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.BussinessTimeBO;
import com.pelvovex.app.entity.DateEntity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.picker.address.MyOnWheelChangedListener;
import com.pelvovex.app.widget.picker.address.MyWheelView;

import java.util.ArrayList;
import java.util.List;

public class BurningTimeWheel implements View.OnClickListener, DataListener {

	/**
	 * 日期滚轮
	 */
	private MyWheelView MyWheelView1;
	/**
	 * 有几天的预约时间
	 */
	private final int Days_Num = 7;
	/**
	 * 小时滚轮
	 */
	private MyWheelView MyWheelView2;
	/**
	 * 分钟滚轮
	 */
	private MyWheelView MyWheelView3;
	private TextView tv_title;
	private TextView cancel_button;
	private TextView confirm_button;

	private View parentView;
	private PopupWindow popupWindow = null;
	private Activity context;
	private LayoutInflater layoutInflater = null;
	/**
	 * 分钟
	 */
	private List<String> minutes = null;
	/**
	 * 小时
	 */
	private List<String> hours;
	/**
	 * 一周日期
	 */
	private List<DateEntity> dates;
	private String gymId;
	/**
	 * When set by the three-argument constructor, the date is fixed to this value: the date wheel
	 * is hidden, and both the hours request and confirm use it instead of the date wheel's item.
	 */
	private String ymd;
	/**
	 * 获取预约的时间
	 */
	private final int getGymBusinessTime = 1;
	private BussinessTimeBO mBussinessTimeBO;

	private OnTimeChangeListener onTimeChangeListener = null;

	public interface OnTimeChangeListener {
		public void onTimeChange(String ymd, String hour, String minute);
	}

	public BurningTimeWheel(Activity context, String gymId) {
		this.context = context;
		this.gymId = gymId;
		init();
	}
	
	public BurningTimeWheel(Activity context, String gymId, String ymd) {
		this.context = context;
		this.gymId = gymId;
		this.ymd = ymd;
		init();
	}

	private void init() {
		layoutInflater = context.getLayoutInflater();
		initView();
		initPopupWindow();
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		parentView = layoutInflater.inflate(R.layout.burning_time_layout, null);
		MyWheelView1 = (MyWheelView) parentView.findViewById(R.id.MyWheelView1);
		MyWheelView2 = (MyWheelView) parentView.findViewById(R.id.MyWheelView2);
		MyWheelView3 = (MyWheelView) parentView.findViewById(R.id.MyWheelView3);
		tv_title = (TextView) parentView.findViewById(R.id.tv_title);
		cancel_button = (TextView) parentView.findViewById(R.id.cancel_button);
		confirm_button = (TextView) parentView.findViewById(R.id.confirm_button);
		initDataToView();
		// Runs after initDataToView, so the first hours request has already used the fixed ymd;
		// the date wheel keeps its adapter but is not shown.
		if (ymd != null) {
			MyWheelView1.setVisibility(View.GONE);
		}
		MyWheelView1.setVisibleItems(7);
		MyWheelView2.setVisibleItems(7);
		MyWheelView3.setVisibleItems(7);

		cancel_button.setOnClickListener(this);
		confirm_button.setOnClickListener(this);
	}

	/**
	 * 初始化默认数据
	 */
	private void initDataToView() {
		dates = CommonUtil.getDateEntityByMS(System.currentTimeMillis(), Days_Num);
		// 设置适配器
		DateWheelAdapter MyWheelAdapter = new DateWheelAdapter(context, dates);
		MyWheelView1.setViewAdapter(MyWheelAdapter);
		// The first request uses the fixed date if one was given, otherwise the first of the seven
		// entries built from the current time.
		if (ymd != null) {
			getGymBusinessTime(ymd);
		} else {
			getGymBusinessTime(dates.get(0).getYmd());
		}
		MyWheelView1.addChangingListener(new MyOnWheelChangedListener() {
			
			@Override
			public void onChanged(MyWheelView MyWheelView, int oldValue, int newValue) {
				// Each move of the date wheel sends a new request for the selected day; the hour
				// and minute wheels keep their old lists until the reply reaches onSuccess.
				getGymBusinessTime(dates.get(MyWheelView1.getCurrentItem()).getYmd());
			}
		});
	}

	private void getGymBusinessTime(String ymd) {
		NetWork.getGymBusinessTime(getGymBusinessTime, ymd, gymId, this);
	}

	/**
	 * 初始化dialog
	 */
	private void initPopupWindow() {
		popupWindow = new PopupWindow(parentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setAnimationStyle(R.style.anim_push_bottom);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

		// The activity window is dimmed to half opacity as soon as the picker is built, and only
		// the dismiss listener above restores it to 1.
		backgroundAlpha(0.5f);
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().setAttributes(lp);
	}

	/**
	 * 设置窗口显示
	 * 
	 * @param view
	 */
	public void show(View view) {
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 点击确定
	 */
	public void confirm() {
		// hours stays null until the first successful reply and is empty when the duration parses
		// to 0 or less, so nothing can be confirmed in either case; once hours is filled,
		// initMinuteWheel has filled minutes too.
		if (hours == null || hours.size() == 0) {
			TUtil.show("当前时间无效");
			return;
		}
		String date = ymd != null ? ymd : dates.get(MyWheelView1.getCurrentItem()).getYmd();
		// The text for CommonUtil.getMillionByTime is the date, a space, then hour and minute
		// joined by a colon, so hour "09" and minute "30" append " 09:30"; a time earlier than now
		// is refused and the popup stays open.
		long millionS = CommonUtil.getMillionByTime(date + " " + hours.get(MyWheelView2.getCurrentItem()) + ":" + minutes.get(MyWheelView3.getCurrentItem()));
		if (millionS < System.currentTimeMillis()) {
			TUtil.show("你选择的约课时间已过，请确定时间重新预约！");
			return;
		}
		if (onTimeChangeListener != null) {
			if (ymd == null) {
				onTimeChangeListener.onTimeChange(dates.get(MyWheelView1.getCurrentItem()).getYmd(), hours.get(MyWheelView2.getCurrentItem()), minutes.get(MyWheelView3.getCurrentItem()));
			} else {
				onTimeChangeListener.onTimeChange(ymd, hours.get(MyWheelView2.getCurrentItem()), minutes.get(MyWheelView3.getCurrentItem()));
			}
			
		}
		cancel();
	}

	/**
	 * 取消按钮显示
	 */
	public void cancel() {
		popupWindow.dismiss();
	}

	public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
		this.onTimeChangeListener = onTimeChangeListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_button:
			cancel();
			break;

		case R.id.confirm_button:
			confirm();
			break;

		default:
			break;
		}
	}

	@Override
	public void onSuccess(int id, Object result) {
		// The result is cast to BussinessTimeBO; any other type would throw ClassCastException.
		if (id == getGymBusinessTime) {
			mBussinessTimeBO = (BussinessTimeBO) result;
			// 初始化小时滚轮
			initHourWheel();
		}
	}

	private void initHourWheel() {
		if (mBussinessTimeBO == null) {
			return;
		}
		hours = new ArrayList<>();
		// Only the text before the first dot counts, so a duration of "3.5" gives 3 hours, and the
		// start hour is the text before the colon, so "09:00" gives 9; Integer.valueOf throws
		// NumberFormatException if either part is not a number.
		int hourNum = Integer.valueOf(mBussinessTimeBO.getDuration().split("\\.")[0]);
		int startTime = Integer.valueOf(mBussinessTimeBO.getStartTime().split(":")[0]);
		// Builds hourNum consecutive two-digit labels, so start 9 with 3 hours gives "09", "10",
		// "11".
		for (int i = 0; i < hourNum; i++) {
			if (startTime < 10) {
				hours.add("0" + startTime);
			} else {
				hours.add(startTime + "");
			}
			startTime++;
		}
		StringWheelAdapter hourWheelAdapter = new StringWheelAdapter(context, hours);
		MyWheelView2.setViewAdapter(hourWheelAdapter);
		initMinuteWheel();
	}

	/**
	 * Rebuilt with each reply but always the same six ten-minute steps.
	 */
	private void initMinuteWheel() {
		minutes = new ArrayList<>();
		minutes.add("00");
		minutes.add("10");
		minutes.add("20");
		minutes.add("30");
		minutes.add("40");
		minutes.add("50");
		StringWheelAdapter minuteWheelAdapter = new StringWheelAdapter(context, minutes);
		MyWheelView3.setViewAdapter(minuteWheelAdapter);
	}

	@Override
	public void onError(int id, String msg) {
		TUtil.show(msg);
	}

}
