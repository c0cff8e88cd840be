/*
 * Shows a full-screen checkout popup for one RechargeMoneyType: the recharge and account amounts,
 * the gifts attached to it, two payment choices, a code field with a paste action, and a pay
 * button. initViews fills the amounts and gift list through initData, applies the current payType
 * through initPayType, and only then registers the click handlers. Tapping pay calls
 * createRechargeOrder, which sends the code and the money type id to the server; on success the
 * returned order id and total are handed to PayUtil together with the selected payType. Tapping a
 * gift row dismisses this popup and asks the host RechargeActivity to show the details for that
 * gift. The context must therefore be a BaseActivity and the activity a RechargeActivity, and the
 * host window is dimmed while the popup is open.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRechargeGiftAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.RechargeGiftBO;
import com.pelvovex.app.bean.RechargeMoneyType;
import com.pelvovex.app.bean.RechargeOrderBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.mine.balance.RechargeActivity;
import com.pelvovex.app.util.PayUtil;
import com.pelvovex.app.util.TUtil;

public class RechargePopWindow implements OnClickListener {
    private Activity activity;
    private PopupWindow window;
    private View view, viewPopup;
    private Context context;
    private ImageView iv_close, iv_radio_wx, iv_radio_ali;
    private TextView tv_recharge, tv_account, tv_pay, tv_sticky;
    private RelativeLayout rl_radio_wx, rl_radio_ali;
    private View v_cancel;
    private ListView mListView;
    private EditText mEditText;

    /**
     * 0 selects the rl_radio_wx row and any other value selects rl_radio_ali; it starts at 1, so
     * the rl_radio_ali row is preselected on every first show.
     */
    private int payType = 1;
    /**
     * Request code passed to NetWork.createRechargeOrder; it comes back as requestCode, which the
     * callbacks do not check.
     */
    private final int createRechargeOrder = 200;

    private RechargeMoneyType mRechargeMoneyType;
    /**
     * Read from the edit text only when pay is tapped, so the value sent is whatever the field
     * holds at that moment.
     */
    private String referralCode;

    public RechargePopWindow(Context context, Activity activity, View view,
                             RechargeMoneyType mRechargeMoneyType) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.mRechargeMoneyType = mRechargeMoneyType;
    }

    /**
     * 显示popWindow
     */
    public void showPopwindow() {
        // 利用layoutInflater获得View
        viewPopup = View.inflate(context, R.layout.pop_recharge, null);
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // With ADJUST_RESIZE the popup resizes when the soft keyboard opens for the code field
        // instead of being covered by it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.anim_push_left);
        window.setFocusable(true);
        window.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // 设置背景颜色变暗
        backgroundAlpha(0.5f);
        // 设置好参数之后再show
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View view) {
        rl_radio_ali = (RelativeLayout) view.findViewById(R.id.rl_radio_ali);
        rl_radio_wx = (RelativeLayout) view.findViewById(R.id.rl_radio_wx);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        v_cancel = view.findViewById(R.id.v_cancel);
        iv_radio_wx = (ImageView) view.findViewById(R.id.iv_radio_wx);
        iv_radio_ali = (ImageView) view.findViewById(R.id.iv_radio_ali);
        tv_recharge = (TextView) view.findViewById(R.id.tv_recharge);
        tv_account = (TextView) view.findViewById(R.id.tv_account);
        tv_sticky = (TextView) view.findViewById(R.id.tv_sticky);
        tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        mEditText = (EditText) view.findViewById(R.id.mEditText);
        mListView = (ListView) view.findViewById(R.id.mListView);
        // initData must run first because it sets the amounts and the adapter, and initPayType
        // then draws the radios to match payType.
        initData();
        initPayType();
        tv_sticky.setOnClickListener(this);
        rl_radio_wx.setOnClickListener(this);
        rl_radio_ali.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        v_cancel.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
    }

    /**
     * Exactly one radio image is selected after each call, so the two rows behave as a single
     * choice.
     */
    private void initPayType() {
        if (payType == 0) {
            iv_radio_wx.setSelected(true);
            iv_radio_ali.setSelected(false);
        } else {
            iv_radio_ali.setSelected(true);
            iv_radio_wx.setSelected(false);
        }
    }

    private void initData() {
        // Amounts are joined to the currency sign as they are, so a recharge amount of 100 shows
        // "¥100" here and "立即支付¥100" on the pay button.
        tv_recharge.setText("¥" + mRechargeMoneyType.getRechargeAmount());
        tv_account.setText("¥" + mRechargeMoneyType.getAccountAmount());
        tv_pay.setText("立即支付¥" + mRechargeMoneyType.getRechargeAmount());
        LVRechargeGiftAdapter adapter = new LVRechargeGiftAdapter(context, mRechargeMoneyType.getCouponList());
        mListView.setAdapter(adapter);
        // The position indexes getCouponList directly, which assumes the adapter shows that list
        // in the same order with one row per entry.
        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Dismissing first restores the host alpha before the host opens the details
                // popup; the cast fails if the activity is not a RechargeActivity.
                window.dismiss();
                ((RechargeActivity) activity).showGiftsDetailPop(((RechargeGiftBO) mRechargeMoneyType.getCouponList().get(position)).getId());

            }
        });

    }

    /**
     * 设置窗口外透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the close icon and the cancel area fall through to the same dismiss.
            case R.id.iv_close://关闭
            case R.id.v_cancel://关闭
                window.dismiss();
                break;
            case R.id.rl_radio_wx://微信选择
                payType = 0;
                initPayType();
                break;
            case R.id.rl_radio_ali://支付宝选择
                payType = 1;
                initPayType();
                break;
            case R.id.tv_sticky://粘贴
                sticky();
                break;
            case R.id.tv_pay://立即支付
                createRechargeOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Any failure while reading the clipboard, such as no clip or an item without text, is caught
     * and only shows a toast; on success the field's content is replaced, not appended to.
     */
    public void sticky() {
        String str;
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            str = cmb.getPrimaryClip().getItemAt(0).getText().toString();
            mEditText.setText(str);
        } catch (Exception e) {
            TUtil.show("没有获取到复制内容");
        }

    }

    private void createRechargeOrder() {
        ((BaseActivity) context).startLoading("请稍后...");
        // A null Editable gives a null code, while an empty field gives an empty string.
        referralCode = mEditText.getText() == null ? null : mEditText.getText().toString();
        // Both callbacks stop the loading indicator started above, so it never stays up after the
        // request ends.
        NetWork.createRechargeOrder(createRechargeOrder, referralCode, mRechargeMoneyType.getId(), new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                ((BaseActivity) context).stopLoading();
                RechargeOrderBO moneyType = (RechargeOrderBO) result;
                // The amount charged comes from the server's order total, not the local recharge
                // amount, and payType is read when the response arrives, so a change after tapping
                // pay still applies.
                PayUtil payUtil = new PayUtil(context, activity, moneyType.getId(), moneyType.getOrderTotalPrice(), payType, 5);
                payUtil.createOrderByType();
            }

            @Override
            public void onError(int requestCode, String msg) {
                ((BaseActivity) context).stopLoading();
                TUtil.show(msg);
            }
        });

    }


}
