/*
 * Callback that delivers a changed time string together with an on/off flag.
 */
package com.pelvovex.app.listener;

public interface ClockListener {
    void onTimeChange(String time, boolean isOn);
}
