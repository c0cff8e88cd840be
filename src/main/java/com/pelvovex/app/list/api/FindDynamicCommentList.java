/*
 * Loads pages of dynamic comments for the gym in App.gymId, filtered by an integer flag that is
 * sent as text.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.space.Comment;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 动态评论列表
 *
 */
public class FindDynamicCommentList implements BaseListNet {

    /**
     * A primitive int, so it defaults to 0; if setFlag is never called, the request carries flag
     * "0".
     */
    private int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void doRequest(int page, int size, DataListener listener) {
        // The anonymous subclass keeps the generic type, so Gson can parse the items as Comment.
        Type type = new TypeToken<BaseBean<BaseListBean<Comment>>>() {
        }.getType();

        Map<String, String> params = new HashMap<String, String>();
        params.put("gymId", App.gymId);
        // Concatenating with "" turns the int into its decimal text; for example, 2 becomes "2".
        params.put("flag", flag + "");

        NetWork.requestList(page, size, params, Api.findDynamicCommentList, type, listener);
    }
}
