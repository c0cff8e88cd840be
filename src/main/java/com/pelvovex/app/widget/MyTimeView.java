/*
 * Wraps a ChooseTimeWheel picker for an activity and presets it to the current date and time. The
 * constructor builds the wheel and fills its defaults straight away. Callers may then set a title,
 * switch to year-month-day or hour-minute mode and attach a listener before showPicker passes the
 * stored view to the wheel's show.
 */
package com.pelvovex.app.widget;

import android.app.Activity;
import android.view.View;

import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

public class MyTimeView {
    private ChooseTimeWheel chooseTimeWheel;//时间选择器
    private Activity activity;
    private View view;

    public MyTimeView(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        initTimeWheel();
    }

    private void initTimeWheel() {
        chooseTimeWheel = new ChooseTimeWheel(activity);
        initWheelData();
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        chooseTimeWheel.setTitle(title);
    }

    /**
     * 设置年月日
     */
    public void setTimeViewYMD() {
        chooseTimeWheel.setWheelYMD();
    }

    /**
     * 设置时分
     */
    public void setTimeViewHM() {
        chooseTimeWheel.setWheelHM();
    }

    public void addListener(ChooseTimeWheel.OnTimeChangeListener timeChangeListener) {
        chooseTimeWheel.setOnTimeChangeListener(timeChangeListener);
    }

    //滚动选择时间 年月日时分秒
    private void initWheelData() {
        // The current time is formatted with dash separators, so splitting on "-" gives six
        // fields: year, month, day, hour, minute and second.
        String date = CommonUtil.getDateByTimeMillis("yyyy-MM-dd-HH-mm-ss", System.currentTimeMillis());
        String[] strings = date.split("-");
        chooseTimeWheel.setYear(Integer.valueOf(strings[0]));
        int month = Integer.valueOf(strings[1]);
        int day = Integer.valueOf(strings[2]);
        int hour = Integer.valueOf(strings[3]);
        int min = Integer.valueOf(strings[4]);
        int sec = Integer.valueOf(strings[5]);
        // Converting to int and back to text drops leading zeros, so "03" becomes "3". The year is
        // passed as the original string.
        chooseTimeWheel.defaultValue(strings[0], month + "", day + "", hour + "", min + "", sec + "");
    }
    public void showPicker(){
        chooseTimeWheel.show(view);
    }
}
