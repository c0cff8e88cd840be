/*
 * Displays the supermarket layout and nothing else; processLogic is empty, so no data is loaded
 * here.
 */
package com.pelvovex.app.ui.module.mall.supermarket;

import android.os.Bundle;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;

public class SupermarketActivity extends BaseActivity {

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_supermarket);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {

	}

	
}
