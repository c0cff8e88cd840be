/*
 * Generic full-screen prompt or confirmation popup with a title, a tip and two buttons. All texts
 * come from the constructors; a null value leaves the layout's default text, and a button text of
 * "gone" (any case) hides that button instead. The ensure button calls the optional
 * PopDialogListener.onEnsureClick and then dismisses the popup. The cancel button and outside
 * touches only dismiss it, with no callback, and every dismissal restores the activity window's
 * opacity.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.PopDialogListener;

/**
 * 提示框，或者选择框
 */
public class CustomDialogPopWindow implements View.OnClickListener {
	private View viewPopup;
	private PopupWindow window;
	private Context context;
	private Activity activity;
	private View view;
	private TextView tv_cancel;
	private TextView tv_ensure;
	private TextView tv_title;
	private TextView tv_tip;

	private String title;
	private String tip;
	private PopDialogListener listener;
	private String ensureButtonText;
	private String cancelButtonText;

	/**
	 * Every text stays null with this constructor, so the popup shows the layout's own title, tip
	 * and button labels.
	 */
	public CustomDialogPopWindow(Context context, Activity activity, View view) {
		this.context = context;
		this.activity = activity;
		this.view = view;
	}

	/**
	 * Both buttons keep their layout labels, because the two button texts stay null.
	 */
	public CustomDialogPopWindow(Context context, Activity activity, View view, String title, String tip) {
		this.context = context;
		this.activity = activity;
		this.view = view;
		this.tip = tip;
		this.title = title;
	}

	/**
	 * 按钮文字为 "gone" 时隐藏该按钮
	 */
	public CustomDialogPopWindow(Context context, Activity activity, View view, String title, String tip, String ensureButtonText, String cancelButtonText) {
		this.context = context;
		this.activity = activity;
		this.view = view;
		this.tip = tip;
		this.title = title;
		this.ensureButtonText = ensureButtonText;
		this.cancelButtonText = cancelButtonText;
	}

	/**
	 * The listener is read only when ensure is clicked, so it may be set before or after
	 * showPopwindow.
	 */
	public void setListener(PopDialogListener listener) {
		this.listener = listener;
	}

	public void showPopwindow() {
		viewPopup = View.inflate(context, R.layout.pop_custom_dialog, null);
		initViews(viewPopup);

		window = new PopupWindow(viewPopup, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		backgroundAlpha(0.5f);
		window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
	}


	private void initViews(View viewPopup) {
		tv_cancel = (TextView) viewPopup.findViewById(R.id.tv_cancel);
		tv_ensure = (TextView) viewPopup.findViewById(R.id.tv_ensure);
		tv_title = (TextView) viewPopup.findViewById(R.id.tv_title);
		tv_tip = (TextView) viewPopup.findViewById(R.id.tv_tip);
		tv_cancel.setOnClickListener(this);
		tv_ensure.setOnClickListener(this);
		setDataToView();
	}


	private void setDataToView() {
		// Null checks keep the layout defaults for anything the chosen constructor did not supply.
		if (title != null) {
			tv_title.setText(title);
		}
		if (tip != null) {
			tv_tip.setText(tip);
		}
		if (ensureButtonText != null) {
			// For example, "GONE" hides the ensure button and leaves a single cancel button, while
			// "OK" simply relabels it.
			if ("gone".equalsIgnoreCase(ensureButtonText)) {
				tv_ensure.setVisibility(View.GONE);
			} else {
				tv_ensure.setText(ensureButtonText);
			}
		}
		if (cancelButtonText != null) {
			if ("gone".equalsIgnoreCase(cancelButtonText)) {
				tv_cancel.setVisibility(View.GONE);
			} else {
				tv_cancel.setText(cancelButtonText);
			}
		}
	}

	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		activity.getWindow().setAttributes(lp);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel:
				window.dismiss();
				break;
			case R.id.tv_ensure:
				// The callback runs before dismiss, so it executes while the popup is still on
				// screen.
				if (listener != null) {
					listener.onEnsureClick();
				}
				window.dismiss();
				break;
		}
	}
}
