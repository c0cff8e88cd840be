/*
 * Lets the user pick a bank from a pull-to-refresh list loaded by ListRefreshPresenter through
 * HeadBankList. Tapping a row puts that bank into the result Intent under "bank", sets result code
 * 9 and closes, returning to the screen that started it for a result.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVBankAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.HeadBankList;

import java.io.Serializable;

/**
 * 银行列表
 */

public class BankListActivity extends BaseActivity {

    private ListView mListView;
    private LVBankAdapter adapter;
    private ListRefreshPresenter presenter;
    private BGARefreshLayout mBGARefreshLayout;
    private HeadBankList mBaseNet;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank_list);
        setWhiteStatusFullStatus();
        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
    }

    private void initListView() {
        adapter = new LVBankAdapter(this,null);
        mBaseNet = new HeadBankList();
        presenter = new ListRefreshPresenter<>(mBGARefreshLayout, mListView, adapter,this, mBaseNet);
        presenter.doRequest();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(BankListActivity.this, BindCardActivity.class);
                // The row is cast to Serializable so it can travel in the Intent; BindCardActivity
                // reads it back as a BankBO.
                intent.putExtra("bank",(Serializable) adapter.getList().get(position));
                // Result code 9; BindCardActivity checks only its request code and that data is
                // not null, not this value.
                BankListActivity.this.setResult(9,intent);
                BankListActivity.this.finish();
            }
        });

    }
}
