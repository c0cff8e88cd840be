/*
 * Full-screen popup through which a coach requests to transfer a course order: it lists the
 * transfer rules and requires a written reason. initViews requests the rule list from
 * NetWork.transferRule1v2 or NetWork.transferRule, depending on is1v2. This class is the
 * DataListener for both the rule request and the transfer submission, and onSuccess tells them
 * apart by request code: 1 for rules, 200 for the transfer. A successful transfer posts
 * OrderStatusMsg, dismisses the popup and finishes the host activity; errors only show a toast.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRulesAdapter;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.OrderStatusMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.TUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 教练申请转课
 */
public class CourseCoachCancelOf1v1PopWindow implements View.OnClickListener, DataListener {
	private View viewPopup;
	private PopupWindow window;
	private Context context;
	private Activity activity;
	private View view;
	private TextView tv_cancel;
	private TextView tv_ensure;

	/**
	 * Chosen by the constructor's type flag; when true, rules come from the 1v2 endpoint.
	 */
	private boolean is1v2;

	private ListView mListView;
	private List<String> list;
	private LVRulesAdapter mLVRulesAdapter;

	/**
	 * These request codes must differ from each other and be compile-time constants, because
	 * onSuccess uses them as switch case labels.
	 */
	private final int transferRule = 1;
	private final int transfer = 200;
	private String orderId;
	private String coachId;
	private EditText mEditText;

	/**
	 * @param type 是否是1v2
	 */
	public CourseCoachCancelOf1v1PopWindow(Context context, Activity activity, View view, String orderId, String coachId, boolean type) {
		this.context = context;
		this.activity = activity;
		this.view = view;
		this.orderId = orderId;
		this.coachId = coachId;
		this.is1v2 = type;
	}

	public void showPopwindow() {
		viewPopup = View.inflate(context, R.layout.pop_coach_cancel_course_1v1, null);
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
		mEditText = (EditText) viewPopup.findViewById(R.id.mEditText);

		// The rule request is sent before the popup is shown; the list fills in later, when
		// onSuccess receives code 1.
		if (is1v2) {
			transferRule1v2();
		} else {
			cancelCourseRule();
		}

		tv_cancel.setOnClickListener(this);
		tv_ensure.setOnClickListener(this);
	}

	/**
	 * 获取取消时长规则1v2
	 */
	private void transferRule1v2() {
		NetWork.transferRule1v2(transferRule, this);
	}

	/**
	 * 获取取消时长规则
	 */
	private void cancelCourseRule() {
		NetWork.transferRule(transferRule, this);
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
				transfer();
				break;
		}
	}

	public void transfer() {// 转让课程接口 课程当前教练的Id
		// Only empty input is rejected, so a reason made only of spaces passes.
		if (mEditText.getText() == null || mEditText.getText().length() == 0) {
			TUtil.show("需要填写转课原因");
			return;
		}
		// Sends the order id, the coach id given to the constructor and the typed reason, under
		// code 200.
		NetWork.transfer(transfer, orderId, coachId, mEditText.getText().toString(), this);
	}

	@Override
	public void onSuccess(int transferType, Object data) {
		switch (transferType) {
			case transferRule:
				// This is an unchecked cast, so the rule response must be a List of String or the
				// adapter fails later.
				list = (List<String>) data;
				initListView();
				break;
			case transfer:
				TUtil.show("提交转课成功");
				EventBus.getDefault().post(new OrderStatusMsg("转课成功"));
				// Dismissing first restores the window's opacity; then the host activity is
				// closed.
				window.dismiss();
				activity.finish();
				break;
		}
	}

	private void initListView() {
		mLVRulesAdapter = new LVRulesAdapter(context, list);
		mListView.setAdapter(mLVRulesAdapter);
		// Called after the adapter is set, because a height measured from the children needs the
		// adapter's items to be present.
		CommonUtil.setListViewHeightBasedOnChildren(mListView);
	}

	@Override
	public void onError(int transferType, String errorInfo) {
		// Failures of either request only show the message; the popup stays open.
		TUtil.show(errorInfo);
	}
}
