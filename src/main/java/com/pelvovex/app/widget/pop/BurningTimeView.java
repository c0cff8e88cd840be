/*
 * Wraps a BurningTimeWheel picker built from the activity and method string, passing title and
 * listener settings through to it and showing it against the view given at construction.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.view.View;

import com.pelvovex.app.widget.picker.date.BurningTimeWheel;

public class BurningTimeView {
	private Activity activity;
	private View view;
	private BurningTimeWheel chooseTimeWheel;

	public BurningTimeView(Activity activity, View view,String method) {
		this.activity = activity;
		this.view = view;
		chooseTimeWheel = new BurningTimeWheel(activity,method);
	}
	public BurningTimeView(Activity activity, View view,String method,String title) {
		this.activity = activity;
		this.view = view;
		chooseTimeWheel = new BurningTimeWheel(activity,method,title);
	}

	public void setTitle(String title) {
		chooseTimeWheel.setTitle(title);
	}

	public void addListener(BurningTimeWheel.OnTimeChangeListener listener) {
		chooseTimeWheel.setOnTimeChangeListener(listener);
	}


	/**
	 * The same wheel instance is shown on every call, so any title or listener set earlier still
	 * applies.
	 */
	public void showPicker() {
		chooseTimeWheel.show(view);
	}
}
