/*
 * Lists GroupCourseAddressBO sites page by page, filtered by id, coordinates, search text and
 * city, each set through its own setter and kept between requests. doRequest sends only the
 * filters that are non-null. A value stays in effect until its setter is called again, and passing
 * null to a setter removes that filter.
 */
package com.pelvovex.app.list.api;

import com.google.gson.reflect.TypeToken;
import com.pelvovex.app.base.BaseBean;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.GroupCourseAddressBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 联盟讲座-社区列表
 */
public class LeagueLectureSite implements BaseListNet {
    private String id;
    private String longitute;
    private String latitute;
    private String searchStr;
    private String city;

    public void setId(String id){
        this.id=id;
    }

    public void setLongitute(String longitute){
        this.longitute=longitute;
    }
    public void setLatitute(String latitute){
        this.latitute=latitute;
    }
    public void setSearchStr(String searchStr){
        this.searchStr=searchStr;
    }
    public void setCity(String city){
        this.city=city;
    }

    @Override
    public void doRequest(int flag, int currentPage, DataListener listener) {
        Type type = new TypeToken<BaseBean<BaseListBean<GroupCourseAddressBO>>>() {}.getType();
        Map<String,String> kv=new HashMap<>();
        // Each check skips only a null field, so an empty string is still sent as a filter value.
        if (id!=null)kv.put("id",id);
        if (longitute!=null)kv.put("longitute",longitute);
        if (latitute!=null)kv.put("latitute",latitute);
        if (searchStr!=null)kv.put("searchStr",searchStr);
        if (city!=null)kv.put("city",city);
        NetWork.requestList(flag, currentPage,kv, Api.leagueLectureSite,"10", type, listener);
    }
}
