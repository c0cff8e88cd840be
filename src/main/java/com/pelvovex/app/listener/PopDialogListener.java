package com.pelvovex.app.listener;

/**
 * Callback of a confirmation popup or dialog, called when the user confirms.
 */
public interface PopDialogListener {
    void onEnsureClick();
}
