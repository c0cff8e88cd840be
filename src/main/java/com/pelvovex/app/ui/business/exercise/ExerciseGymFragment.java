/*
 * Shows a refreshable gym list filtered by a flag, a search keyword and a location. initListView
 * builds a GymList query that carries the flag, plus a ListRefreshPresenter that drives the list.
 * Search clicks set the keyword, and setLocationData or setPoiItem set the coordinates. A location
 * can arrive before the views exist, so the coordinates wait in map and processLogic applies them
 * once the presenter is built. Becoming the visible page asks the presenter to make a request.
 */
package com.pelvovex.app.ui.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.services.core.PoiItem;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVGymAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.GymList;
import com.pelvovex.app.ui.module.address.LocateAddressActivity;

import java.util.HashMap;
import java.util.Map;

public class ExerciseGymFragment extends BaseFragment implements View.OnClickListener{

    private ListView mListView;
    private EditText mMyEditText;
    private BGARefreshLayout mBGARefreshLayout;
    private GymList mBaseListNet;
    private ListRefreshPresenter presenter;
    private LVGymAdapter adapter;
    private TextView tv_search;
    private int flag;
    private Map<String,String> map;
    private TextView tv_address;
    private String address;

    public ExerciseGymFragment() {
        super();
    }

    /**
     * Puts flagInt in the arguments bundle, so initView reads it back from there rather than from
     * a field set here.
     */
    public ExerciseGymFragment(int flagInt) {
        super();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flagInt);
        setArguments(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments, flag stays 0.
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
        }
        setContentView(R.layout.fragment_exercise_gym);
        mListView = (ListView) getViewById(R.id.mListView);
        tv_search = (TextView) getViewById(R.id.tv_search);
        tv_address = (TextView) getViewById(R.id.tv_address);
        mMyEditText = (EditText) getViewById(R.id.mMyEditText);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        tv_search.setOnClickListener(this);
        tv_address.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
        // Applies a location that setLocationData stored before the views and the presenter
        // existed.
        if (map != null){
            setLocationRequest();
            tv_address.setText(address);
        }
    }

    /**
     * Only the first call takes effect: once map is set, later fixes are ignored, while setPoiItem
     * replaces map every time. Before processLogic, tv_address and presenter are still null, so
     * only the values are kept, and processLogic applies them later.
     */
    public void setLocationData(String latitude, String longitude,String address){
        if (map == null){
            map = new HashMap<>();
            map.put("latitude", latitude);
            map.put("longitude", longitude);
            setLocationRequest();
            this.address =address;
            if (tv_address != null){
                tv_address.setText(address);
            }
        }
    }

    public void setPoiItem(PoiItem poiItem){
        if (poiItem != null){
            address = poiItem.getAdName();
            tv_address.setText(address);
            // City and district go on the query before setLocationRequest hands it to the
            // presenter.
            mBaseListNet.setCity(poiItem.getCityName());
            mBaseListNet.setDistrict(poiItem.getAdName());
            map = new HashMap<>();
            map.put("latitude", ""+poiItem.getLatLonPoint().getLatitude());
            map.put("longitude", ""+poiItem.getLatLonPoint().getLongitude());
            setLocationRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is null until processLogic runs, so a visibility change before then sends
        // nothing.
        if (isVisibleToUser && presenter!= null){
            presenter.doRequest();
        }
    }

    private void setLocationRequest(){
        // Creates a query if this runs before initListView. initListView then replaces that query,
        // and processLogic applies the coordinates from map again.
        if (mBaseListNet == null){
            mBaseListNet = new GymList();
        }
        // Coordinates reach the query only once the presenter exists; until then they stay in map.
        if (map != null && presenter != null){
            mBaseListNet.setLatitute(map.get("latitude"));
            mBaseListNet.setLongitute(map.get("longitude"));
            presenter.setBaseListNetWithoutVisit(mBaseListNet);
        }
    }

    private void setKeyword(){
        // A null editable becomes an empty keyword.
        String searchKey = mMyEditText.getText() == null ? "" : mMyEditText.getText().toString();
        mBaseListNet.setName(searchKey);
        presenter.setBaseListNet(mBaseListNet);
    }

    private void initListView(){
        adapter = new LVGymAdapter(getActivity(),null);
        mBaseListNet = new GymList();
        // The flag is sent as a string, for example 1 becomes "1".
        mBaseListNet.setFlag(""+flag);
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout,mListView,adapter,getActivity(),mBaseListNet);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_search:
                setKeyword();
                break;
            case R.id.tv_address:
                gotoLocation();
                break;
        }
    }

    private void gotoLocation() {
        // Stores the flag in a shared static field before opening the address picker.
        App.tempVariable = ""+flag;
        startActivity(new Intent(getActivity(), LocateAddressActivity.class));
    }

}
