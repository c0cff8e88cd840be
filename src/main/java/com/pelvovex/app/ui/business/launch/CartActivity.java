/*
 * Shows the cart screen by inflating its layout and applying the main window style, and loads no
 * data of its own.
 */
package com.pelvovex.app.ui.business.launch;

import android.os.Bundle;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;

public class CartActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cart);
        setMainWindowStyle();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
