/*
 * Shows a full ranking list whose kind comes from the intent's "type" extra. processLogic first
 * reads the type and sets the matching title. It then builds a FitnessCoachTop request with that
 * type and hands it, along with the ListView, adapter and refresh layout, to ListRefreshPresenter.
 * doRequest starts the first load. getTitleByType relies on tv_title having been bound in
 * initView.
 */
package com.pelvovex.app.ui.business.find;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVTopRankMoreAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FitnessCoachTop;

public class TopRankMoreActivity extends BaseActivity {

    private ListView mListView;
    private BGARefreshLayout mBGARefreshLayout;
    private LVTopRankMoreAdapter adapter;
    private ListRefreshPresenter presenter;
    private FitnessCoachTop mBaseListNet;
    private int type;
    private TextView tv_title;

    @Override protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_top_rank_more);
        setWhiteStatusFullStatus();
        tv_title = getViewById(R.id.tv_title);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);
    }

    @Override protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();
        initListView();
    }

    private void initListView() {
        // Starts with no data; the presenter supplies the rows.
        adapter = new LVTopRankMoreAdapter(this, null);
        mBaseListNet = new FitnessCoachTop();
        // The type is set before the presenter is built, so the first doRequest already uses it.
        mBaseListNet.setType(type);
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        presenter.doRequest();
    }

    private void initDataByIntent() {
        // A missing extra falls back to 1, which selects the first title below.
        type = getIntent().getIntExtra("type", 1);
        getTitleByType();
    }


    /**
     * Types 1 through 7 each get their own title; any other value, such as 0 or 8, gets the
     * generic fallback title.
     */
    public void getTitleByType() {
        String title = null;
        switch (type) {
            case 1:
                title = "资深教练排行";
                break;
            case 2:
                title = "健身达人排行";
                break;
            case 3:
                title = "教练好评榜";
                break;
            case 4:
                title = "最受欢迎教练排行";
                break;
            case 5:
                title = "健身网红排行";
                break;
            case 6:
                title = "健身活力榜";
                break;
            case 7:
                title = "明星排行榜";
                break;
            default:
                title = "更多排行榜";
                break;
        }
        tv_title.setText(title);
    }
}
