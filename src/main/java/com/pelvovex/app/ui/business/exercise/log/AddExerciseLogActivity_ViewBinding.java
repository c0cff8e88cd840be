/*
 * Wires the views of AddExerciseLogActivity to its fields and routes clicks on the publish button
 * and on the two selector areas to onViewClicked. The constructor must run after the layout is
 * set, since each lookup searches the given root view and fails on a missing id. unbind reverses
 * it all, clearing every field and click listener, and it can be used only once per binding.
 */
package com.pelvovex.app.ui.business.exercise.log;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;

public class AddExerciseLogActivity_ViewBinding implements Unbinder {
    private AddExerciseLogActivity target;

    private View tvPublishView;
    private View llDefectClickView;
    private View llBodyAreaClickView;

    public AddExerciseLogActivity_ViewBinding(AddExerciseLogActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddExerciseLogActivity_ViewBinding(final AddExerciseLogActivity target, View source) {
        this.target = target;

        View view;
        // Looks up a view that must be present; the description text names the field and the
        // method for the error raised when it is missing.
        view = Utils.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onViewClicked'");
        target.tvPublish = Utils.castView(view, R.id.tvPublish, "field 'tvPublish'", TextView.class);
        tvPublishView = view;
        // The debouncing listener collapses rapid repeated clicks into one, which keeps a double
        // tap on publish from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mSimpleDraweeView, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
        target.tvDefectTip = Utils.findRequiredViewAsType(source, R.id.tvDefectTip, "field 'tvDefectTip'", TextView.class);
        target.llDefect = Utils.findRequiredViewAsType(source, R.id.llDefect, "field 'llDefect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llDefectClick, "field 'llDefectClick' and method 'onViewClicked'");
        target.llDefectClick = Utils.castView(view, R.id.llDefectClick, "field 'llDefectClick'", LinearLayout.class);
        llDefectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etThisTimeCourse = Utils.findRequiredViewAsType(source, R.id.etThisTimeCourse, "field 'etThisTimeCourse'", EditText.class);
        target.tvThisTimeCount = Utils.findRequiredViewAsType(source, R.id.tvThisTimeCount, "field 'tvThisTimeCount'", TextView.class);
        target.tvBodyAreaTip = Utils.findRequiredViewAsType(source, R.id.tvBodyAreaTip, "field 'tvBodyAreaTip'", TextView.class);
        target.llBodyArea = Utils.findRequiredViewAsType(source, R.id.llBodyArea, "field 'llBodyArea'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llBodyAreaClick, "field 'llBodyAreaClick' and method 'onViewClicked'");
        target.llBodyAreaClick = Utils.castView(view, R.id.llBodyAreaClick, "field 'llBodyAreaClick'", LinearLayout.class);
        llBodyAreaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etNextTimeCourse = Utils.findRequiredViewAsType(source, R.id.etNextTimeCourse, "field 'etNextTimeCourse'", EditText.class);
        // This view is found by the id tv_nextTimeCount, which differs in style from the field
        // name.
        target.tvNextTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_nextTimeCount, "field 'tvNextTimeCount'", TextView.class);
        target.etSuggest = Utils.findRequiredViewAsType(source, R.id.etSuggest, "field 'etSuggest'", EditText.class);
        target.tvSuggestCount = Utils.findRequiredViewAsType(source, R.id.tvSuggestCount, "field 'tvSuggestCount'", TextView.class);
        target.etShare = Utils.findRequiredViewAsType(source, R.id.etShare, "field 'etShare'", EditText.class);
        target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tvShareCount, "field 'tvShareCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddExerciseLogActivity target = this.target;
        // A second call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPublish = null;
        target.mSimpleDraweeView = null;
        target.tvNick = null;
        target.tvDefectTip = null;
        target.llDefect = null;
        target.llDefectClick = null;
        target.etThisTimeCourse = null;
        target.tvThisTimeCount = null;
        target.tvBodyAreaTip = null;
        target.llBodyArea = null;
        target.llBodyAreaClick = null;
        target.etNextTimeCourse = null;
        target.tvNextTimeCount = null;
        target.etSuggest = null;
        target.tvSuggestCount = null;
        target.etShare = null;
        target.tvShareCount = null;
        target.mRecyclerView = null;

        // Clears the click listeners through the saved view references, since the activity's
        // fields were nulled above.
        tvPublishView.setOnClickListener(null);
        tvPublishView = null;
        llDefectClickView.setOnClickListener(null);
        llDefectClickView = null;
        llBodyAreaClickView.setOnClickListener(null);
        llBodyAreaClickView = null;
    }
}
