/*
 * Shows a full-screen popup describing one course, filled from the CourseOfHotelBO passed to the
 * constructor, and dims the host activity while it is open. showPopwindow inflates the layout,
 * binds views and click handlers through initViews, then creates and shows the PopupWindow; its
 * dismiss listener restores full opacity. Confirming writes the course id and name into the
 * YK1v1BpmController params, starts that controller's activity class and closes the popup, while
 * exiting only closes it.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.CourseOfHotelBO;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;

/**
 * 课程简介/描述
 */
public class YKCourseDetailPopWindow implements View.OnClickListener {

	private Context context;
	/**
	 * Its window alpha is lowered to dim the screen behind the popup and restored on dismiss.
	 */
	private Activity activity;
	/**
	 * Parent view for showAtLocation.
	 */
	private View view;
	private PopupWindow window;
	private View viewPopup;
	private CourseOfHotelBO mCourseOfHotelBO;


	private SimpleDraweeView mSimpleDraweeView;
	private TextView tv_name,tv_detail,tv_exit,tv_ensure;

	public YKCourseDetailPopWindow(Context context, Activity activity, View view, CourseOfHotelBO mCourseOfHotelBO) {
		this.context = context;
		this.activity = activity;
		this.view = view;
		this.mCourseOfHotelBO = mCourseOfHotelBO;
	}

	public void showPopwindow() {
		viewPopup = View.inflate(context, R.layout.pop_course_description, null);
		initViews(viewPopup);

		window = new PopupWindow(viewPopup, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		window.setOutsideTouchable(true);
		window.setFocusable(true);

		window.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// 泡泡窗口隐藏时，环境变亮
				backgroundAlpha(1f);
			}
		});

		// Dims before showing; the dismiss listener set above undoes it however the popup closes,
		// by either button or an outside touch.
		backgroundAlpha(0.5f);
		window.showAtLocation(view, 0, 0, 0);
	}

	private void initViews(View v) {
		mSimpleDraweeView = (SimpleDraweeView) v.findViewById(R.id.mSimpleDraweeView);
		tv_name = (TextView) v.findViewById(R.id.tv_name);
		tv_detail = (TextView) v.findViewById(R.id.tv_detail);

		tv_exit = (TextView) v.findViewById(R.id.tv_exit);
		tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);




		// Views are filled from the bean given at construction, so every call to showPopwindow
		// shows the same course.
		mSimpleDraweeView.setImageURI(mCourseOfHotelBO.getImgUrl());
		tv_name.setText(mCourseOfHotelBO.getName());
		tv_detail.setText(mCourseOfHotelBO.getRemarks());


		tv_exit.setOnClickListener(this);
		tv_ensure.setOnClickListener(this);
	}

	/**
	 * 用透明度表示pop背景改变视觉
	 *
	 * @param bgAlpha 透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Alpha applies to the whole activity window: 0.5 halves its opacity and 1 restores it.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_ensure:
				// The params object returned by the controller is changed in place before its
				// activity class is started.
				YK1v1BpmParams params = YK1v1BpmController.getInstance().getParams();
				params.setCourseId(mCourseOfHotelBO.getId());
				params.setCourseName(mCourseOfHotelBO.getName());

				Intent intent = new Intent(context,YK1v1BpmController.getInstance().getActivityClass());
				context.startActivity(intent);
				// Dismissing fires the dismiss listener, which sets the activity alpha back to 1.
				window.dismiss();
				break;
			case R.id.tv_exit:
				window.dismiss();
				break;
		}
	}
}
