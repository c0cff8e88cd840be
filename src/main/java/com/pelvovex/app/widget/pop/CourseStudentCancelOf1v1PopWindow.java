/*
 * Lets a student cancel a course order. The popup loads cancellation rules into a list, using the
 * 1v2 endpoint when the order type is "7" and the general endpoint otherwise. Confirming calls
 * NetWork.cancelOrder with the bean and an empty string. This class receives both responses as the
 * DataListener and tells them apart by request code: 1 for rules, 200 for cancellation. On success
 * it shows a toast, posts OrderStatusMsg, dismisses the popup, and finishes the host unless it is
 * MainActivity.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRulesAdapter;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.OrderStatusMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 学生取消课程
 */
public class CourseStudentCancelOf1v1PopWindow implements View.OnClickListener, DataListener {
	private View viewPopup;
	private PopupWindow window;
	private Context context;
	private Activity activity;
	private View view;
	private TextView tv_cancel;
	private TextView tv_ensure;

	private ListView mListView;
	private List<String> list;
	private LVRulesAdapter mLVRulesAdapter;

	/**
	 * Request codes for the two calls; they must differ because onSuccess switches on them.
	 */
	private final int cancelCourseRule = 1;

	private BurningOrderBean mBurningOrderBean;
	private final int cancelCourse = 200;

	public CourseStudentCancelOf1v1PopWindow(Context context, Activity activity, View view, BurningOrderBean bean) {
		this.context = context;
		this.activity = activity;
		this.view = view;
		mBurningOrderBean = bean;
	}

	public void showPopwindow() {
		viewPopup = View.inflate(context, R.layout.pop_student_cancel_course_1v1, null);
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
		mListView = (ListView) viewPopup.findViewById(R.id.mListView);
		tv_cancel = (TextView) viewPopup.findViewById(R.id.tv_cancel);
		tv_ensure = (TextView) viewPopup.findViewById(R.id.tv_ensure);

		// Comparing with the literal first means a null type gives false and falls through to the
		// general rules; the match ignores case.
		if ("7".equalsIgnoreCase(mBurningOrderBean.getType())) {// 1v2订单
			cancelCourseRule1v2();
		}else {
			cancelCourseRule();
		}

		tv_cancel.setOnClickListener(this);

		tv_ensure.setOnClickListener(this);
	}
	private void cancelCourseRule1v2() {
		NetWork.cancelCourseRule1v2(cancelCourseRule, this);
	}


	private void cancelCourseRule() {
		NetWork.cancelCourseRule(cancelCourseRule, this);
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
				cancelOrder();
				break;
		}
	}

	private void cancelOrder() {
		// No reason is collected here; an empty string is sent in its place, under code 200.
		NetWork.cancelOrder(cancelCourse, mBurningOrderBean, "", this);
	}

	@Override
	public void onSuccess(int transferType, Object data) {
		switch (transferType) {
			case cancelCourseRule:
				// This is an unchecked cast, so the rule response must be a List of String for the
				// adapter to work.
				list = (List<String>) data;
				initListView();
				break;
			case cancelCourse:
				TUtil.show("取消成功");
				EventBus.getDefault().post(new OrderStatusMsg("取消成功"));
				window.dismiss();
				// When the popup is hosted by MainActivity, that activity stays open; any other
				// host is closed after cancellation.
				if (!(activity instanceof MainActivity))
					activity.finish();
				break;
		}
	}

	private void initListView() {
		mLVRulesAdapter = new LVRulesAdapter(context, list);
		mListView.setAdapter(mLVRulesAdapter);
		CommonUtil.setListViewHeightBasedOnChildren(mListView);
	}

	@Override
	public void onError(int transferType, String errorInfo) {
		// Errors from either request only show a toast; the popup stays open, so the user can try
		// again.
		TUtil.show(errorInfo);
	}
}
