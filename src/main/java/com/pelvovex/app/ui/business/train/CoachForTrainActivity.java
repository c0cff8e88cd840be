/*
 * Shows a pull-to-refresh list of coaches for one training slot and opens a coach's detail page on
 * tap. processLogic registers with EventBus, copies the launch extras into fields and then builds
 * the list. The time, id and course id go to the FindTrainCoach request, and the adapter also gets
 * the index and name. ListRefreshPresenter binds the refresh layout, list view, adapter and
 * request together and issues the first request. A PayStatusMsg whose text is "success" closes the
 * screen, and onDestroy unregisters from EventBus.
 */
package com.pelvovex.app.ui.business.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCoachAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindTrainCoach;
import com.pelvovex.app.message.PayStatusMsg;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CoachForTrainActivity extends BaseActivity {
    private Toolbar mToolbar;
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private TextView tv_title;
    private TextView tv_oneKey;//一键预约
    private ListRefreshPresenter presenter;
    private BaseListNet mBaseListNet;
    private LVCoachAdapter adapter;
    private BurningOrderBean mBurningOrderBean;
    private int state=0;
    /**
     * Launch extras, null when the launching intent lacks them; they are passed as they are to the
     * request and the adapter.
     */
    private String id,time,courseId,name;
    private int index;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xueyuan_yueke);
        setWhiteStatusFullStatus();
        mBGARefreshLayout=(BGARefreshLayout)getViewById(R.id.mBGARefreshLayout);
        mListView=(ListView) getViewById(R.id.mListView);
        tv_title=getViewById(R.id.tv_title);
        mToolbar=getViewById(R.id.mToolbar);
        tv_oneKey=getViewById(R.id.tv_oneKey);
        // Hidden at startup, and nothing in this class makes it visible again.
        tv_oneKey.setVisibility(View.GONE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so payment results posted while this
        // screen exists reach onEventMainThread.
        EventBus.getDefault().register(this);
        initDataByIntent();
        gymCoachList();
    }

    @Subscribe
    public void onEventMainThread(PayStatusMsg payStatusMsg) {
        String msg=payStatusMsg.getMsg();
        // Compared case-insensitively; any other text, or a null message, leaves the screen open.
        if("success".equalsIgnoreCase(msg)){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initDataByIntent() {
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        time=intent.getStringExtra("time");
        courseId=intent.getStringExtra("courseId");
        name=intent.getStringExtra("name");
        // Defaults to 0 when the extra is absent.
        index=intent.getIntExtra("index",0);
        // Relies on tv_title having been bound in initView.
        tv_title.setText("选择教练");
    }

    /**
     * 健身房教练列表
     */
    private void gymCoachList() {
        mBaseListNet=new FindTrainCoach(time,id,courseId);
        // The adapter starts with a null list; the click handler reads whatever list the adapter
        // holds when a row is tapped.
        adapter=new LVCoachAdapter(this,null);
        adapter.setTrain(index,name,time,id,courseId);
        adapter.setType(3);
        adapter.setData(courseId,time);
        presenter=new ListRefreshPresenter<CoachBaseInfoBO>(mBGARefreshLayout,mListView,adapter,this,mBaseListNet);
        // Must come after the adapter and request exist, since the presenter wraps both.
        presenter.doRequest();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list directly, and the cast expects each
                // entry to be a CoachBaseInfoBO.
                CoachBaseInfoBO userBean=(CoachBaseInfoBO) adapter.getList().get(position);
                gotoHomePage(userBean);
            }
        });
    }

    /**
     * 跳转到教练主页
     */
    private void gotoHomePage(CoachBaseInfoBO userBean) {
        Intent intent=new Intent(this,ChatUserDetailActivity.class);
        intent.putExtra("id",userBean.getId());
        // Only the coach id and a fixed type of 4 are passed on; the time and course extras are
        // not forwarded.
        intent.putExtra("type",4);
        startActivity(intent);
    }

}
