/*
 * Copies views from the accept-order detail layout into the activity's fields and sends clicks on
 * eleven of them to target.onViewClicked. All lookups and listener setup happen in the
 * two-argument constructor. The one-argument form only picks the window's decor view as the place
 * to search. unbind reverses the work in two passes: first it nulls every bound field on the
 * activity, then it detaches and drops each kept clickable view. It may run only once, because the
 * second call finds target already null and throws IllegalStateException.
 */
package com.pelvovex.app.ui.business.bpm_1v2.order;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.widget.ExpandGridView;

/**
 * Binds the activity's views into its fields and routes eleven of them to target.onViewClicked. Each
 * clickable view is also kept in its own field so that unbind can detach that view's listener.
 */
public class YK1v2AcceptOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so null here means the bindings are already
     * cleared.
     */
    private YK1v2AcceptOrderDetailActivity target;
    /**
     * This field and the nine below it, plus viewTvRefuse, each hold one clickable view. This
     * field, for example, is assigned the ll_publisher view in the constructor. They exist only so
     * unbind can reach those views again to remove their listeners.
     */
    private View view2131296841;
    private View view2131296995;
    private View view2131297771;
    private View view2131297380;
    private View view2131297702;
    private View view2131297382;
    private View view2131297385;
    private View view2131296702;
    private View view2131296779;
    private View view2131297765;
    /**
     * Holds the tv_refuse view; it is assigned third in the constructor but is the last one
     * detached in unbind.
     */
    private View viewTvRefuse;

    /**
     * Searches the whole window, so it gives correct results only after the activity's content
     * view is set; otherwise the first required lookup fails and throws.
     */
    public YK1v2AcceptOrderDetailActivity_ViewBinding(YK1v2AcceptOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom, and the first missing or mistyped view throws at once. In that
     * case the fields assigned before it stay set and no later listener is attached.
     */
    public YK1v2AcceptOrderDetailActivity_ViewBinding(final YK1v2AcceptOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when ll_publisher is absent
        // from source.
        view = Utils.findRequiredView(source, R.id.ll_publisher, "field 'll_publisher' and method 'onViewClicked'");
        // castView throws if the view under this id is not a LinearLayout, so a layout change to
        // another type fails here rather than later at use.
        target.ll_publisher = Utils.castView(view, R.id.ll_publisher, "field 'll_publisher'", LinearLayout.class);
        view2131296841 = view;
        // A debouncing listener drops rapid repeat taps, so a double tap reaches onViewClicked
        // once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven clickable views share this one handler, so onViewClicked must tell them
                // apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mSimpleDraweeView, "field 'mSimpleDraweeView' and method 'onViewClicked'");
        target.mSimpleDraweeView = Utils.castView(view, R.id.mSimpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
        view2131296995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Follows the same lookup, cast, keep and listen pattern as the views before it, but it is
        // stored in viewTvRefuse rather than a numbered field.
        view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse' and method 'onViewClicked'");
        target.tv_refuse = Utils.castView(view, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
        viewTvRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'onViewClicked'");
        target.tv_nickname = Utils.castView(view, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        view2131297771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and cast in one step; views bound this way get no
        // listener, so no field keeps them for unbind.
        target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.mExpandGridView = Utils.findRequiredViewAsType(source, R.id.mExpandGridView, "field 'mExpandGridView'", ExpandGridView.class);
        target.tv_partner_sex = Utils.findRequiredViewAsType(source, R.id.tv_partner_sex, "field 'tv_partner_sex'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        // The id is sdv_hotel but the field is sdvHotel; the id in the call must match the layout,
        // not the field name.
        view = Utils.findRequiredView(source, R.id.sdv_hotel, "field 'sdvHotel' and method 'onViewClicked'");
        target.sdvHotel = Utils.castView(view, R.id.sdv_hotel, "field 'sdvHotel'", SimpleDraweeView.class);
        view2131297380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hotel_name, "field 'tvHotelName' and method 'onViewClicked'");
        target.tvHotelName = Utils.castView(view, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
        view2131297702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here to tvPrice every view is display-only, bound without any click handling.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.sdvCoach = Utils.findRequiredViewAsType(source, R.id.sdv_coach, "field 'sdvCoach'", SimpleDraweeView.class);
        target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coachName, "field 'tvCoachName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sdv_mine, "field 'sdvMine' and method 'onViewClicked'");
        target.sdvMine = Utils.castView(view, R.id.sdv_mine, "field 'sdvMine'", SimpleDraweeView.class);
        view2131297382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
        target.tvMyRate = Utils.findRequiredViewAsType(source, R.id.tv_myRate, "field 'tvMyRate'", TextView.class);
        target.tvOtherRate = Utils.findRequiredViewAsType(source, R.id.tv_otherRate, "field 'tvOtherRate'", TextView.class);
        target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_myMoney, "field 'tvMyMoney'", TextView.class);
        target.tvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_otherMoney, "field 'tvOtherMoney'", TextView.class);
        // Bound without a listener of any kind, so any seek-change handling must be attached by
        // the activity itself.
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.sdv_other, "field 'sdvOther' and method 'onViewClicked'");
        target.sdvOther = Utils.castView(view, R.id.sdv_other, "field 'sdvOther'", SimpleDraweeView.class);
        view2131297385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_otherName, "field 'tvOtherName'", TextView.class);
        target.tvRedBagTip = Utils.findRequiredViewAsType(source, R.id.tv_redBagTip, "field 'tvRedBagTip'", TextView.class);
        target.tvRedBag = Utils.findRequiredViewAsType(source, R.id.tv_redBag, "field 'tvRedBag'", TextView.class);
        // CardView comes from the support library, so the layout must use that same class or
        // castView will throw.
        target.cvRedBag = Utils.findRequiredViewAsType(source, R.id.cv_redBag, "field 'cvRedBag'", CardView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.tvJoinTip = Utils.findRequiredViewAsType(source, R.id.tv_joinTip, "field 'tvJoinTip'", TextView.class);
        // Both ll_coach and llJoinList below forward to the same onViewClicked, which must tell
        // them apart by id.
        view = Utils.findRequiredView(source, R.id.ll_coach, "field 'll_coach' and method 'onViewClicked'");
        target.ll_coach = Utils.castView(view, R.id.ll_coach, "field 'll_coach'", LinearLayout.class);
        view2131296702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_joinList, "field 'llJoinList' and method 'onViewClicked'");
        target.llJoinList = Utils.castView(view, R.id.ll_joinList, "field 'llJoinList'", LinearLayout.class);
        view2131296779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // tvNext is the last view bound. If its lookup throws, every field above it is already
        // set.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131297765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the field clearing below after
        // this.target has been nulled.
        YK1v2AcceptOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any field is cleared, so a repeat call throws at the check above instead
        // of clearing things twice.
        this.target = null;

        // After this the activity's view fields are null, so any activity code that runs after
        // unbind must not touch them.
        target.ll_publisher = null;
        target.mSimpleDraweeView = null;
        target.tv_refuse = null;
        target.tv_nickname = null;
        target.iv_sex = null;
        target.mExpandGridView = null;
        target.tv_partner_sex = null;
        target.tv_remark = null;
        target.sdvHotel = null;
        target.tvHotelName = null;
        target.tvAddress = null;
        target.tvCourseName = null;
        target.tvTime = null;
        target.sdvCoach = null;
        target.tvCoachName = null;
        target.tvPrice = null;
        target.sdvMine = null;
        target.tvMe = null;
        target.tvMyRate = null;
        target.tvOtherRate = null;
        target.tvMyMoney = null;
        target.tvOtherMoney = null;
        target.mSeekBar = null;
        target.sdvOther = null;
        target.tvOtherName = null;
        target.tvRedBagTip = null;
        target.tvRedBag = null;
        target.cvRedBag = null;
        target.mRelativeLayout = null;
        target.tvJoinTip = null;
        target.ll_coach = null;
        target.llJoinList = null;
        target.tvTip = null;
        target.tvNext = null;

        // Each listener holds the activity as target, so removing it stops later clicks from
        // reaching an unbound activity. Calling this on an already nulled view field would throw
        // NullPointerException.
        view2131296841.setOnClickListener(null);
        view2131296841 = null;
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
        view2131297771.setOnClickListener(null);
        view2131297771 = null;
        view2131297380.setOnClickListener(null);
        view2131297380 = null;
        view2131297702.setOnClickListener(null);
        view2131297702 = null;
        view2131297382.setOnClickListener(null);
        view2131297382 = null;
        view2131297385.setOnClickListener(null);
        view2131297385 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
        view2131297765.setOnClickListener(null);
        view2131297765 = null;
        // The tv_refuse view is detached last, matching its separate field name rather than the
        // numbered group.
        viewTvRefuse.setOnClickListener(null);
        viewTvRefuse = null;
    }
}
