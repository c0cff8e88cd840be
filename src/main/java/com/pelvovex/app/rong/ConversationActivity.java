/*
 * Hosts a RongCloud chat screen. It works out the conversation type, target id and title from
 * either a Uri in the Intent data or a roomId extra. It then embeds an IMKit ConversationFragment
 * aimed at that conversation. initData writes to the title and group views that initView binds, so
 * it needs them bound first. For private chats the title comes from a network lookup that also
 * caches the result through DataBase. The group icon opens the group detail screen, and every
 * resume clears all notifications.
 */
package com.pelvovex.app.rong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.DataBase;
import com.pelvovex.app.entity.RCInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.msg.chat.GroupDetailActivity;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.NotificationUtil;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConversationActivity extends BaseActivity implements View.OnClickListener {

    private String title;
    private String roomId;
    private Conversation.ConversationType mConversationType;
    private Toolbar mToolbar;
    private TextView tv_title;
    private ImageView iv_group;
    /**
     * 0 means the conversation is described by the Intent's Uri; any other value means a roomId
     * extra.
     */
    private int flag;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_conversation);
        setWhiteStatusFullStatus();
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        tv_title = (TextView) getViewById(R.id.tv_title);
        iv_group = (ImageView) getViewById(R.id.iv_group);
        iv_group.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initData();
    }

    /**
     * 通过id获取聊天的抬头
     *
     * @param id
     */
    private void getInfoById(final String id) {
        // On success the fetched name becomes the title and the record is saved locally; errors
        // are only logged, so the title stays as initData left it.
        NetWork.getInfoById(200, id, new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                RCInfo info = (RCInfo) data;
                tv_title.setText(info.getName());
                // 保存本地
                DataBase.getInstance().insertRCInfo(info);
            }

            @Override
            public void onError(int requestCode, String errorDes) {
                LUtil.e(errorDes);
            }
        });
    }

    private void initData() {
        // flag 为 0 时从 Uri 中读取会话参数
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0) {
            // With flag 0 the Intent must carry data, or getData() returns null and this throws.
            // For example, a Uri ending in conversation/private?targetId=42&title=Hi gives
            // PRIVATE, room 42 and the title Hi.
            title = getIntent().getData().getQueryParameter("title");
            roomId = getIntent().getData().getQueryParameter("targetId");
            // Locale.US keeps the upper-casing independent of the device language, so valueOf sees
            // the exact enum name; an unknown segment makes valueOf throw.
            String type = getIntent().getData().getLastPathSegment().toUpperCase(Locale.US);
            mConversationType = Conversation.ConversationType.valueOf(type);
        } else {
            roomId = getIntent().getStringExtra("roomId");
            // A null roomId fails this test and is treated as a private chat.
            if (App.rc_system.equalsIgnoreCase(roomId)) {
                title = "系统消息";
                mConversationType = Conversation.ConversationType.SYSTEM;
            } else {
                mConversationType = Conversation.ConversationType.PRIVATE;
                getInfoById(roomId);
            }
        }
        // In the private branch title is still null here, which shows an empty title.
        tv_title.setText(title);
        // Only a type named group reveals the group-detail icon.
        if ("group".equalsIgnoreCase(mConversationType.getName())) {
            iv_group.setVisibility(View.VISIBLE);
        }
        initChatFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 清除掉所有的消息通知
        NotificationUtil.getInstance().clearAllNotify();
    }

    /**
     * 初始化聊天容器
     */
    private void initChatFragment() {
        ConversationFragment fragment = new ConversationFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", roomId).build();
        fragment.setUri(uri);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Skips the add when the container already holds a fragment, such as one the fragment
        // manager restored after the activity was recreated.
        if (fragmentManager.findFragmentById(R.id.mFrameLayout) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.mFrameLayout, fragment);
            transaction.commit();
        }
        getWindow().setBackgroundDrawableResource(R.mipmap.bg_chat_room);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_group:
                // 看群资料
                gotoGroupDetail();
                break;
        }
    }

    /**
     * 群详情
     */
    private void gotoGroupDetail() {
        // Starts the detail screen without passing any extras.
        startActivity(new Intent(this, GroupDetailActivity.class));
    }

    /**
     * 获取房间号
     */
    public String getRoomId() {
        // Holds the target id resolved in initData and is null until that runs.
        return roomId;
    }
}
