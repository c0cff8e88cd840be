package com.pelvovex.app.rong;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;

import com.pelvovex.app.App;
import com.pelvovex.app.commom.DataBase;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.RCInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.message.UnReadMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.rong.custom.RedPackage.RedPackageItemProvider;
import com.pelvovex.app.rong.custom.RedPackage.RedPackageMessage;
import com.pelvovex.app.rong.custom.SystemMessage.SystemMessage;
import com.pelvovex.app.rong.custom.SystemMessage.SystemMessageItemProvider;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.NotificationUtil;
import com.pelvovex.app.util.TUtil;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云管理类
 */
public class RCClient implements RongIM.ConversationBehaviorListener, RongIMClient.OnReceiveMessageListener, RongIM.OnReceiveUnreadCountChangedListener, RongIM.UserInfoProvider, RongIM.GroupInfoProvider {

    /**
     * Created lazily. destroy() clears it, so the next getInstance() builds a new client and
     * registers all listeners again.
     */
    private static RCClient instance;
    private String token;

    private RCClient() {
        init();
    }

    /**
     * Registers with EventBus here and unregisters in destroy(), so one instance receives events
     * at a time.
     */
    private void init() {
        EventBus.getDefault().register(this);
        // 会话界面行为监听设置
        RongIM.setConversationBehaviorListener(this);
        // 输入框自定义按钮设置，影响所有会话。
        setInputProvider();
        // 用户信息提供者设置
        RongIM.setUserInfoProvider(this, false);
        // 群组信息提供者设置
        RongIM.setGroupInfoProvider(this, false);
        // 消息监听器
        RongIM.setOnReceiveMessageListener(this);
        // 附加功能自定义消息
        if (App.isDebug)
            initExtensionFunction();
        // 只统计私聊、群聊和系统会话的未读消息
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(this, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM);
    }

    /**
     * 初始化附加功能
     */
    private void initExtensionFunction() {
        // 注册红包消息体
        RongIM.registerMessageType(RedPackageMessage.class);
        RongIM.registerMessageType(SystemMessage.class);
        // 注册红包-自定义消息展示界面
        RongIM.registerMessageTemplate(new RedPackageItemProvider());
        RongIM.registerMessageTemplate(new SystemMessageItemProvider());
    }

    /**
     * 设置输入框自定义按钮
     */
    private void setInputProvider() {
        List<IExtensionModule> iExtensionModules = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultExtensionModule = null;
        // The module is swapped only if a DefaultExtensionModule is already registered. If the
        // list is null or has none, the default plugins stay.
        if (iExtensionModules != null) {
            for (IExtensionModule iExtensionModule : iExtensionModules) {
                if (iExtensionModule instanceof DefaultExtensionModule) {
                    defaultExtensionModule = iExtensionModule;
                    break;
                }
            }
            if (defaultExtensionModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultExtensionModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }

    /**
     * 单例方法
     */
    public static RCClient getInstance() {
        if (instance == null) {
            synchronized (RCClient.class) {
                if (instance == null) {
                    instance = new RCClient();
                }
            }
        }
        return instance;
    }

    @Subscribe
    public void onEventMainThread(RCActionMSG msg) {
        String action = msg.getMsg();
        LUtil.e(action);
        if ("connect".equalsIgnoreCase(action)) {
            connect();
        } else if ("destroy".equalsIgnoreCase(action)) {
            destroy();
        }
    }

    /**
     * 角色改变
     *
     * @param msg
     */
    @Subscribe
    public void onEventMainThread(RoleChangeMSG msg) {
        // A null role shuts down the chat connection and this instance.
        if (msg.getRole() == null) {
            destroy();
        }
    }

    /**
     * After this the old object no longer receives events, and getInstance() returns a fresh
     * client.
     */
    public void destroy() {
        // 断开连接
        RongIM.getInstance().logout();
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    public void connect() {
        // If no token can be read, an empty string is passed. Every failure here is only logged.
        RongIM.connect(getRcToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LUtil.e("身份令牌出错");
            }

            @Override
            public void onSuccess(String userId) {
                LUtil.e("融云连接成功:" + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LUtil.e(errorCode.getMessage());
            }
        });
    }

    /**
     * 获取我的融云Token
     */
    private String getRcToken() {
        try {
            // Any exception in this chain, such as a missing user, shows a re-login prompt and
            // yields an empty token.
            token = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getRcToken();
        } catch (Exception e) {
            TUtil.show("请重新登录");
            token = "";
        }
        return token;
    }

    /**
     * 通过id获取用户信息并保存本地
     *
     * @param id
     */
    private void getInfoById(final String id) {
        NetWork.getInfoById(200, id, new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                RCInfo info = (RCInfo) data;
                // 保存本地
                DataBase.getInstance().insertRCInfo(info);
            }

            @Override
            public void onError(int requestCode, String errorDes) {
                LUtil.e(errorDes);
            }
        });
    }

    /**
     * 点击聊天头像
     *
     * @param context
     * @param conversationType
     * @param userInfo
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        LUtil.e("点击头像:" + userInfo.getUserId());
        Intent intent = new Intent(context, ChatUserDetailActivity.class);
        intent.putExtra("id", userInfo.getUserId());
        context.startActivity(intent);
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    /**
     * 获取用户信息
     *
     * @param userId
     */
    @Override
    public UserInfo getUserInfo(final String userId) {
        // 保证数据最新
        getInfoById(userId);
        RCInfo info = DataBase.getInstance().selectRCInfoById(userId);
        if (info != null) {
            return new UserInfo(userId, info.getName(), Uri.parse(info.getHeadImgUrl()));
        }
        return new UserInfo(userId, "无名氏", Uri.parse(""));
    }

    /**
     * 消息未读数量的变化
     *
     * @param count
     */
    @Override
    public void onMessageIncreased(int count) {
        EventBus.getDefault().post(new UnReadMSG(count));
    }

    @Override
    public Group getGroupInfo(String s) {
        // Always returns null, so no group info is supplied from here.
        return null;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    /**
     * 收取信息
     *
     * @param message 消息对象
     * @param left    未拉取的消息数量
     */
    @Override
    public boolean onReceived(Message message, int left) {
        LUtil.e("App.rc_system:" + left);
        // Sound and vibration happen only for messages from the system account in debug builds.
        if (App.rc_system.equalsIgnoreCase(message.getSenderUserId()) && App.isDebug) {
            makeSound();
            makeVibrator();
        }
        // Every received message triggers a network lookup. The notification is shown only if that
        // lookup succeeds.
        notifyByUserInfo(message);
        // Returns true for every message.
        return true;
    }

    /**
     * 获取用户信息 保证信息更新  并 通知
     *
     * @param message
     */
    private void notifyByUserInfo(final Message message) {
        NetWork.getInfoById(200, message.getSenderUserId(), new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                RCInfo info = (RCInfo) data;
                // 保存本地
                DataBase.getInstance().insertRCInfo(info);
                notifyByMessage(message, info.getName());
            }

            @Override
            public void onError(int requestCode, String errorDes) {
                LUtil.e(errorDes);
            }
        });
    }

    private void notifyByMessage(Message message, String name) {
        // The encoded content must be JSON with a "content" field, otherwise the JSONException is
        // logged and no notification is shown.
        String json = new String(message.getContent().encode());
        try {
            JSONObject jsonObject = new JSONObject(json);
            String content = jsonObject.getString("content");
            // The sender id becomes the notification id, so it must be numeric. A
            // NumberFormatException is not caught by this handler.
            NotificationUtil.getInstance().show(content, Integer.valueOf(message.getSenderUserId()), name);
        } catch (JSONException e) {
            LUtil.e("消息格式不对");
        }
    }

    // 播放声音
    private void makeSound() {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(App.context, notification);
        r.play();
    }

    // 震动
    private void makeVibrator() {
        // 获取系统震动服务，震动1000毫秒
        Vibrator vib = (Vibrator) App.context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(1000);
    }

    public int getUnReadMsgNum() {
        // Counts the same types registered for the unread listener in init().
        return RongIM.getInstance().getUnreadCount(Conversation.ConversationType.GROUP,
                Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
    }

}
