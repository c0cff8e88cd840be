package com.pelvovex.app.base;

import java.util.List;

/**
 * One page of a list, carried in the data field of BaseBean. The list presenters stop loading
 * more once currentPage equals end.
 */
public class BaseListBean<T> {

    private List<T> pageData;
    private int currentPage;
    private int end;
    private int totalRecord;
    private int totalPage;

    public List<T> getPageData() {
        return pageData;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getEnd() {
        return end;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
