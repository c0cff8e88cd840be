/*
 * Binds a list of BurningOrderBean orders into list rows whose texts, visible sections and buttons
 * depend on App.role_current (with separate branches for "7", "4" and every other role), on the
 * order's type code and on its numeric status. getView reuses a ViewHold per row, resets the
 * optional sections, fills the row for the current order, then attaches click listeners. Both
 * action buttons pass through dealWithEvent, which picks an action by matching the button's shown
 * text, so labels set in getView and strings matched there must stay identical. Actions open
 * another screen with order fields as extras, show a popup, or call a NetWork method whose success
 * shows a toast and posts an OrderStatusMsg on the default EventBus. myUserId is set only in
 * setList, and branches that compare user ids read it.
 */
package com.pelvovex.app.adapter.listview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.BanInfoBO;
import com.pelvovex.app.bean.BurningOrderBean;
import com.pelvovex.app.bean.Course1v2MatchBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.InputDialogListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.message.OrderStatusMsg;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.bpm_1v1.CourseDetailOfHotelActivity;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2AcceptOrderDetailActivity;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2MatchPartnerListActivity;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2MatchSubmitOrderActivity;
import com.pelvovex.app.ui.business.course.CourseDetailActivity;
import com.pelvovex.app.ui.business.exercise.log.AddExerciseLogActivity;
import com.pelvovex.app.ui.business.groupCourse.GroupCourseAddressDetailActivity;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.ui.business.mine.registCoachTimeManage.TimePlanTableActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.ui.business.order.EvaluateActivity;
import com.pelvovex.app.ui.business.order.EvaluateTKActivity;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;
import com.pelvovex.app.ui.business.order.OrderRemarkActivity;
import com.pelvovex.app.ui.business.order.PickCoachToTransferActivity;
import com.pelvovex.app.ui.business.order.PickHotelCoachTransferActivity;
import com.pelvovex.app.ui.business.order.ReplyCommentActivity;
import com.pelvovex.app.ui.business.work.WorkManageActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.OrderTimeCount;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CancelReasonPopWindow;
import com.pelvovex.app.widget.pop.CourseStudentCancelOf1v1PopWindow;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.app.widget.pop.InputDialogPopWindow;
import com.pelvovex.app.widget.pop.MoneySelectPopWindow;
import com.pelvovex.app.widget.pop.OrderCancelPopWindow;
import com.pelvovex.app.widget.pop.QRCodePopWindow;
import com.pelvovex.app.widget.pop.YK1v2PickStuCommentPopWindow;
import com.pelvovex.app.widget.pop.YK1v2UploadExerciseLogPopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LVOrderAdapter extends BaseAdapter<BurningOrderBean> {

	/**
	 * The adapter's own copy of the rows; getCount, getItem, getView and every click handler read
	 * this field, and setList replaces only this reference.
	 */
	private List<BurningOrderBean> list;
	private Context context;
	/**
	 * Id of the logged-in user, read from GlobalManager each time setList runs; getView compares
	 * it with the first-hand coach id, the student id and the friend id, so rows that reach those
	 * comparisons need setList to have been called first.
	 */
	private String myUserId;

	/**
	 * Keeps its own references to the context and the list as well as handing them to the
	 * superclass; several actions cast this context to BaseActivity or Activity, so it has to be
	 * an activity of that kind.
	 */
	public LVOrderAdapter(Context context, List<BurningOrderBean> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	/**
	 * Swaps in a new list, refreshes myUserId from the current login and redraws; the list is
	 * stored without copying, so later changes to the caller's list show on the next redraw.
	 */
	@Override
	public void setList(List<BurningOrderBean> orderBeans) {
		this.list = orderBeans;
		myUserId = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId();
		this.notifyDataSetChanged();
	}

	@Override
	public List<BurningOrderBean> getList() {
		return list;
	}

	/**
	 * A null list counts as empty, so the list view asks for no rows before a list has been set.
	 */
	@Override
	public int getCount() {
		return null == list ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The row position doubles as its id, so ids are not stable when the list changes order.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds or reuses a row, clears its optional sections, fills texts and buttons from the order
	 * at this position through three role branches, applies the type "5" override, sets the shared
	 * footer fields, and finally re-attaches every click listener so they capture this position
	 * and order.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		View viewHolderView = convertView;
		final ViewHold viewHold;
		// Only a fresh inflation looks up the child views; the ViewHold is stored as the view's
		// tag so a recycled row skips these lookups.
		if (convertView == null) {
			viewHolderView = mInflater.inflate(R.layout.item_order, null);
			viewHold = new ViewHold();
			viewHold.mSimpleDraweeView = (SimpleDraweeView) viewHolderView
					.findViewById(R.id.mSimpleDraweeView);
			viewHold.tv_button_white = (TextView) viewHolderView
					.findViewById(R.id.tv_button_white);
			viewHold.tv_1v1pricetip = (TextView) viewHolderView
					.findViewById(R.id.tv_1v1pricetip);
			viewHold.ll_1v1price = (LinearLayout) viewHolderView
					.findViewById(R.id.ll_1v1price);
			viewHold.tv_joinTip = (TextView) viewHolderView
					.findViewById(R.id.tv_joinTip);
			viewHold.mRelativeLayout = (RelativeLayout) viewHolderView
					.findViewById(R.id.mRelativeLayout);
			viewHold.ll_joinList = (LinearLayout) viewHolderView
					.findViewById(R.id.ll_joinList);
			viewHold.tv_1v1price = (TextView) viewHolderView
					.findViewById(R.id.tv_1v1price);
			viewHold.tv_button_main = (TextView) viewHolderView
					.findViewById(R.id.tv_button_main);
			viewHold.ll_button = (LinearLayout) viewHolderView
					.findViewById(R.id.ll_button);
			viewHold.ll_course = (LinearLayout) viewHolderView
					.findViewById(R.id.ll_course);
			viewHold.tv_transfer_coach = (TextView) viewHolderView
					.findViewById(R.id.tv_transfer_coach);
			viewHold.ll_transfer = (LinearLayout) viewHolderView
					.findViewById(R.id.ll_transfer);
			viewHold.iv_msg = (ImageView) viewHolderView.findViewById(R.id.iv_msg);
			viewHold.iv_call = (ImageView) viewHolderView.findViewById(R.id.iv_call);
			viewHold.tv_level = (TextView) viewHolderView.findViewById(R.id.tv_level);
			viewHold.tv_label = (TextView) viewHolderView.findViewById(R.id.tv_label);
			viewHold.tv_transferCoachName = (TextView) viewHolderView
					.findViewById(R.id.tv_transferCoachName);
			viewHold.tv_courseName = (TextView) viewHolderView
					.findViewById(R.id.tv_courseName);
			viewHold.mLinearLayout = (LinearLayout) viewHolderView
					.findViewById(R.id.mLinearLayout);
			viewHold.tv_tip = (TextView) viewHolderView.findViewById(R.id.tv_tip);
			viewHold.ll_transfer_coach = (LinearLayout) viewHolderView
					.findViewById(R.id.ll_transfer_coach);
			viewHold.tv_rest = (TextView) viewHolderView.findViewById(R.id.tv_rest);
			viewHold.tv_orderType = (TextView) viewHolderView
					.findViewById(R.id.tv_orderType);
			viewHold.tv_gymName = (TextView) viewHolderView
					.findViewById(R.id.tv_gymName);
			viewHold.tv_courseTime = (TextView) viewHolderView
					.findViewById(R.id.tv_courseTime);
			viewHold.tv_duringTime = (TextView) viewHolderView
					.findViewById(R.id.tv_duringTime);
			viewHold.tv_name = (TextView) viewHolderView.findViewById(R.id.tv_name);
			viewHold.iv_sex = (ImageView) viewHolderView.findViewById(R.id.iv_sex);
			viewHold.iv_cover = (ImageView) viewHolderView
					.findViewById(R.id.iv_cover);

			viewHold.ll_coach_level = (LinearLayout) viewHolderView
					.findViewById(R.id.ll_coach_level);
			viewHold.ll_order_remarks = (LinearLayout) viewHolderView
					.findViewById(R.id.ll_order_remarks);
			viewHold.ll_order_fee_remarks = (LinearLayout) viewHolderView
					.findViewById(R.id.ll_order_fee_remarks);
			viewHold.ll_shalou = (LinearLayout) viewHolderView
					.findViewById(R.id.ll_shalou);
			viewHold.tv_shalou_hour = (TextView) viewHolderView
					.findViewById(R.id.tv_shalou_hour);
			viewHold.tv_shalou_minue = (TextView) viewHolderView
					.findViewById(R.id.tv_shalou_minue);
			viewHold.tv_shalou_second = (TextView) viewHolderView
					.findViewById(R.id.tv_shalou_second);
			viewHold.tv_coach_level = (TextView) viewHolderView
					.findViewById(R.id.tv_coach_level);
			viewHold.tv_order_remarks = (TextView) viewHolderView
					.findViewById(R.id.tv_order_remarks);
			viewHold.tv_order_fee_remarks = (TextView) viewHolderView
					.findViewById(R.id.tv_order_fee_remarks);
			viewHolderView.setTag(viewHold);
		} else {
			// A recycled row brings back its holder along with whatever texts, visibilities and
			// timer the previous order left on it.
			viewHold = (ViewHold) viewHolderView.getTag();
		}
		// Rows are recycled, so these optional sections are hidden, and the countdown of the row's
		// previous order stopped, before each bind. The branches below only switch on what the
		// current order needs.
		if (null != viewHold.timer) {
			viewHold.timer.cancel();
		}
		viewHold.ll_joinList.setVisibility(View.GONE);
		viewHold.iv_cover.setVisibility(View.GONE);

		viewHold.ll_coach_level.setVisibility(View.GONE);
		viewHold.ll_order_remarks.setVisibility(View.GONE);
		viewHold.ll_order_fee_remarks.setVisibility(View.GONE);
		viewHold.ll_shalou.setVisibility(View.GONE);

		// This order is captured by the click listeners below, so those listeners act on the order
		// this row shows right now.
		final BurningOrderBean bean = list.get(position);

		// Types "6" and "7" get a coloured tag reading "1v1" or "1v2"; every other type hides that
		// tag and the price block.
		if ("6".equalsIgnoreCase(bean.getType())
				|| "7".equalsIgnoreCase(bean.getType())) {
			//1v1、1v2课程
			viewHold.tv_label.setVisibility(View.VISIBLE);
			if ("6".equalsIgnoreCase(bean.getType())) {
				viewHold.tv_label.setText("1v1");
				viewHold.tv_label.setBackground(context.getResources()
						.getDrawable(R.drawable.bg_min_circle_corner_gradient_gold));
			} else {
				viewHold.tv_label.setText("1v2");
				viewHold.tv_label.setBackground(context
						.getResources()
						.getDrawable(R.drawable.bg_min_circle_corner_gradient_blood));
			}
			// The expected-income block appears only under role "7"; other roles hide it even for
			// type "6" and "7" orders.
			if ("7".equalsIgnoreCase(App.role_current)) {
				viewHold.ll_1v1price.setVisibility(View.VISIBLE);
				// A predicted income containing "-" is shown with the sign moved in front of the
				// currency mark: for "-35" the first character is dropped and the text becomes
				// "-¥35", and the price tip is hidden.
				if (null != bean.getPredictIncome()
						&& bean.getPredictIncome()
								.contains("-")) {
					final String predictIncome = "-¥"
							+ bean.getPredictIncome().substring(1);
					viewHold.tv_1v1price.setText(predictIncome);
					viewHold.tv_1v1pricetip.setVisibility(View.GONE);
				} else {
					// An add fee of at least 0.01 is shown after the income with the tip visible:
					// income "100" and fee "20" give "¥100+20"; a fee of "0.005" or a null fee
					// gives just "¥100". A non-null fee has to parse as a double here.
					if (null != bean.getAddFee()
							&& !(Double.valueOf(bean.getAddFee()) < 0.01)) {
						final String predictIncome = "¥"
								+ bean.getPredictIncome()
								+ "+"
								+ bean.getAddFee();
						viewHold.tv_1v1price.setText(predictIncome);
						viewHold.tv_1v1pricetip.setVisibility(View.VISIBLE);
					} else {
						viewHold.tv_1v1price
								.setText("¥" + bean.getPredictIncome());
						viewHold.tv_1v1pricetip.setVisibility(View.GONE);
					}
				}
			} else {
				viewHold.ll_1v1price.setVisibility(View.GONE);
			}
		} else {
			viewHold.tv_label.setVisibility(View.GONE);
			viewHold.ll_1v1price.setVisibility(View.GONE);
		}

		// Suffix appended to status texts in roles "4" and other, so a type "5" order in status 2
		// reads "待上课(团课)".
		String isGroup = "";
		if ("5".equalsIgnoreCase(bean.getType())) {
			isGroup = "(团课)";
		}
		// The status arrives as text and is parsed here, so every order needs a numeric status
		// string; the three status switches below read this value.
		final int status = Integer.valueOf(bean.getStatus());
		// Role "7" branch: rows for type "6" and "7" show the student and gym, others show the
		// site and order number together with the level and fee remarks.
		if (App.role_current.equalsIgnoreCase("7")) {
			viewHold.ll_transfer.setVisibility(View.GONE);
			if ("6".equalsIgnoreCase(bean.getType())
					|| "7".equalsIgnoreCase(bean.getType())) {
				viewHold.mSimpleDraweeView.setImageURI(bean.getStuImgUrl());
				viewHold.tv_name.setText(bean.getStuName());
				viewHold.tv_gymName.setText(bean.getGymName());
				viewHold.iv_sex.setVisibility(View.VISIBLE);

				viewHold.ll_coach_level.setVisibility(View.GONE);
				viewHold.ll_order_fee_remarks.setVisibility(View.GONE);
			} else {
				viewHold.mSimpleDraweeView.setImageURI(bean.getSiteUrl());
				viewHold.tv_name.setText(bean.getSiteName());
				viewHold.tv_gymName.setText("订单号:" + bean.getOrderNum());
				viewHold.iv_sex.setVisibility(View.GONE);

				viewHold.ll_coach_level.setVisibility(View.VISIBLE);
				viewHold.ll_order_fee_remarks.setVisibility(View.VISIBLE);
			}
			// A switch on a String throws NullPointerException when the type is null, so role "7"
			// rows need a type. Types without a case clear the level text.
			switch (bean.getType()) {
			case "0":
				viewHold.tv_level.setText("自创团课");
				viewHold.iv_call.setVisibility(View.GONE);
				viewHold.iv_msg.setVisibility(View.GONE);
				viewHold.tv_label.setVisibility(View.GONE);
				break;
			case "1":
				viewHold.tv_level.setText("派单团课");
				viewHold.iv_msg.setVisibility(View.GONE);
				viewHold.tv_label.setVisibility(View.GONE);
				break;
			case "2":
				viewHold.tv_level.setText("一键抢单团课");
				viewHold.iv_msg.setVisibility(View.GONE);
				viewHold.tv_label.setVisibility(View.GONE);
				break;
			case "6":
				viewHold.tv_level.setText("注册会员");
				break;
			default:
				viewHold.tv_level.setText("");
				break;
			}
			// Status codes 1 to 7 are handled here; any other status leaves the status text and
			// buttons as the row held before.
			switch (status) {
			case 1:
				// For a type "6" order in status 1 the transfer state picks the row: 0 waiting, 1
				// a transfer in progress, 2 a finished transfer; other transfer values change
				// nothing.
				if ("6".equalsIgnoreCase(bean.getType())) {
					//是1v1课程
					switch (bean.getIsTransfer()) {
					case 0:
						viewHold.tv_orderType.setText("待接单");
						viewHold.ll_button.setVisibility(View.GONE);
						break;
					case 1:
						viewHold.ll_button.setVisibility(View.VISIBLE);
						viewHold.tv_button_white.setVisibility(View.VISIBLE);
						// With a transfer pending, the coach who started it sees only a "取消转课"
						// button, while any other coach sees "拒绝" and "接单"; dealWithEvent sends
						// "拒绝" on type "6" to a reason popup and "接单" to leagueLectureReceiving.
						if (myUserId.equalsIgnoreCase(bean.getFirsthandCoachId())) {
							viewHold.tv_orderType.setText("转课中");
							viewHold.tv_button_main.setVisibility(View.GONE);
							viewHold.tv_button_white.setText("取消转课");
						} else {
							viewHold.tv_orderType.setText("待接单");
							viewHold.tv_button_main.setVisibility(View.VISIBLE);
							viewHold.tv_button_white.setText("拒绝");
							viewHold.tv_button_main.setText("接单");
						}
						break;
					case 2:
						viewHold.tv_orderType.setText("转课成功");
						viewHold.ll_button.setVisibility(View.GONE);
						break;
					}
				} else {
					viewHold.tv_orderType.setText("待确认");
					viewHold.ll_button.setVisibility(View.GONE);
				}
				break;
			// Status 2 shows "转课" and "开始上课" for type "6" and "7"; other types get a single
			// "取消排课", which dealWithEvent turns into a reason popup and closeleague.
			case 2:
				viewHold.tv_orderType.setText("待上课");
				viewHold.ll_button.setVisibility(View.VISIBLE);
				if ("6".equalsIgnoreCase(bean.getType())) {
					viewHold.tv_button_white.setText("转课");
					viewHold.tv_button_main.setText("开始上课");
					viewHold.tv_button_main.setVisibility(View.VISIBLE);
					viewHold.tv_button_white.setVisibility(View.VISIBLE);
				} else if ("7".equalsIgnoreCase(bean.getType())) {
					viewHold.tv_button_white.setText("转课");
					viewHold.tv_button_main.setText("开始上课");
					viewHold.tv_button_main.setVisibility(View.VISIBLE);
					viewHold.tv_button_white.setVisibility(View.VISIBLE);
					viewHold.ll_joinList.setVisibility(View.VISIBLE);
					viewHold.tv_joinTip.setText("群聊");
					// The coach, student and friend image URLs are joined by commas so
					// initHeadViewGroup can split them back and show up to three heads next to the
					// "群聊" tip.
					initHeadViewGroup(viewHold.mRelativeLayout, bean.getCoachImgUrl()
							+ "," + bean.getStuImgUrl() + ","
							+ bean.getFriendImgUrl());
				} else {
					viewHold.tv_button_white.setText("取消排课");
					viewHold.tv_button_main.setVisibility(View.GONE);
					viewHold.tv_button_white.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				viewHold.tv_orderType.setText("上课中");
				if ("6".equalsIgnoreCase(bean.getType())) {
					viewHold.ll_button.setVisibility(View.VISIBLE);
					viewHold.tv_button_white.setVisibility(View.GONE);
					viewHold.tv_button_main.setVisibility(View.VISIBLE);
					viewHold.tv_button_main.setText("结束课程");
				} else if ("7".equalsIgnoreCase(bean.getType())) {
					viewHold.ll_button.setVisibility(View.VISIBLE);
					viewHold.tv_button_white.setVisibility(View.GONE);
					viewHold.tv_button_main.setVisibility(View.VISIBLE);
					viewHold.tv_button_main.setText("结束课程");
					viewHold.ll_joinList.setVisibility(View.VISIBLE);
					viewHold.tv_joinTip.setText("群聊");
					initHeadViewGroup(viewHold.mRelativeLayout, bean.getCoachImgUrl()
							+ "," + bean.getStuImgUrl() + ","
							+ bean.getFriendImgUrl());
				} else {
					viewHold.ll_button.setVisibility(View.GONE);
				}
				break;
			// In status 4 a type "6" order without an exercise log offers "上传锻炼日志"; type "7" has
			// its own test below, and every other case hides the buttons.
			case 4:
				viewHold.tv_orderType.setText("待评论");
				if (bean.getExerciseLogId() == null
						&& "6".equalsIgnoreCase(bean.getType())) {
					viewHold.ll_button.setVisibility(View.VISIBLE);
					viewHold.tv_button_white.setVisibility(View.GONE);
					viewHold.tv_button_main.setVisibility(View.VISIBLE);
					viewHold.tv_button_main.setText("上传锻炼日志");
				} else if ("7".equalsIgnoreCase(bean.getType())) {
					viewHold.ll_button.setVisibility(View.VISIBLE);
					viewHold.tv_button_white.setVisibility(View.GONE);
					// A type "7" order offers the upload while its log id is null or empty, or
					// while the friend flag is "1"; dealWithEvent repeats this exact test before
					// showing the upload popup.
					if (null == list.get(position).getExerciseLogId()
							|| list.get(position).getExerciseLogId().length() == 0
							|| "1".equalsIgnoreCase(list.get(position)
									.getFriendExerciseLogFlag())) {
						viewHold.tv_button_main.setVisibility(View.VISIBLE);
						viewHold.tv_button_main.setText("上传锻炼日志");
					} else {
						viewHold.tv_button_main.setVisibility(View.GONE);
					}
					viewHold.ll_joinList.setVisibility(View.VISIBLE);
					viewHold.tv_joinTip.setText("群聊");
					initHeadViewGroup(viewHold.mRelativeLayout, bean.getCoachImgUrl()
							+ "," + bean.getStuImgUrl() + ","
							+ bean.getFriendImgUrl());
				} else {
					viewHold.ll_button.setVisibility(View.GONE);
				}
				break;
			// Completed orders always offer "查看评论"; the main button offers a log upload under the
			// same kind of checks as status 4, except that here an empty log id does not count as
			// missing.
			case 5:
				viewHold.tv_orderType.setText("已完成");
				viewHold.ll_button.setVisibility(View.VISIBLE);
				viewHold.tv_button_white.setText("查看评论");
				viewHold.tv_button_white.setVisibility(View.VISIBLE);
				if (bean.getExerciseLogId() == null
						&& "6".equalsIgnoreCase(bean.getType())) {
					viewHold.tv_button_main.setVisibility(View.VISIBLE);
					viewHold.tv_button_main.setText("上传锻炼日志");
				} else if ("7".equalsIgnoreCase(bean.getType())) {
					if (null == list.get(position).getExerciseLogId()
							|| "1".equalsIgnoreCase(list.get(position)
									.getFriendExerciseLogFlag())) {
						viewHold.tv_button_main.setVisibility(View.VISIBLE);
						viewHold.tv_button_main.setText("上传锻炼日志");
					} else {
						viewHold.tv_button_main.setVisibility(View.GONE);
					}
					viewHold.ll_joinList.setVisibility(View.VISIBLE);
					viewHold.tv_joinTip.setText("群聊");
					initHeadViewGroup(viewHold.mRelativeLayout, bean.getCoachImgUrl()
							+ "," + bean.getStuImgUrl() + ","
							+ bean.getFriendImgUrl());
				} else {
					viewHold.tv_button_main.setVisibility(View.GONE);
				}
				break;
			case 6:
				viewHold.tv_orderType.setText("已取消");
				viewHold.ll_button.setVisibility(View.GONE);
				if ("7".equalsIgnoreCase(bean.getType())) {
					viewHold.ll_joinList.setVisibility(View.VISIBLE);
					viewHold.tv_joinTip.setText("群聊");
					initHeadViewGroup(viewHold.mRelativeLayout, bean.getCoachImgUrl()
							+ "," + bean.getStuImgUrl() + ","
							+ bean.getFriendImgUrl());
				}
				break;
			// Status 7 starts a countdown only for a positive remaining time, ticking every 1000
			// ms into the hour, minute and second views; the timer is kept in the holder so the
			// next bind of this row cancels it.
			case 7:
				viewHold.ll_shalou.setVisibility(View.VISIBLE);
				if (bean.getCountDown() > 0) {
					viewHold.timer = new OrderTimeCount(context,
							bean.getCountDown(), 1000L,
							viewHold.tv_shalou_hour, viewHold.tv_shalou_minue,
							viewHold.tv_shalou_second);
					viewHold.timer.start();
				} else {
					viewHold.ll_shalou.setVisibility(View.GONE);
				}
				viewHold.ll_button.setVisibility(View.VISIBLE);
				viewHold.tv_button_white.setVisibility(View.VISIBLE);
				viewHold.tv_button_main.setVisibility(View.VISIBLE);
				// In status 7 the order type picks the button pair: type "1" gets "拒绝派单" and
				// "接受派单", type "6" depends on who started the transfer, type "7" gets "1v2抢单", and
				// any other type gets "团课抢单".
				if ("1".equalsIgnoreCase(bean.getType())) {
					viewHold.tv_orderType.setText("待接受");
					viewHold.tv_button_white.setText("拒绝派单");
					viewHold.tv_button_main.setText("接受派单");
				} else if ("6".equalsIgnoreCase(bean.getType())) {
					if (myUserId.equalsIgnoreCase(bean.getFirsthandCoachId())) {
						//自己是转课人
						viewHold.tv_button_main.setVisibility(View.GONE);
						viewHold.tv_button_white.setVisibility(View.VISIBLE);
						viewHold.tv_button_white.setText("取消转课");
						viewHold.tv_orderType.setText("转课中");
					} else {
						viewHold.tv_button_white.setVisibility(View.GONE);
						viewHold.tv_button_main.setVisibility(View.VISIBLE);
						viewHold.tv_button_main.setText("抢单");
						viewHold.tv_orderType.setText("待抢单");
					}
				} else if ("7".equalsIgnoreCase(bean.getType())) {
					//1v2类型
					viewHold.tv_orderType.setText("待抢单");
					viewHold.tv_button_main.setText("1v2抢单");
					viewHold.tv_button_white.setVisibility(View.GONE);
				} else {
					viewHold.tv_orderType.setText("待抢单");
					viewHold.tv_button_main.setText("团课抢单");
					viewHold.tv_button_white.setVisibility(View.GONE);
				}
				break;
			}
			// Remarks are always shown in role "7", while the coach level text is filled even when
			// its section stays hidden for type "6" and "7".
			viewHold.ll_order_remarks.setVisibility(View.VISIBLE);
			String level;
			// A null course grade is treated as "0", which reads "未认证"; grades other than "0" to
			// "4" leave the level text unchanged.
			if (null == bean.getCourseGrade()) {
				level = "0";
			} else {
				level = bean.getCourseGrade();
			}
			switch (level) {
			case "0":
				viewHold.tv_coach_level.setText("未认证");
				break;
			case "1":
				viewHold.tv_coach_level.setText("高级教练");
				break;
			case "2":
				viewHold.tv_coach_level.setText("资深教练");
				break;
			case "3":
				viewHold.tv_coach_level.setText("明星教练");
				break;
			case "4":
				viewHold.tv_coach_level.setText("导师");
				break;
			}
			viewHold.tv_order_remarks.setText(bean.getRemarks());
			viewHold.tv_order_fee_remarks.setText(bean.getCourseCost());
		} else if (App.role_current.equalsIgnoreCase("4")) {
			viewHold.mLinearLayout.setVisibility(View.VISIBLE);
			viewHold.ll_button.setVisibility(View.VISIBLE);
			viewHold.tv_button_white.setVisibility(View.VISIBLE);
			viewHold.tv_button_main.setVisibility(View.VISIBLE);
			// Transfer value 1 shows the transfer section with the coach name; any other value
			// hides it.
			if (bean.getIsTransfer() == 1) {
				viewHold.ll_transfer.setVisibility(View.VISIBLE);
				viewHold.tv_transferCoachName.setText(bean.getCoachName());
			} else {
				viewHold.ll_transfer.setVisibility(View.GONE);
			}
			viewHold.mSimpleDraweeView.setImageURI(bean.getStuImgUrl());
			viewHold.tv_name.setText(bean.getStuName());
			viewHold.tv_level.setText("私教会员");
			viewHold.tv_gymName.setText("订单号:" + bean.getOrderNum());
			// The sex icon is selected only when the sex code is "0"; a null code leaves it
			// unselected.
			viewHold.iv_sex
					.setSelected("0".equalsIgnoreCase(bean.getStuSex()) ? true : false);
			// In this branch the status decides the button labels; any status other than 1 to 6
			// hides the info section and both buttons and reads "其他订单".
			switch (status) {
			case 1:
				// A type "3" order in status 1 offers only "取消课程", and with no student id the info
				// section is hidden; every other type offers a single "抢单" button.
				if ("3".equalsIgnoreCase(bean.getType())) {
					if (bean.getStuId() == null) {
						viewHold.mLinearLayout.setVisibility(View.GONE);
					}
					viewHold.tv_orderType.setText("待学员确认" + isGroup);
					viewHold.tv_button_white.setText("取消课程");
					viewHold.tv_button_main.setVisibility(View.GONE);
				} else {
					viewHold.tv_orderType.setText("待抢单" + isGroup);
					viewHold.tv_button_white.setText("拒绝");
					viewHold.tv_button_white.setVisibility(View.GONE);
					viewHold.tv_button_main.setText("抢单");
				}
				break;
			case 2:
				viewHold.tv_orderType.setText("待上课" + isGroup);
				// Transfer value 2 in status 2 turns the buttons into "拒绝" and "同意", which
				// dealWithEvent sends to the transfer confirm popup; otherwise the cover icon
				// appears and its click opens the coach-transfer picker.
				if (bean.getIsTransfer() == 2) {
					viewHold.tv_button_white.setText("拒绝");
					viewHold.tv_button_main.setText("同意");
				} else {
					viewHold.tv_button_white.setText("取消课程");
					viewHold.tv_button_main.setText("开始上课");
					viewHold.iv_cover.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				viewHold.tv_orderType.setText("待确认" + isGroup);
				if (bean.getIsTransfer() == 1) {
					viewHold.tv_button_white.setText("拒绝");
					viewHold.tv_button_main.setText("接受");
				} else {
					viewHold.tv_button_white.setVisibility(View.GONE);
					viewHold.tv_button_main.setText("结束课程");
				}
				break;
			case 4:
				viewHold.tv_orderType.setText("待评价" + isGroup);
				viewHold.tv_button_white.setVisibility(View.GONE);
				viewHold.tv_button_main.setVisibility(View.GONE);
				break;
			case 5:
				viewHold.tv_orderType.setText("已完成" + isGroup);
				viewHold.tv_button_main.setVisibility(View.GONE);
				viewHold.tv_button_white.setText("查看评论");
				break;
			case 6:
				viewHold.tv_orderType.setText("已取消" + isGroup);
				// A cancelled order with a null or empty student id hides the info section; "取消详情"
				// opens the cancel reason popup or, for type "6", the order detail screen.
				if (bean.getStuId() == null || bean.getStuId().length() == 0) {
					viewHold.mLinearLayout.setVisibility(View.GONE);
				}
				viewHold.tv_button_main.setVisibility(View.GONE);
				viewHold.tv_button_white.setText("取消详情");
				break;
			default:
				viewHold.tv_orderType.setText("其他订单" + isGroup);
				viewHold.mLinearLayout.setVisibility(View.GONE);
				viewHold.ll_button.setVisibility(View.GONE);
				break;
			}
		} else {
			// Branch for every role other than "4" and "7": rows show the coach, the gym and a
			// level line whose text depends on the type, and the rest link is hidden.
			viewHold.mSimpleDraweeView.setImageURI(bean.getCoachImgUrl());
			viewHold.tv_name.setText(bean.getCoachName());
			if ("5".equalsIgnoreCase(bean.getType())) {
				viewHold.tv_level.setText("团课教练");
			} else if ("6".equalsIgnoreCase(bean.getType())
					|| "7".equalsIgnoreCase(bean.getType())) {
				// For type "6" and "7" the level line joins grade, score and paid price: grade
				// "A", score "4.8" and price "300" give "A  评分:4.8   ¥300".
				viewHold.tv_level.setText(bean.getCoachGrade() + "  评分:"
						+ bean.getCoachScore() + "   ¥" + bean.getActuallyPrice());
			} else {
				viewHold.tv_level.setText("高级私人教练");
			}
			viewHold.tv_gymName.setText(bean.getGymName());
			// The sex icon uses the coach's sex code, selected only for "0".
			viewHold.iv_sex
					.setSelected("0".equalsIgnoreCase(bean.getCoachSex()) ? true : false);
			viewHold.tv_rest.setVisibility(View.GONE);
			// Status 8 is handled only in this branch; any status outside 1 to 6 and 8 hides the
			// info section and buttons.
			switch (status) {
			case 1:
				viewHold.tv_orderType.setText("待接单" + isGroup);
				// A type "3" order without a student id offers "抢课"; with a student id it offers
				// "拒绝排课" and "接收排课", which map to refuseAnpaiOrder and acceptAnpaiOrder.
				if ("3".equalsIgnoreCase(bean.getType())) {
					if (bean.getStuId() == null) {
						viewHold.mLinearLayout.setVisibility(View.VISIBLE);
						viewHold.tv_button_white.setVisibility(View.GONE);
						viewHold.tv_button_main.setText("抢课");
					} else {
						viewHold.mLinearLayout.setVisibility(View.VISIBLE);
						viewHold.tv_button_white.setText("拒绝排课");
						viewHold.tv_button_main.setText("接收排课");
					}
				} else {
					// A type "7" order in status 1 splits viewers three ways: the publisher, whose
					// student id equals myUserId, sees how many have accepted; an invited friend,
					// flagged "4", sees the invite; everyone else just gets the thanks-fee button.
					if ("7".equalsIgnoreCase(bean.getType())) {
						//1v2订单
						viewHold.tv_orderType.setText("待确认");
						viewHold.mLinearLayout.setVisibility(View.VISIBLE);
						if (myUserId.equalsIgnoreCase(bean.getStuId())) {
							//自己是邀请人
							viewHold.ll_joinList.setVisibility(View.VISIBLE);
							// With a commissioned count of 2 this reads "已有2人应约", and
							// dealWhileJoinTipOnClick matches "应约" to open the partner list for
							// this order.
							viewHold.tv_joinTip.setText("已有"
									+ bean.getCommissionedNum() + "人应约");
							initHeadViewGroup(viewHold.mRelativeLayout,
									bean.getCommissionedImgUrl());
							viewHold.tv_button_white.setText("添加感谢费");
							viewHold.tv_button_main.setVisibility(View.GONE);
						} else {
							if ("4".equalsIgnoreCase(bean.getFriendFlag())) {
								//被邀请人
								viewHold.ll_joinList.setVisibility(View.VISIBLE);
								// The invite text contains "邀请你" but not "应约" or "群聊", so tapping
								// it opens the publisher's home page.
								viewHold.tv_joinTip.setText(bean.getStuName()
										+ "   邀请你一起健身");
								initHeadViewGroup(viewHold.mRelativeLayout,
										bean.getFriendImgUrl());
								viewHold.tv_orderType.setText("待应约");
								viewHold.tv_button_main.setText("应约Ta");
								viewHold.tv_button_white.setVisibility(View.GONE);
							} else {
								//不相关人
							viewHold.tv_button_white.setText("添加感谢费");
							viewHold.tv_button_main.setVisibility(View.GONE);
							}
						}
					} else {
						viewHold.mLinearLayout.setVisibility(View.GONE);
						viewHold.tv_button_white.setText("添加感谢费");
						viewHold.tv_button_main.setVisibility(View.GONE);
					}
				}
				break;
			case 2:
				viewHold.tv_orderType.setText("待上课" + isGroup);
				if ("6".equalsIgnoreCase(bean.getType())) {
					viewHold.tv_button_white.setText("添加感谢费");
					viewHold.tv_button_main.setVisibility(View.GONE);
				} else if ("7".equalsIgnoreCase(bean.getType())) {
					viewHold.ll_joinList.setVisibility(View.VISIBLE);
					viewHold.tv_joinTip.setText("群聊");
					initHeadViewGroup(viewHold.mRelativeLayout, bean.getCoachImgUrl()
							+ "," + bean.getStuImgUrl() + ","
							+ bean.getFriendImgUrl());
					// The attend flag picks the scan mode: "2" shows "教练扫码上课", which opens a QR
					// popup with the order's QR data, and any other value shows "前台扫码上课", which
					// opens the popup without data.
					if ("2".equalsIgnoreCase(bean.getAttendClassFlag())) {
						viewHold.tv_button_main.setText("教练扫码上课");
					} else {
						viewHold.tv_button_main.setText("前台扫码上课");
					}
					viewHold.tv_button_white.setVisibility(View.GONE);
				} else {
					viewHold.tv_button_white.setText("取消课程");
					viewHold.tv_button_main.setText("开始上课");
				}
				break;
			case 3:
				viewHold.tv_orderType.setText("上课中" + isGroup);
				if ("7".equalsIgnoreCase(bean.getType())) {
					viewHold.ll_joinList.setVisibility(View.VISIBLE);
					viewHold.tv_joinTip.setText("群聊");
					initHeadViewGroup(viewHold.mRelativeLayout, bean.getCoachImgUrl()
							+ "," + bean.getStuImgUrl() + ","
							+ bean.getFriendImgUrl());
					viewHold.tv_button_main.setVisibility(View.GONE);
					viewHold.tv_button_white.setText("添加感谢费");
				} else {
					viewHold.tv_button_white.setVisibility(View.GONE);
					viewHold.tv_button_main.setText("结束课程");
				}
				break;
			case 4:
				viewHold.tv_orderType.setText("待评价" + isGroup);
				viewHold.tv_button_white.setText("添加感谢费");
				if ("5".equalsIgnoreCase(bean.getType())) {
					viewHold.tv_button_main.setText("团课评论");
				} else if ("7".equalsIgnoreCase(bean.getType())) {
					viewHold.ll_joinList.setVisibility(View.VISIBLE);
					viewHold.tv_joinTip.setText("群聊");
					initHeadViewGroup(viewHold.mRelativeLayout, bean.getCoachImgUrl()
							+ "," + bean.getStuImgUrl() + ","
							+ bean.getFriendImgUrl());
					viewHold.tv_button_main.setText("评价教练");
					viewHold.tv_button_white.setText("添加感谢费");
				} else {
					viewHold.tv_button_main.setText("评价教练");
				}
				break;
			case 5:
				viewHold.tv_orderType.setText("已完成" + isGroup);
				if ("7".equalsIgnoreCase(bean.getType())) {
					viewHold.ll_joinList.setVisibility(View.VISIBLE);
					viewHold.tv_joinTip.setText("群聊");
					initHeadViewGroup(viewHold.mRelativeLayout, bean.getCoachImgUrl()
							+ "," + bean.getStuImgUrl() + ","
							+ bean.getFriendImgUrl());
					viewHold.tv_button_main.setText("查看评论");
					viewHold.tv_button_white.setText("添加感谢费");
				} else {
					viewHold.tv_button_main.setVisibility(View.GONE);
					viewHold.tv_button_white.setText("查看评论");
				}
				break;
			case 6:
				if (bean.getCoachId() == null || bean.getCoachId().length() == 0) {
					viewHold.mLinearLayout.setVisibility(View.GONE);
				}
				viewHold.tv_orderType.setText("已取消" + isGroup);
				viewHold.tv_button_white.setText("取消详情");
				viewHold.tv_button_main.setText("重新预约");
				viewHold.tv_button_main.setVisibility(View.GONE);
				break;
			// Status 8: a user whose id equals the friend id may decline or accept the invite,
			// where accepting goes to the payment screen; anyone else gets only "添加感谢费".
			case 8:
				viewHold.tv_orderType.setText("待应邀");
				if (myUserId.equalsIgnoreCase(bean.getFriendId())) {
					viewHold.tv_button_white.setText("拒绝应邀");
					viewHold.tv_button_main.setText("确定应邀");
					viewHold.ll_button.setVisibility(View.VISIBLE);
					viewHold.tv_button_main.setVisibility(View.VISIBLE);
					viewHold.tv_button_white.setVisibility(View.VISIBLE);
				} else {
					viewHold.tv_button_white.setText("添加感谢费");
					viewHold.ll_button.setVisibility(View.VISIBLE);
					viewHold.tv_button_main.setVisibility(View.GONE);
					viewHold.tv_button_white.setVisibility(View.VISIBLE);
				}
				break;
			default:
				viewHold.tv_orderType.setText("其他订单" + isGroup);
				viewHold.mLinearLayout.setVisibility(View.GONE);
				viewHold.ll_button.setVisibility(View.GONE);
				break;
			}
		}
		// Runs after the role switch. For type "5" in status 2 and roles other than "4" and "7" it
		// replaces the buttons set there with a single "取消报名" button.
		if ("5".equalsIgnoreCase(bean.getType())) {
			if (!App.role_current.equalsIgnoreCase("4") && !"7".equalsIgnoreCase(App.role_current)) {
				if (status == 2) {
					viewHold.ll_button.setVisibility(View.VISIBLE);
					viewHold.tv_button_white.setVisibility(View.GONE);
					viewHold.tv_button_main.setText("取消报名");
					viewHold.tv_button_main.setVisibility(View.VISIBLE);
				}
			}
		}
		// The course name, time, duration and footer tip are set for every role after the
		// branches.
		viewHold.tv_courseName.setText(bean.getClassName());
		// Transfer value 2 replaces the fee tip with the two coach names; otherwise a type "5"
		// order shows the group course fee, for example "团课费用:30元", and other types show the
		// thanks fee, for example "感谢费30元".
		if (bean.getIsTransfer() == 2) {
			viewHold.tv_tip.setText("转课确认");
			viewHold.tv_transfer_coach.setText(bean.getFirsthandCoachName() + " 转 "
					+ bean.getTargetCoachName());
			viewHold.ll_transfer_coach.setVisibility(View.VISIBLE);
		} else {
			viewHold.ll_transfer_coach.setVisibility(View.GONE);
			if ("5".equalsIgnoreCase(bean.getType())) {
				viewHold.tv_tip.setText("团课费用:" + bean.getAddFee() + "元");
			} else {
				viewHold.tv_tip.setText("感谢费" + bean.getAddFee() + "元");
			}
		}
		viewHold.tv_courseTime.setText(bean.getAppointmentTime());
		viewHold.tv_duringTime.setText(bean.getCourseDuration() + "分钟");
		// Listeners are replaced on every bind, so a recycled row always acts on its current
		// position and order; the rest link goes to the schedule screen for the order's time.
		viewHold.tv_rest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoWorkManage(list.get(position).getAppointmentTime());
			}
		});
		// Both action buttons pass their own TextView so dealWithEvent can read the label shown at
		// click time.
		viewHold.tv_button_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dealWithEvent(viewHold.tv_button_main, position);
			}
		});
		viewHold.tv_button_white.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dealWithEvent(viewHold.tv_button_white, position);
			}
		});
		// In roles "4" and "7" the chat goes to the student, otherwise to the coach; types "6" and
		// "7" open the private chat at once, while other types first ask the server through
		// checkSendMessage.
		viewHold.iv_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.role_current.equalsIgnoreCase("4")
						|| App.role_current.equalsIgnoreCase("7")) {
					if ("6".equalsIgnoreCase(bean.getType())
							|| "7".equalsIgnoreCase(bean.getType())) {
						//是1v1的课程 或 1v2的课程
						RongIM.getInstance().startConversation(context,
								Conversation.ConversationType.PRIVATE,
								bean.getStuId(), bean.getStuName());
					} else {
						checkSendMessage(bean.getStuId(), bean.getStuName());
					}
				} else {
					if ("6".equalsIgnoreCase(bean.getType())
							|| "7".equalsIgnoreCase(bean.getType())) {
						//是1v1的课程 或 1v2的课程
						RongIM.getInstance().startConversation(context,
								Conversation.ConversationType.PRIVATE,
								bean.getCoachId(), bean.getCoachName());
					} else {
						checkSendMessage(bean.getCoachId(), bean.getCoachName());
					}
				}
			}
		});
		// Role "7" rows whose level text contains "团课" (types "0", "1" and "2", labelled "自创团课",
		// "派单团课" and "一键抢单团课") dial the order's own phone; other rows call the student or coach,
		// with types "6" and "7" dialling directly and others going through checkPhoneAuth.
		viewHold.iv_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String level = viewHold.tv_level.getText().toString();
				if (level.contains("团课")
						&& App.role_current.equalsIgnoreCase("7")) {
					CommonUtil.call(context, bean.getPhone());
				} else {
					if (App.role_current.equalsIgnoreCase("4")
							|| App.role_current.equalsIgnoreCase("7")) {
						if ("6".equalsIgnoreCase(bean.getType())
								|| "7".equalsIgnoreCase(bean.getType())) {
							CommonUtil.call(context, bean.getStuPhone());
						} else {
							checkPhoneAuth(bean.getStuId(), bean.getStuPhone());
						}
					} else {
						if ("6".equalsIgnoreCase(bean.getType())
								|| "7".equalsIgnoreCase(bean.getType())) {
							CommonUtil.call(context, bean.getCoachPhone());
						} else {
							checkPhoneAuth(bean.getCoachId(), bean.getCoachPhone());
						}
					}
				}
			}
		});
		viewHold.iv_cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doChangeCourse(bean);
			}
		});
		// The avatar opens a profile or place: role "4" opens the student page with type 2 unless
		// the id is blank; role "7" opens the site for type "0", the student for type "6" and the
		// gym for others; any other role opens the coach page with type 4 unless the id is blank.
		viewHold.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.role_current.equalsIgnoreCase("4")) {
					final String stuId = list.get(position).getStuId();
					if (null == stuId || stuId.trim().length() <= 0) {
						return;
					}
					gotoHomePage(stuId, 2);
				} else if (App.role_current.equalsIgnoreCase("7")) {
					if ("0".equalsIgnoreCase(bean.getType())) {
						gotoCourseAddressDetail(position);
					} else if ("6".equalsIgnoreCase(bean.getType())) {
						gotoHomePage(bean.getStuId(), 2);
					} else {
						gotoGymDetail(position);
					}
				} else {
					final String coachId = list.get(position).getCoachId();
					if (null == coachId || coachId.trim().length() <= 0) {
						return;
					}
					gotoHomePage(coachId, 4);
				}
			}
		});
		// Type "6" and "7" always open the hotel course detail and type "5" the group course
		// screen, so the role check below only sees other types, and it sends role "7" to the
		// group course screen too.
		viewHold.ll_course.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("6".equalsIgnoreCase(bean.getType())
						|| "7".equalsIgnoreCase(bean.getType())) {
					//跳转到酒店课程详情 查看课程详情
					gotoHotelCourseDetail(position);
				} else if ("5".equalsIgnoreCase(bean.getType())) {
					gotoTKDetail(position);
				} else if ("7".equalsIgnoreCase(App.role_current)) {
					gotoTKDetail(position);
				} else {
					gotoCourseDetail(position);
				}
			}
		});
		// Tapping the head strip acts according to the tip text set earlier in this bind.
		viewHold.ll_joinList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dealWhileJoinTipOnClick(viewHold.tv_joinTip, position);
			}
		});
		return viewHolderView;
	}

	/**
	 * Checks run in order and the first substring found wins: "应约" opens the partner list, "群聊"
	 * opens the group chat, "邀请你" opens the publisher's home page; any other text does nothing.
	 */
	private void dealWhileJoinTipOnClick(TextView tv_joinTip, int position) {
		final String text = tv_joinTip.getText().toString();
		if (text.contains("应约")) {
			gotoMatchPartners(position);
		} else if (text.contains("群聊")) {
			gotoGroupChat(position);
		} else if (text.contains("邀请你")) {
			gotoHomePage(list.get(position).getStuId(), 2);
		}
	}

	/**
	 * Opens the order's group conversation; any exception thrown by the chat call is logged and
	 * otherwise ignored, so the tap simply does nothing.
	 */
	private void gotoGroupChat(int position) {
		final BurningOrderBean orderBean = list.get(position);
		try {
			RongIM.getInstance().startConversation(context,
					Conversation.ConversationType.GROUP,
					orderBean.getGroupId(),
					orderBean.getGroupName());
		} catch (Exception e) {
			LUtil.e(e.getMessage());
		}
	}

	/**
	 * Passes the order id and its publisher, the student id, to the partner list screen.
	 */
	private void gotoMatchPartners(int position) {
		Intent intent = new Intent(context, YK1v2MatchPartnerListActivity.class);
		intent.putExtra("id", list.get(position).getId());
		intent.putExtra("publisherId", list.get(position).getStuId());
		context.startActivity(intent);
	}

	private void gotoGymDetail(int position) {
		Intent detail = new Intent(context, GymDetailActivity.class);
		detail.putExtra("id", list.get(position).getGymId());
		context.startActivity(detail);
	}

	private void gotoCourseAddressDetail(int position) {
		Intent intent = new Intent(context,
				GroupCourseAddressDetailActivity.class);
		intent.putExtra("data", list.get(position).getSiteId());
		context.startActivity(intent);
	}

	/**
	 * Hands the whole order to the transfer picker as an extra, so BurningOrderBean has to be a
	 * type an intent can carry.
	 */
	private void doChangeCourse(BurningOrderBean orderBO) {
		Intent intent = new Intent(context,
				PickCoachToTransferActivity.class);
		intent.putExtra("order", orderBO);
		context.startActivity(intent);
	}

	/**
	 * The type number tells the profile screen how to treat the id: this adapter passes 2 for
	 * student ids and 4 for coach ids.
	 */
	private void gotoHomePage(String userId, int type) {
		Intent intent = new Intent(context, ChatUserDetailActivity.class);
		intent.putExtra("id", userId);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	/**
	 * Clears the container and adds one rounded head per URL, using at most the first three
	 * entries of the comma-joined string.
	 */
	private void initHeadViewGroup(RelativeLayout mRelativeLayout,
			String imageUrlJoin) {
		if (null != mRelativeLayout) {
			mRelativeLayout.removeAllViews();
		}
		// "u1,u2,u3,u4" splits into four entries, so len is 3 and "u4" is not shown; an empty
		// string gives one empty entry and one head.
		final String[] imgUrls = imageUrlJoin.split(",");
		final int len = imgUrls.length <= 3 ? imgUrls.length : 3;
		final int butZeDp = 24;
		for (int i = 0; i < len; i++) {
			SimpleDraweeView mSimpleDraweeView = new SimpleDraweeView(context);
			RoundingParams roundingParams = new RoundingParams();
			// A radius of 24 on a 48 by 48 pixel view rounds each head into a circle.
			roundingParams.setCornersRadius(butZeDp);
			GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(
					context.getResources());
			GenericDraweeHierarchy hierarchy = builder.build();
			hierarchy.setRoundingParams(roundingParams);
			mSimpleDraweeView.setHierarchy(hierarchy);
			mSimpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					48, 48);
			// Left margins grow by 24 pixels per head, 24, 48 and 72, so each 48-pixel head
			// overlaps the one before it by half.
			layoutParams.setMargins(i * butZeDp + 24, 10, 10, 10);
			mSimpleDraweeView.setLayoutParams(layoutParams);
			mSimpleDraweeView.setImageURI(imgUrls[i]);
			mRelativeLayout.addView(mSimpleDraweeView);
		}
	}

	/**
	 * Holds the views looked up once per inflated row, plus the countdown started for that row, so
	 * a rebind can reach and cancel it.
	 */
	class ViewHold {
		SimpleDraweeView mSimpleDraweeView;
		TextView tv_label;
		LinearLayout mLinearLayout;
		TextView tv_button_white;
		TextView tv_gymName;
		TextView tv_rest;
		TextView tv_name;
		TextView tv_level;
		TextView tv_orderType;
		LinearLayout ll_course;
		TextView tv_courseName;
		TextView tv_courseTime;
		TextView tv_duringTime;
		TextView tv_button_main;
		LinearLayout ll_button;
		ImageView iv_msg;
		ImageView iv_call;
		TextView tv_transferCoachName;
		LinearLayout ll_transfer;
		ImageView iv_sex;
		TextView tv_tip;
		TextView tv_transfer_coach;
		LinearLayout ll_transfer_coach;
		ImageView iv_cover;

		LinearLayout ll_coach_level;
		LinearLayout ll_order_remarks;
		LinearLayout ll_order_fee_remarks;
		TextView tv_coach_level;
		TextView tv_order_remarks;
		TextView tv_order_fee_remarks;

		TextView tv_shalou_hour;
		TextView tv_shalou_minue;
		TextView tv_shalou_second;
		LinearLayout ll_shalou;
		/**
		 * Set only when a role "7" order in status 7 has time left; it is cancelled at the start
		 * of every bind of the same row.
		 */
		OrderTimeCount timer;

		TextView tv_1v1price;
		TextView tv_1v1pricetip;
		LinearLayout ll_1v1price;
		LinearLayout ll_joinList;
		TextView tv_joinTip;
		RelativeLayout mRelativeLayout;
	}

	/**
	 * Asks the server before dialling; the reply is cast to BanInfoBO, and a phone flag of "1"
	 * dials the number while any other value shows the server's tip. Errors only show their
	 * message.
	 */
	private void checkPhoneAuth(final String userId, final String phone) {
		NetWork.checkPhoneAuth(200, userId, new DataListener() {
			@Override
			public void onSuccess(int code, Object obj) {
				BanInfoBO baninfo = (BanInfoBO) obj;
				if ("1".equalsIgnoreCase(baninfo.getPhoneFlag())) {
					// 启动系统拨号：
					CommonUtil.call(context, phone);
				} else {
					TUtil.show(baninfo.getTip());
				}
			}

			@Override
			public void onError(int code, String msg) {
				TUtil.show(msg);
			}
		});
	}

	/**
	 * Same check for chat: a send flag of "1" opens the private conversation, otherwise the
	 * server's tip is shown.
	 */
	private void checkSendMessage(final String userId, final String userName) {
		NetWork.checkSendMessage(200, userId, new DataListener() {
			@Override
			public void onSuccess(int code, Object obj) {
				BanInfoBO baninfo = (BanInfoBO) obj;
				if ("1".equalsIgnoreCase(baninfo.getSendFlag())) {
					RongIM.getInstance().startConversation(context,
							Conversation.ConversationType.PRIVATE, userId,
							userName);
				} else {
					TUtil.show(baninfo.getTip());
				}
			}

			@Override
			public void onError(int code, String msg) {
				TUtil.show(msg);
			}
		});
	}

	/**
	 * Shows a loading state, submits accept or reject for this order and clears the loading state
	 * in both callbacks. receiveType is "1" from the accept buttons and "2" from the reject
	 * buttons; flag is "1" for the type "1" dispatch buttons and "2" for the type "6" buttons.
	 */
	private void leagueLectureReceiving(int position, String receiveType, String flag, String reason) {
		((BaseActivity) context).startLoading("正在提交...");
		NetWork.leagueLectureReceiving(200, list.get(position).getId(), receiveType,
				reason, flag, new DataListener() {
					@Override
					public void onSuccess(int code, Object obj) {
						((BaseActivity) context).stopLoading();
						TUtil.show("提交成功");
						EventBus.getDefault().post(new OrderStatusMsg("取消|接受 提交成功"));
					}

					@Override
					public void onError(int code, String msg) {
						((BaseActivity) context).stopLoading();
						TUtil.show(msg);
					}
				});
	}

	/**
	 * Picks the action by the exact label, ignoring case, with the first match winning; a label
	 * that matches none of these strings does nothing, so a new label set in getView needs its own
	 * branch here.
	 */
	private void dealWithEvent(TextView tv, final int position) {
		final String text = tv.getText().toString();
		if ("抢单".equalsIgnoreCase(text)) {
			robOrder(position);
		} else if ("转课".equalsIgnoreCase(text)) {
			gotoSelectCoachToTransfer(position);
		} else if ("取消课程".equalsIgnoreCase(text)) {
			// Type "6" orders get the 1v1 cancel popup and all others the generic cancel popup;
			// both receive the order itself.
			if ("6".equalsIgnoreCase(list.get(position).getType())) {
				//1v1课程
				new CourseStudentCancelOf1v1PopWindow(context,
						(BaseActivity) context, tv, list.get(position)).showPopwindow();
			} else {
				new OrderCancelPopWindow(context, (BaseActivity) context, tv,
						list.get(position)).showPopwindow();
			}
		} else if ("重新预约".equalsIgnoreCase(text)) {
			gotoDetail(position);
		} else if ("取消详情".equalsIgnoreCase(text)) {
			if ("6".equalsIgnoreCase(list.get(position).getType())) {
				//1v1课程
				goto1v1OrderDetail(position, "取消详情");
			} else {
				new CancelReasonPopWindow(context, (BaseActivity) context, tv,
						list.get(position)).showPopwindow();
			}
		} else if ("评价教练".equalsIgnoreCase(text)) {
			if ("6".equalsIgnoreCase(list.get(position).getType())
					|| "7".equalsIgnoreCase(list.get(position).getType())) {
				goto1v1Evaluate(position);
			} else {
				gotoEvaluate(position);
			}
		} else if ("开始上课".equalsIgnoreCase(text)) {
			gotoStartClass(position);
		} else if ("结束课程".equalsIgnoreCase(text)) {
			gotoFinishClass(position);
		} else if ("查看评论".equalsIgnoreCase(text)) {
			if ("5".equalsIgnoreCase(list.get(position).getType())) {
				checkGroupCourseComment(position);
			} else if ("7".equalsIgnoreCase(list.get(position).getType())
					&& App.role_current.equalsIgnoreCase("7")) {
				new YK1v2PickStuCommentPopWindow(context,
						(BaseActivity) context, tv, list.get(position)).showPopwindow();
			} else {
				gotoLookComment(position);
			}
		} else if ("拒绝排课".equalsIgnoreCase(text)) {
			refuseAnpaiOrder(position);
		} else if ("接收排课".equalsIgnoreCase(text)) {
			acceptAnpaiOrder(position);
		} else if ("抢课".equalsIgnoreCase(text)) {
			robCourse(position);
		} else if ("添加感谢费".equalsIgnoreCase(text)) {
			new MoneySelectPopWindow(context, (BaseActivity) context, tv,
					list.get(position).getId()).showPopwindow();
		} else if ("拒绝".equalsIgnoreCase(text)) {
			// A type "6" order needs a refusal reason before leagueLectureReceiving with "2" and
			// "2"; for other types "拒绝" refuses a transfer through the confirm popup with flag
			// "0".
			if ("6".equalsIgnoreCase(list.get(position).getType())) {
				//1v1课程
				InputDialogPopWindow pop = new InputDialogPopWindow(context,
						(BaseActivity) context, tv, "温馨提示", "请输入拒绝理由");
				pop.setMustInput(true);
				pop.setListener(new InputDialogListener() {
					@Override
					public void onEnsureClick(String reason) {
						leagueLectureReceiving(position, "2", "2", reason);
					}
				});
				pop.showPopwindow();
			} else {
				doAfterOtherTransfer(
						tv,
						list.get(position).getId(),
						"0",
						"是否确定要拒绝转课申请?");
			}
		} else if ("接受".equalsIgnoreCase(text)) {
			// "接受" and "同意" both confirm a transfer with flag "1" and differ only in the popup
			// message.
			doAfterOtherTransfer(
					tv,
					list.get(position).getId(),
					"1",
					"是否确定要接受转课申请?");
		} else if ("同意".equalsIgnoreCase(text)) {
			doAfterOtherTransfer(
					tv,
					list.get(position).getId(),
					"1",
					"是否确定要同意转课申请?");
		} else if ("详情".equalsIgnoreCase(text)) {
			gotoTKDetail(position);
		} else if ("取消报名".equalsIgnoreCase(text)) {
			CustomDialogPopWindow pop = new CustomDialogPopWindow(context,
					(BaseActivity) context, tv, "温馨提示", "您确定需要取消团课报名吗?");
			pop.setListener(new PopDialogListener() {
				@Override
				public void onEnsureClick() {
					cancelApply(position);
				}
			});
			pop.showPopwindow();
		} else if ("拒绝派单".equalsIgnoreCase(text)) {
			InputDialogPopWindow pop = new InputDialogPopWindow(context,
					(BaseActivity) context, tv, "温馨提示", "请输入拒绝理由");
			pop.setListener(new InputDialogListener() {
				@Override
				public void onEnsureClick(String reason) {
					leagueLectureReceiving(position, "2", "1", reason);
				}
			});
			pop.showPopwindow();
		} else if ("接受派单".equalsIgnoreCase(text)) {
			CustomDialogPopWindow pop = new CustomDialogPopWindow(context,
					(BaseActivity) context, tv, "温馨提示", "您确定需要接受团课派单吗?");
			pop.setListener(new PopDialogListener() {
				@Override
				public void onEnsureClick() {
					leagueLectureReceiving(position, "1", "1", null);
				}
			});
			pop.showPopwindow();
		} else if ("接单".equalsIgnoreCase(text)) {
			CustomDialogPopWindow pop = new CustomDialogPopWindow(context,
					(BaseActivity) context, tv, "温馨提示", "您确定需要接单吗?");
			pop.setListener(new PopDialogListener() {
				@Override
				public void onEnsureClick() {
					leagueLectureReceiving(position, "1", "2", null);
				}
			});
			pop.showPopwindow();
		} else if ("取消排课".equalsIgnoreCase(text)) {
			InputDialogPopWindow pop = new InputDialogPopWindow(context,
					(BaseActivity) context, tv, "温馨提示", "请输入取消课程理由");
			pop.setListener(new InputDialogListener() {
				@Override
				public void onEnsureClick(String reason) {
					closeleague(position, reason);
				}
			});
			pop.showPopwindow();
		} else if ("团课抢单".equalsIgnoreCase(text)) {
			CustomDialogPopWindow pop = new CustomDialogPopWindow(context,
					(BaseActivity) context, tv, "温馨提示", "您确定需要抢课吗?");
			pop.setListener(new PopDialogListener() {
				@Override
				public void onEnsureClick() {
					leagueLectureRobOrder(position);
				}
			});
			pop.showPopwindow();
		} else if ("1v2抢单".equalsIgnoreCase(text)) {
			CustomDialogPopWindow pop = new CustomDialogPopWindow(context,
					(BaseActivity) context, tv, "温馨提示", "您确定需要抢课吗?");
			pop.setListener(new PopDialogListener() {
				@Override
				public void onEnsureClick() {
					robOrder(position);
				}
			});
			pop.showPopwindow();
		} else if ("团课评论".equalsIgnoreCase(text)) {
			groupCourseComment(position);
		} else if ("取消转课".equalsIgnoreCase(text)) {
			CustomDialogPopWindow pop = new CustomDialogPopWindow(context,
					(BaseActivity) context, tv, "温馨提示", "是否确认取消转课?", "确定", "再想想");
			pop.setListener(new PopDialogListener() {
				@Override
				public void onEnsureClick() {
					cancelTransfer(list.get(position).getId());
				}
			});
			pop.showPopwindow();
		} else if ("上传锻炼日志".equalsIgnoreCase(text)) {
			// Type "7" shows the upload popup only under the same test that showed the button in
			// status 4; other types open the log editor with the student's id, avatar and name.
			if ("7".equalsIgnoreCase(list.get(position).getType())) {
				if (null == list.get(position).getExerciseLogId()
						|| list.get(position).getExerciseLogId().length() == 0
						|| "1".equalsIgnoreCase(list.get(position)
						.getFriendExerciseLogFlag())) {
					new YK1v2UploadExerciseLogPopWindow(context,
							(BaseActivity) context, tv, list.get(position)).showPopwindow();
				}
			} else {
				addExerciseLog(list.get(position));
			}
		} else if ("应约Ta".equalsIgnoreCase(text)) {
			gotoMatchPartner(list.get(position).getId());
		} else if ("拒绝应邀".equalsIgnoreCase(text)) {
			showRejectPop(tv, position);
		} else if ("确定应邀".equalsIgnoreCase(text)) {
			gotoPayForMatchOrder(position);
		} else if (text.equalsIgnoreCase("教练扫码上课")) {
			new QRCodePopWindow(context,
					(BaseActivity) context,
					tv,
					list.get(position).getQrCodeData()).showPopwindow();
		} else if (text.equalsIgnoreCase("前台扫码上课")) {
			new QRCodePopWindow(context,
					(BaseActivity) context,
					tv).showPopwindow();
		}
	}

	/**
	 * Copies the price, red packet, place, course, time and coach fields of the order into a match
	 * object and opens the submit screen with it, so the order needs these fields filled before
	 * "确定应邀" is tapped.
	 */
	private void gotoPayForMatchOrder(int position) {
		final Course1v2MatchBO bo = new Course1v2MatchBO();
		final BurningOrderBean bean = list.get(position);
		bo.setId(bean.getId());
		bo.setOppositePrice(bean.getOppositePrice());
		bo.setCoursePrice(bean.getCoursePrice());
		bo.setRedPacketFlag(bean.getRedPacketFlag());
		bo.setRedPacketPrice(bean.getRedPacketPrice());
		bo.setSiteUrl(bean.getSiteUrl());
		bo.setGymName(bean.getGymName());
		bo.setSiteDetailed(bean.getSiteDetailed());
		bo.setClassName(bean.getClassName());
		bo.setTime(bean.getAppointmentTime());

		bo.setCoachId(bean.getCoachId());
		bo.setCoachGrade(bean.getCoachGrade());
		bo.setCoachImgUrl(bean.getCoachImgUrl());
		bo.setCoachName(bean.getCoachName());
		// The friend's red packet price is carried as the extra price.
		bo.setExtraPrice(bean.getFriendredPacketPrice());

		Intent intent = new Intent(context, YK1v2MatchSubmitOrderActivity.class);
		intent.putExtra("data", bo);
		context.startActivity(intent);
	}

	/**
	 * Collects a free-text reason and sends it with the order id through rejectOrder1v2; unlike
	 * the type "6" refusal, the reason is not marked as required.
	 */
	private void showRejectPop(TextView tv, final int position) {
		InputDialogPopWindow pop = new InputDialogPopWindow(context, (BaseActivity) context, tv, "拒绝原因", "说一说拒绝的原因吧");
		pop.setListener(new InputDialogListener() {
			@Override
			public void onEnsureClick(String reason) {
				rejectOrder1v2(reason, position);
			}
		});
		pop.showPopwindow();
	}

	/**
	 * No loading state is shown here; success shows a toast and posts "拒绝成功".
	 */
	private void rejectOrder1v2(String reason, int position) {
		NetWork.rejectOrder1v2(200,
				list.get(position).getId(),
				reason,
				new DataListener() {
					@Override
					public void onSuccess(int what, Object data) {
						TUtil.show("提交成功!");
						EventBus.getDefault().post(new OrderStatusMsg("拒绝成功"));
					}

					@Override
					public void onError(int what, String errorinfo) {
						TUtil.show(errorinfo);
					}
				});
	}

	private void gotoMatchPartner(String id) {
		Intent intent = new Intent(context, YK1v2AcceptOrderDetailActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	private void addExerciseLog(BurningOrderBean orderBO) {
		Intent intent = new Intent(context, AddExerciseLogActivity.class);
		intent.putExtra("orderId", orderBO.getId());
		intent.putExtra("userId", orderBO.getStuId());
		intent.putExtra("headImage", orderBO.getStuImgUrl());
		intent.putExtra("userName", orderBO.getStuName());
		context.startActivity(intent);
	}

	/**
	 * Cancels a transfer by order id without a loading state; success posts "取消成功".
	 */
	private void cancelTransfer(String id) {
		NetWork.cancelTransfer(200, id,
				new DataListener() {
					@Override
					public void onSuccess(int what, Object data) {
						TUtil.show("取消转课提交成功!");
						EventBus.getDefault().post(new OrderStatusMsg("取消成功"));
					}

					@Override
					public void onError(int what, String errorinfo) {
						TUtil.show(errorinfo);
					}
				});
	}

	/**
	 * Passes the order and an is1v2 flag that is true only for type "7".
	 */
	private void gotoSelectCoachToTransfer(int position) {
		Intent data = new Intent(context, PickHotelCoachTransferActivity.class);
		data.putExtra("BurningOrderBean", list.get(position));
		data.putExtra("is1v2", "7".equalsIgnoreCase(list.get(position).getType()));
		context.startActivity(data);
	}

	/**
	 * Group course grab; like the other submit calls it pairs startLoading with stopLoading in
	 * both callbacks, so the loading state always ends.
	 */
	private void leagueLectureRobOrder(int position) {
		((BaseActivity) context).startLoading("正在提交...");
		NetWork.leagueLectureRobOrder(200,
				list.get(position).getId(),
				new DataListener() {
					@Override
					public void onSuccess(int what, Object data) {
						((BaseActivity) context).stopLoading();
						TUtil.show("恭喜团课抢课成功!");
						EventBus.getDefault().post(new OrderStatusMsg("抢课成功"));
					}

					@Override
					public void onError(int what, String errorinfo) {
						((BaseActivity) context).stopLoading();
						TUtil.show(errorinfo);
					}
				});
	}

	/**
	 * Cancels the scheduled course for this order with the typed reason; success posts "关闭成功".
	 */
	private void closeleague(int position, String reason) {
		((BaseActivity) context).startLoading("正在提交...");
		NetWork.closeleague(200,
				list.get(position).getId(),
				reason,
				new DataListener() {
					@Override
					public void onSuccess(int what, Object data) {
						((BaseActivity) context).stopLoading();
						TUtil.show("取消排课成功!");
						EventBus.getDefault().post(new OrderStatusMsg("关闭成功"));
					}

					@Override
					public void onError(int what, String errorinfo) {
						((BaseActivity) context).stopLoading();
						TUtil.show(errorinfo);
					}
				});
	}

	/**
	 * Uses the order's league id rather than its own id to cancel the group course signup.
	 */
	private void cancelApply(int position) {
		((BaseActivity) context).startLoading("正在提交...");
		NetWork.cancelApply(200,
				list.get(position).getLeagueId(),
				new DataListener() {
					@Override
					public void onSuccess(int what, Object data) {
						((BaseActivity) context).stopLoading();
						TUtil.show("取消报名成功!");
						EventBus.getDefault().post(new OrderStatusMsg("取消报名成功"));
					}

					@Override
					public void onError(int what, String errorinfo) {
						((BaseActivity) context).stopLoading();
						TUtil.show(errorinfo);
					}
				});
	}

	private void gotoHotelCourseDetail(int position) {
		Intent intent = new Intent(context, CourseDetailOfHotelActivity.class);
		intent.putExtra("id", list.get(position).getCourseId());
		context.startActivity(intent);
	}

	/**
	 * Opens the group course screen with flag 1 and the order id; it is read-only for every type
	 * except "0".
	 */
	private void gotoTKDetail(int position) {
		Intent intent = new Intent(context, PublishGroupCourseActivity.class);
		intent.putExtra("flag", 1);
		intent.putExtra("id", list.get(position).getId());
		intent.putExtra("isOnlyRead", !"0".equalsIgnoreCase(list.get(position).getType()));
		context.startActivity(intent);
	}

	/**
	 * Flag "0" rejects and any other flag accepts, which also picks the toast text; both outcomes
	 * post "处理转单".
	 */
	private void handleTransfer(String id, final String flag) {
		NetWork.handleTransfer(200, id,
				flag, new DataListener() {
					@Override
					public void onSuccess(int what, Object data) {
						TUtil.show("0".equalsIgnoreCase(flag) ? "拒绝转单成功" : "接受转单成功");
						EventBus.getDefault().post(new OrderStatusMsg("处理转单"));
					}

					@Override
					public void onError(int what, String errorinfo) {
						TUtil.show(errorinfo);
					}
				});
	}

	/**
	 * Confirm popup whose ensure label is "拒绝" for flag "0" and "接受" otherwise; only the ensure
	 * click sends handleTransfer. The context is cast to Activity here, not BaseActivity.
	 */
	private void doAfterOtherTransfer(View v, final String orderId, final String flag,
			final String msg) {
		CustomDialogPopWindow pop =
				new CustomDialogPopWindow(context, (Activity) context, v, "温馨提示", msg,
						"0".equalsIgnoreCase(flag) ? "拒绝" : "接受", "取消");
		pop.setListener(new PopDialogListener() {
			@Override
			public void onEnsureClick() {
				handleTransfer(orderId, flag);
			}
		});
		pop.showPopwindow();
	}

	/**
	 * Grabs a course by order id; the loading state ends in both callbacks.
	 */
	private void robCourse(int position) {
		((BaseActivity) context).startLoading("正在提交...");
		NetWork.robCourse(200,
				list.get(position).getId(),
				new DataListener() {
					@Override
					public void onSuccess(int what, Object data) {
						((BaseActivity) context).stopLoading();
						TUtil.show("抢课成功!");
						EventBus.getDefault().post(new OrderStatusMsg("抢课成功"));
					}

					@Override
					public void onError(int what, String errorinfo) {
						((BaseActivity) context).stopLoading();
						TUtil.show(errorinfo);
					}
				});
	}

	/**
	 * Sends the whole order rather than its id, as refuseAnpaiOrder and gotoStartClass also do.
	 */
	private void acceptAnpaiOrder(int position) {
		((BaseActivity) context).startLoading("正在提交...");
		NetWork.acceptAnpaiOrder(200,
				list.get(position),
				new DataListener() {
					@Override
					public void onSuccess(int what, Object data) {
						((BaseActivity) context).stopLoading();
						TUtil.show("接收排课!");
						EventBus.getDefault().post(new OrderStatusMsg("接收排课"));
					}

					@Override
					public void onError(int what, String errorinfo) {
						((BaseActivity) context).stopLoading();
						TUtil.show(errorinfo);
					}
				});
	}

	private void refuseAnpaiOrder(int position) {
		((BaseActivity) context).startLoading("正在提交...");
		NetWork.refuseAnpaiOrder(200,
				list.get(position),
				new DataListener() {
					@Override
					public void onSuccess(int what, Object data) {
						((BaseActivity) context).stopLoading();
						TUtil.show("拒绝成功!");
						EventBus.getDefault().post(new OrderStatusMsg("拒绝成功"));
					}

					@Override
					public void onError(int what, String errorinfo) {
						((BaseActivity) context).stopLoading();
						TUtil.show(errorinfo);
					}
				});
	}

	/**
	 * Shows the comments screen with the whole order as an extra.
	 */
	private void gotoLookComment(int position) {
		Intent intent = new Intent(context, ReplyCommentActivity.class);
		intent.putExtra("BurningOrderBean", list.get(position));
		context.startActivity(intent);
	}

	/**
	 * Builds the evaluation page address from Api.evaluation with the user's access token and the
	 * order id as leagueId, for example "…?accessToken=T&leagueId=42".
	 */
	private void checkGroupCourseComment(int position) {
		Intent intent = new Intent(context, WebViewH5Activity.class);
		intent.putExtra("title", "评价");
		intent.putExtra(
				"url",
				Api.evaluation
						+ "?accessToken="
						+ GlobalManager.getInstance().getUserInfo()
								.getBurningUserBO().getToken()
						+ "&leagueId="
						+ list.get(position).getId());
		context.startActivity(intent);
	}

	/**
	 * Ending a class opens the remark screen with the order rather than sending a request from
	 * here.
	 */
	private void gotoFinishClass(int position) {
		Intent data = new Intent(context, OrderRemarkActivity.class);
		data.putExtra("BurningOrderBean", list.get(position));
		context.startActivity(data);
	}

	/**
	 * Starts the class on the server for this order; success shows a toast and posts "开始上课".
	 */
	private void gotoStartClass(int position) {
		((BaseActivity) context).startLoading("正在加载...");
		NetWork.startCourse(200,
				list.get(position),
				new DataListener() {
					@Override
					public void onSuccess(int what, Object data) {
						((BaseActivity) context).stopLoading();
						TUtil.show("开始上课!");
						EventBus.getDefault().post(new OrderStatusMsg("开始上课"));
					}

					@Override
					public void onError(int what, String errorinfo) {
						((BaseActivity) context).stopLoading();
						TUtil.show(errorinfo);
					}
				});
	}

	/**
	 * For type "6" and "7" the review is done on the order detail screen, opened with the name
	 * "待评价".
	 */
	private void goto1v1Evaluate(int position) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("id", list.get(position).getId());
		intent.putExtra("name", "待评价");
		context.startActivity(intent);
	}

	private void gotoEvaluate(int position) {
		Intent data = new Intent(context, EvaluateActivity.class);
		data.putExtra("BurningOrderBean", list.get(position));
		context.startActivity(data);
	}

	private void goto1v1OrderDetail(int position, String name) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("id", list.get(position).getId());
		intent.putExtra("name", name);
		context.startActivity(intent);
	}

	/**
	 * Rebooking opens the course detail screen by course id, without the detail-only flag used in
	 * gotoCourseDetail.
	 */
	private void gotoDetail(int position) {
		Intent intent = new Intent(context, CourseDetailActivity.class);
		intent.putExtra("id", list.get(position).getCourseId());
		context.startActivity(intent);
	}

	/**
	 * Always marks the screen as detail-only and adds isParent only when both conditions hold.
	 */
	private void gotoCourseDetail(int position) {
		final BurningOrderBean bean = list.get(position);
		Intent intent = new Intent(context, CourseDetailActivity.class);
		//type=3,stuid==null,是亲子课程
		if ("3".equalsIgnoreCase(bean.getType()) && bean.getStuId() == null) {
			intent.putExtra("isParent", true);
		}
		intent.putExtra("id", bean.getCourseId());
		intent.putExtra("isOnlyForDetail", true);
		context.startActivity(intent);
	}

	/**
	 * Used by both "抢单" and the confirmed "1v2抢单"; the order id is sent and success posts "抢单成功".
	 */
	private void robOrder(int position) {
		((BaseActivity) context).startLoading("正在抢单...");
		NetWork.robOrder(200,
				list.get(position).getId(),
				new DataListener() {
					@Override
					public void onSuccess(int what, Object data) {
						((BaseActivity) context).stopLoading();
						TUtil.show("抢单成功!");
						EventBus.getDefault().post(new OrderStatusMsg("抢单成功"));
					}

					@Override
					public void onError(int what, String errorinfo) {
						((BaseActivity) context).stopLoading();
						TUtil.show(errorinfo);
					}
				});
	}

	/**
	 * Role "7" opens the time plan table without the time; any other role opens the work schedule
	 * with the order's appointment time.
	 */
	private void gotoWorkManage(String time) {
		if ("7".equalsIgnoreCase(App.role_current)) {
			context.startActivity(new Intent(context, TimePlanTableActivity.class));
		} else {
			Intent data = new Intent(context, WorkManageActivity.class);
			data.putExtra("time", time);
			context.startActivity(data);
		}
	}

	/**
	 * Group course review opens its own evaluation screen with the whole order.
	 */
	private void groupCourseComment(int position) {
		Intent data = new Intent(context, EvaluateTKActivity.class);
		data.putExtra("BurningOrderBean", list.get(position));
		context.startActivity(data);
	}
}
