/*
 * Shows and adds follow-up records for one customer, whose id comes from the intent's "id" extra.
 * On start it loads the existing records into a list. Save sends the typed content, and on success
 * it clears the input and reloads the list, so the new record appears once the server returns it.
 * Both requests answer through onSuccess/onError and are told apart by their request codes.
 */
package com.pelvovex.app.ui.business.membership;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCustomerRemarkAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CustomerRecord;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.util.List;

/**
 * 添加客户跟进记录
 */

public class AddCustomerRecordActivity extends BaseActivity implements View.OnClickListener, DataListener {
    private TextView tv_save;
    private EditText mEditText;
    private ListView mListView;
    private LVCustomerRemarkAdapter mLVCustomerRemarkAdapter;
    private List<CustomerRecord> list;
    /**
     * Customer id the records belong to; it is passed to both the load and the save request.
     */
    private String id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_customer_record);
        setWhiteStatusFullStatus();
        tv_save = getViewById(R.id.tv_save);
        mEditText = getViewById(R.id.mEditText);
        mListView = getViewById(R.id.mListView);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        findFollowRecords();
    }

    /**
     * Request codes 11 and 200 must differ so that onSuccess can tell a load from a save.
     */
    private final int findFollowRecords = 11;

    private void findFollowRecords() {
        startLoading("加载中...");
        NetWork.findFollowRecords(findFollowRecords, id, this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save) {
            saveFollowRecords();
        }
    }

    private final int saveFollowRecords = 200;

    private void saveFollowRecords() {
        // Empty input shows a prompt and sends nothing; whitespace-only text still counts as
        // content.
        if (mEditText.getText() == null || mEditText.getText().length() == 0) {
            showToast("请填写跟进内容");
        } else {
            String content = mEditText.getText().toString();
            startLoading("加载中...");
            NetWork.saveFollowRecords(saveFollowRecords, id, content, this);
        }
    }

    @Override
    public void onSuccess(int id, Object entity) {
        stopLoading();
        switch (id) {
            case findFollowRecords:
                list = (List<CustomerRecord>) entity;
                initListView();
                break;
            case saveFollowRecords:
                // After a save, the input is cleared and findFollowRecords runs again, which
                // rebuilds the adapter from the fresh list.
                mEditText.setText("");
                showToast("保存成功");
                findFollowRecords();
                break;
        }
    }

    private void initListView() {
        mLVCustomerRemarkAdapter = new LVCustomerRemarkAdapter(this, list);
        mListView.setAdapter(mLVCustomerRemarkAdapter);
    }

    @Override
    public void onError(int id, String message) {
        stopLoading();
        showToast(message);
    }
}
