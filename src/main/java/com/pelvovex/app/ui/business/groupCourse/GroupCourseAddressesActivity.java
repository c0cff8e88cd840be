/*
 * Lists group course venues for the course in the "courseId" extra through ListRefreshPresenter,
 * which requests data with a LeagueLectureSite query object. Search text, a chosen city and
 * location fixes from LocateUtil are all written into that one query object and handed back to the
 * presenter with setBaseListNet. The city choices come from a separate findCity request. Tapping a
 * row returns that item to the caller under "data" with result code 10 and closes the screen.
 * tv_record opens GroupCourseAddressDetailActivity in edit mode.
 */
package com.pelvovex.app.ui.business.groupCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshGroupCourseAddressAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.LeagueLectureSite;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.StringListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.pop.StringListPopWindow;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupCourseAddressesActivity extends BaseActivity implements View.OnClickListener, StringListener {
    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private LVRefreshGroupCourseAddressAdapter adapter;
    private LeagueLectureSite mBaseListNet;
    private ListRefreshPresenter presenter;
    private EditText mEditText;
    private TextView tv_search;
    private String courseId;//课程id
    private TextView tv_city;
    /**
     * City names for the picker, filled only when the findCity reply arrives.
     */
    private List<String> list;
    /**
     * Request code passed with the city list call.
     */
    private final int findCity = 200;
    private TextView tv_record;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_course_addresses);
        setWhiteStatusFullStatus();
        mListView = getViewById(R.id.mListView);
        mEditText = getViewById(R.id.mEditText);
        tv_search = getViewById(R.id.tv_search);
        tv_record = getViewById(R.id.tv_record);
        tv_city = getViewById(R.id.tv_city);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
        tv_city.setOnClickListener(this);
        tv_record.setOnClickListener(this);
        tv_search.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        courseId = getIntent().getStringExtra("courseId");
        EventBus.getDefault().register(this);//注册
        // Requested first so the city list can arrive while the venue list loads.
        findCity();
        initListView();
        // Locating starts after initListView, so mBaseListNet and presenter already exist when the
        // first AMapLocation event arrives.
        LocateUtil.getInstance().start();
    }

    private void findCity() {
        NetWork.findCity(findCity, courseId, new DataListener() {
            @Override
            public void onSuccess(int requestFlag, Object result) {
                list = (List<String>) result;
            }

            @Override
            public void onError(int requestFlag, String error) {
                showToast(error);
            }
        });
    }


    @Subscribe
    public void onEventMainThread(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Coordinates are stored as strings by appending "".
            mBaseListNet.setLatitute(aMapLocation.getLatitude() + "");
            mBaseListNet.setLongitute(aMapLocation.getLongitude() + "");
            // Hands the updated query object back to the presenter each time a fix arrives.
            presenter.setBaseListNet(mBaseListNet);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListView() {
        // The adapter starts with no data; the presenter fills it from the request made through
        // mBaseListNet.
        adapter = new LVRefreshGroupCourseAddressAdapter(this, null);
        mBaseListNet = new LeagueLectureSite();
        mBaseListNet.setId(courseId);
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupCourseAddressesActivity.this, PublishGroupCourseActivity.class);
                // The row object is cast to Serializable to fit in the Intent, and position
                // indexes adapter.getList() directly.
                intent.putExtra("data", (Serializable) adapter.getList().get(position));
                setResult(10, intent);
                finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                pickCity();
                break;
            case R.id.tv_record:
                // Flag 0 opens the detail screen in edit mode, which adds a new venue.
                jump(GroupCourseAddressDetailActivity.class, "flag", 0);
                break;
            case R.id.tv_search:
                // A null editable sends a null search string; otherwise the text is sent as typed,
                // without trimming.
                mBaseListNet.setSearchStr(mEditText.getText() == null ? null : mEditText.getText().toString());
                presenter.setBaseListNet(mBaseListNet);
                break;
        }
    }

    //选择城市
    private void pickCity() {
        // A new popup is built on every tap from the city list as it is at that moment.
        StringListPopWindow pop = new StringListPopWindow(this, this, tv_city, list);
        pop.setListener(this);
        pop.showPopwindow();
    }

    @Override
    public void onSelected(String data) {
        tv_city.setText(data);
        mBaseListNet.setCity(data);
        presenter.setBaseListNet(mBaseListNet);
    }
}
