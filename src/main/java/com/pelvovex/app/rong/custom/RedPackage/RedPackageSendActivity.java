/*
 * Lets the user fill in a red-packet form and sends it as a custom RedPackageMessage through the
 * RongIM client. processLogic reads the target id and conversation flag from the launching intent,
 * along with the logged-in user. The tv_change toggle switches `type` between a fixed split and a
 * random split. The send button checks the form in createRedPackage. sendRedPackage then builds a
 * JSON payload, wraps its bytes in the message and closes the screen once sending succeeds.
 */
package com.pelvovex.app.rong.custom.RedPackage;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPackageSendActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_change;
    private TextView tv_desc;
    private Button btn_send;
    private EditText et_title;
    private EditText et_total;
    private EditText et_number;
    private Toolbar mToolbar;
    private String title;
    private String totalNumber;
    private String totalAmount;
    private Conversation.ConversationType mConversationType;
    private String targetId;
    private int flag;
    private BurningUserBO user;
    private String id;
    private String divideType;
    /**
     * 1 means a random split and 0 a fixed amount per person. changeType sets it by comparing the
     * visible description text, so the value and that text must stay in step.
     */
    private int type = 1;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_red_package_send);
        setMainWindowStyle();
        tv_change = (TextView) getViewById(R.id.tv_change);
        tv_desc = (TextView) getViewById(R.id.tv_desc);
        btn_send = (Button) getViewById(R.id.btn_send);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        et_title = (EditText) getViewById(R.id.et_title);
        et_total = (EditText) getViewById(R.id.et_total);
        et_number = (EditText) getViewById(R.id.et_number);
        initTitle();
        tv_change.setOnClickListener(this);
        btn_send.setOnClickListener(this);
    }

    private void initTitle() {
        mToolbar.setTitle("发红包");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        targetId = getIntent().getStringExtra("targetId");
        // The input provider passes only targetId, so a launch from there gets flag 0 and a
        // private conversation.
        flag = getIntent().getIntExtra("flag", 0);
        user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        id = user.getId();
        // A flag other than 0 or 1 leaves mConversationType null.
        switch (flag) {
            // 私聊
            case 0:
                mConversationType = Conversation.ConversationType.PRIVATE;
                break;
            // 群聊
            case 1:
                mConversationType = Conversation.ConversationType.GROUP;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                createRedPackage();
                break;
            case R.id.tv_change:
                changeType();
                break;
        }
    }

    private void changeType() {
        String desc = tv_desc.getText().toString();
        // The current mode is read back from the on-screen description, so that text must exactly
        // match these literals for the toggle to switch correctly.
        if ("每人抽到的金额随机，".equalsIgnoreCase(desc)) {
            tv_desc.setText("群里每人收到固定金额，");
            tv_change.setText("改为拼手气红包");
            type = 0;
        } else {
            tv_desc.setText("每人抽到的金额随机，");
            tv_change.setText("改为普通红包");
            type = 1;
        }
    }

    private void createRedPackage() {
        try {
            title = et_title.getText().toString();
            totalNumber = et_number.getText().toString();
            totalAmount = et_total.getText().toString();
            // 校验输入能否解析为数字
            int i = Integer.valueOf(totalNumber);
            double dAmount = Double.valueOf(totalAmount);
            double dNumber = Double.valueOf(totalNumber);
        } catch (Exception e) {
            showToast("请完善表单");
            return;
        }
        if (title == null || title.length() == 0) {
            // An empty title falls back to the default greeting. sendRedPackage repeats this check
            // because it reads the field again itself.
            title = "恭喜发财，大吉大利";
        }
        // A count of zero is rejected here, before it is used as the divisor below.
        if (Integer.valueOf(totalNumber) == 0) {
            showToast("红包总数必须大于0");
            return;
        }
        //红包平均金额（总金额/总数量）不能低于0.01
        double v = Double.valueOf(totalAmount) / Double.valueOf(totalNumber);
        if (v < 0.01) {
            showToast("单个红包的金额必须大于0.01");
            return;
        }
        sendRedPackage();
    }


    private void sendRedPackage() {
        // The payload's storeName is the app's own name string.
        String storeName = getResources().getString(R.string.app_name);
        JSONObject object = new JSONObject();
        String title;
        try {
            title = et_title.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
            title = null;
        }
        if (title == null || title.length() == 0) {
            title = "恭喜发财,大吉大利";
        }
        // Turns the toggle state into the divideType string stored in the payload.
        switch (type) {
            case 0:
                divideType = "average";
                break;
            case 1:
                divideType = "random";
                break;
        }
        try {
            object.put("title", title);
            object.put("storeName", storeName);
            // The total and count are sent as the raw typed text, not as the parsed numbers.
            object.put("total", et_total.getText().toString());
            object.put("number", et_number.getText().toString());
            object.put("id", id);
            object.put("userName", user.getNickName());
            object.put("headImage", user.getHeadImgUrl());
            object.put("readState", "no");
            // flag 0 is labelled private and every other value is labelled group.
            object.put("type", flag == 0 ? "private" : "group");
            object.put("divideType", divideType);
        } catch (JSONException e) {
            // A failed put is only logged, and sending goes on with the fields added so far.
            e.printStackTrace();
        }
        // The message body is the JSON text encoded with the platform default charset, which is
        // UTF-8 on Android.
        byte[] bytes = object.toString().getBytes();
        RedPackageMessage redPackageMessage = new RedPackageMessage(bytes);
        Message message = Message.obtain(targetId, mConversationType, redPackageMessage);
        // The two nulls are the push content and push data. On error the screen stays open so the
        // user can send again; only success closes it.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                showToast("发送失败");
            }
        });
    }

}
