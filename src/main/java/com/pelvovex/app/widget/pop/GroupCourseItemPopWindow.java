/*
 * Shows a full-width menu popup that opens either the group course publish screen or the closed
 * group courses screen. showPopwindow builds the view, dims the activity to half alpha and shows
 * the popup at the top-left. Each of the three rows dismisses the popup, which restores the alpha;
 * the two navigation rows start their activity first.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.groupCourse.GroupCoursesClosedActivity;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;

public class GroupCourseItemPopWindow implements View.OnClickListener {

    private Context context;
    private View viewPopup;
    private Activity activity;
    private PopupWindow window;
    private View view;
    private RelativeLayout rl_cancel, rl_new, rl_old;

    public GroupCourseItemPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }


    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_group_course_publish, null);
        initViews(viewPopup);

        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * The layout must hold all three ids as RelativeLayouts, or the casts or the listener calls
     * fail.
     */
    private void initViews(View viewPopup) {
        rl_cancel = (RelativeLayout) viewPopup.findViewById(R.id.rl_cancel);
        rl_new = (RelativeLayout) viewPopup.findViewById(R.id.rl_new);
        rl_old = (RelativeLayout) viewPopup.findViewById(R.id.rl_old);

        rl_cancel.setOnClickListener(this);
        rl_new.setOnClickListener(this);
        rl_old.setOnClickListener(this);
    }

    /**
     * Acts on the activity window, not the popup: 0.5f while shown, 1f after dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // There is no default branch, so any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_cancel:
                window.dismiss();
                break;
            case R.id.rl_new:
                // This intent carries no extras, unlike the one GroupCoursePopWindow sends with
                // flag 1 and an id.
                activity.startActivity(new Intent(context, PublishGroupCourseActivity.class));
                window.dismiss();
                break;
            case R.id.rl_old:
                activity.startActivity(new Intent(context, GroupCoursesClosedActivity.class));
                window.dismiss();
                break;
        }
    }
}
