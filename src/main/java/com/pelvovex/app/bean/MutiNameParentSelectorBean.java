package com.pelvovex.app.bean;

import java.util.List;

/**
 * A titled group of MutiNameSelectorBean entries. The selector popup replaces the group's list when
 * it resets the selection.
 */
public class MutiNameParentSelectorBean {
    private String name;
    private List<MutiNameSelectorBean> list;

    public String getName() {
        return name;
    }

    public List<MutiNameSelectorBean> getList() {
        return list;
    }

    public void setList(List<MutiNameSelectorBean> list) {
        this.list = list;
    }
}
