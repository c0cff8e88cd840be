/*
 * Shows a full-screen popup that reports who cancelled an order, when, and why, all read from the
 * supplied BurningOrderBean. showPopwindow inflates the layout, fills the text views through
 * initViews, dims the host activity's window to half opacity and then shows the popup. Any
 * dismissal, from the cancel text or a touch outside, runs the dismiss listener, which restores
 * full opacity.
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
import com.pelvovex.app.bean.BurningOrderBean;

/**
 *  查看取消订单信息
 */
public class CancelReasonPopWindow implements View.OnClickListener {
	private View viewPopup;
	private PopupWindow window;
	private Context context;
	private Activity activity;
	private TextView tv_cancel;
	private View view;
	private TextView tv_name;
	private TextView tv_time;
	private TextView tv_reason;
	private BurningOrderBean mBurningOrderBean;

	public CancelReasonPopWindow(Context context, Activity activity, View view,
	                             BurningOrderBean burningOrderBean) {
		this.context = context;
		this.activity = activity;
		this.view = view;
		mBurningOrderBean=burningOrderBean;
	}

	/**
	 * Each call inflates a new layout and creates a new PopupWindow in the window field, so
	 * onClick only dismisses the most recently shown one.
	 */
	public void showPopwindow() {
		viewPopup = View.inflate(context, R.layout.pop_cancel_reason, null);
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
		// The dim is applied before showing; the dismiss listener above is what undoes it, so
		// every way of closing the popup brightens the activity again.
		backgroundAlpha(0.5f);
		window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
	}

	private void initViews(View viewPopup) {
		tv_cancel = (TextView) viewPopup.findViewById(R.id.tv_cancel);
		tv_name = (TextView) viewPopup.findViewById(R.id.tv_name);
		tv_time = (TextView) viewPopup.findViewById(R.id.tv_time);
		tv_reason = (TextView) viewPopup.findViewById(R.id.tv_reason);
		tv_cancel.setOnClickListener(this);

		tv_time.setText(mBurningOrderBean.getCancelTime());
		tv_reason.setText(mBurningOrderBean.getCancelReason());
		// A null canceller overwrites all three fields with placeholder text, replacing the time
		// and reason set just above even when the bean had them.
		if (mBurningOrderBean.getCancelor()==null){
			tv_name.setText("未获取到取消人员");
			tv_time.setText("未获取到取消时间");
			tv_reason.setText("未获取到取消原因");
		}else {
			tv_name.setText(mBurningOrderBean.getCancelor());
		}

	}

	/**
	 * Changes the alpha of the whole activity window, not the popup: 0.5f dims everything behind
	 * the popup and 1f restores it.
	 */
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
		}
	}
}
