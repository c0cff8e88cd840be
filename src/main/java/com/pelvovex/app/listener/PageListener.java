/*
 * Generic success callback carrying the page number alongside the loaded data.
 */
package com.pelvovex.app.listener;

/**
 * 描述:带分页
 */
public interface PageListener<T> {
    void onSuccess(int page, T data);
}
