/*
 * Runs a keyword search whose result item type depends on the string flag set through setFlag: "2"
 * parses gyms, "3" parses users, and any other value parses spaces. doRequest gathers the flag,
 * the keyword, the app-wide coordinates, paging values and the signed-in user's token into one map
 * and sends it to the search endpoint. setFlag must be called before doRequest, because the flag
 * is read with equals.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.GymListItemBO;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.LUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 信息列表根据关键词获取
 */
public class GetListByKeyword implements BaseListNet {
    private String keyword;
    private String flag;
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
    public void setFlag(String flag){
        this.flag = flag;
    }
    @Override
    public void doRequest(int flag, int currentPage,DataListener listener) {
        Type type;
        // this.flag is the string field set by setFlag, while the int parameter flag is separate
        // and is only passed on to requestList.
        if (this.flag.equals("2")){
            type= new TypeToken<BaseBean<BaseListBean<GymListItemBO>>>() {}.getType();
        }else if (this.flag.equals("3")){
            type= new TypeToken<BaseBean<BaseListBean<BurningUserBO>>>() {}.getType();
        }else {
            type= new TypeToken<BaseBean<BaseListBean<Space>>>() {}.getType();
        }
        Map<String, String> kv = new HashMap<>();
        kv.put("flag", this.flag);
        if (keyword!=null)kv.put("keyword", keyword);
        if (App.longitude!=null ) kv.put("longitute",App.longitude);
        if (App.latitude!=null )kv.put("latitute",App.latitude);
        kv.put("pageSize","10");
        kv.put("currentPage",currentPage+"");
        // If reading the user info, its user object or its token throws, the error is logged and
        // the search still goes out, just without an accessToken entry.
        try {
            kv.put("accessToken", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        }catch (Exception e){
            LUtil.e(e.toString());
        }
        NetWork.requestList(flag, currentPage, kv, Api.search,  type, listener);
    }
}
