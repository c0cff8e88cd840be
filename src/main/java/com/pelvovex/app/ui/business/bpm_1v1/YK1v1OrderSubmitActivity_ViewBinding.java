/*
 * Wires the order screen's views and clicks. A constructor looks up each view by id in a source
 * view, by default the window's decor view, and stores it in the activity's field. Seven views get
 * click listeners that all forward to onViewClicked, which picks the action by view id. unbind
 * reverses this once, clearing the fields and removing the listeners.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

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

public class YK1v1OrderSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  private YK1v1OrderSubmitActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners even after the activity
   * fields are cleared.
   */
  private View boundSdvTicket;
  private View boundLlTicket;
  private View boundRlYue;
  private View boundRlWx;
  private View boundRlAli;
  private View boundLlRechargeTip;
  private View boundTvSubmit;

  public YK1v1OrderSubmitActivity_ViewBinding(YK1v1OrderSubmitActivity target) {
    // Searches the whole window, so every id must exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public YK1v1OrderSubmitActivity_ViewBinding(final YK1v1OrderSubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message string names the field and
    // method for that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.sdv_ticket, "field 'sdvTicket' and method 'onViewClicked'");
    target.sdvTicket = Utils.castView(view, R.id.sdv_ticket, "field 'sdvTicket'", SimpleDraweeView.class);
    boundSdvTicket = view;
    // The debouncing listener filters clicks that come in quick succession before onViewClicked
    // sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and type-checked in one step and get no listener.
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
    // The coupon row opens the coupon picker through onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_ticket, "field 'llTicket' and method 'onViewClicked'");
    target.llTicket = Utils.castView(view, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
    boundLlTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalancePay = Utils.findRequiredViewAsType(source, R.id.tv_balance_pay, "field 'tvBalancePay'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_totalCost, "field 'tvTotalCost'", TextView.class);
    target.ivRadioYue = Utils.findRequiredViewAsType(source, R.id.iv_radio_yue, "field 'ivRadioYue'", ImageView.class);
    // The three radio rows set payType to balance, WeChat or Alipay.
    view = Utils.findRequiredView(source, R.id.rl_radio_yue, "field 'rlRadioYue' and method 'onViewClicked'");
    target.rlRadioYue = Utils.castView(view, R.id.rl_radio_yue, "field 'rlRadioYue'", RelativeLayout.class);
    boundRlYue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRadioWx = Utils.findRequiredViewAsType(source, R.id.iv_radio_wx, "field 'ivRadioWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_radio_wx, "field 'rlRadioWx' and method 'onViewClicked'");
    target.rlRadioWx = Utils.castView(view, R.id.rl_radio_wx, "field 'rlRadioWx'", RelativeLayout.class);
    boundRlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRadioAli = Utils.findRequiredViewAsType(source, R.id.iv_radio_ali, "field 'ivRadioAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_radio_ali, "field 'rlRadioAli' and method 'onViewClicked'");
    target.rlRadioAli = Utils.castView(view, R.id.rl_radio_ali, "field 'rlRadioAli'", RelativeLayout.class);
    boundRlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'tvRechargeTip'", TextView.class);
    // The recharge tip row sends the user to recharging, just like the ticket image.
    view = Utils.findRequiredView(source, R.id.ll_recharge_tip, "field 'llRechargeTip' and method 'onViewClicked'");
    target.llRechargeTip = Utils.castView(view, R.id.ll_recharge_tip, "field 'llRechargeTip'", LinearLayout.class);
    boundLlRechargeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit clicks pass both this debouncing filter and DoubleClickHelper in createOrder before
    // an order is sent.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    boundTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YK1v1OrderSubmitActivity target = this.target;
    // A second unbind is rejected with an exception, not run silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard holds even if a later step throws.
    this.target = null;

    // After this, any activity method that touches these views would hit a null field.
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

    // Removing each listener drops the listener's reference to the activity held by the view.
    boundSdvTicket.setOnClickListener(null);
    boundSdvTicket = null;
    boundLlTicket.setOnClickListener(null);
    boundLlTicket = null;
    boundRlYue.setOnClickListener(null);
    boundRlYue = null;
    boundRlWx.setOnClickListener(null);
    boundRlWx = null;
    boundRlAli.setOnClickListener(null);
    boundRlAli = null;
    boundLlRechargeTip.setOnClickListener(null);
    boundLlRechargeTip = null;
    boundTvSubmit.setOnClickListener(null);
    boundTvSubmit = null;
  }
}
