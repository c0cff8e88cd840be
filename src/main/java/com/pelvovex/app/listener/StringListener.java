/*
 * Callback passing one selected string, named type, to the implementer.
 */
package com.pelvovex.app.listener;

public interface StringListener {
    void onSelected(String type);
}
