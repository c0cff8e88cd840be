/*
 * Shows a full-screen popup with six wheels for year, month, day, hour, minute and second, and
 * reports the chosen values as strings. The constructor only inflates the views and builds the
 * popup; setYear must be called before show, defaultValue or confirm, because it builds the year
 * list and, through bindData, fills every other wheel. Turning the year wheel resets the month to
 * its first item and rebuilds the days, and turning the month wheel rebuilds the days, so the day
 * list follows the selected year and month. confirm reads each wheel's current index from the
 * shared lists, passes the six strings to OnTimeChangeListener and dismisses the popup.
 */
package com.pelvovex.app.widget.picker.date;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.picker.address.MyOnWheelChangedListener;
import com.pelvovex.app.widget.picker.address.MyWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间的滚轮
 * 
 */
public class ChooseTimeWheel implements MyOnWheelChangedListener,
		View.OnClickListener {

	/**
	 * 年份滚轮
	 */
	private MyWheelView year_wheel;
	/**
	 * 月份滚轮
	 */
	private MyWheelView month_wheel;
	/**
	 * 日期滚轮
	 */
	private MyWheelView day_wheel;
	/**
	 * 小时滚轮
	 */
	private MyWheelView hour_wheel;
	/**
	 * 分钟滚轮
	 */
	private MyWheelView minute_wheel;

	/**
	 * 秒滚轮
	 */
	private MyWheelView second_wheel;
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
	 * 秒
	 */
	private List<String> seconds = null;
	/**
	 * 时
	 */
	private List<String> hours;
	/**
	 * 年
	 */
	private List<String> years;
	/**
	 * 月
	 */
	private List<String> months;
	/**
	 * 日
	 */
	private List<String> days;
	/**
	 * 中心年份前后各显示的年数
	 */
	private final int count = 88;
	private OnTimeChangeListener onTimeChangeListener = null;

	public interface OnTimeChangeListener {
		public void onTimeChange(String year, String month, String day,
				String hour, String minute, String second);
	}

	public ChooseTimeWheel(Activity context) {
		this.context = context;
		init();
	}

	private void init() {
		layoutInflater = context.getLayoutInflater();
		initView();
		initPopupWindow();
	}

	/**
	 * 设置默认只显示年月日
	 */
	public void setWheelYMD() {
		// Only hides the wheels; confirm still reads and reports hour, minute and second from
		// their current items.
		hour_wheel.setVisibility(View.GONE);
		minute_wheel.setVisibility(View.GONE);
		second_wheel.setVisibility(View.GONE);
	}

	/**
	 * 设置隐藏年月日滚轮
	 */
	public void setWheelHM() {
		// The hidden year, month and day wheels are still read by confirm, so setYear is still
		// required.
		year_wheel.setVisibility(View.GONE);
		month_wheel.setVisibility(View.GONE);
		day_wheel.setVisibility(View.GONE);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		parentView = layoutInflater.inflate(R.layout.choose_time_layout, null);
		year_wheel = (MyWheelView) parentView.findViewById(R.id.year_wheel);
		month_wheel = (MyWheelView) parentView.findViewById(R.id.month_wheel);
		day_wheel = (MyWheelView) parentView.findViewById(R.id.day_wheel);
		hour_wheel = (MyWheelView) parentView.findViewById(R.id.hour_wheel);
		minute_wheel = (MyWheelView) parentView.findViewById(R.id.minute_wheel);
		second_wheel = (MyWheelView) parentView.findViewById(R.id.second_wheel);
		tv_title = (TextView) parentView.findViewById(R.id.tv_title);
		cancel_button = (TextView) parentView.findViewById(R.id.cancel_button);
		confirm_button = (TextView) parentView
				.findViewById(R.id.confirm_button);

		year_wheel.setVisibleItems(7);
		month_wheel.setVisibleItems(7);
		day_wheel.setVisibleItems(7);
		hour_wheel.setVisibleItems(7);
		minute_wheel.setVisibleItems(7);
		second_wheel.setVisibleItems(7);

		// 滚轮改变监听
		year_wheel.addChangingListener(this);
		month_wheel.addChangingListener(this);
		day_wheel.addChangingListener(this);
		hour_wheel.addChangingListener(this);
		minute_wheel.addChangingListener(this);
		second_wheel.addChangingListener(this);

		cancel_button.setOnClickListener(this);
		confirm_button.setOnClickListener(this);
	}

	/**
	 * 初始化dialog
	 */
	private void initPopupWindow() {
		// No dimming is applied when the popup is built; the dismiss listener below only restores
		// alpha to 1.
		popupWindow = new PopupWindow(parentView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setAnimationStyle(R.style.anim_push_bottom);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});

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
	 * 绑定数据到滚轮
	 */
	private void bindData() {
		// 设置适配器
		YearWheelAdapter yearWheelAdapter = new YearWheelAdapter(context, years);
		year_wheel.setViewAdapter(yearWheelAdapter);
		// Months must exist before any day list is built, since updateDay reads months by the
		// month wheel's index, and years must already be built by getYear.
		updateMonth();
		updateDay();
		updateHour();
		updateMinute();
		updateSecond();
	}

	@Override
	public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
		// Only the year and month wheels matter, because the time wheels have fixed lists; a year
		// change goes through updateMonth, which also rebuilds the days, since the day count comes
		// from CommonUtil.getDaysByYearMonth for that year and month.
		if (wheel == year_wheel) {
			updateMonth();
		} else if (wheel == month_wheel) {
			updateDay();
		}
	}

	/**
	 * 更新小时滚轮数据，默认选中第一项
	 */
	private void updateHour() {
		// getHours also assigns the hours field, so the field and the adapter's list are the same
		// object.
		hours = getHours();
		if (hours != null && hours.size() > 0) {
			StringWheelAdapter hourWheelAdapter = new StringWheelAdapter(
					context, hours);
			hour_wheel.setViewAdapter(hourWheelAdapter);
			hour_wheel.setCurrentItem(0);
		}
	}

	/**
	 * 更新分钟滚轮数据，默认选中第一项
	 */
	private void updateMinute() {
		minutes = getMinutes();
		if (minutes != null && minutes.size() > 0) {
			StringWheelAdapter minuteWheelAdapter = new StringWheelAdapter(
					context, minutes);
			minute_wheel.setViewAdapter(minuteWheelAdapter);
			minute_wheel.setCurrentItem(0);
		}
	}

	/**
	 * 更新秒滚轮数据，默认选中第一项
	 */
	private void updateSecond() {
		seconds = getSeconds();
		if (seconds != null && seconds.size() > 0) {
			StringWheelAdapter secondWheelAdapter = new StringWheelAdapter(
					context, seconds);
			second_wheel.setViewAdapter(secondWheelAdapter);
			second_wheel.setCurrentItem(0);
		}
	}

	/**
	 * 更新月数据
	 */
	private void updateMonth() {
		// The list is the same twelve entries "1" to "12" each time; the selection returns to "1"
		// and the day list is rebuilt for it.
		months = getMonthByYear();
		if (months != null && months.size() > 0) {
			// 设置适配器
			StringWheelAdapter monthWheelAdapter = new StringWheelAdapter(
					context, months);
			month_wheel.setViewAdapter(monthWheelAdapter);
			month_wheel.setCurrentItem(0);
			updateDay();
		}
	}

	/**
	 * 获取年
	 * 
	 * @param startyear
	 *            ---中心年份
	 * @return
	 */
	private List<String> getYear(int startyear) {
		// Fills the years field as well as returning it; with count 88, a center Y gives 176 plain
		// digit strings, from Y-88 up to Y+87.
		years = new ArrayList<String>();
		for (int i = startyear - count; i < startyear + count; i++) {
			years.add(i + "");
		}
		return years;
	}

	/**
	 * 获取月
	 * 
	 * @return
	 */
	private List<String> getMonthByYear() {
		months = new ArrayList<String>();
		for (int i = 1; i < 13; i++) {
			months.add(i + "");
		}
		return months;
	}

	/**
	 * 传入月与年算出此月份的天数
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	private List<String> getDaysByYearAndMonth(String year, String month) {
		// Both strings come from the year and month lists, so they are plain digits; the day count
		// from CommonUtil becomes the labels "1" up to that count.
		int yearNum = Integer.valueOf(year);
		int monthNum = Integer.valueOf(month);
		int num = CommonUtil.getDaysByYearMonth(yearNum, monthNum);
		days = new ArrayList<String>();
		for (int i = 1; i <= num; i++) {
			days.add(i + "");
		}
		return days;
	}

	/**
	 * 获取小时
	 * 
	 * @return
	 */
	private List<String> getHours() {
		hours = new ArrayList<String>();
		// Labels are not zero-padded, running "0" to "23", so defaultValue needs "8" rather than
		// "08" to select hour 8.
		for (int i = 0; i < 24; i++) {
			hours.add(i + "");
		}
		return hours;
	}

	/**
	 * 获取分钟
	 * 
	 * @return
	 */
	public List<String> getMinutes() {
		minutes = new ArrayList<String>();
		// Starts at 0, giving 60 entries from "0" to "59".
		// getSeconds follows the same rule.
		for (int i = 0; i < 60; i++) {
			minutes.add(i + "");
		}
		return minutes;
	}

	/**
	 * 获取秒
	 * 
	 * @return
	 */
	public List<String> getSeconds() {
		seconds = new ArrayList<String>();
		for (int i = 0; i < 60; i++) {
			seconds.add(i + "");
		}
		return seconds;
	}

	/**
	 * 更新天数
	 */
	private void updateDay() {
		// Needs years and months already built by setYear; the day selection always returns to
		// "1".
		int currYearIndex = year_wheel.getCurrentItem();
		String currYear = years.get(currYearIndex);
		int currMonthIndex = month_wheel.getCurrentItem();
		String currMonth = months.get(currMonthIndex);
		getDaysByYearAndMonth(currYear, currMonth);
		StringWheelAdapter dayWheelAdapter = new StringWheelAdapter(context,
				days);
		day_wheel.setViewAdapter(dayWheelAdapter);
		day_wheel.setCurrentItem(0);
	}

	/**
	 * 设置窗口显示
	 * 
	 * @param view
	 */
	public void show(View view) {
		// The dim starts on each showing. Only dismissal resets the alpha to 1.
		backgroundAlpha(0.5f);
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 以传入年份为中心生成年份并绑定滚轮数据
	 */
	public void setYear(int year) {
		// getYear stores the list in years, which bindData then hands to the year adapter.
		getYear(year);
		bindData();
	}

	/**
	 * 设置滚轮默认值
	 * 
	 * @param _year
	 *            ---年
	 * @param _month
	 *            ---月
	 * @param _day
	 *            ---日
	 * @param _hour
	 *            ---时
	 * @param _minute
	 *            ---分
	 * @param _second
	 *            ---秒
	 */
	public void defaultValue(String _year, String _month, String _day,
			String _hour, String _minute, String _second) {
		// Each level is searched only after the level above matched, so a year not in the list
		// leaves every wheel as it was. An empty year, month or day ends the search at that level,
		// while an empty or null hour, minute or second simply matches nothing, since
		// equalsIgnoreCase returns false for null. For example, month "2" selects index 1.
		if (TextUtils.isEmpty(_year)) {
			return;
		}
		// 年
		for (int i = 0; i < years.size(); i++) {
			String year = years.get(i);
			if (year != null && year.equalsIgnoreCase(_year)) {
				year_wheel.setCurrentItem(i);
				if (TextUtils.isEmpty(_month)) {
					return;
				}
				// 月
				for (int y = 0; y < months.size(); y++) {
					String month = months.get(y);
					if (month != null && month.equalsIgnoreCase(_month)) {
						StringWheelAdapter monthWheelAdapter = new StringWheelAdapter(
								context, months);
						month_wheel.setViewAdapter(monthWheelAdapter);
						month_wheel.setCurrentItem(y);
						if (TextUtils.isEmpty(_day)) {
							return;
						}
						// 日
						days = getDaysByYearAndMonth(year, month);
						// The day list has just been rebuilt for the matched year and month,
						// without waiting for the listener, and it is set on the day wheel before
						// the day is selected.
						for (int j = 0; j < days.size(); j++) {
							String day = days.get(j);
							if (day != null && day.equalsIgnoreCase(_day)) {
								StringWheelAdapter dayWheelAdapter = new StringWheelAdapter(
										context, days);
								day_wheel.setViewAdapter(dayWheelAdapter);
								day_wheel.setCurrentItem(j);
								/**
								 * 小时
								 */
								for (int k = 0; k < hours.size(); k++) {
									// hours, minutes and seconds are the unpadded lists built by
									// bindData, so the values must be passed the same way, for
									// example "5" rather than "05".
									String hour = hours.get(k);
									if (hour != null
											&& hour.equalsIgnoreCase(_hour)) {
										hour_wheel.setCurrentItem(k);
										/**
										 * 分钟
										 */
										for (int l = 0; l < minutes.size(); l++) {
											String minute = minutes.get(l);
											if (minute != null
													&& minute
															.equalsIgnoreCase(_minute)) {
												minute_wheel.setCurrentItem(l);
												/**
												 * 秒
												 */
												for (int n = 0; n < seconds
														.size(); n++) {
													String second = seconds
															.get(n);
													if (second != null
															&& second
																	.equalsIgnoreCase(_second)) {
														second_wheel
																.setCurrentItem(n);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 点击确定
	 */
	public void confirm() {
		// Each list is indexed by its wheel's current item; before setYear has run, years is null
		// and this throws NullPointerException.
		if (onTimeChangeListener != null) {
			int yearIndex = year_wheel.getCurrentItem();
			int monthIndex = month_wheel.getCurrentItem();
			int dayIndex = day_wheel.getCurrentItem();
			int hourIndex = hour_wheel.getCurrentItem();
			int minuteIndex = minute_wheel.getCurrentItem();
			int secondIndex = second_wheel.getCurrentItem();
			String year = years.get(yearIndex);
			String month = months.get(monthIndex);
			String day = days.get(dayIndex);
			String hour = hours.get(hourIndex);
			String minute = minutes.get(minuteIndex);
			String second = seconds.get(secondIndex);
			onTimeChangeListener.onTimeChange(year, month, day, hour, minute,
					second);
		}
		// Runs whether or not a listener is set; dismissal triggers the listener that restores the
		// window alpha.
		cancel();
	}

	/**
	 * 取消按钮显示
	 */
	public void cancel() {
		popupWindow.dismiss();
	}

	public void setOnTimeChangeListener(
			OnTimeChangeListener onTimeChangeListener) {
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
}
