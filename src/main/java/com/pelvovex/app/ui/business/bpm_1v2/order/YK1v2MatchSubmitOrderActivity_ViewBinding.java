/*
 * Binds the submit-order activity's layout views into that activity's fields and routes taps on
 * eight of them to the activity's single onViewClicked method, then undoes all of it in unbind.
 * Each view is looked up under the given source root. The clickable ones are also kept in this
 * object's own fields, so their listeners can still be removed after the activity's fields are
 * cleared. The order of calls is one constructor call, then at most one unbind. A second unbind
 * throws because the target is already null.
 */
package com.pelvovex.app.ui.business.bpm_1v2.order;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;

public class YK1v2MatchSubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here is the marker that the bindings were
   * already cleared.
   */
  private YK1v2MatchSubmitOrderActivity target;

  /**
   * The eight clickable views are kept here rather than read back from the target, because unbind
   * nulls the target's fields before it detaches these listeners.
   */
  private View sdvTicketView;
  private View llTicketView;
  private View rlRadioYueView;
  private View rlRadioWxView;
  private View rlRadioAliView;
  private View llRechargeTipView;
  private View tvSubmitView;
  private View llRedBagView;

  public YK1v2MatchSubmitOrderActivity_ViewBinding(YK1v2MatchSubmitOrderActivity target) {
    // Uses the whole window's decor view as the lookup root, so the activity's content view must
    // already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public YK1v2MatchSubmitOrderActivity_ViewBinding(final YK1v2MatchSubmitOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source, and the quoted description
    // names the field in that error; the typed variant also fails if the found view is not of the
    // given class.
    target.cv_redBag = Utils.findRequiredViewAsType(source, R.id.cv_redBag, "field 'cv_redBag'", CardView.class);
    // Clickable views are found as a plain View first and then cast, so one instance is both
    // stored on the activity and kept locally for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.sdv_ticket, "field 'sdvTicket' and method 'onViewClicked'");
    target.sdvTicket = Utils.castView(view, R.id.sdv_ticket, "field 'sdvTicket'", SimpleDraweeView.class);
    sdvTicketView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before the previous tap has
    // finished dispatching, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same handler with the tapped view, so the activity has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.sdvHotel = Utils.findRequiredViewAsType(source, R.id.sdv_hotel, "field 'sdvHotel'", SimpleDraweeView.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotelName, "field 'tvHotelName'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_addressDetail, "field 'tvAddressDetail'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.tvCourseCatalog = Utils.findRequiredViewAsType(source, R.id.tv_courseCatalog, "field 'tvCourseCatalog'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.sdvCoach = Utils.findRequiredViewAsType(source, R.id.sdv_coach, "field 'sdvCoach'", SimpleDraweeView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coachName, "field 'tvCoachName'", TextView.class);
    target.tvCoachLevel = Utils.findRequiredViewAsType(source, R.id.tv_coach_level, "field 'tvCoachLevel'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice, "field 'tvCoursePrice'", TextView.class);
    target.tvTicketSelector = Utils.findRequiredViewAsType(source, R.id.tv_ticket_selector, "field 'tvTicketSelector'", TextView.class);
    target.tvTicketEffect = Utils.findRequiredViewAsType(source, R.id.tv_ticketEffect, "field 'tvTicketEffect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ticket, "field 'llTicket' and method 'onViewClicked'");
    target.llTicket = Utils.castView(view, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
    llTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalancePay = Utils.findRequiredViewAsType(source, R.id.tv_balance_pay, "field 'tvBalancePay'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_totalCost, "field 'tvTotalCost'", TextView.class);
    // Only the surrounding row below gets a listener; the radio image is bound just for display,
    // and taps on it reach the row container.
    target.ivRadioYue = Utils.findRequiredViewAsType(source, R.id.iv_radio_yue, "field 'ivRadioYue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_radio_yue, "field 'rlRadioYue' and method 'onViewClicked'");
    target.rlRadioYue = Utils.castView(view, R.id.rl_radio_yue, "field 'rlRadioYue'", RelativeLayout.class);
    rlRadioYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRadioWx = Utils.findRequiredViewAsType(source, R.id.iv_radio_wx, "field 'ivRadioWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_radio_wx, "field 'rlRadioWx' and method 'onViewClicked'");
    target.rlRadioWx = Utils.castView(view, R.id.rl_radio_wx, "field 'rlRadioWx'", RelativeLayout.class);
    rlRadioWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRadioAli = Utils.findRequiredViewAsType(source, R.id.iv_radio_ali, "field 'ivRadioAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_radio_ali, "field 'rlRadioAli' and method 'onViewClicked'");
    target.rlRadioAli = Utils.castView(view, R.id.rl_radio_ali, "field 'rlRadioAli'", RelativeLayout.class);
    rlRadioAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'tvRechargeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge_tip, "field 'llRechargeTip' and method 'onViewClicked'");
    target.llRechargeTip = Utils.castView(view, R.id.ll_recharge_tip, "field 'llRechargeTip'", LinearLayout.class);
    llRechargeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button goes through the same debounced handler, so a rapid double tap on submit
    // is filtered like any other bound view.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayMoneyAndRate = Utils.findRequiredViewAsType(source, R.id.tv_payMoneyAndRate, "field 'tvPayMoneyAndRate'", TextView.class);
    target.tvRedBagTip = Utils.findRequiredViewAsType(source, R.id.tv_redBagTip, "field 'tvRedBagTip'", TextView.class);
    // Field names are bound exactly as the activity declares them, mixed naming included; a rename
    // there must be mirrored in these assignments.
    target.tv_redBagReceive = Utils.findRequiredViewAsType(source, R.id.tv_redBagReceive, "field 'tv_redBagReceive'", TextView.class);
    target.tvRedBag = Utils.findRequiredViewAsType(source, R.id.tv_redBag, "field 'tvRedBag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_redBag, "field 'llRedBag' and method 'onViewClicked'");
    target.llRedBag = Utils.castView(view, R.id.ll_redBag, "field 'llRedBag'", LinearLayout.class);
    llRedBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and this field is cleared first, so any later unbind call sees null and
    // throws instead of nulling fields twice.
    YK1v2MatchSubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code that touches them
    // after unbind will fail with a NullPointerException.
    target.cv_redBag = null;
    target.sdvTicket = null;
    target.sdvHotel = null;
    target.tvHotelName = null;
    target.tvAddressDetail = null;
    target.tvCourseName = null;
    target.tvCourseCatalog = null;
    target.tvDate = null;
    target.tvTime = null;
    target.sdvCoach = null;
    target.tvCoachName = null;
    target.tvCoachLevel = null;
    target.tvCoursePrice = null;
    target.tvTicketSelector = null;
    target.tvTicketEffect = null;
    target.llTicket = null;
    target.tvBalance = null;
    target.tvBalancePay = null;
    target.tvTotalCost = null;
    target.ivRadioYue = null;
    target.rlRadioYue = null;
    target.ivRadioWx = null;
    target.rlRadioWx = null;
    target.ivRadioAli = null;
    target.rlRadioAli = null;
    target.tvRechargeTip = null;
    target.llRechargeTip = null;
    target.tvSubmit = null;
    target.tvPayMoneyAndRate = null;
    target.tvRedBagTip = null;
    target.tv_redBagReceive = null;
    target.tvRedBag = null;
    target.llRedBag = null;

    // Detaching each listener drops the anonymous listener, which holds a reference to the
    // activity, from the view it was set on.
    sdvTicketView.setOnClickListener(null);
    sdvTicketView = null;
    llTicketView.setOnClickListener(null);
    llTicketView = null;
    rlRadioYueView.setOnClickListener(null);
    rlRadioYueView = null;
    rlRadioWxView.setOnClickListener(null);
    rlRadioWxView = null;
    rlRadioAliView.setOnClickListener(null);
    rlRadioAliView = null;
    llRechargeTipView.setOnClickListener(null);
    llRechargeTipView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llRedBagView.setOnClickListener(null);
    llRedBagView = null;
  }
}
