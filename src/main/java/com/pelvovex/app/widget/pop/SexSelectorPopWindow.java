/*
 * Shows a full-width popup with three choices and a cancel row. Each choice reports its code to
 * the optional SexSelectListener and then dismisses: 0 for the row with id rl_yes, 1 for rl_no and
 * 2 for rl_notset. Cancel dismisses without a callback. While the popup is open the host window is
 * dimmed, and the dismiss listener restores it.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.SexSelectListener;

public class SexSelectorPopWindow implements OnClickListener {
	private Activity activity;
	private PopupWindow window;
	private View view, viewPopup;
	private Context context;
	private RelativeLayout rl_male, rl_female, rl_cancel, rl_secret;

	public SexSelectorPopWindow(Context context, Activity activity, View view) {
		this.context = context;
		this.activity = activity;
		this.view = view;
	}

	private SexSelectListener listener;

	/**
	 * Optional; when no listener is set, the choice rows only dismiss the popup.
	 */
	public void setUpdatePhotoPopListener(SexSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 显示popWindow
	 */
	public void showPopwindow() {
		// 利用layoutInflater获得View
		viewPopup = View.inflate(context, R.layout.pop_select_sex, null);
		initViews(viewPopup);
		// The height wraps the layout's content while the width spans the window.
		window = new PopupWindow(viewPopup, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		// 设置背景颜色变暗
		backgroundAlpha(0.5f);
		// 设置好参数之后再show
		window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
	}

	private void initViews(View view) {
		// rl_male is bound to R.id.rl_yes and rl_female to R.id.rl_no, and onClick switches on
		// those ids, so code 0 follows the rl_yes row.
		rl_male = (RelativeLayout) view.findViewById(R.id.rl_yes);
		rl_female = (RelativeLayout) view.findViewById(R.id.rl_no);
		rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
		rl_secret = (RelativeLayout) view.findViewById(R.id.rl_notset);

		rl_male.setOnClickListener(this);
		rl_female.setOnClickListener(this);
		rl_cancel.setOnClickListener(this);
		rl_secret.setOnClickListener(this);
	}

	/**
	 * 设置窗口外透明度
	 * 
	 * @param bgAlpha 透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
	    // There is no default case, so a click from any other view is ignored.
	    switch (v.getId()) {
		case R.id.rl_yes:
			if (listener != null) {
				listener.onSelectedSex(0);
			}
			// Dismissing after the callback means the listener runs while the popup is still
			// showing, and the dismiss listener then restores alpha.
			window.dismiss();
			break;
		case R.id.rl_no:
            if (listener != null) {
                listener.onSelectedSex(1);
            }
			window.dismiss();
			break;
		case R.id.rl_notset:
            if (listener != null) {
                listener.onSelectedSex(2);
            }
			window.dismiss();
			break;
		case R.id.rl_cancel:
			window.dismiss();
			break;
		}
	}
}
