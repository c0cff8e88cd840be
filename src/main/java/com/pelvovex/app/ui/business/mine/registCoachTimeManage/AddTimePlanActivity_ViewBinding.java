/*
 * Connects AddTimePlanActivity's view fields to the views in its layout. It also routes clicks on
 * the date, start-time and end-time rows, the repeat icon and both buttons to the activity's
 * onViewClicked. The constructor looks up each view by id and throws if a view is missing or of
 * the wrong type. It keeps its own reference to each clickable view so unbind can detach the
 * listeners later. unbind may run only once: it clears the activity's fields and the listeners,
 * then drops the target.
 */
package com.pelvovex.app.ui.business.mine.registCoachTimeManage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvovex.app.R;

public class AddTimePlanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private AddTimePlanActivity target;

  /**
   * Held apart from the activity's fields so unbind can still remove the listeners after it has
   * set those fields to null.
   */
  private View llDateView;
  private View llStartTimeView;
  private View llEndTimeView;
  private View ivRepeatView;
  private View tvWhiteView;
  private View tvMainColorView;

  /**
   * Searches from the window's decor view, so the content view must be set first.
   * AddTimePlanActivity calls setContentView before ButterKnife.bind.
   */
  public AddTimePlanActivity_ViewBinding(AddTimePlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTimePlanActivity_ViewBinding(final AddTimePlanActivity target, View source) {
    this.target = target;

    // view is reused for each clickable control. Each one is found once, cast into the activity
    // field, saved in this object's own field, and then given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivMore0 = Utils.findRequiredViewAsType(source, R.id.iv_more0, "field 'ivMore0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after
    // handling one. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked can tell the controls
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more1, "field 'ivMore1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The repeat icon is both a bound field and a click source. onViewClicked reads and flips its
    // selected state.
    view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'ivRepeat' and method 'onViewClicked'");
    target.ivRepeat = Utils.castView(view, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
    ivRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_white, "field 'tvWhite' and method 'onViewClicked'");
    target.tvWhite = Utils.castView(view, R.id.tv_white, "field 'tvWhite'", TextView.class);
    tvWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mainColor, "field 'tvMainColor' and method 'onViewClicked'");
    target.tvMainColor = Utils.castView(view, R.id.tv_mainColor, "field 'tvMainColor'", TextView.class);
    tvMainColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTimePlanActivity target = this.target;
    // A second call to unbind throws here instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.ivMore0 = null;
    target.llDate = null;
    target.tvStartTime = null;
    target.ivMore1 = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.ivMore2 = null;
    target.llEndTime = null;
    target.ivRepeat = null;
    target.etReason = null;
    target.tvWhite = null;
    target.tvMainColor = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    llDateView.setOnClickListener(null);
    llDateView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    ivRepeatView.setOnClickListener(null);
    ivRepeatView = null;
    tvWhiteView.setOnClickListener(null);
    tvWhiteView = null;
    tvMainColorView.setOnClickListener(null);
    tvMainColorView = null;
  }
}
