/*
 * Binds YK1V1FinishActivity's views by id and sends clicks on tv_reset and tv_next to
 * onViewClicked. The constructor looks up each required view under the source view, by default the
 * window's decor view, and assigns it to the activity's package-private fields. If an id is
 * missing or a view has the wrong type, the Utils lookup throws. unbind undoes this: it clears the
 * target, sets every field to null and removes both click listeners. A second unbind finds target
 * null and throws IllegalStateException, so it works only once per binding.
 */
package com.pelvovex.app.ui.business.bpm_1v1;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvovex.app.R;

public class YK1V1FinishActivity_ViewBinding implements Unbinder {
  private YK1V1FinishActivity target;

  /**
   * Keeps the tv_reset view so unbind can remove its click listener.
   */
  private View view2131297854;

  /**
   * Keeps the tv_next view for the same reason.
   */
  private View view2131297765;

  /**
   * Searches from the decor view, so the activity must already have its content view set. initView
   * calls setContentView before processLogic binds.
   */
  public YK1V1FinishActivity_ViewBinding(YK1V1FinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YK1V1FinishActivity_ViewBinding(final YK1V1FinishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field in its message, so a missing view fails with the field it was
    // meant for.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeDetail = Utils.findRequiredViewAsType(source, R.id.tv_time_detail, "field 'tvTimeDetail'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
    target.tvCoach = Utils.findRequiredViewAsType(source, R.id.tv_coach, "field 'tvCoach'", TextView.class);
    target.tvCoachDetail = Utils.findRequiredViewAsType(source, R.id.tv_coach_detail, "field 'tvCoachDetail'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    view2131297854 = view;
    // The debouncing listener ignores a repeat click that arrives right after the first, so a fast
    // double tap on reset runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131297765 = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.mTextView1, "field 'mTextView1'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.mTextView2, "field 'mTextView2'", TextView.class);
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.mTextView3, "field 'mTextView3'", TextView.class);
    target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.mTextView4, "field 'mTextView4'", TextView.class);
  }

  @Override
  public void unbind() {
    YK1V1FinishActivity target = this.target;
    // The field is cleared before the views, so a repeated unbind is caught at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvAddress = null;
    target.tvAddressDetail = null;
    target.tvTime = null;
    target.tvTimeDetail = null;
    target.tvCourse = null;
    target.tvCourseDetail = null;
    target.tvCoach = null;
    target.tvCoachDetail = null;
    target.mEditText = null;
    target.tvReset = null;
    target.tvNext = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mTextView4 = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // closures once the fields are null.
    view2131297854.setOnClickListener(null);
    view2131297854 = null;
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
  }
}
