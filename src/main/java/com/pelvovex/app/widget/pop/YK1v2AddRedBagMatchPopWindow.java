/*
 * Asks for a red-bag amount and checks it against a 1 yuan floor and the given minimum. An
 * accepted amount is passed to the owning YK1v2MatchSubmitOrderActivity and the window closes. The
 * constructor inflates the view, builds the full-screen window and dims the activity;
 * showPopwindow only displays it. The tip line appears only when the minimum is above zero.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2MatchSubmitOrderActivity;
import com.pelvovex.app.util.TUtil;

public class YK1v2AddRedBagMatchPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;
    private View view;
    private TextView tv_tip, tv_ensure;
    private EditText et_give_money;
    private ImageView iv_close;

    /**
     * Minimum allowed amount. At zero or below, the tip is hidden and an empty entry passes as 0.
     */
    private double redBagPrice;//最小红包金额

    public YK1v2AddRedBagMatchPopWindow(Context context, Activity activity, View view, double redBagPrice) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.redBagPrice = redBagPrice;

        viewPopup = View.inflate(context, R.layout.pop_yk_1v2_add_red_bag_match, null);
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, -1, -1);//   PopupWindow(View contentView, int width, int height)
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
    }

    public void showPopwindow() {
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View viewPopup) {
        tv_tip = (TextView) viewPopup.findViewById(R.id.tv_tip);
        tv_ensure = (TextView) viewPopup.findViewById(R.id.tv_ensure);
        et_give_money = (EditText) viewPopup.findViewById(R.id.et_give_money);
        iv_close = (ImageView) viewPopup.findViewById(R.id.iv_close);

        //填写小费的时候要不能低于平台建议的标准
        if (redBagPrice > 0) {
            // Java prints the double with a decimal point, e.g. 5 appears as "5.0" in a message
            // saying the amount cannot be lower than that.
            tv_tip.setText("ⓘ金额不能低于" + redBagPrice + "元哦~");
        } else {
            tv_tip.setVisibility(View.GONE);
        }

        tv_ensure.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                window.dismiss();
                break;
            case R.id.tv_ensure:
                // An empty field counts as 0. Text that Double.valueOf rejects shows a message
                // asking the user to follow the tip and keeps the window open.
                double number = 0;
                if (et_give_money.getText() != null && et_give_money.getText().length() > 0) {
                    try {
                        number = Double.valueOf(et_give_money.getText().toString());
                    } catch (NumberFormatException e) {
                        TUtil.show("请按照提示填写");
                        return;
                    }
                }
                // Amounts strictly between 0 and 1 are refused with a 1 yuan minimum message, e.g.
                // 0.5; 0 itself passes this check.
                if (number > 0 && number < 1) {
                    TUtil.show("最低金额1元");
                    return;
                }
                // Anything below the minimum is refused next, e.g. 1.5 against 2.0. With a minimum
                // of 0, a negative entry such as -3 is refused here too.
                if (number < redBagPrice) {
                    TUtil.show("请按照提示填写");
                    return;
                }
                // The activity given to the constructor must be a YK1v2MatchSubmitOrderActivity,
                // because this cast runs on every accepted entry.
                YK1v2MatchSubmitOrderActivity activity = (YK1v2MatchSubmitOrderActivity) this.activity;
                activity.doAfterRedBagChange(number);
                window.dismiss();
                break;
        }
    }
}
