/*
 * Hosts the message hub. Three rows open the comment, contact and notice screens, and red-point
 * badges show unread counts pushed over EventBus. A RongIM conversation list fragment fills the
 * frame. processLogic registers for events and adds the fragment, and onDestroy unregisters. Each
 * onResume reinstalls the RongIM user-info provider, which answers from the local database while
 * refreshing it from the server. It also posts a connect request when the connection status value
 * is not 0.
 */
package com.pelvovex.app.ui.business.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MessageCountBO;
import com.pelvovex.app.commom.DataBase;
import com.pelvovex.app.entity.RCInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.NewCommentCountMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.rong.RCActionMSG;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.RedPointView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息
 */
public class NewMessageActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout ll_comment,ll_friend,ll_notice;

    private RedPointView rpv_comment,rpv_notice;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_message);
        setWhiteStatusFullStatus();

        ll_comment = getViewById(R.id.ll_comment);
        ll_friend = getViewById(R.id.ll_friend);
        ll_notice = getViewById(R.id.ll_notice);

        rpv_comment = getViewById(R.id.rpv_comment);
        rpv_notice = getViewById(R.id.rpv_notice);

        ll_comment.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy. Both Subscribe handlers below
        // receive events only between these two calls.
        EventBus.getDefault().register(this);
        initChatFragment();
    }

    private int newCommentCount;
    @Subscribe
    public void onEventMainThread(NewCommentCountMSG msg){
        // Stores the pushed count and shows it on the comment badge. A later MessageCountBO event
        // overwrites the badge with its own sum.
        newCommentCount =msg.getNum();
        rpv_comment.setNum(newCommentCount);
    }

    @Subscribe
    public void onEventMainThread(MessageCountBO countBO){
        if(countBO != null){
            // The comment badge shows the attention plus not-attention unread counts, and the
            // notice badge shows the order plus system unread counts. A null event leaves both
            // badges unchanged.
            rpv_comment.setNum(countBO.getAttentionUnread() + countBO.getNotAttentionUnread());
            rpv_notice.setNum(countBO.getOrderMsgUnread() + countBO.getSystemMsgUnread());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 聊天列表的fragnment
     */
    private void initChatFragment() {
        ConversationListFragment chatFragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter((Conversation.ConversationType.PRIVATE).getName(), "false") //设置会话列表界面中单聊是否聚合显示
                .appendQueryParameter((Conversation.ConversationType.GROUP).getName(), "false") //设置群组是否聚合显示
                .appendQueryParameter((Conversation.ConversationType.DISCUSSION).getName(), "false") //设置讨论组是否聚合显示
                .appendQueryParameter((Conversation.ConversationType.SYSTEM).getName(), "false")
                .build();
        chatFragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mFrameLayout, chatFragment);
        transaction.commit();

        getWindow().setBackgroundDrawableResource(R.mipmap.bg_chat_room);
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserInfo();

        // A status value other than 0 posts an RCActionMSG "connect" event for a subscriber to act
        // on; with 0 nothing is posted.
        if(RongIM.getInstance().getCurrentConnectionStatus().getValue() != 0){
            EventBus.getDefault().post(new RCActionMSG("connect"));
        }
    }

    /**
     * 在会话列表、聚合列表中获取用户信息
     */
    private void setUserInfo() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Fires a server refresh on every lookup but does not wait for it, so this call
                // returns whatever is already stored. A user not yet in the database gets the
                // fixed fallback name and an empty Uri until a later lookup finds the stored
                // record.
                getInfoById(userId);
                RCInfo rcInfo = DataBase.getInstance().selectRCInfoById(userId);
                if(rcInfo != null){
                    return new UserInfo(userId,rcInfo.getName(),Uri.parse(rcInfo.getHeadImgUrl()));
                }
                return new UserInfo(userId,"无名氏",Uri.parse(""));
            }
        },false);
    }

    /**
     * 请求服务器获取该联系人信息并存入数据库
     * 数据库中没有该联系人时先显示无名氏,当下一次刷新列表才会将名字改变过来
     * @param userId
     */
    private void getInfoById(String userId) {
        // The listener ignores the request code. Any success is cast to RCInfo and inserted into
        // the database, and any error is only logged.
        int requestCode =1;
        DataListener listener =new DataListener() {
            @Override
            public void onSuccess(int what, Object obj) {
                RCInfo rcInfo = (RCInfo) obj;
                DataBase.getInstance().insertRCInfo(rcInfo);
            }

            @Override
            public void onError(int what, String str) {
                LUtil.e(str);
            }
        };
        NetWork.getInfoById(requestCode,userId,listener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comment://评论
                Intent goComment = new Intent(this, CommentActivity.class);
                startActivity(goComment);
                break;
            case R.id.ll_friend://通讯录
                Intent goFriend = new Intent(this, ContactActivity.class);
                startActivity(goFriend);
                break;
            case R.id.ll_notice://提醒
                Intent goNotice = new Intent(this, NoticeActivity.class);
                startActivity(goNotice);
                break;
        }
    }
}
