/*
 * Searches a person list by name. processLogic builds an adapter in type 2, a MyStuList source and
 * a ListRefreshPresenter, but starts no request. Tapping the search icon checks the input, writes
 * the name into that same MyStuList and hands it back to the presenter through setBaseListNet. The
 * cancel text closes the screen.
 */
package com.pelvovex.app.ui.business.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMemberAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.MyStuList;
import com.pelvovex.app.widget.MyEditText;

/**
 * 搜索个人
 */
public class SearchPersonActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_cancel;
    private ImageView iv_search;
    private MyEditText mMyEditText;
    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private MyStuList mMyStuList;
    private LVMemberAdapter mLVMemberAdapter;
    private ListRefreshPresenter presenter;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_person);
        setWhiteStatusFullStatus();
        tv_cancel = (TextView) getViewById(R.id.tv_cancel);
        iv_search = (ImageView) getViewById(R.id.iv_search);
        mMyEditText = (MyEditText) getViewById(R.id.mMyEditText);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
        tv_cancel.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mLVMemberAdapter = new LVMemberAdapter(this, null);
        // Adapter type 2 sets how these rows are shown; other screens use other types with the
        // same adapter.
        mLVMemberAdapter.setType(2);
        mMyStuList=new MyStuList();
        // No doRequest here, so the list stays empty until the first search.
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, mLVMemberAdapter, this, mMyStuList);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_search:
                doSearch();
                break;

        }
    }

    private void doSearch() {
        // Rejects null or empty input only; text made of spaces passes through to the query.
        if (TextUtils.isEmpty(mMyEditText.getText())){
            showToast("检索名字不能为空");
            return;
        }
        // The same MyStuList instance is changed in place on each search.
        mMyStuList.setUserName(mMyEditText.getText().toString());
        // Passing the updated source back to the presenter is the only step that runs the search.
        presenter.setBaseListNet(mMyStuList);
    }
}
