/*
 * Shows SpecialBO items in a list: processLogic requests them, onSuccess stores the returned list,
 * and initListView wraps it in a new adapter on every response.
 */
package com.pelvovex.app.ui.module.mall.home;

import android.os.Bundle;
import android.widget.ListView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVSpecialAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.SpecialBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;

import java.util.List;

public class SpecialGoodsFragment extends BaseFragment implements DataListener {

    private ListView mListView;
    private List<SpecialBO> list;
    private LVSpecialAdapter mLVSpecialAdapter;
    /**
     * Request id for NetWork.special, checked in onSuccess.
     */
    private final int special = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_special_goods);
        mListView = getViewById(R.id.mListView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        NetWork.special(special, this);
    }

    @Override
    public void onSuccess(int id, Object result) {
        if (id == special) {
            list = (List<SpecialBO>) result;
            initListView();
        }

    }

    @Override
    public void onError(int id, String msg) {
        showToast(msg);

    }

    private void initListView() {
        // A null result returns early and leaves whatever adapter the list already had; an empty
        // list still gets an adapter and shows no rows.
        if (list ==null){
            return;
        }
        mLVSpecialAdapter = new LVSpecialAdapter(getActivity(),list);
        mListView.setAdapter(mLVSpecialAdapter);
        // Called after setAdapter so the helper works on the new adapter's rows.
        CommonUtil.setListViewHeightBasedOnChildren(mListView);
    }
}
