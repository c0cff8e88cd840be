package com.pelvovex.app.bean;

import com.pelvovex.app.base.BaseListBean;
import java.util.List;

/**
 * Everything the 1v2 home screen needs after choosing a friend: the courses, the default site and
 * coach, and the dates.
 */
public class Verification1v2BO {
    private BaseListBean<RegisterCourseBO> selectCourses;
    private Default1v2ParamBO defaultSiteAndCoach;
    private List<Date1v2BO> selectTime;

    public BaseListBean<RegisterCourseBO> getSelectCourses() {
        return selectCourses;
    }

    public Default1v2ParamBO getDefaultSiteAndCoach() {
        return defaultSiteAndCoach;
    }

    public List<Date1v2BO> getSelectTime() {
        return selectTime;
    }
}
