/*
 * Callback receiving the entered string when an input dialog is confirmed.
 */
package com.pelvovex.app.listener;

public interface InputDialogListener {
    void onEnsureClick(String str);
}
