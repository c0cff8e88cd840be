/*
 * Lets the user add a rest period, using three wheels for date, start time and duration. The date
 * wheel is built once. Each date choice, including the first, asks NetWork for that day's business
 * hours. The reply arrives in onSuccess, which rebuilds the start wheel from the opening time and
 * the duration wheel in half-hour steps. Moving the start wheel shrinks the duration wheel so the
 * rest ends by closing time. The all-day toggle hides the start and duration wheels, and tv_finish
 * sends date, start, duration and the all-day flag. Results come back through onSuccess and
 * onError, keyed by the two request codes.
 */
package com.pelvovex.app.ui.business.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BussinessTimeBO;
import com.pelvovex.app.entity.DateEntity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.picker.address.MyOnWheelChangedListener;
import com.pelvovex.app.widget.picker.address.MyWheelView;
import com.pelvovex.app.widget.picker.date.DateWheelAdapter;
import com.pelvovex.app.widget.picker.date.StringWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddRestActivity extends BaseActivity implements View.OnClickListener, DataListener {
  private TextView tv_finish, tv_allDay,tv_tip1,tv_tip2;
  private Toolbar mToolbar;
  private LinearLayout ll_allDay;
  private ImageView iv_allDay;
  private MyWheelView myWheelView1, myWheelView2, myWheelView3;
  /**
   * Request codes: onSuccess tells the two replies apart by these, so they must differ.
   */
  private final int getGymBusinessTime = 1;
  private final int addRestTime = 200;
  private BussinessTimeBO mBussinessTimeBO;
  /**
   * times holds duration labels such as "1.5小时" and startTimes holds "H:MM" labels; both stay null
   * until the first business-hours reply.
   */
  private List<String> times, startTimes;
  private List<DateEntity> dateList;
  /**
   * Holds 0 or 1 and is sent to the server as "0" or "1".
   */
  private int isAllDay = 0;

  @Override protected void initView( Bundle savedInstanceState ) {
    setContentView(R.layout.activity_add_rest);
    setWhiteStatusFullStatus();
    tv_finish = getViewById(R.id.tv_finish);
    mToolbar = getViewById(R.id.mToolbar);
    tv_allDay = getViewById(R.id.tv_allDay);
    ll_allDay = getViewById(R.id.ll_allDay);
    iv_allDay = getViewById(R.id.iv_allDay);
    tv_tip1 = getViewById(R.id.tv_tip1);
    tv_tip2 = getViewById(R.id.tv_tip2);
    myWheelView1 = getViewById(R.id.myWheelView1);
    myWheelView2 = getViewById(R.id.myWheelView2);
    myWheelView3 = getViewById(R.id.myWheelView3);
    tv_finish.setOnClickListener(this);
    ll_allDay.setOnClickListener(this);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick( View v ) {
        finish();
      }
    });
  }

  @Override protected void processLogic( Bundle savedInstanceState ) {
    initDateWheel();
  }



  /**
   * 初始化休息时间轮子
   */
  private void initDuringWheel( int num ) {
    // Builds num labels in 0.5-hour steps; num 3 gives "0.5小时", "1.0小时", "1.5小时".
    times = new ArrayList<>();
    float curr = 0f;
    for (int i = 0; i < num; i++) {
      curr += 0.5f;
      times.add(curr + "小时");
    }
    StringWheelAdapter duringDate = new StringWheelAdapter(this, times);
    myWheelView3.setViewAdapter(duringDate);
    // times was just created, so only the size matters; with num 0 the wheel is empty and no item
    // is selected.
    if(times!=null&&times.size()!=0){
      myWheelView3.setCurrentItem(0,true);
    }

  }

  /**
   * 初始化开始时间轮子
   */
  private void initStartWheel() {
    if(mBussinessTimeBO==null){
      return;
    }
    startTimes = new ArrayList<>();
    // num counts the half-hour steps in the whole hours of the duration, with any fraction
    // dropped: "8.5" becomes 8, then 16.
    final int num = Integer.valueOf(mBussinessTimeBO.getDuration().split("\\.")[0]) * 2;
    int hour = Integer.valueOf(mBussinessTimeBO.getStartTime().split(":")[0]),
        minute = Integer.valueOf(mBussinessTimeBO.getStartTime().split(":")[1]);
    // The opening time plus num more entries gives num+1 starts. Start "9:00" with duration "2"
    // gives num 4: 9:00, 9:30, 10:00, 10:30, 11:00. The hour is not wrapped at 24.
    startTimes.add(hour + ":" + String.format("%02d", minute));
    for (int i = 0; i < num; i++) {
      minute += 30;
      int hourAdd = minute / 60;
      minute = minute % 60;
      hour = hour + hourAdd;
      startTimes.add(hour + ":" + String.format("%02d", minute));
    }
    StringWheelAdapter stringWheelAdapter = new StringWheelAdapter(this, startTimes);
    myWheelView2.setViewAdapter(stringWheelAdapter);
    // At start index 0 the whole span is free, so the duration wheel gets all num slots.
    initDuringWheel(num);
    myWheelView2.addChangingListener(new MyOnWheelChangedListener() {
      @Override public void onChanged( MyWheelView wheel, int oldValue,
          int newValue ) {
        // Start index k leaves num−k half-hour slots; with num 4 and k 3 only "0.5小时" remains. The
        // last start leaves 0, so addRestTime's duration lookup fails.
        initDuringWheel(num - myWheelView2.getCurrentItem());
      }
    });
  }


  /**
   * 设置日期轮子
   */
  private void initDateWheel() {
    // Ten date entries counted from now; entry 0 drives the first hours request, below.
    dateList = CommonUtil.getDateEntityByMS(System.currentTimeMillis(), 10);
    final DateWheelAdapter dateWheelAdapter = new DateWheelAdapter(this, dateList);
    myWheelView1.setViewAdapter(dateWheelAdapter);
    getGymBusinessTime(dateList.get(0).getYmd());
    myWheelView1.addChangingListener(new MyOnWheelChangedListener() {
      @Override public void onChanged( MyWheelView wheel, int oldValue,
          int newValue ) {
        // Until this reply arrives, the start and duration wheels still show the previous day's
        // hours.
        getGymBusinessTime(dateList.get(myWheelView1.getCurrentItem()).getYmd());
      }
    });

  }

  /**
   * 获取营业时间
   */
  private void getGymBusinessTime( String date ) {
    // The reply goes to onSuccess under getGymBusinessTime, which stores it and calls
    // initStartWheel.
    NetWork.getGymBusinessTime(getGymBusinessTime, date, null, this);
  }

  /**
   * 添加休息时间
   */
  private void addRestTime() {
    // Starts null so the catch block can tell whether the date and start part was already built.
    String restDate = null;
    String duration="";
    try {
      // Sends "date H:MM:00". If the hours have not loaded yet or the duration wheel is empty, a
      // lookup throws. Nothing is sent then, unless it is an all-day rest whose date was already
      // built, which goes out with duration "0".
      restDate = dateList.get(myWheelView1.getCurrentItem()).getYmd() + " " + startTimes.get(myWheelView2.getCurrentItem())+":00";
      duration = times.get(myWheelView3.getCurrentItem());
      // Strips the unit, so "1.5小时" becomes "1.5".
      duration = duration.replace("小时","");
    } catch ( Exception e ) {
      LUtil.e("哈哈哈,捕捉了,不让报错");
      if (isAllDay == 0 || restDate == null) {
        showToast("请选择休息时间");
        return;
      }
      duration = "0";
    }
    // With all-day on and the lookups successful, the hidden wheels' current duration is still
    // sent, not "0".
    NetWork.addRestTime(addRestTime, restDate, duration, isAllDay+"", this);
  }

  @Override public void onClick( View v ) {
    switch ( v.getId() ) {
      case R.id.tv_finish:
        addRestTime();
        break;
      case R.id.ll_allDay:

        // The flag is read before it flips below, so 0 here means switching to all-day: the tips
        // and both time wheels are hidden.
        if(isAllDay==0){
          tv_allDay.setText("全天休息");
          tv_tip1.setVisibility(View.GONE);
          tv_tip2.setVisibility(View.GONE);
          myWheelView2.setVisibility(View.GONE);
          myWheelView3.setVisibility(View.GONE);
        }else{
          tv_allDay.setText("全天休息");
          tv_tip1.setVisibility(View.VISIBLE);
          tv_tip2.setVisibility(View.VISIBLE);
          myWheelView2.setVisibility(View.VISIBLE);
          myWheelView3.setVisibility(View.VISIBLE);
        }

        // The flip comes after the views change; the icon's selected state then follows the new
        // value.
        isAllDay = isAllDay==1?0:1;
        iv_allDay.setSelected(isAllDay == 1);
        break;
    }
  }

  @Override public void onSuccess( int type, Object data ) {
    stopLoading();
    switch ( type ) {
      case addRestTime:
        showToast("添加休息时间成功");
        finish();
        break;
      case getGymBusinessTime:
        // Stored before initStartWheel, which returns early while this is null.
        mBussinessTimeBO = (BussinessTimeBO) data;
        initStartWheel();
        break;
    }
  }

  /**
   * A failure of either request only shows a toast; the wheels keep their earlier content.
   */
  @Override public void onError( int type, String errorMsg ) {
    stopLoading();
    showToast(errorMsg);
  }
}
