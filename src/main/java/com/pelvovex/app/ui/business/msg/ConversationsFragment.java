/*
 * Hosts the IM library's conversation list as a child fragment and supplies user names and avatars
 * to it. The list is set up once in processLogic. Each onResume re-registers the user-info
 * provider and posts a "connect" action on EventBus when the connection status value is not 0. The
 * provider answers from the local database, and on every lookup it also requests fresh data whose
 * reply is written to that database for later lookups.
 */
package com.pelvovex.app.ui.business.msg;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.commom.DataBase;
import com.pelvovex.app.entity.RCInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.rong.RCActionMSG;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.RedPointView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

//会话
public class ConversationsFragment extends BaseFragment {

    private RedPointView mRedPointView;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_conversations);
        mRedPointView = (RedPointView) getViewById(R.id.mRedPointView);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The badge is set to a fixed count, not to any loaded value.
        mRedPointView.setNum(39);
        initGroupChatFragment();
    }


    private void initGroupChatFragment() {
        ConversationListFragment listFragment = new ConversationListFragment();
        //各类会话均不聚合显示
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();
        listFragment.setUri(uri);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mFrameLayout, listFragment);
        fragmentTransaction.commit();
        // This sets the background of the whole host activity's window, not only this fragment.
        getActivity().getWindow().setBackgroundDrawableResource(R.mipmap.bg_chat_room);
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserInfo();
        // Only the numeric status value is checked: any value other than 0 posts the action, and
        // the reconnect itself is left to whoever handles RCActionMSG.
        if(RongIM.getInstance().getCurrentConnectionStatus().getValue()!=0){
            EventBus.getDefault().post(new RCActionMSG("connect"));
        }
    }

    //设置用户的信息
    private void setUserInfo() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                //请求最新信息并存入数据库
                getInfoById(s);
                //先从数据库中查找
                RCInfo rcInfo = DataBase.getInstance().selectRCInfoById(s);
                //数据库里面存在的话，就返回信息
                if (rcInfo != null) {
                    // The network request started above runs asynchronously, so the first lookup
                    // of an unknown id normally gets the default name and an empty avatar Uri.
                    // Once the reply is stored, the next lookup for that id returns the saved name
                    // and avatar.
                    return new UserInfo(s,rcInfo.getName(), Uri.parse(rcInfo.getHeadImgUrl()));
                }
                //数据库里面没有的话，返回默认信息
                return new UserInfo(s, "无名氏", Uri.parse(""));
            }
        }, false);
    }

    //根据用户id来请求信息,并添加到数据库里面
    private void getInfoById(String chatId) {
        // Request flag 1 is only echoed back to this anonymous listener; on failure the error is
        // logged and nothing is stored.
        NetWork.getInfoById(1, chatId, new DataListener() {
            @Override
            public void onSuccess(int requestFlag, Object response) {
                RCInfo item = (RCInfo) response;
                DataBase.getInstance().insertRCInfo(item);
            }

            @Override
            public void onError(int requestFlag, String errorMsg) {
                LUtil.e(errorMsg);
            }
        });
    }

}
