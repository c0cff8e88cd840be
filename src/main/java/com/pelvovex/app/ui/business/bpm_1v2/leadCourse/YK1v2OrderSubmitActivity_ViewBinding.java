/*
 * Binds the order-submit screen's views into the activity's fields and sends clicks on seven of
 * them to the activity's single onViewClicked handler. Each clickable view is also kept in a field
 * of this binder, so that unbind can detach the listener it installed. The one-argument
 * constructor looks views up under the window's decor view, so the activity's content must already
 * be set when it runs. unbind clears every bound field and listener, and may run only once: a
 * second call throws.
 */
package com.pelvovex.app.ui.business.bpm_1v2.leadCourse;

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

/**
 * Holds the activity while bound; unbind sets this to null, which is how a repeated unbind is
 * detected.
 */
public class YK1v2OrderSubmitActivity_ViewBinding implements Unbinder {
  private YK1v2OrderSubmitActivity target;

  /**
   * References to the views that got a click listener, kept only so unbind can remove those
   * listeners again.
   */
  private View sdvTicketClickView;
  private View llTicketClickView;
  private View rlRadioYueClickView;
  private View rlRadioWxClickView;
  private View rlRadioAliClickView;
  private View llRechargeTipClickView;
  private View tvSubmitClickView;

  public YK1v2OrderSubmitActivity_ViewBinding(YK1v2OrderSubmitActivity target) {
    // Uses the whole window as the lookup root; a missing id makes findRequiredView throw, with
    // the description string in its message.
    this(target, target.getWindow().getDecorView());
  }

  public YK1v2OrderSubmitActivity_ViewBinding(final YK1v2OrderSubmitActivity target,
                                              View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so the error says which binding failed
    // if the id is absent or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.sdv_ticket, "field 'sdvTicket' and method 'onViewClicked'");
    target.sdvTicket = Utils.castView(view, R.id.sdv_ticket, "field 'sdvTicket'", SimpleDraweeView.class);
    sdvTicketClickView = view;
    // ButterKnife's debouncing listener drops a click that comes in before the previous one has
    // been released on the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls this same method, which tells them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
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
    // The ticket row is clickable as well as the ticket image above, and both lead to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_ticket, "field 'llTicket' and method 'onViewClicked'");
    target.llTicket = Utils.castView(view, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
    llTicketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalancePay = Utils.findRequiredViewAsType(source, R.id.tv_balance_pay, "field 'tvBalancePay'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_totalCost, "field 'tvTotalCost'", TextView.class);
    target.ivRadioYue = Utils.findRequiredViewAsType(source, R.id.iv_radio_yue, "field 'ivRadioYue'", ImageView.class);
    // The balance, WeChat and Alipay rows each pair a clickable RelativeLayout with an ImageView
    // radio mark bound just before it.
    view = Utils.findRequiredView(source, R.id.rl_radio_yue, "field 'rlRadioYue' and method 'onViewClicked'");
    target.rlRadioYue = Utils.castView(view, R.id.rl_radio_yue, "field 'rlRadioYue'", RelativeLayout.class);
    rlRadioYueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivRadioWx = Utils.findRequiredViewAsType(source, R.id.iv_radio_wx, "field 'ivRadioWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_radio_wx, "field 'rlRadioWx' and method 'onViewClicked'");
    target.rlRadioWx = Utils.castView(view, R.id.rl_radio_wx, "field 'rlRadioWx'", RelativeLayout.class);
    rlRadioWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivRadioAli = Utils.findRequiredViewAsType(source, R.id.iv_radio_ali, "field 'ivRadioAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_radio_ali, "field 'rlRadioAli' and method 'onViewClicked'");
    target.rlRadioAli = Utils.castView(view, R.id.rl_radio_ali, "field 'rlRadioAli'", RelativeLayout.class);
    rlRadioAliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'tvRechargeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge_tip, "field 'llRechargeTip' and method 'onViewClicked'");
    target.llRechargeTip = Utils.castView(view, R.id.ll_recharge_tip, "field 'llRechargeTip'", LinearLayout.class);
    llRechargeTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The submit button goes through the same debounced listener, so a double tap does not reach
    // the handler twice.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPayMoneyAndRate = Utils.findRequiredViewAsType(source, R.id.tv_payMoneyAndRate, "field 'tvPayMoneyAndRate'", TextView.class);
    target.tvRedBagTip = Utils.findRequiredViewAsType(source, R.id.tv_redBagTip, "field 'tvRedBagTip'", TextView.class);
    target.tvRedBag = Utils.findRequiredViewAsType(source, R.id.tv_redBag, "field 'tvRedBag'", TextView.class);
    target.llRedBag = Utils.findRequiredViewAsType(source, R.id.ll_redBag, "field 'llRedBag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else, so a second
    // call fails at the null check.
    YK1v2OrderSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding on to its views after unbind.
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
    target.tvRedBag = null;
    target.llRedBag = null;

    // Each listener captures the target, so it is removed before the view reference is dropped;
    // otherwise a later click would still call into the activity.
    sdvTicketClickView.setOnClickListener(null);
    sdvTicketClickView = null;
    llTicketClickView.setOnClickListener(null);
    llTicketClickView = null;
    rlRadioYueClickView.setOnClickListener(null);
    rlRadioYueClickView = null;
    rlRadioWxClickView.setOnClickListener(null);
    rlRadioWxClickView = null;
    rlRadioAliClickView.setOnClickListener(null);
    rlRadioAliClickView = null;
    llRechargeTipClickView.setOnClickListener(null);
    llRechargeTipClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
