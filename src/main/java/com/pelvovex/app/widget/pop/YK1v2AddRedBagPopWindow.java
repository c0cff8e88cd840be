/*
 * Shows a full-screen popup over a half-transparent activity where the user sets a red packet in
 * one of three ways: an amount to give, an amount to request, or a request with no limit.
 * showPopwindow must run first, because initViews copies the saved flag and price from the
 * YK1v2BpmController singleton's params into redPacketFlag and redPacketPrice. The two text
 * watchers and the no-limit toggle keep those working fields and the inputs mutually exclusive.
 * The ensure click validates the price, writes it back to params and then calls the listener.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.util.TUtil;

public class YK1v2AddRedBagPopWindow implements View.OnClickListener {

    private Context context;
    private Activity activity;

    private PopupWindow window;
    private View viewPopup;
    private View view;
    private PopDialogListener listener;
    private ImageView iv_close;
    private TextView tv_ensure;
    private EditText et_need_money;
    private EditText et_give_money;
    private ImageView iv_no_limit;
    private YK1v2BpmParams params;

    /**
     * Working value while the popup is open. It is copied into params only on ensure, so nothing
     * is written to params before then.
     */
    private double redPacketPrice;//0:无限制
    private int redPacketFlag;//1:给予 2:索取

    public YK1v2AddRedBagPopWindow(Context context, Activity activity, View view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void setListener(PopDialogListener listener) {
        this.listener = listener;
    }

    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_yk_1v2_add_red_bag, null);
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        // Dims the activity to half opacity. The dismiss listener restores it to 1 however the
        // popup closes.
        backgroundAlpha(0.5f);
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View view) {
        et_need_money = view.findViewById(R.id.et_need_money);
        et_give_money = view.findViewById(R.id.et_give_money);
        iv_no_limit = view.findViewById(R.id.iv_no_limit);
        iv_close = view.findViewById(R.id.iv_close);
        tv_ensure = view.findViewById(R.id.tv_ensure);

        tv_ensure.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_no_limit.setOnClickListener(this);

        params = YK1v2BpmController.getInstance().getParams();
        redPacketFlag = params.getRedPacketFlag();
        redPacketPrice = params.getRedPacketPrice();

        // Prefill runs before the watchers are attached below, so setting these texts does not
        // clear the other field. A saved give price of 5 shows as "5.0". A saved request price of
        // 0 marks no limit instead of filling the field, and any other flag leaves both inputs
        // empty.
        switch (redPacketFlag) {
            case 1:
                et_give_money.setText(redPacketPrice + "");
                break;
            case 2:
                if (redPacketPrice == 0) iv_no_limit.setSelected(true);
                else
                    et_need_money.setText(redPacketPrice + "");
                break;
        }

        et_give_money.addTextChangedListener(giveWatcher);
        et_need_money.addTextChangedListener(needWatcher);
    }

    /**
     * Typing in the give field makes it the active choice. Typing "5" sets price 5.0 and flag 1,
     * empties the request field and clears no limit. Emptying the give field sets price 0 but
     * leaves the flag unchanged.
     */
    private TextWatcher giveWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // needWatcher is detached while this edit runs so that clearing et_need_money below
            // does not run it. On empty text it would reset redPacketPrice to 0 and undo the price
            // just read. afterTextChanged reattaches it.
            et_need_money.removeTextChangedListener(needWatcher);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() > 0) {
                redPacketPrice = parsePrice(s.toString());
                redPacketFlag = 1;
                et_need_money.setText("");
                iv_no_limit.setSelected(false);
            } else {
                redPacketPrice = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            et_need_money.addTextChangedListener(needWatcher);
        }
    };

    /**
     * Mirror of giveWatcher for the request field. Non-empty text sets flag 2 and the parsed
     * price, empties the give field and clears no limit, with giveWatcher detached around the edit
     * for the same reason.
     */
    private TextWatcher needWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            et_give_money.removeTextChangedListener(giveWatcher);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() > 0) {
                redPacketPrice = parsePrice(s.toString());
                redPacketFlag = 2;
                et_give_money.setText("");
                iv_no_limit.setSelected(false);
            } else {
                redPacketPrice = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            et_give_money.addTextChangedListener(giveWatcher);
        }
    };

    /**
     * Unparseable text counts as 0. For example "." yields 0, which ensure then saves as no red
     * packet unless no limit is selected.
     */
    private static double parsePrice(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Only this popup's reference is dropped and no setter runs, so the controller's
                // params keep their previous flag and price.
                params = null;
                window.dismiss();
                break;
            case R.id.iv_no_limit:
                noLimitRedBagSet();
                break;
            case R.id.tv_ensure:
                // Amounts strictly between 0 and 1, such as 0.5, are rejected with a
                // minimum-amount message and the popup stays open. Zero and anything from 1 up
                // pass.
                if (redPacketPrice > 0 && redPacketPrice < 1) {
                    TUtil.show("最低金额1元");
                    return;
                }
                // A zero price without no limit, for instance after typing and then clearing a
                // field, is saved as flag 0 and price 0 whatever the working flag is. Selected no
                // limit saves flag 2 with price 0.
                if (!iv_no_limit.isSelected() && redPacketPrice == 0) {
                    params.setRedPacketFlag(0);
                    params.setRedPacketPrice(0);
                } else {
                    params.setRedPacketFlag(redPacketFlag);
                    params.setRedPacketPrice(redPacketPrice);
                }
                if (listener != null)
                    listener.onEnsureClick();
                window.dismiss();
                break;
        }
    }

    /**
     * Selecting no limit clears both inputs, which runs the watchers with empty text and leaves
     * the price at 0. Deselecting it resets the flag to 0, so ensure then saves no red packet.
     */
    private void noLimitRedBagSet() {
        boolean select = !iv_no_limit.isSelected();
        if (select) {
            redPacketFlag = 2;
            redPacketPrice = 0;
            et_give_money.setText("");
            et_need_money.setText("");
        } else {
            redPacketFlag = 0;
            redPacketPrice = 0;
        }
        iv_no_limit.setSelected(select);
    }

}
