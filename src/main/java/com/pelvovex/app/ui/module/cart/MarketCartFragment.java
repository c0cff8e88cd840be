/*
 * Shows the mall cart screen by inflating fragment_market_cart; processLogic does nothing, so no
 * data is loaded.
 */
package com.pelvovex.app.ui.module.cart;

import android.os.Bundle;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;

/**
 * 商城购物车
 */
public class MarketCartFragment extends BaseFragment{
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_market_cart);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
