/*
 * Shows two keyword grids on the search screen: saved search history read from the global
 * AppSetting, and a page of hot keywords fetched from the network. processLogic starts the network
 * request first and then reads the history locally; the hot list fills in when onSuccess arrives.
 * The next-batch button steps through the server's pages and wraps back to page 1. The clear
 * button erases the stored history and hides its section.
 */
package com.pelvovex.app.ui.business.search;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVKeywordAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.LUtil;

import java.util.List;

/**
 * 热门搜索
 */
public class KeywordFragment extends BaseFragment implements DataListener,View.OnClickListener{

    /**
     * 1-based page of hot keywords being requested; advanced by setNextHotKeyword.
     */
    private int pageIndex = 1;

    private final int getHotKeyWordList = 200;
    private List<String> list1;
    private List<String> list2;

    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;

    private LinearLayout ll_hot;
    private LinearLayout ll_history;
    private TextView tv_next;
    private TextView tv_clear;

    /**
     * Total page count from the last hot-keyword response; 0 until the first one arrives.
     */
    private int end;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_keyword);

        mRecyclerView1 = (RecyclerView) getViewById(R.id.mRecyclerView1);
        mRecyclerView2 = (RecyclerView) getViewById(R.id.mRecyclerView2);

        ll_hot = (LinearLayout) getViewById(R.id.ll_hot);
        ll_history = (LinearLayout) getViewById(R.id.ll_history);
        tv_next = (TextView) getViewById(R.id.tv_next);
        tv_clear = (TextView) getViewById(R.id.tv_clear);
        tv_next.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getHotKeyWordList();
        getLocalKeyWordList();
    }

    /**
     * 获取本地搜索历史
     */
    private void getLocalKeyWordList(){
        // Any exception while reading settings leaves list1 null, so the history section is hidden
        // instead of the fragment failing.
        try{
            list1 = GlobalManager.getInstance().getAppSetting().getSearchHistories();
        }catch (Exception e){
            LUtil.e("暂未存储历史搜索记录");
        }
        if(list1==null||list1.size()==0){
            ll_history.setVisibility(View.GONE);
            return;
        }
        ll_history.setVisibility(View.VISIBLE);
        initRecycleView(list1,mRecyclerView1);
    }

    /**
     * 获取网络热门搜索
     */
    private void getHotKeyWordList(){
        NetWork.getHotKeyWordList(getHotKeyWordList,pageIndex,this);
    }

    /**
     * 设置适配器
     * @param list
     * @param mRecyclerView
     */
    private void initRecycleView(final List<String> list, RecyclerView mRecyclerView){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        GridLayoutManager gridLayoutManager;
        if(App.isDebug){
            // Debug builds use a 12-column grid where each keyword spans as many columns as it has
            // characters, clamped to 1..12. A 4-character word takes 4 columns, so three fit in a
            // row; a 20-character word takes the full row.
            gridLayoutManager = (GridLayoutManager) new GridLayoutManager(getActivity(),12);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return Math.max(1, Math.min(12, list.get(position).length()));
                }
            });
        }else{
            // Other builds show a fixed three keywords per row.
            gridLayoutManager = new GridLayoutManager(getActivity(),3);
        }
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // A new layout manager and adapter are built on each call, so a new hot page replaces the
        // previous grid entirely.
        RVKeywordAdapter mRVKeywordAdapter = new RVKeywordAdapter(getActivity(),list);
        mRecyclerView.setAdapter(mRVKeywordAdapter);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 初始化热门搜索
     */
    private void initHotKeywordView(){
        if(list2==null||list2.size()==0){
            ll_hot.setVisibility(View.GONE);
            return;
        }
        ll_hot.setVisibility(View.VISIBLE);
        initRecycleView(list2,mRecyclerView2);
    }

    @Override
    public void onSuccess(int requestCode, Object o) {
        if(requestCode==getHotKeyWordList){
            BaseListBean<String> baseListBean = (BaseListBean<String>) o;
            // The response for this code is cast to a list of strings; its page data becomes the
            // hot list and its total page count bounds the paging.
            list2 = baseListBean.getPageData();
            end = baseListBean.getTotalPage();
            initHotKeywordView();
        }
    }

    @Override
    public void onError(int requestCode, String errorMsg) {
        // Errors are only logged; the view is left unchanged.
        LUtil.e(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                setNextHotKeyword();
                break;
            case R.id.tv_clear:
                clearHistory();
                break;
        }
    }

    /**
     * 热门搜索换一批
     */
    private void setNextHotKeyword(){
        // Wraps to the first page after the last one: with end 3, page 3 becomes 4 and is reset to
        // 1. While end is still 0, every press requests page 1.
        pageIndex++;
        if(pageIndex>end)
            pageIndex = 1;
        getHotKeyWordList();
    }

    /**
     * 清空搜索历史
     */
    private void clearHistory(){

        AppSetting appSetting = GlobalManager.getInstance().getAppSetting();
        // Saving null clears the stored history; getLocalKeyWordList treats null as empty.
        appSetting.setSearchHistories(null);
        GlobalManager.getInstance().setAppSetting(appSetting);

        // Only the section is hidden; the history grid's adapter keeps its old list.
        ll_history.setVisibility(View.GONE);
    }
}
