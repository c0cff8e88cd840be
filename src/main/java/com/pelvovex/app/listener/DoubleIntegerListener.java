/*
 * Callback reporting progress as a current value out of a total.
 */
package com.pelvovex.app.listener;

public interface DoubleIntegerListener {
    void onPercentChange(int current, int total);
}
