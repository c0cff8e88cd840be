package com.pelvovex.app.listener;

/**
 * Callback that receives the index of the option picked in a two-choice selector.
 */
public interface SexSelectListener {
    void onSelectedSex(int sexIndex);
}
