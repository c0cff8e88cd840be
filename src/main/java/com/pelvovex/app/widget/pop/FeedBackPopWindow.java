/*
 * Shows a full-width popup at the top-left of the window where the user picks a feedback category
 * and writes the choice into the host FeedBackActivity. The three category rows set types 1, 2 and
 * 0; the cancel view only closes. Every handled tap closes the popup, and closing restores the
 * dimmed activity background. The activity passed in must be a FeedBackActivity, or a category tap
 * fails the cast.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.mine.FeedBackActivity;

/**
 * activity is used both for the background alpha and as the FeedBackActivity that receives
 * setType.
 */
public class FeedBackPopWindow implements View.OnClickListener{


    private Context context;
    private View viewPopup;
    private Activity activity;
    private PopupWindow window;
    private View view,v_cancel;
    private LinearLayout ll_function,ll_idea,rl_other;

    public FeedBackPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_feed_back, null);

        initViews(viewPopup);


        // WRAP_CONTENT height keeps the popup to the layout's own height instead of covering the
        // window.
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

    private void initViews(View viewPopup) {
        ll_function = (LinearLayout) viewPopup.findViewById(R.id.ll_function);
        ll_idea = (LinearLayout) viewPopup.findViewById(R.id.ll_idea);
        rl_other = (LinearLayout) viewPopup.findViewById(R.id.rl_other);
        v_cancel = viewPopup.findViewById(R.id.v_cancel);

        ll_function.setOnClickListener(this);
        v_cancel.setOnClickListener(this);
        ll_idea.setOnClickListener(this);
        rl_other.setOnClickListener(this);


    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // ll_function sets type 1, ll_idea 2 and rl_other 0; the type is set before the popup
        // closes.
        switch (v.getId()) {
            case R.id.ll_function:
                ((FeedBackActivity) activity).setType(1);
                hintWindow();
                break;
            case R.id.ll_idea:
                ((FeedBackActivity) activity).setType(2);
                hintWindow();
                break;
            case R.id.rl_other:
                ((FeedBackActivity) activity).setType(0);
                hintWindow();
                break;
            case R.id.v_cancel:
                hintWindow();
                break;
            default:
                break;
        }
    }

    /**
     * All four taps close through here, so the dismiss listener resets alpha each time.
     */
    private void hintWindow() {
        window.dismiss();
    }



}
