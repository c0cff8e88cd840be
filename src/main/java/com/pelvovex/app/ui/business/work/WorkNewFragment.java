/*
 * Shows one week of bookings as a seven-column row of day cells above a course table that is
 * filled from a network call. On start the selected date is today, formatted as yyyy/MM/dd.
 * Picking a date replaces that date, rebuilds the day row for the picked day's week and requests
 * that week's bookings again. Each response is kept in orders, so a tapped course position can be
 * turned into an order id for the detail screen.
 */
package com.pelvovex.app.ui.business.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVNewWorkDateAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.CourseTableItemBO;
import com.pelvovex.app.entity.DateEntity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.CourseTableView;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

import java.util.List;

public class WorkNewFragment extends BaseFragment implements DataListener ,CourseTableView.CourseClickListener,View.OnClickListener,ChooseTimeWheel.OnTimeChangeListener{

    private RecyclerView mRecyclerView;

    /**
     * Request tag passed to NetWork.workListWeek; onSuccess accepts any response without checking
     * it.
     */
    private final int workListWeek = 200;

    private CourseTableView mCourseTableView;

    private String date;

    private RVNewWorkDateAdapter adapter;

    private List<DateEntity> list;
    /**
     * Last list delivered by onSuccess; onCourseSelected indexes into it, so it stays null until
     * the first response arrives.
     */
    private List<CourseTableItemBO> orders;

    private TextView tv_date;

    private ImageView iv_date;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_new_work);

        tv_date = getViewById(R.id.tv_date);
        iv_date = getViewById(R.id.iv_date);
        mRecyclerView = getViewById(R.id.mRecyclerView);
        mCourseTableView = getViewById(R.id.mCourseTableView);

        mCourseTableView.setListener(this);

        iv_date.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The date has to be set before initViewByDate, because workListWeek sends this field as
        // the week to query.
        date = CommonUtil.getDateByTimeMillis("yyyy/MM/dd",System.currentTimeMillis());
        tv_date.setText("当前选中时间:" + date);
        initViewByDate();
    }


    private void initViewByDate(){
        initRecycleView();
        workListWeek();
    }

    /**
     * 根据日期调用接口数据获取当前周的预约
     */
    private void workListWeek(){
        NetWork.workListWeek(workListWeek,date,this);
    }

    private void initRecycleView() {
        // This first build always uses the current time, not the date field; a picked date reaches
        // the day row later through setRecyclerViewChange.
        list = CommonUtil.getDateWeekByMS(System.currentTimeMillis());
        // Seven spans give each day of the week its own column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 7);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RVNewWorkDateAdapter(getActivity(), list);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(int tag, Object response) {
         // Unchecked cast; the response is assumed to be the course list for the requested week.
         orders = (List<CourseTableItemBO>) response;
        mCourseTableView.setData(orders);
    }

    @Override
    public void onError(int tag, String error) {
        showToast(error);
    }

    @Override
    public void onCourseSelected(int position) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // The position reported by the course table is used directly as an index into the last
        // received orders.
        intent.putExtra("id",orders.get(position).getId());
        intent.putExtra("name","订单详情");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_date:
                MyTimeView myTimeView = new MyTimeView(getActivity(), v);
                myTimeView.addListener(this);
                myTimeView.setTitle("选择查看的日期");
                myTimeView.setTimeViewYMD();
                myTimeView.showPicker();
                break;
        }
    }

    @Override
    public void onTimeChange(String year, String month, String day, String hour, String minute, String second) {
        // Joined with slashes, in the same shape as the initial yyyy/MM/dd string, because this is
        // the value sent to the server.
        date = year + "/" + month + "/" + day;
        tv_date.setText("当前选中时间:" + date);
        // The day row gets a dash-separated form instead, which setRecyclerViewChange extends with
        // a time before parsing it.
        setRecyclerViewChange(year + "-" + month + "-" + day);
        workListWeek();
    }

    /**
     * 点击选择时间后，根据选择的时间将其所在周返回
     * @param date 日期
     */
    private void setRecyclerViewChange(String date){
        // Appending a time gives a full date-time string for CommonUtil.getMillionByYMD to parse
        // into milliseconds.
        date += " 8:00";
        long dMills = CommonUtil.getMillionByYMD(date);
        list = CommonUtil.getDateWeekByMS(dMills);
        // Reuses the adapter created in initRecycleView, so that method must have run first.
        adapter.setList(list);
    }

}
