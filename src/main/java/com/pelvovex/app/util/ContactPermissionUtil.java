/*
 * Asks the server whether the user may message or call a business before doing so. The constructor
 * fixes the action, its parameter and the business id, and doRequest dispatches on type. Type 1
 * checks the message permission and opens a private chat, with param as the chat title. Type 2
 * checks the phone permission and dials param. Results arrive through DataListener callbacks,
 * which either perform the action or show the server's tip or error message.
 */
package com.pelvovex.app.util;

import android.content.Context;

import com.pelvovex.app.bean.BanInfoBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Description: ContactPermissionUtil
 */

public class ContactPermissionUtil {
    private int type;
    private String param;
    private Context context;
    private String id;

    public ContactPermissionUtil(Context context, int type , String param, String id) {
        this.type = type;
        this.param = param;
        this.context = context;
        this.id = id;
    }


    public void doRequest(){
        // Any type other than 1 or 2 does nothing.
        switch (type){
            case 1:
                checkSendMessage(id,param);
                break;
            case 2:
                checkPhoneAuth(id,param);
                break;
        }
    }


    /**
     * 验证电话权限
     * @param busiId
     * @param phone
     */
    private void checkPhoneAuth(final String busiId, final String phone) {
        // The request code 200 is only passed back to the callbacks and is not read here.
        NetWork.checkPhoneAuth(200, busiId, new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object information) {
                // The cast assumes the response for this request is parsed into a BanInfoBO.
                BanInfoBO banInfoBO = (BanInfoBO) information;
                // Only a flag of "1", in any case, allows the call. Any other value, including
                // null, shows the server's tip instead.
                if ("1".equalsIgnoreCase(banInfoBO.getPhoneFlag())){
                    CommonUtil.call(context,phone);
                } else {
                    TUtil.show(banInfoBO.getTip());
                }
            }

            @Override
            public void onError(int requestCode, String message) {
                // Shows the failure message, so nothing is dialled.
                TUtil.show(message);
            }
        });
    }

    /**
     * 验证信息权限
     * @param busiId
     * @param targetName
     */
    private void checkSendMessage(final String busiId, final String targetName) {
        NetWork.checkSendMessage(200, busiId, new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object information) {
                BanInfoBO banInfoBO = (BanInfoBO) information;
                if ("1".equalsIgnoreCase(banInfoBO.getSendFlag())){
                    // Opens a private chat using busiId as the target id and targetName as the
                    // chat title.
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, busiId, targetName);
                } else {
                    TUtil.show(banInfoBO.getTip());
                }
            }

            @Override
            public void onError(int requestCode, String message) {
                TUtil.show(message);
            }
        });
    }

}
