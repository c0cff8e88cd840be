/*
 * Collects one text value for the profile editor. The "type" extra chooses the title, hint and
 * keyboard, and saving returns the text under that same type as the extra key. Going back through
 * the toolbar closes the screen without a result, so the caller receives no data.
 */
package com.pelvovex.app.ui.business.mine.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.widget.MyEditText;

public class EditTextActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private TextView tv_title;
    //    保存
    private TextView tv_save;
    //    输入框
    private MyEditText mMyEditText;
    //    类型
    private String type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_text);
        setWhiteStatusFullStatus();
        mToolbar = getViewById(R.id.mToolbar);
        tv_title = getViewById(R.id.tv_title);
        tv_save = getViewById(R.id.tv_save);
        mMyEditText = getViewById(R.id.mMyEditText);

        tv_save.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextActivity.this.finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initViewByIntent();

    }

    private void initViewByIntent() {
        // If type is none of the four known values, no title or hint is set, and saving still
        // returns the text under that key.
        type = getIntent().getStringExtra("type");
        if ("nick".equalsIgnoreCase(type)) {
            tv_title.setText("设置昵称");
            mMyEditText.setHint("请输入昵称");
        } else if ("real".equalsIgnoreCase(type)) {
            tv_title.setText("设置真实姓名");
            mMyEditText.setHint("请输入真实姓名");
        } else if ("weight".equalsIgnoreCase(type)) {
            tv_title.setText("设置体重");
            mMyEditText.setHint("请输入体重数值(单位:kg)");
            // Weight and height get a numeric keyboard that allows a decimal point, so a value
            // such as "65.5" can be typed.
            mMyEditText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if ("height".equalsIgnoreCase(type)) {
            tv_title.setText("设置身高");
            mMyEditText.setHint("请输入身高数值(单位:cm)");
            mMyEditText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_save:
                setNickName();
                break;
        }
    }

    private void setNickName() {
        // Empty input is refused with a toast and the screen stays open, so the caller never
        // receives an empty value.
        if(mMyEditText.getText()==null||mMyEditText.getText().length()==0){
            showToast("输入不能为空");
            return;
        }
        String value=mMyEditText.getText().toString();
        // This intent only carries extras back through setResult. Nothing starts the named class,
        // and the caller reads only the extra.
        Intent intent=new Intent(EditTextActivity.this, UserInfoSettingActivity.class);
        // For example, type "weight" with input "65.5" returns weight="65.5", which the profile
        // editor reads for request code 6.
        intent.putExtra(type,value);
        setResult(10,intent);
        finish();
    }
}
