/*
 * Edits a single memo for the customer whose id arrives in the intent. The text field is prefilled
 * from the "content" extra. Saving requires non-empty text, sends it with NetWork.saveMemo, and
 * closes the screen once the save succeeds; on failure it shows the error and stays open.
 */
package com.pelvovex.app.ui.business.membership;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

/**
 * 备忘用户跟进情况
 */
public class AddMemoActivity extends BaseActivity implements View.OnClickListener, DataListener {

    private TextView tv_save;

    private EditText mEditText;
    private String id;
    private String content;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_memo);
        setWhiteStatusFullStatus();
        mEditText = getViewById(R.id.mEditText);
        tv_save = getViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        // A missing "content" extra leaves content null, and the field is then shown empty.
        content = getIntent().getStringExtra("content");
        mEditText.setText(content);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save) {
            saveMemo();
        }
    }

    private final int saveMemo = 200;

    private void saveMemo() {
        if (mEditText.getText() == null || mEditText.getText().length() == 0) {
            showToast("备忘内容不能为空");
        } else {
            content = mEditText.getText().toString();
            startLoading("加载中...");
            NetWork.saveMemo(saveMemo, id, content, this);
        }
    }

    @Override
    public void onSuccess(int id, Object entity) {
        stopLoading();
        // Only the save request is issued here, so it is the only code handled on success.
        if (id == saveMemo) {
            showToast("保存成功");
            finish();
        }
    }


    @Override
    public void onError(int id, String message) {
        stopLoading();
        showToast(message);
    }
}
