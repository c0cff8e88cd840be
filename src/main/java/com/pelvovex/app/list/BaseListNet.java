package com.pelvovex.app.list;

import com.pelvovex.app.listener.DataListener;

/**
 * One paged list request. The presenters call doRequest with their own request code and the page
 * to load; the implementation must reply to the listener with a BaseListBean.
 */
public interface BaseListNet {
    void doRequest(int requestCode, int currentPage, DataListener listener);
}
