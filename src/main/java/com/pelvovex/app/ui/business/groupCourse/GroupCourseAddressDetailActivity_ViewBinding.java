/*
 * Connects GroupCourseAddressDetailActivity's @BindView fields and its @OnClick method to views
 * found under a source view. The constructor looks up each id, casts the view to the field's type
 * and assigns it. For ll_location, tv_submit and tv_record it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind undoes all of this, clearing
 * fields and listeners, and refuses to run a second time.
 */
package com.pelvovex.app.ui.business.groupCourse;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvovex.app.R;

public class GroupCourseAddressDetailActivity_ViewBinding implements Unbinder {
  private GroupCourseAddressDetailActivity target;

  private View llLocationView;
  private View tvSubmitView;
  private View tvRecordView;

  /**
   * Binds against the window's decor view, so the content view must be set first; initView calls
   * setContentView before ButterKnife.bind.
   */
  @UiThread
  public GroupCourseAddressDetailActivity_ViewBinding(GroupCourseAddressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCourseAddressDetailActivity_ViewBinding(final GroupCourseAddressDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    // The clickable views are kept in fields so unbind can remove their listeners later.
    llLocationView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_addressDetail, "field 'etAddressDetail'", EditText.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    // llCourse gets no listener here; the activity sets one itself, and only in edit mode.
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same view variable is reused for each clickable view, which is why each view is saved
    // into its own field right after lookup.
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'onViewClicked'");
    target.tv_record = Utils.castView(view, R.id.tv_record, "field 'tv_record'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_maxNumber = Utils.findRequiredViewAsType(source, R.id.ll_maxNumber, "field 'll_maxNumber'", LinearLayout.class);
    target.et_maxNumber = Utils.findRequiredViewAsType(source, R.id.et_maxNumber, "field 'et_maxNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    GroupCourseAddressDetailActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.etAddressDetail = null;
    target.tvCourse = null;
    target.llCourse = null;
    target.etRemark = null;
    target.mRecyclerView = null;
    target.tvSubmit = null;
    target.tv_record = null;
    target.ll_maxNumber = null;
    target.et_maxNumber = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}
