/*
 * Binds the pay-rate activity's layout views to the activity's fields and routes clicks on three
 * of them to its onViewClicked method. The two-argument constructor finds each view by id inside a
 * source view, casts it to the field's type and assigns it. The one-argument form uses the
 * activity window's decor view as that source. unbind reverses the work once: it nulls every field
 * set here and detaches the three click listeners.
 */
package com.pelvovex.app.ui.business.bpm_1v2.leadCourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;

public class YK1v2SetPayRateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private YK1v2SetPayRateActivity target;

  /**
   * These three views are kept here so unbind can still remove their click listeners after the
   * activity's fields are nulled.
   */
  private View llAddRedBagView;
  private View sdvOtherView;
  private View tvNextView;

  public YK1v2SetPayRateActivity_ViewBinding(YK1v2SetPayRateActivity target) {
    // The decor view is the window's root, so the lookups search the whole activity layout; the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public YK1v2SetPayRateActivity_ViewBinding(final YK1v2SetPayRateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_add_red_bag, "field 'll_add_red_bag' and method 'onViewClicked'");
    target.ll_add_red_bag = Utils.castView(view, R.id.ll_add_red_bag, "field 'll_add_red_bag'", LinearLayout.class);
    llAddRedBagView = view;
    // All three clickable views share target.onViewClicked, so that handler must tell them apart
    // by the clicked view; the debouncing listener drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mSimpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_coursePrice, "field 'tvCoursePrice'", TextView.class);
    target.sdvMine = Utils.findRequiredViewAsType(source, R.id.sdv_mine, "field 'sdvMine'", SimpleDraweeView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", SeekBar.class);
    // No cast is applied here, so the layout may use any View type for this id.
    target.triangle = Utils.findRequiredView(source, R.id.triangle, "field 'triangle'");
    view = Utils.findRequiredView(source, R.id.sdv_other, "field 'sdvOther' and method 'onViewClicked'");
    target.sdvOther = Utils.castView(view, R.id.sdv_other, "field 'sdvOther'", SimpleDraweeView.class);
    sdvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRedBag = Utils.findRequiredViewAsType(source, R.id.tv_redBag, "field 'tvRedBag'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMyRate = Utils.findRequiredViewAsType(source, R.id.tv_myRate, "field 'tvMyRate'", TextView.class);
    target.tvOtherRate = Utils.findRequiredViewAsType(source, R.id.tv_otherRate, "field 'tvOtherRate'", TextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_myMoney, "field 'tvMyMoney'", TextView.class);
    target.tvRedBagTip = Utils.findRequiredViewAsType(source, R.id.tv_redBagTip, "field 'tvRedBagTip'", TextView.class);
    target.tvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_otherMoney, "field 'tvOtherMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    YK1v2SetPayRateActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_add_red_bag = null;
    target.mSimpleDraweeView = null;
    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.sdvMine = null;
    target.mSeekBar = null;
    target.triangle = null;
    target.sdvOther = null;
    target.tvRedBag = null;
    target.tvTip = null;
    target.tvNext = null;
    target.tvMyRate = null;
    target.tvOtherRate = null;
    target.tvMyMoney = null;
    target.tvRedBagTip = null;
    target.tvOtherMoney = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    llAddRedBagView.setOnClickListener(null);
    llAddRedBagView = null;
    sdvOtherView.setOnClickListener(null);
    sdvOtherView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
