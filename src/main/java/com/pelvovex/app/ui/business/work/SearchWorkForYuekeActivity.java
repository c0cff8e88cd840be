/*
 * Shows the work list for a day passed in as "date" and lets the user switch the day or go on to
 * the course list. processLogic loads the first page for the starting date. The tv_change picker
 * rewrites the date, updates the title and passes the same WorkList back through the presenter.
 * The tv_pickTime picker, seeded with the current date, joins its three reported values into a new
 * date string and opens AllCourseListActivity with it, closing this screen. Both pickers read and
 * write the shared date field, so a time picked after a day change starts from the new day.
 */
package com.pelvovex.app.ui.business.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVWorkAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.WorkList;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.BurningTimeWheel;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;
import com.pelvovex.app.widget.pop.BurningTimeView;

public class SearchWorkForYuekeActivity extends BaseActivity implements View.OnClickListener {
    private String time;
    /**
     * Current day string; it starts as the "date" extra, each picker callback replaces it, and it
     * is the value given to the next BurningTimeView.
     */
    private String date;

    private TextView tv_title;
    private TextView tv_pickTime;
    private TextView tv_change;
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private LVWorkAdapter mLVWorkAdapter;
    private WorkList mWorkList;
    private ListRefreshPresenter presenter;
    private Toolbar mToolbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_work_for_yueke);
        setWhiteStatusFullStatus();
        tv_title = (TextView) getViewById(R.id.tv_title);
        tv_pickTime = (TextView) getViewById(R.id.tv_pickTime);
        tv_change = (TextView) getViewById(R.id.tv_change);

        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);


        tv_change.setOnClickListener(this);
        tv_pickTime.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        date = getIntent().getStringExtra("date");
        tv_title.setText(date);
        mLVWorkAdapter = new LVWorkAdapter(this, null);
        mWorkList = new WorkList(date);
        // The WorkList starts with the extra's date; selectYuekeDate later changes that date on
        // this same object.
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, mLVWorkAdapter, this, mWorkList);
        presenter.doRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pickTime:
                selectYuekeTime();
                break;
            case R.id.tv_change:
                selectYuekeDate();
                break;
        }
    }

    private void selectYuekeTime() {
        BurningTimeView timeView = new BurningTimeView(SearchWorkForYuekeActivity.this, tv_pickTime, null, date);
        timeView.setTitle("选择上课时分");
        timeView.addListener(new BurningTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month, String day) {
                // Joined as first value, a space, the second value, a colon, then the third: the
                // values d, "9" and "15" give "d 9:15", which AllCourseListActivity receives as
                // its "date" extra.
                date = year + " " + month + ":" + day;
                Intent it = new Intent(SearchWorkForYuekeActivity.this, AllCourseListActivity.class);
                it.putExtra("date", date);
                startActivity(it);
                // Because this screen finishes here, going back from AllCourseListActivity skips
                // it.
                finish();
            }
        });
        timeView.showPicker();
    }


    private void selectYuekeDate() {
        MyTimeView timeView = new MyTimeView(SearchWorkForYuekeActivity.this, tv_change);
        timeView.addListener(new ChooseTimeWheel.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String year, String month, String day, String pmam, String hour, String min) {
                // Joined with slashes, so y, m and d become "y/m/d"; the pm/am, hour and minute
                // values are ignored.
                date = year + "/" + month + "/" + day;
                tv_title.setText(date);
                mWorkList.setDate(date);
                // The request keeps its instance and presenter; only its date changes before it is
                // passed back.
                presenter.setBaseListNet(mWorkList);
            }
        });
        timeView.setTitle("选择上课日期");
        timeView.setTimeViewYMD();
        timeView.showPicker();
    }
}
