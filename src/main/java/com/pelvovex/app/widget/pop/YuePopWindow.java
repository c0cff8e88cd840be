/*
 * Shows a full-screen popup for one appointment held in a YueBO, with the requester's avatar,
 * name, time, exercise item, message and a meeting-place image. showPopwindow binds the views
 * through initViews and shows the window over a dimmed activity. Tapping the avatar opens
 * ChatUserDetailActivity for the user id, tapping the place image opens PhotoWatchActivity with
 * that one picture, cancel closes, and confirm calls NetWork.appointment with this object as
 * DataListener. Either network callback shows a toast and closes the popup, which restores the
 * activity's opacity.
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
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.bean.YueBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;
import com.pelvovex.app.util.TUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 约界面
 */
public class YuePopWindow implements View.OnClickListener,DataListener {

	private Context context;
	private Activity activity;
	private View view;
	private PopupWindow window;
	private View viewPopup;
	private YueBO mYueBO;
	


	private SimpleDraweeView mSimpleDraweeView,mSimpleDraweeView2;
	private TextView tv_nick,tv_time,tv_option,tv_content,tv_cancel, tv_ensure;


	public YuePopWindow(Context context, Activity activity, View view, YueBO mYueBO) {
		this.context = context;
		this.activity = activity;
		this.view = view;
		this.mYueBO = mYueBO;

	}

	public void showPopwindow() {
		viewPopup = View.inflate(context, R.layout.pop_yue, null);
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

		backgroundAlpha(0.5f);
		window.showAtLocation(view, 0, 0, 0);
	}

	private void initViews(View v) {
		mSimpleDraweeView = (SimpleDraweeView) v.findViewById(R.id.mSimpleDraweeView);
		mSimpleDraweeView2 = (SimpleDraweeView) v.findViewById(R.id.mSimpleDraweeView2);
		tv_nick = (TextView) v.findViewById(R.id.tv_nick);
		tv_time = (TextView) v.findViewById(R.id.tv_time);
		tv_option = (TextView) v.findViewById(R.id.tv_option);
		tv_content = (TextView) v.findViewById(R.id.tv_content);
		tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);



		mSimpleDraweeView.setImageURI(mYueBO.getHeadImgUrl());
		mSimpleDraweeView2.setImageURI(mYueBO.getMeetUrl());

		// Labels are prefixed here; by string concatenation a null value would show as the prefix
		// followed by "null".
		tv_time.setText("时间:" + mYueBO.getAppointmentTime());
		tv_option.setText("锻炼项:" + mYueBO.getClassName());
		tv_content.setText(mYueBO.getContent());
		tv_nick.setText(mYueBO.getRealName());

		tv_cancel.setOnClickListener(this);
		tv_ensure.setOnClickListener(this);
		// Both images take clicks, routed by view id in onClick.
		mSimpleDraweeView2.setOnClickListener(this);
		mSimpleDraweeView.setOnClickListener(this);
	}

	/**
	 * 用透明度表示pop背景改变视觉
	 *
	 * @param bgAlpha 透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mSimpleDraweeView:
				gotoHome(mYueBO.getUserId());
				break;
			case R.id.mSimpleDraweeView2:
				gotoWatchBigImage(mYueBO.getMeetUrl());
				break;
			case R.id.tv_ensure:
				appointment();
				break;
			case R.id.tv_cancel:
				window.dismiss();
				break;
		}
	}


	/**
	 *前往主页
	 * @param toUserId  前往主页人id
	 */
	private void gotoHome(String toUserId) {

		Intent intent = new Intent(context, ChatUserDetailActivity.class);
		// The extra key "id" carries the user id to the detail screen.
		intent.putExtra("id", toUserId);
		context.startActivity(intent);
	}
	/**
	 * 查看大图
	 *
	 * @param imgPath 图片地址
	 */
	private void gotoWatchBigImage(String imgPath) {
		try {
			// A one-element list opened at index 0 makes the photo viewer show only the
			// meeting-place picture.
			List pictures = new ArrayList();
			PhotoImageBO photo = new PhotoImageBO();
			photo.setUrl(imgPath);
			photo.setTitle("见面地点");
			pictures.add(photo);
			Intent intent = new Intent(context, PhotoWatchActivity.class);
			// ArrayList is Serializable, which this cast relies on; "list" and "current" are the
			// extra keys the viewer receives.
			intent.putExtra("list", (Serializable) pictures);
			intent.putExtra("current", 0);
			context.startActivity(intent);
		} catch (Exception e) {
			// Failures are only printed, so the popup stays open and no screen is opened.
			e.printStackTrace();
		}
	}

	/**
	 * Request code passed to NetWork; the callbacks below do not check it.
	 */
	private final int appointment=200;
	private void appointment(){
		NetWork.appointment(appointment,mYueBO.getId(),this);
		// Clearing the listener after sending stops a second tap from sending another request; the
		// button stays inactive until the popup closes.
		tv_ensure.setOnClickListener(null);
	}

	@Override
	public void onSuccess(int requestCode, Object data) {
		// Any success closes the popup; the response data is not used.
		TUtil.show("提交成功!");
		window.dismiss();
	}

	@Override
	public void onError(int requestCode, String errMsg) {
		// The error message is shown as received and the popup closes, so trying again means
		// opening it anew.
		TUtil.show(errMsg);
		window.dismiss();
	}
}
