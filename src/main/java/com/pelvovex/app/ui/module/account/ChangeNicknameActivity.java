/*
 * Lets the user change the mall nickname. processLogic shows the current nickname and keeps the
 * user id from the mall user held by GlobalManager. The confirm button sends
 * NetWork.updateNickName with this activity as listener, and the result comes back in onSuccess or
 * onError. On success, a UserInfoChangeMSG tagged "nickname" is posted on EventBus for its
 * subscribers.
 */
package com.pelvovex.app.ui.module.account;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.UserInfoChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.MyEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：更改昵称
 */
public class ChangeNicknameActivity extends BaseActivity implements View.OnClickListener,DataListener{
    private Toolbar mToolbar;
    private TextView tv_nickName;
    private MyEditText et_nickname;
    private Button btn_ensure;
    /**
     * Request code passed with the update call. The callbacks do not check it, since this screen
     * sends only one kind of request.
     */
    private final int updateNickName = 200;
    private String userId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_nickname);
        setMainWindowStyle();
        initTitle();
        tv_nickName = (TextView) getViewById(R.id.tv_nickName);
        et_nickname = (MyEditText) getViewById(R.id.et_nickname);
        btn_ensure = (Button) getViewById(R.id.btn_ensure);
        btn_ensure.setOnClickListener(this);
    }

    private void initTitle() {
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The user info and its mall user are dereferenced without checks, so this screen requires
        // a logged-in mall user.
        String name = GlobalManager.getInstance().getUserInfo().getMallUserBO().getNickName();
        userId = GlobalManager.getInstance().getUserInfo().getMallUserBO().getId();
        tv_nickName.setText(name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ensure:
                beforeRequest();
                break;
        }
    }

    private void beforeRequest() {
        String nickName;//新昵称
        try {
            nickName = et_nickname.getText().toString();
        }catch (Exception e){
            showToast("请输入正确的昵称");
            return;
        }
        // The loading indicator started here is stopped in both onSuccess and onError.
        startLoading("正在加载...");
        NetWork.updateNickName(updateNickName,userId,nickName,this);
    }

    @Override
    public void onSuccess(int code, Object data) {
        stopLoading();
        showToast("修改成功");
        // The activity stays open after success, and only the posted message tells other screens
        // that the nickname changed.
        EventBus.getDefault().post(new UserInfoChangeMSG("nickname"));
    }

    @Override
    public void onError(int code, String message) {
        stopLoading();
        showToast("修改失败");
    }
}
