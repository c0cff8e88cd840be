/*
 * Lists the user's withdrawal bank cards and lets the user pick one to return to the caller. The
 * list is fetched on every onResume, so a card added through BindCardActivity appears when the
 * user comes back. Each response replaces the list field and is pushed into LVMyCardAdapter.
 * Tapping a row sends that CardBO back as result data and closes the screen, and the manage button
 * passes a flag to the adapter.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMyCardAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CardBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */
public class MyCardActivity extends BaseActivity implements DataListener, View.OnClickListener {
    private final int withdrawBankCardList = 200;

    private List<CardBO> list;
    private ListView mListView;
    private LVMyCardAdapter adapter;
    private TextView tv_add;
    private TextView tv_manage;
    private LinearLayout ll_menu;
    private int flag;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_card);
        setWhiteStatusFullStatus();
        mListView = getViewById(R.id.mListView);
        tv_add = getViewById(R.id.tv_add);
        tv_manage = getViewById(R.id.tv_manage);
        ll_menu = getViewById(R.id.ll_menu);

        //事件绑定
        tv_add.setOnClickListener(this);
        tv_manage.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not in processLogic, refreshes the cards each time the screen returns to
        // the foreground, for example after binding a new card.
        withdrawBankCardList();
    }

    private void withdrawBankCardList() {
        startLoading("正在加载...");
        NetWork.withdrawBankCardList(withdrawBankCardList, this);
    }

    private void initListView() {
        list = new ArrayList<>();
        adapter = new LVMyCardAdapter(this, list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyCardActivity.this, GetOutMoneyActivity.class);
                // The cast needs CardBO to be Serializable, or it throws ClassCastException. The
                // listener reads the list field, so it indexes whichever list the latest response
                // installed.
                intent.putExtra("card", (Serializable) list.get(i));
                // Result code 9 carries the chosen card back, so the caller must check for 9
                // rather than RESULT_OK. The intent's target class plays no part in delivering a
                // result.
                MyCardActivity.this.setResult(9, intent);
                MyCardActivity.this.finish();
            }
        });
    }

    @Override
    public void onSuccess(int id, Object data) {
        stopLoading();
        switch (id) {
            case withdrawBankCardList:
                // This is an unchecked cast of the reply. Replacing the field keeps item clicks in
                // step with the list handed to the adapter.
                list = (List<CardBO>) data;
                adapter.setList(list);
                break;
        }
    }

    @Override
    public void onError(int id, String text) {
        stopLoading();
        showToast(text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                gotoBindCard();
                break;
            case R.id.tv_manage:
                // In this class the flag is only ever set to 1 before it is handed to the adapter.
                flag = 1;
                adapter.setFlag(flag);
                break;
        }
    }

    private void gotoBindCard() {
        Intent intent = new Intent(this, BindCardActivity.class);
        startActivity(intent);
    }
}
