/*
 * Popup menu that offers detail, yueke and edit actions for a single course id. Tapping any action
 * row passes the id to the optional CourseMenuListener and then dismisses the popup, while
 * v_cancel only dismisses it. The host activity is dimmed to half opacity while the popup shows,
 * and any dismissal restores full opacity.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.CourseMenuListener;

/**
 * 课程操作菜单
 */
public class CourseMenuPopWindow implements View.OnClickListener {
	private View viewPopup;
	private PopupWindow window;
	private Context context;
	private Activity activity;
	private View view;
	private View v_cancel;
	private RelativeLayout rl_detail;
	private RelativeLayout rl_yueke;
	private String id;
	private RelativeLayout rl_edit;
	private CourseMenuListener listener;

	/**
	 * The id is stored as given and passed unchanged to whichever listener callback is clicked.
	 */
	public CourseMenuPopWindow(Context context, Activity activity, View view, String id) {
		this.context = context;
		this.activity = activity;
		this.view = view;
		this.id = id;
	}

	/**
	 * The listener is read at click time, so it can be set before or after showPopwindow; while it
	 * is null, the action rows only close the menu.
	 */
	public void setListener(CourseMenuListener listener) {
		this.listener = listener;
	}

	public void showPopwindow() {
		viewPopup = View.inflate(context, R.layout.pop_course_menu, null);
		initViews(viewPopup);

		// Unlike the full-screen popups, the height here wraps the menu content.
		window = new PopupWindow(viewPopup, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
		rl_detail = (RelativeLayout) viewPopup.findViewById(R.id.rl_detail);
		rl_yueke = (RelativeLayout) viewPopup.findViewById(R.id.rl_yueke);
		rl_edit = (RelativeLayout) viewPopup.findViewById(R.id.rl_edit);
		v_cancel = viewPopup.findViewById(R.id.v_cancel);
		v_cancel.setOnClickListener(this);
		rl_detail.setOnClickListener(this);
		rl_yueke.setOnClickListener(this);
		rl_edit.setOnClickListener(this);
	}

	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		activity.getWindow().setAttributes(lp);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_detail:
				// The listener runs before the dismiss, so the popup is still showing while the
				// callback executes.
				if (listener!=null)listener.detail(id);
				hintWindow();
				break;
			case R.id.rl_yueke:
				if (listener!=null)listener.yueke(id);
				hintWindow();
				break;
			case R.id.rl_edit:
				if (listener!=null)listener.edit(id);
				hintWindow();
				break;
			case R.id.v_cancel:
				hintWindow();
				break;
		}
	}
	/**
	 * Every click path ends here; dismissal triggers the listener that restores the activity's
	 * opacity.
	 */
	private void hintWindow(){
		window.dismiss();
	}
}
