/*
 * Binds the coach identification screen's views into RegisterCoachIdentifyActivity's fields and
 * routes nine clickable views to its single onViewClicked(View) handler, which must tell them
 * apart by view id. The constructor looks up every view once, casts each to the type the activity
 * field declares, and keeps the clickable views in its own fields. unbind() reverses that work: it
 * clears the activity's view fields and detaches every click listener. It may be called only once
 * per binding instance.
 */
package com.pelvovex.app.ui.business.mine.identify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvovex.app.R;

public class RegisterCoachIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private RegisterCoachIdentifyActivity target;

  /**
   * The clickable views are kept here as well as in the activity's fields so that unbind() can
   * still remove their listeners after the activity fields have been set to null.
   */
  private View llSexClickView;
  private View llCourseClickView;
  private View llCoursePrivateClickView;
  private View llAreaClickView;
  private View ivProtocolClickView;
  private View tvProtocolClickView;
  private View tvSubmitClickView;
  private View tvRecordClickView;
  private View llRememberClickView;

  /**
   * This form is for an activity and searches the whole window through its decor view. The layout
   * must already be set with setContentView, or every required lookup below fails.
   */
  public RegisterCoachIdentifyActivity_ViewBinding(RegisterCoachIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id below. Any view will do as long as it contains all of
   * those ids.
   */
  public RegisterCoachIdentifyActivity_ViewBinding(final RegisterCoachIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has the wrong type. The quoted text is used only in that exception's message.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the same View reference
    // can be stored in the activity field and also given a listener. The description names both
    // the field and the method, for the failure message.
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // step. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same activity method with the clicked view. A new
        // clickable id also needs a case inside onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onViewClicked'");
    target.llCourse = Utils.castView(view, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    llCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoursePrivate = Utils.findRequiredViewAsType(source, R.id.tv_course_private, "field 'tvCoursePrivate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_course_private, "field 'llCoursePrivate' and method 'onViewClicked'");
    target.llCoursePrivate = Utils.castView(view, R.id.ll_course_private, "field 'llCoursePrivate'", LinearLayout.class);
    llCoursePrivateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_addressDetail, "field 'etAddressDetail'", EditText.class);
    target.etCourseRemark = Utils.findRequiredViewAsType(source, R.id.et_courseRemark, "field 'etCourseRemark'", EditText.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remarkLength, "field 'tvRemarkLength'", TextView.class);
    // Like the other plain fields, mRecyclerView gets no listener here; all of its setup is left
    // to the activity.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_protocol, "field 'ivProtocol' and method 'onViewClicked'");
    target.ivProtocol = Utils.castView(view, R.id.iv_protocol, "field 'ivProtocol'", ImageView.class);
    ivProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'onViewClicked'");
    target.tv_record = Utils.castView(view, R.id.tv_record, "field 'tv_record'", TextView.class);
    tvRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remember, "field 'llRemember' and method 'onViewClicked'");
    target.llRemember = Utils.castView(view, R.id.ll_remember, "field 'llRemember'", LinearLayout.class);
    llRememberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last six views are bound as plain fields with no listener. Each lookup is independent,
    // so their order does not matter.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_updateInfo = Utils.findRequiredViewAsType(source, R.id.ll_updateInfo, "field 'll_updateInfo'", LinearLayout.class);
    target.ll_identifyInfo = Utils.findRequiredViewAsType(source, R.id.ll_identifyInfo, "field 'll_identifyInfo'", LinearLayout.class);
    target.tv_currentGrade = Utils.findRequiredViewAsType(source, R.id.tv_currentGrade, "field 'tv_currentGrade'", TextView.class);
    target.tv_targetGrade = Utils.findRequiredViewAsType(source, R.id.tv_targetGrade, "field 'tv_targetGrade'", TextView.class);
    target.tv_finishCourseNumber = Utils.findRequiredViewAsType(source, R.id.tv_finishCourseNumber, "field 'tv_finishCourseNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterCoachIdentifyActivity target = this.target;
    // This is the once-only rule: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still leaves the binding
    // marked as unbound.
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.etRealName = null;
    target.etIdCard = null;
    target.tvSex = null;
    target.llSex = null;
    target.etPhone = null;
    target.tvCourse = null;
    target.llCourse = null;
    target.tvCoursePrivate = null;
    target.llCoursePrivate = null;
    target.tvArea = null;
    target.llArea = null;
    target.etAddressDetail = null;
    target.etCourseRemark = null;
    target.tvRemarkLength = null;
    target.mRecyclerView = null;
    target.ivProtocol = null;
    target.tvProtocol = null;
    target.tvSubmit = null;
    target.tv_record = null;
    target.llRemember = null;
    target.tv_title = null;
    target.ll_updateInfo = null;
    target.ll_identifyInfo = null;
    target.tv_currentGrade = null;
    target.tv_targetGrade = null;
    target.tv_finishCourseNumber = null;

    // Listeners are removed through the saved click views, because the activity's fields are
    // already null. Each saved view is then dropped so the binding holds no view.
    llSexClickView.setOnClickListener(null);
    llSexClickView = null;
    llCourseClickView.setOnClickListener(null);
    llCourseClickView = null;
    llCoursePrivateClickView.setOnClickListener(null);
    llCoursePrivateClickView = null;
    llAreaClickView.setOnClickListener(null);
    llAreaClickView = null;
    ivProtocolClickView.setOnClickListener(null);
    ivProtocolClickView = null;
    tvProtocolClickView.setOnClickListener(null);
    tvProtocolClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    tvRecordClickView.setOnClickListener(null);
    tvRecordClickView = null;
    llRememberClickView.setOnClickListener(null);
    llRememberClickView = null;
  }
}
