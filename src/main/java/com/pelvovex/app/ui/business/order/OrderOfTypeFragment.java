/*
 * Lists orders of one type, passed in the "type" argument, in a pull-to-refresh list with a total
 * count and an optional date-range filter. A ListRefreshPresenter loads and pages the list using
 * an OrderList query; onSuccess writes the total to the count label, and onRefresh clears the
 * dates before the list reloads. The list is requested again on every onResume and on each
 * OrderStatusMsg from EventBus; the fragment registers in processLogic and unregisters in
 * onDestroy. Tapping a row opens a screen that depends on the role in App.role_current and on the
 * order's status and type.
 */
package com.pelvovex.app.ui.business.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVOrderAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.OrderList;
import com.pelvovex.app.listener.PageListener;
import com.pelvovex.app.listener.RefreshListener;
import com.pelvovex.app.message.OrderStatusMsg;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2AcceptOrderDetailActivity;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderOfTypeFragment extends BaseFragment implements PageListener, RefreshListener, View.OnClickListener {

    private TextView tv_count, tv_search, tv_start_time, tv_end_time;
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private LVOrderAdapter adapter;
    private BurningUserBO user;
    /**
     * Read from the arguments in initView and passed to OrderList as the query's order type.
     */
    private String type;
    private ListRefreshPresenter presenter;
    private OrderList mOrderList;
    /**
     * Built from the picker as year-month-day joined by hyphens, or null when unset; they reach
     * the query only when search is tapped.
     */
    private String startTime, stopTime;
    private MyTimeView mMyTimeView;

    public OrderOfTypeFragment() {
    }

    /**
     * The type goes into the argument Bundle rather than a field, so it is kept when the system
     * recreates the fragment through the empty constructor.
     */
    public OrderOfTypeFragment(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires arguments holding "type"; with the empty constructor and no arguments set,
        // getArguments returns null.
        type = getArguments().getString("type");
        setContentView(R.layout.fragment_order_type);
        tv_count = getViewById(R.id.tv_count);
        tv_search = getViewById(R.id.tv_search);
        tv_start_time = getViewById(R.id.tv_start_time);
        tv_end_time = getViewById(R.id.tv_end_time);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        tv_search.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registering here pairs with unregister in onDestroy, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().register(this);
        // Used only in the role "1" branch, to check whether the current user is the order's
        // friend.
        user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        initListView();
    }

    @Subscribe
    public void onEventMainThread(OrderStatusMsg msg) {
        LUtil.e("OrderStatusMsg:" + msg.getMsg());
        // The presenter is created later in processLogic, after registration, so an event can
        // arrive while it is still null.
        if (null != presenter) {
            presenter.doRequest();
        }
    }

    @Subscribe
    public void onEventMainThread(RoleChangeMSG msg) {


    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != presenter)
            presenter.doRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListView() {
        // The adapter starts with no list; the presenter fills it from the query.
        adapter = new LVOrderAdapter(getActivity(), null);
        mOrderList = new OrderList(type);
        // The presenter owns the refresh layout, list, adapter and query, and the fragment is both
        // its page listener (onSuccess) and its refresh listener (onRefresh).
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, getActivity(), mOrderList);
        presenter.setPageListener(this);
        presenter.setListener(this);
        presenter.doRequest();

        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BurningOrderBean order = ((BurningOrderBean) adapter.getItem(position));
                // Statuses outside the handled cases fall through every switch and open nothing.
                int status = Integer.valueOf(order.getStatus());
                // For roles "2", "4" and "3", status 1 opens WaitAcceptOrderActivity with a
                // "title" extra, and statuses 2 to 6 open OrderDetailActivity with a per-status
                // "name". App.role_current must be non-null here, since the method is called on
                // it.
                if (App.role_current.equalsIgnoreCase("2")) {
                    switch (status) {
                        case 1:
                            if ("3".equalsIgnoreCase(order.getType())) {
                                gotoWaitOrder(order.getId(), "等待接单");
                            } else {
                                gotoWaitOrder(order.getId(), "等待接单");
                            }
                            break;
                        case 2:
                            gotoDetail(order.getId(), "待上课");
                            break;
                        case 3:
                            gotoDetail(order.getId(), "上课中");
                            break;
                        case 4:
                            gotoDetail(order.getId(), "待评价");
                            break;

                        case 5:
                            gotoDetail(order.getId(), "已完成");
                            break;
                        case 6:
                            gotoDetail(order.getId(), "已取消");
                            break;
                    }

                } else if (App.role_current.equalsIgnoreCase("4")) {
                    switch (status) {
                        case 1:
                            if ("1".equalsIgnoreCase(order.getType())) {
                                gotoWaitOrder(order.getId(), "等待接单");
                            } else {
                                gotoWaitOrder(order.getId(), "等待接单");
                            }
                            break;
                        case 2:
                            gotoDetail(order.getId(), "待上课");
                            break;
                        case 3:
                            gotoDetail(order.getId(), "上课中");
                            break;
                        case 4:
                            gotoDetail(order.getId(), "待评价");
                            break;

                        case 5:
                            gotoDetail(order.getId(), "已完成");
                            break;
                        case 6:
                            gotoDetail(order.getId(), "已取消");
                            break;
                    }


                } else if (App.role_current.equalsIgnoreCase("3")) {
                    switch (status) {
                        case 1:
                            if ("3".equalsIgnoreCase(order.getType())) {
                                gotoWaitOrder(order.getId(), "等待接单");
                            } else {
                                gotoWaitOrder(order.getId(), "等待接单");
                            }
                            break;
                        case 2:
                            gotoDetail(order.getId(), "待上课");
                            break;
                        case 3:
                            gotoDetail(order.getId(), "上课中");

                            break;
                        case 4:
                            gotoDetail(order.getId(), "待评价");
                            break;

                        case 5:
                            gotoDetail(order.getId(), "已完成");
                            break;
                        case 6:
                            gotoDetail(order.getId(), "已取消");
                            break;
                    }
                } else if (App.role_current.equalsIgnoreCase("7")) {
                    // Role "7": orders of type "6" or "7" open the hotel order detail, and every
                    // other type opens the group-course screen through gotoTKDetail.
                    if ("6".equalsIgnoreCase(order.getType()) || "7".equalsIgnoreCase(order.getType())) {
                        jump(OrderDetailHotelActivity.class, "id", adapter.getList().get(position).getId());
                    } else {
                        gotoTKDetail(position);
                    }
                } else if ("1".equalsIgnoreCase(App.role_current)) {
                    // Role "1": a type "7" order in status 8 whose friend id equals the current
                    // user's id opens the accept screen, and any other order opens the general
                    // detail. user.getId() must be non-null.
                    if ("7".equalsIgnoreCase(order.getType()) && 8 == order.getStatus() && user.getId().equalsIgnoreCase(order.getFriendId())) {
                        jump(YK1v2AcceptOrderDetailActivity.class, "id", order.getId());
                    } else {
                        gotoDetail(order.getId(), "订单详情");
                    }

                }
            }
        });
    }

    private void gotoTKDetail(int position) {
        Intent mIntent = new Intent(getActivity(), PublishGroupCourseActivity.class);
        mIntent.putExtra("flag", 1);
        mIntent.putExtra("id", adapter.getList().get(position).getId());
        // isOnlyRead is true for every type except "0"; for example, type "3" gives true and type
        // "0" gives false.
        mIntent.putExtra("isOnlyRead", !"0".equalsIgnoreCase(adapter.getList().get(position).getType()));
        startActivity(mIntent);
    }

    /**
     * 通用OrderDetail
     */
    private void gotoDetail(String id, String name) {
        // The title shown comes from the "name" extra, which the callers set from the order status
        // or to a fixed detail label.
        Intent mIntent = new Intent(getActivity(), OrderDetailActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("name", name);
        startActivity(mIntent);
    }


    private void gotoWaitClassBegin(String id) {
        Intent mIntent = new Intent(getActivity(), WaitStartCourseActivity.class);
        mIntent.putExtra("id", id);
        startActivity(mIntent);
    }

    private void gotoWaitOrder(String id, String name) {
        Intent mIntent = new Intent(getActivity(), WaitAcceptOrderActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("title", name);
        startActivity(mIntent);
    }

    @Override
    public void onSuccess(int listTag, Object response) {
        BaseListBean orderListBean = (BaseListBean) response;
        // The total comes from the response's record count, not from the number of rows loaded.
        tv_count.setText("" + orderListBean.getTotalRecord());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_end_time:
            case R.id.tv_start_time:
                showTimePicker(v.getId());
                break;
            case R.id.tv_search:
                // Picking dates alone does not reload the list; only a search tap copies both
                // bounds, null or not, into the query and hands it to the presenter.
                mOrderList.setStartTime(startTime);
                mOrderList.setStopTime(stopTime);
                presenter.setBaseListNet(mOrderList);
                break;

        }
    }

    private void showTimePicker(final int viewId) {
        // A new picker is built on each tap, so the one from an earlier tap is simply replaced.
        mMyTimeView = new MyTimeView(getActivity(), tv_search);
        mMyTimeView.setTimeViewYMD();
        mMyTimeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month, String day, String hour, String minuter, String second) {
                // The captured viewId decides which bound the chosen date sets; the parts are
                // joined with hyphens, and no padding is added here.
                switch (viewId) {
                    case R.id.tv_start_time:
                        startTime = year + "-" + month + "-" + day;
                        tv_start_time.setText(startTime);
                        break;
                    case R.id.tv_end_time:
                        stopTime = year + "-" + month + "-" + day;
                        tv_end_time.setText(stopTime);
                        break;
                }

            }
        });
        mMyTimeView.showPicker();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always drops the filter by resetting both labels and dates, then passes
        // the cleared query through setBaseListNetWithoutVisit rather than setBaseListNet.
        tv_end_time.setText("选择时间");
        tv_start_time.setText("选择时间");
        startTime = null;
        stopTime = null;
        mOrderList.setStartTime(null);
        mOrderList.setStopTime(stopTime);
        presenter.setBaseListNetWithoutVisit(mOrderList);
    }
}
