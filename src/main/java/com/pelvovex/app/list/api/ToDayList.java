/*
 * Fetches one page of GroupCourseRecommend items from Api.toDayList, using the coordinates set
 * through the setters, an optional leagueTypeId and the shared App.gymId. It calls the
 * NetWork.requestList overload that has no fixed string argument between the endpoint and the
 * type.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.App;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.GroupCourseRecommend;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ToDayList implements BaseListNet {
    private String longitute;
    private String latitute;
    private String leagueTypeId;

    public void setLongitute(String longitute) {
        this.longitute = longitute;
    }

    public void setLatitute(String latitute) {
        this.latitute = latitute;
    }

    public void setLeagueTypeId(String leagueTypeId) {
        this.leagueTypeId = leagueTypeId;
    }

    @Override
    public void doRequest(int pageNumber, int pageSize, DataListener callback) {
        Type type = new TypeToken<BaseBean<BaseListBean<GroupCourseRecommend>>>(){}.getType();
        Map<String,String> params = new HashMap<>();
        if(longitute != null) {
            params.put("longitute",longitute);
        }
        if(latitute != null) {
            params.put("latitute",latitute);
        }
        // flag is always sent as "2", whatever the setters hold, so every request from this class
        // carries it.
        params.put("flag","2");
        if(leagueTypeId != null) {
            params.put("leagueTypeId",leagueTypeId);
        }
        // gymId is not a field of this class. It is read from App on each request, so it reflects
        // whatever value App holds when the page is requested.
        if(App.gymId != null) {
            params.put("gymId", App.gymId);
        }
        NetWork.requestList(pageNumber,pageSize,params, Api.toDayList,type,callback);
    }
}
