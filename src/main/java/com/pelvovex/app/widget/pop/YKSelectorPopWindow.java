/*
 * Shows a full-width popup offering a 1v1 or 1v2 choice plus cancel, and dims the host activity
 * while it is open. showPopwindow inflates and binds the layout, then shows it. A choice reports 1
 * or 2 to the optional SexSelectListener and closes the popup, and the dismiss listener restores
 * the window's opacity.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.SexSelectListener;

/**
 * 1v1 1v2 类型选择类
 */
public class YKSelectorPopWindow implements View.OnClickListener {

	private Context context;
	private Activity activity;
	private View view;
	private PopupWindow window;
	private View viewPopup;

	private RelativeLayout rl_1v1,rl_1v2,rl_cancel;

	public YKSelectorPopWindow(Context context, Activity activity, View view) {
		this.context = context;
		this.activity = activity;
		this.view = view;
	}

	public void showPopwindow() {

		viewPopup = View.inflate(context, R.layout.pop_yk_selector, null);
		initViews(viewPopup);

		// Full width, but only as tall as its content.
		window = new PopupWindow(viewPopup, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setOutsideTouchable(true);
		window.setFocusable(true);

		window.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// 泡泡窗口隐藏时，环境变亮
				backgroundAlpha(1f);
			}
		});

		backgroundAlpha(0.5f);
		////第一个参数为父view，第二个参数为gravity，后两个参数决定坐标
		window.showAtLocation(view, 0, 0, 0);
	}

	private void initViews(View v) {
		rl_1v1= (RelativeLayout) v.findViewById(R.id.rl_1v1);
		rl_1v2= (RelativeLayout) v.findViewById(R.id.rl_1v2);
		rl_cancel= (RelativeLayout) v.findViewById(R.id.rl_cancel);

		rl_1v1.setOnClickListener(this);
		rl_1v2.setOnClickListener(this);
		rl_cancel.setOnClickListener(this);
	}

	/**
	 * 用透明度表示pop背景改变视觉
	 *
	 * @param bgAlpha 透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the entire activity window: 0.5 while the popup shows, 1 after it
		// is dismissed.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_1v1:
				// The listener is optional; with none set, a choice only closes the popup.
				if (listener!=null)
					listener.onSelectedSex(1);
				// The callback runs before dismiss, so the listener is told while the popup is
				// still showing.
				window.dismiss();
				break;
			case R.id.rl_1v2:
				if (listener!=null)
					listener.onSelectedSex(2);
				window.dismiss();
				break;
			case R.id.rl_cancel:
				window.dismiss();
				break;
		}
	}


	/**
	 * Set through setUpdatePhotoPopListener and may stay null, which onClick checks before each
	 * callback.
	 */
	private SexSelectListener listener;

	public void setUpdatePhotoPopListener(SexSelectListener listener) {
		this.listener= listener;
	}
}
