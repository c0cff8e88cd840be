/*
 * Lists the user's collected dynamics and lets them remove collections in bulk. A
 * ListRefreshPresenter loads the list, and tapping a row opens DynamicDetailActivity with that
 * row's dynamic id. The tv_delete label switches edit mode: it toggles the adapter's deleting
 * state and shows or hides the bottom bar. In that bar, iv_all toggles select-all and tv_cancel
 * sends the removal request. The request carries either the flag value 1 or the comma-joined ids
 * of the rows whose own flag is 1. Success refreshes the list; failure re-requests it.
 */
package com.pelvovex.app.ui.business.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCollectionAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.DynamicCollection;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FindUserDynamicCollectionList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.find.DynamicDetailActivity;

/**
 * 收藏
 */
public class CollectionActivity extends BaseActivity implements DataListener,View.OnClickListener{

    //删除动态收藏
    private final int deleteDynamicCollection2=200;

    private ImageView iv_all;
    private TextView tv_delete,tv_cancel;
    private ListView mListView;
    private LinearLayout mLinearLayout;
    private BGARefreshLayout mBGARefreshLayout;

    private LVCollectionAdapter mLVCollectionAdapter;
    private FindUserDynamicCollectionList mFindUserDynamicCollectionList;
    private ListRefreshPresenter presenter;

    /**
     * Select-all state, 0 or 1; it is shared with the adapter and sent to the server as a string.
     */
    private int flag;
    /**
     * Comma-joined dynamic ids built by checkDeleteData; it is not rebuilt when flag is 1.
     */
    private String ids;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collection);
        setWhiteStatusFullStatus();
        iv_all = getViewById(R.id.iv_all);
        tv_delete = getViewById(R.id.tv_delete);
        tv_cancel = getViewById(R.id.tv_cancel);
        mListView = getViewById(R.id.mListView);
        mLinearLayout = getViewById(R.id.mLinearLayout);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);

        iv_all.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
    }

    private void initListView() {
        mFindUserDynamicCollectionList = new FindUserDynamicCollectionList();
        mLVCollectionAdapter = new LVCollectionAdapter(this, null);
        presenter = new ListRefreshPresenter<DynamicCollection>(mBGARefreshLayout, mListView, mLVCollectionAdapter, this, mFindUserDynamicCollectionList);
        presenter.doRequest();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CollectionActivity.this, DynamicDetailActivity.class);
                // Reads the dynamic id from the adapter's current list at the tapped position, so
                // the list must match what is on screen.
                intent.putExtra("id", mLVCollectionAdapter.getList().get(position).getDynamicId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(int REQUEST_CODE, Object pData) {
        // Any success is treated as a completed removal: the list refreshes and the success toast
        // "取消成功" is shown.
        stopLoading();
        presenter.doRefresh();
        showToast("取消成功");
    }

    @Override
    public void onError(int REQUEST_CODE, String pMessage) {
        stopLoading();
        // On failure the list is requested again, so rows drawn in a selected state are reloaded
        // from the server.
        presenter.doRequest();
        showToast(pMessage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_all:
                //全部
                setAllDisplay();
                break;
            case R.id.tv_cancel:
                //取消所选
                doDeleteRequest();
                break;
            case R.id.tv_delete:
                //删除
                setDeleteDisplay();
                break;
        }
    }

    /**
     * 取消收藏
     */
    private void doDeleteRequest() {
        // Sends nothing when checkDeleteData finds no selected rows.
        if (checkDeleteData()) {
            startLoading("加载中...");
            NetWork.deleteDynamicCollection2(deleteDynamicCollection2, ids,flag+"", this);
        }
    }

    /**
     * 数据校验
     * @return
     */
    private boolean checkDeleteData() {
        // With select-all on, the per-row selection is skipped and the server relies on flag 1.
        if (flag == 1){
            return true;
        }
        ids = "";
        for (DynamicCollection mDynamicCollection : mLVCollectionAdapter.getList()) {
            if (mDynamicCollection.getFlag() == 1) {
                // Builds a leading-comma string; for example, selected ids 5 and 9 give ",5,9",
                // and the substring(1) below turns it into "5,9".
                ids = ids + "," + mDynamicCollection.getDynamicId();
            }
        }
        // No selected rows leaves ids empty, so this returns false and no request is made.
        if (null == ids || ids.length() == 0) {
            return false;
        }
        ids = ids.substring(1);
        return true;
    }

    /**
     * 设置全部
     */
    private void setAllDisplay() {
        // Flips between 0 and 1 and passes the new value to the adapter, which applies it to its
        // rows.
        flag = flag == 1 ? 0 : 1;
        iv_all.setSelected(flag == 1 ? true : false);
        mLVCollectionAdapter.setFlag(flag);
    }

    /**
     * 设置删除视图
     */
    private void setDeleteDisplay() {
        String mText = tv_delete.getText().toString();
        String mNewText = "删除";
        // Edit mode is decided from the current label: "删除" enters editing and relabels the button
        // "完成", and any other text leaves editing and restores "删除".
        if ("删除".equalsIgnoreCase(mText)) {
            mLVCollectionAdapter.setDeleting(true);
            mLinearLayout.setVisibility(View.VISIBLE);
            mNewText = "完成";
        } else {
            mLVCollectionAdapter.setDeleting(false);
            mLinearLayout.setVisibility(View.GONE);
        }
        tv_delete.setText(mNewText);
    }

    /**
     * 刷新ListView
     */
    public void setListViewRefresh() {
        // Public so the list can be redrawn from outside this class; it also clears select-all, so
        // redrawing always ends with iv_all unselected.
        mLVCollectionAdapter.notifyDataSetChanged();
        flag = 0;
        iv_all.setSelected(false);
    }

}
