/*
 * Lets the user choose a coach in the one-to-one booking flow from a refreshable list that can be
 * narrowed by tab, by coach grade and by name. A single SelectCoach request object carries the
 * shared booking parameters together with the current flag, grade id and name. Each control
 * updates one of these fields and passes the object back to the presenter, so the filters combine.
 * Grade chips are fetched separately and shown in a horizontal row only when the app-wide switch
 * allows it. Auto-choose clears the coach id and jumps to the next screen the controller names,
 * and closing the screen clears the coach id and steps the controller back.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.SelectCoach;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//教练选择
public class YKOneToOnePickCoachActivity extends BaseActivity implements View.OnClickListener {

    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private ListRefreshPresenter presenter;
    private LVRefreshYKCoachHotelAdapter adapter;
    private SelectCoach mBaseListNet;

    //所有教练 体验教练 自主选择；
    private TextView tv_all, tv_experience, tv_auto_choose, tv_search;

    /**
     * Tab choice: "1" selects the all-coaches tab and "2" the experience tab; any other value
     * deselects both.
     */
    private String flag = "1";

    private YK1v1BpmParams params;

    private List<AddressOfHotelBO> list;
    private RVCoachLevelAdapter mRVCoachLevelAdapter;
    private EditText mEditText;
    private RecyclerView mRecyclerView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_coach1v1);
        setWhiteStatusFullStatus();

        mListView = getViewById(R.id.mListView);
        mRecyclerView = getViewById(R.id.mRecyclerView);

        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        mEditText = getViewById(R.id.mEditText);
        tv_all = getViewById(R.id.tv_all);
        tv_experience = getViewById(R.id.tv_experience);
        tv_auto_choose = getViewById(R.id.tv_auto_choose);
        tv_search = getViewById(R.id.tv_search);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The grade row is hidden unless the app-wide flag is set, but the grades are still
        // requested below in either case.
        if (App.isShowCoachLevel){
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }

        tv_auto_choose.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_experience.setOnClickListener(this);

        //默认搜索所有教练
        mBaseListNet = new SelectCoach();
        flag = "1";

        params = YK1v1BpmController.getInstance().getParams();
        // initListView creates the presenter that setTextByFlag then uses, so this order must
        // stay. This screen never calls doRequest; the first list goes to the presenter through
        // setBaseListNet.
        initListView();
        setTextByFlag();
        coachGrade();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(YK1v1BpmEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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

        // The flag is written into the request object, which keeps any grade and name already set,
        // and the object is handed to the presenter.
        mBaseListNet.setFlag(flag);
        presenter.setBaseListNet(mBaseListNet);
    }

    private void coachGrade() {
        // The grade request is sent once, when the screen opens.
        NetWork.coachGrade(coachGrade, new DataListener() {
            @Override
            public void onSuccess(int code, Object object) {
                // The result is cast to a list of AddressOfHotelBO and the row is built only on
                // success; on error the message is shown as a toast and the row stays empty.
                list = (List<AddressOfHotelBO>) object;
                initRecycleView();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * Request code passed to NetWork.coachGrade. It is read only when the call runs, so declaring
     * it below its use is fine.
     */
    private final int coachGrade = 200;

    private void initRecycleView() {
        // One span with horizontal orientation lays the grades out as a single row that scrolls
        // sideways.
        GridLayoutManager manger = new GridLayoutManager(this, 1);
        manger.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manger);
        mRVCoachLevelAdapter = new RVCoachLevelAdapter(this, list);
        mRecyclerView.setAdapter(mRVCoachLevelAdapter);
    }


    private void initListView() {
        adapter = new LVRefreshYKCoachHotelAdapter(this, null);
        mBaseListNet.setParams(params);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
    }

    @Override
    public void finish() {
        // Clearing the coach id keeps a coach picked on this step from staying in the shared
        // params after the user leaves.
        params.setCoachId(null);
        YK1v1BpmController.getInstance().bpmBack();
        super.finish();
    }

    @Override
    public void callByAdapter(String gradeId) {
        // The base class handles the grade id first; storing it on the request keeps the current
        // tab flag and name, so all three filters apply together.
        super.callByAdapter(gradeId);
        mBaseListNet.setGradeId(gradeId);
        presenter.setBaseListNet(mBaseListNet);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                flag = "1";
                setTextByFlag();
                break;
            case R.id.tv_experience:
                flag = "2";
                setTextByFlag();
                break;
            case R.id.tv_auto_choose:
                // The coach id is cleared before the jump, so the next step goes on with no coach
                // chosen.
                YK1v1BpmController.getInstance().getParams().setCoachId(null);
                jump(YK1v1BpmController.getInstance().getActivityClass());
                break;
            case R.id.tv_search:
                doSearchKeyword();
                break;
        }
    }

    private void doSearchKeyword() {
        // Missing or empty text becomes null, so the name filter is removed instead of being set
        // to an empty string.
        String keyword = mEditText.getText() == null || mEditText.getText().length() <= 0 ? null : mEditText.getText().toString();
        mBaseListNet.setCoachName(keyword);
        presenter.setBaseListNet(mBaseListNet);
    }
}
