package com.pelvovex.app.widget.picker.address;

/**
 * Told whenever the item under a wheel's centre changes, while it scrolls as well as when it is set
 * from code.
 */
public interface MyOnWheelChangedListener {

    /**
     * @param wheel    the wheel whose current item changed
     * @param oldValue the previous current item
     * @param newValue the new current item (also what wheel.getCurrentItem() returns now)
     */
    void onChanged(MyWheelView wheel, int oldValue, int newValue);
}
