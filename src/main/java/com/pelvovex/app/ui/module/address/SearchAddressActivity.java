/*
 * Lets the user pick a city from a server-supplied list and search map points of interest by
 * keyword within that city. Each non-blank edit of the search text, and each tap on the search
 * icon, starts an asynchronous PoiSearch. onPoiSearched shows a response only if its query string
 * still equals latestKey, so answers to earlier keystrokes that arrive late are dropped. city
 * starts from the "city" intent extra and is replaced whenever a spinner entry is selected.
 * Tapping a result posts that PoiItem on the default EventBus and closes the screen.
 */
package com.pelvovex.app.ui.module.address;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVLocateAddressAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索地址
 */
public class SearchAddressActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {
    private Toolbar mToolbar;
    private Spinner mSpinner;
    private SearchView mSearchView;
    private ListView mListView;
    private LVLocateAddressAdapter mLVLocateAddressAdapter;
    private List<String> cities;
    /**
     * Null when the intent has no "city" extra; searchNearby turns null into "", and a spinner
     * selection replaces it for later searches.
     */
    private String city;
    /**
     * Copied from App.tempVariable in processLogic and sent as flag + "", so a null value is sent
     * as the text "null".
     */
    private String flag;
    /**
     * Task id passed to NetWork.cityComboBox; the callback below does not check it.
     */
    private final int cityComboBox = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_address);
        setGreyStatusFullStatus();

        //找到ID绑定事件监听
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        mSpinner = (Spinner) getViewById(R.id.mSpinner);
        mSearchView = (SearchView) getViewById(R.id.mSearchView);
        mListView = (ListView) getViewById(R.id.mListView);
        city = getIntent().getStringExtra("city");
        //监听
        setListener();
    }

    private void setListener() {
        mSearchView.setClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text starts no search, so the list keeps the last
                // results shown.
                if (s != null && s.toString().trim().length() > 0) {
                    searchNearby(s.toString(), city);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        flag = App.tempVariable;
        cityComboBox();//获取城市列表数据

        mSearchView.setSearchViewEnable();
    }

    /**
     * 获取城市列表数据
     */
    private void cityComboBox() {
        startLoading("加载中...");

        // On success the spinner is filled; on failure only a toast is shown, and searches fall
        // back to the intent's city.
        NetWork.cityComboBox(cityComboBox, flag + "", new DataListener() {
            @Override
            public void onSuccess(int taskId, Object obj) {
                stopLoading();
                // Assumes the network layer delivers a List<String> for this task; any other type
                // fails at the first cast in initSpanner or the listener.
                cities = (List<String>) obj;
                initSpanner();//加载城市列表数据到控件
            }

            @Override
            public void onError(int taskId, String msg) {
                stopLoading();
                showToast(msg);
            }
        });
    }

    /**
     * 初始化城市列表
     */
    private void initSpanner() {
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_text, cities);
        arrayAdapter.setDropDownViewResource(R.layout.item_spinner_drop_down_view);
        mSpinner.setAdapter(arrayAdapter);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changes only the city used by the next search; results already shown are not
                // searched again.
                city = cities.get(position);
                LUtil.e("当前城市:" + city);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search://点击搜索按钮
                doSearchAddress();
                break;
        }
    }

    private void doSearchAddress() {
        // Guards the toString call below; empty text still starts a search, unlike the text
        // watcher.
        if (mSearchView.getText() == null) return;
        searchNearby(mSearchView.getText().toString(), city);

    }

    private void searchNearby(String key, String city) {
        key = key == null ? "" : key;
        city = city == null ? "" : city;
        // Recorded before the query is sent so that onPoiSearched can compare a response's query
        // string with it.
        latestKey = key;
        PoiSearch.Query query = new PoiSearch.Query(key, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|" +
                "医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业" +
                "|道路附属设施|地名地址信息|公共设施", city);
        // Only the first page of at most 20 items is requested; no further pages are fetched.
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(0);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The result arrives later through onPoiSearched on this activity.
        poiSearch.searchPOIAsyn();// 异步搜索
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A non-success code or null result is ignored without a message, leaving the previous
        // list in place.
        if (i == AMapException.CODE_AMAP_SUCCESS && poiResult != null) {
            // Example: typing "ab" then "abc" starts two searches; if the "ab" response comes back
            // after "abc" was started, latestKey is "abc" and that response is skipped.
            if (poiResult != null && poiResult.getQuery() != null
                    && latestKey != null && latestKey.equals(poiResult.getQuery().getQueryString())) {
                poiItems = poiResult.getPois();
                initListView();
            }
        }
    }

    private List<PoiItem> poiItems;

    /**
     * Key text of the most recently started search; results for other keys are not shown.
     */
    private String latestKey;

    private void initListView() {
        // getPois may return null; an empty list keeps the adapter and the click handler working.
        if (poiItems == null) poiItems = new ArrayList<>();
        // A new adapter is built for each accepted response instead of updating the old one.
        mLVLocateAddressAdapter = new LVLocateAddressAdapter(this, poiItems);
        mListView.setAdapter(mLVLocateAddressAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field at click time; because the field and the adapter are replaced
                // together, position always indexes the list being shown.
                PoiItem poiItem = poiItems.get(position);
                EventBus.getDefault().post(poiItem);
                finish();
            }
        });
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
