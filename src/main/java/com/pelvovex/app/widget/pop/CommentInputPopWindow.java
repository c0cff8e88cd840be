/*
 * Shows a popup with a text field for posting a group course comment, and asks for the soft
 * keyboard while the views are being bound. On send, non-empty text is written into the supplied
 * GroupCourseComment and submitted through NetWork.insertleaguecomment, while the host
 * BaseActivity shows a loading indicator. On success, a GroupCourseMSG carrying the text prefixed
 * with "#我#" is posted on EventBus before the popup closes. Closing always hides the keyboard
 * before dismissing, and dismissal restores the activity window's opacity.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.GroupCourseComment;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.GroupCourseMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论输入框
 */
public class CommentInputPopWindow implements View.OnClickListener {
	private View viewPopup;
	private PopupWindow window;
	private Context context;
	private Activity activity;
	private View view;
	private LinearLayout ll_im_input;
	private EditText et_im_input;
	private TextView btn_im_send;
	private View v_cancel;
	private GroupCourseComment mGroupCourseComment;

	public CommentInputPopWindow(Context context, Activity activity, View view, GroupCourseComment groupCourseComment) {
		this.context = context;
		this.activity = activity;
		this.view = view;
		mGroupCourseComment = groupCourseComment;
	}

	public void showPopwindow() {
		viewPopup = View.inflate(context, R.layout.pop_comment_input, null);
		initViews(viewPopup);

		window = new PopupWindow(viewPopup, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		// ADJUST_RESIZE lets the popup's content resize when the keyboard opens instead of being
		// covered by it.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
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
		ll_im_input = (LinearLayout) viewPopup.findViewById(R.id.ll_im_input);
		et_im_input = (EditText) viewPopup.findViewById(R.id.et_im_input);
		btn_im_send = (TextView) viewPopup.findViewById(R.id.btn_im_send);
		v_cancel = viewPopup.findViewById(R.id.v_cancel);
		v_cancel.setOnClickListener(this);
		btn_im_send.setOnClickListener(this);
		// The keyboard is requested with SHOW_FORCED while binding views, before the window itself
		// has been shown.
		showInput();
	}


	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		activity.getWindow().setAttributes(lp);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.v_cancel:
				closeWindow();
				break;
			case R.id.btn_im_send:
				doMessageSend();
				break;

		}
	}

	private void doMessageSend() {
		// Only zero length is rejected, so text made only of spaces is still sent.
		if (et_im_input.getText() == null || et_im_input.getText().length() == 0) {
			TUtil.show("评论不能为空");
			return;
		}

		// This writes into the caller's GroupCourseComment object, so the caller sees the content
		// after sending, even if the request fails.
		mGroupCourseComment.setContent(et_im_input.getText().toString());
		((BaseActivity) activity).startLoading("正在提交...");
		// 200 is the request code returned to the callbacks; neither callback here reads it.
		NetWork.insertleaguecomment(200, mGroupCourseComment, new DataListener() {
			@Override
			public void onSuccess(int transferType, Object data) {
				((BaseActivity) activity).stopLoading();
				// The text is read from the field again when the response arrives, so the event
				// carries whatever the field holds at that moment.
				EventBus.getDefault().post(new GroupCourseMSG("#我#" + et_im_input.getText().toString()));
				TUtil.show("评论成功!");
				closeWindow();
			}

			@Override
			public void onError(int transferType, String errorInfo) {
				((BaseActivity) activity).stopLoading();
				TUtil.show(errorInfo);
			}
		});


	}

	/**
	 * The keyboard is hidden first, while et_im_input still has a window token; after dismiss the
	 * field is detached.
	 */
	private void closeWindow() {
		hideInput();
		window.dismiss();
	}


	/**
	 * 隐藏键盘
	 */
	private void hideInput() {
		InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(et_im_input.getWindowToken(), 0);
	}

	/**
	 * 弹出键盘
	 */
	private void showInput() {
		InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.showSoftInput(et_im_input, InputMethodManager.SHOW_FORCED);
	}
}
