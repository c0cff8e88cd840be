/*
 * Callback receiving a selected value, its display text and its position.
 */
package com.pelvovex.app.listener;

public interface MutiSelectorListener {
    void onDataSelected(String result, String showText, int position);
}
