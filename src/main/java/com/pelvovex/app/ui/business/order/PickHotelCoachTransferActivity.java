/*
 * Lets the user pick a coach for a booking order from a paged, pull-to-refresh list. The list can
 * be filtered by coach level, narrowed with an all/experienced tab or a name search, or skipped
 * with an automatic choice. processLogic reads the order from the intent, builds the query
 * parameters, selects the "all" tab and starts the first list request, then fetches the coach
 * levels for the horizontal filter strip. Every filter change writes into the same SelectCoach
 * object and hands it back to the presenter. Tapping a coach or the automatic option opens a popup
 * carrying the order id, the chosen coach id (null for automatic) and the one-to-two flag.
 */
package com.pelvovex.app.ui.business.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshYKCoachHotelAdapter;
import com.pelvovex.app.adapter.recyclerview.RVCoachLevelAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.AddressOfHotelBO;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.SelectCoach;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.pop.CourseCoachCancelOf1v1PopWindow;

import java.util.List;

public class PickHotelCoachTransferActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListView;
    private RecyclerView mRecyclerView;
    private BGARefreshLayout mBGARefreshLayout;
    private TextView tv_all, tv_experience, tv_auto_choose, tv_search, tv_title;
    private RVCoachLevelAdapter mRVCoachLevelAdapter;
    private LVRefreshYKCoachHotelAdapter adapter;
    private SelectCoach mBaseListNet;
    /**
     * Request code passed to NetWork.coachGrade; the listener receives it back as its type
     * argument.
     */
    private final int coachGrade = 200;
    private ListRefreshPresenter presenter;
    private EditText mEditText;
    /**
     * Never null once processLogic has run: a missing intent extra is replaced by an empty bean,
     * so later getters are called on that bean.
     */
    private BurningOrderBean mBurningOrderBean;
    private List<AddressOfHotelBO> list;
    private YK1v1BpmParams params;
    /**
     * Any value other than "1" or "2" leaves both tabs deselected in setTextByFlag.
     */
    private String flag = "1";//1-所有 2-经验
    private boolean is1v2;//是否为一对二

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_coach1v1_transfer);
        setWhiteStatusFullStatus();
        mListView = (ListView) getViewById(R.id.mListView);
        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mEditText = (EditText) getViewById(R.id.mEditText);
        tv_all = (TextView) getViewById(R.id.tv_all);
        tv_experience = (TextView) getViewById(R.id.tv_experience);
        tv_auto_choose = (TextView) getViewById(R.id.tv_auto_choose);
        tv_search = (TextView) getViewById(R.id.tv_search);
        tv_title = (TextView) getViewById(R.id.tv_title);

        tv_auto_choose.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_experience.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        is1v2 = getIntent().getBooleanExtra("is1v2", false);
        mBurningOrderBean = (BurningOrderBean) getIntent().getSerializableExtra("BurningOrderBean");
        if (App.isShowCoachLevel) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        // Without an order the screen acts as a plain coach list: no automatic-assignment option
        // and a generic title. The empty bean's null id also clears the time filter and puts the
        // adapter into mode 2.
        if (mBurningOrderBean == null) {
            mBurningOrderBean = new BurningOrderBean();
            tv_auto_choose.setVisibility(View.GONE);
            tv_title.setText("教练");
        }
        // These parameters must be filled before initListView, which attaches them to the query
        // ahead of the first request.
        params = new YK1v1BpmParams();
        params.setCoachId(mBurningOrderBean.getCoachId());
        params.setHotelId(mBurningOrderBean.getGymId());
        params.setCourseId(mBurningOrderBean.getCourseId());
        handleTimeFormat();
        mBaseListNet = new SelectCoach();
        flag = "1";
        setTextByFlag();
        initListView();
        coachGrade();
    }

    /**
     * 处理时间格式
     */
    private void handleTimeFormat() {
        // No order id means there is no appointment, so the time filter is sent as null.
        if (mBurningOrderBean.getId() == null) {
            params.setTime(null);
            return;
        }
        // Assumes an appointment time shaped like "yyyy-MM-dd HH:mm". After the space becomes a
        // dash, the split yields year, month, day and clock, so time[1] is the month and time[2]
        // the day. substring(11) is everything from the hour on, and a string shorter than 11
        // characters throws.
        String[] time = mBurningOrderBean.getAppointmentTime().replace(" ", "-").split("-");
        String str_end = CommonUtil.getDateByTimeMillis("HH:mm", mBurningOrderBean.getAppointmentStopTime());//结束
        String str_day = time[1] + "月" + time[2] + "日";
        String str_start = mBurningOrderBean.getAppointmentTime().substring(11);
        // The label reads as month and day, then the start time, a dash and the end time formatted
        // as HH:mm.
        String time_result = str_day + " " + str_start + "-" + str_end;
        LUtil.e(time_result);
        params.setTime(time_result);
    }


    private void setTextByFlag() {
        if ("1".equalsIgnoreCase(flag)) {
            tv_all.setSelected(true);
            tv_experience.setSelected(false);
        } else if ("2".equalsIgnoreCase(flag)) {
            tv_all.setSelected(false);
            tv_experience.setSelected(true);
        } else {
            tv_all.setSelected(false);
            tv_experience.setSelected(false);
        }
        // The flag is always written to the query. On the call from processLogic the presenter
        // does not exist yet, so the flag simply travels with the initial request.
        mBaseListNet.setFlag(flag);
        if (presenter != null) {
            presenter.setBaseListNet(mBaseListNet);
        }
    }


    private void coachGrade() {
        NetWork.coachGrade(coachGrade, new DataListener() {
            @Override
            public void onSuccess(int type, Object obj) {
                // Unchecked cast: the list is whatever the network layer delivered for this
                // request code.
                list = (List<AddressOfHotelBO>) obj;
                initRecycleView();
            }

            @Override
            public void onError(int type, String msg) {
                showToast(msg);
            }
        });
    }

    private void initRecycleView() {
        // A single-span grid laid out horizontally gives one scrolling row of level items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRVCoachLevelAdapter = new RVCoachLevelAdapter(this, list);
        mRecyclerView.setAdapter(mRVCoachLevelAdapter);
    }

    private void initListView() {
        // Adapter mode is 2 when there is no order id and 1 otherwise.
        adapter = new LVRefreshYKCoachHotelAdapter(this, null, ((mBurningOrderBean.getId() == null) ? 2 : 1));
        mBaseListNet.setParams(params);
        // The presenter takes the adapter, the list views and the query; doRequest then starts the
        // first load with the flag and parameters already set.
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
    }

    @Override
    public void callByAdapter(String msg) {
        // Receives the selected level's id from the level adapter, stores it as the grade filter
        // and hands the query back to the presenter.
        super.callByAdapter(msg);
        mBaseListNet.setGradeId(msg);
        presenter.setBaseListNet(mBaseListNet);
    }

    @Override
    public void callByAdapter(int index) {
        super.callByAdapter(index);
        // The index refers to the adapter's current list, so it must be a valid position in what
        // the adapter is showing.
        CoachBaseInfoBO coachBaseInfoBO = (CoachBaseInfoBO) adapter.getList().get(index);
        showTipPop(coachBaseInfoBO.getId());
    }

    public void showTipPop(String coachId) {
        new CourseCoachCancelOf1v1PopWindow(this, this, tv_auto_choose, mBurningOrderBean.getId(), coachId/*教练id*/, is1v2).showPopwindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                flag = "1";
                setTextByFlag();
                break;
            case R.id.tv_auto_choose:
                showTipPop(null);//自动分配教练
                break;
            case R.id.tv_experience:
                flag = "2";
                setTextByFlag();
                break;
            case R.id.tv_search:
                doSearchKeyword();
                break;
        }
    }

    /**
     * 搜索
     */
    private void doSearchKeyword() {
        String keyword = null;
        // Empty input becomes null rather than an empty string, which clears any earlier name
        // filter.
        if (mEditText.getText() != null && mEditText.getText().length() > 0) {
            keyword = mEditText.getText().toString();
        }
        mBaseListNet.setCoachName(keyword);
        presenter.setBaseListNet(mBaseListNet);
    }


}
