/*
 * Wraps ChooseAddressWheel as a picker anchored to a given view. On construction, the wheel is
 * filled from the JSON asset "address.txt", parsed into AddressModel, with the default province,
 * city and area taken from the same data. If parsing yields null, or the result or province list
 * is missing, the wheel gets no data. Title and listener setters forward to the wheel, and
 * showPicker displays it.
 */
package com.pelvovex.app.widget;

import android.app.Activity;
import android.view.View;

import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.JsonUtil;
import com.pelvovex.app.widget.picker.address.AddressDtailsEntity;
import com.pelvovex.app.widget.picker.address.AddressModel;
import com.pelvovex.app.widget.picker.address.ChooseAddressWheel;

public class MyAddressView {

    private ChooseAddressWheel chooseAddressWheel;
    private Activity activity;
    private View view;

    public MyAddressView(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        // The wheel must exist before initWheelData, which fills it.
        chooseAddressWheel = new ChooseAddressWheel(activity);
        initWheelData();
    }

    public void setTitle(String title) {
        this.chooseAddressWheel.setTitle(title);
    }

    public void addListener(ChooseAddressWheel.OnAddressChangeListener listener) {
        this.chooseAddressWheel.setOnAddressChangeListener(listener);
    }

    private void initWheelData() {
        AddressModel addressModel = JsonUtil.fromJson(CommonUtil.readAsset(activity, "address.txt"), AddressModel.class);
        if (addressModel == null) {
            return;
        }
        AddressDtailsEntity details = addressModel.Result;
        if (details == null) {
            return;
        }
        // Each of these null checks leaves the wheel empty instead of failing.
        if (details.ProvinceItems == null || details.ProvinceItems.Province == null)
            return;
        chooseAddressWheel.setProvince(details.ProvinceItems.Province);
        // The defaults come from the same parsed result as the province list.
        chooseAddressWheel.defaultValue(details.Province, details.City, details.Area);
    }

    public void showPicker() {
        // The wheel is shown relative to the view given to the constructor.
        chooseAddressWheel.show(view);
    }
}
