package com.pelvovex.app.listener;

/**
 * Callback of the InBody input popups: the event tag the popup was opened with (the id of the row
 * being edited) and the value entered for it.
 */
public interface InBodyDataListener {
    void onEnsure(int eventTag, String value);
}
