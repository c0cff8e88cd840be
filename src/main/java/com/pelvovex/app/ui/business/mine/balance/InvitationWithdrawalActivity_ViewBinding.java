/*
 * Connects InvitationWithdrawalActivity's view fields to its layout and sends submit clicks to
 * onViewClicked; unbind undoes both.
 */
package com.pelvovex.app.ui.business.mine.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvovex.app.R;
import com.pelvovex.app.widget.MyEditText;

public class InvitationWithdrawalActivity_ViewBinding implements Unbinder {
  private InvitationWithdrawalActivity target;

  private View tvSubmitView;

  public InvitationWithdrawalActivity_ViewBinding(InvitationWithdrawalActivity target) {
    // With only an activity given, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationWithdrawalActivity_ViewBinding(final InvitationWithdrawalActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type, so a
    // layout that drops one of these ids fails here.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", MyEditText.class);
    target.tvAvailableMoney = Utils.findRequiredViewAsType(source, R.id.tv_availableMoney, "field 'tvAvailableMoney'", TextView.class);
    target.metAliAccount = Utils.findRequiredViewAsType(source, R.id.met_ali_account, "field 'metAliAccount'", MyEditText.class);
    target.metRealName = Utils.findRequiredViewAsType(source, R.id.met_realName, "field 'metRealName'", MyEditText.class);
    // The view is kept in tvSubmitView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, which limits
    // double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitationWithdrawalActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.tvAvailableMoney = null;
    target.metAliAccount = null;
    target.metRealName = null;
    target.tvSubmit = null;
    target.tvTip = null;

    // Removing the listener drops its reference to the old activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
