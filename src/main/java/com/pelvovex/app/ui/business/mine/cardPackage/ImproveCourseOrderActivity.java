/*
 * Builds and submits an order for either a course or a card, then opens the payment popup. The
 * "isBuyCard" extra picks the path: a card takes its price from the "price" extra with quantity
 * fixed at 1, while a course fetches its unit price by id and lets the quantity be edited. The
 * activity is its own DataListener, so every request reports back to onSuccess or onError, where
 * the request id picks the branch. A coupon chosen through CouponActivity is kept in mCouponBO and
 * sent with whichever submit the button triggers.
 */
package com.pelvovex.app.ui.business.mine.cardPackage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CouponBO;
import com.pelvovex.app.bean.NormalTrainOrder;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.pop.PayPopWindow;

public class ImproveCourseOrderActivity extends BaseActivity implements DataListener, View.OnClickListener, TextWatcher {

    /**
     * Request code for the coupon picker; onActivityResult matches on this request code, not on
     * the result code CouponActivity sets.
     */
    private final int result = 7;
    /**
     * Request ids are distinct so onSuccess can tell the price load, course submit and card submit
     * apart.
     */
    private final int courseToBuyOrder = 1;
    private final int dredgeCard = 200;
    private final int courseToBuyOrderSubmit = 3;
    private TextView tv_name, tv_couponName, tv_discount, tv_button, tv_price, tv_cost;
    private boolean isBuyCard;
    private EditText et_number;
    /**
     * Stays null until a price is known, which makes onTextChanged skip cost updates before then.
     */
    private Double price;
    private String id, name, cprice;
    private LinearLayout ll_coupon;
    private CouponBO mCouponBO;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_improve_course_order);
        setWhiteStatusFullStatus();

        et_number = (EditText) getViewById(R.id.et_number);
        tv_button = (TextView) getViewById(R.id.tv_button);
        tv_price = (TextView) getViewById(R.id.tv_price);
        tv_name = (TextView) getViewById(R.id.tv_name);
        tv_cost = (TextView) getViewById(R.id.tv_cost);
        ll_coupon = (LinearLayout) getViewById(R.id.ll_coupon);
        tv_couponName = (TextView) getViewById(R.id.tv_couponName);
        tv_discount = (TextView) getViewById(R.id.tv_discount);

        tv_button.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        et_number.addTextChangedListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();
    }

    private void initDataByIntent() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        tv_name.setText(name);
        isBuyCard = getIntent().getBooleanExtra("isBuyCard", false);
        if (isBuyCard) {
            initDataToView();
        } else {
            courseToBuyOrder();
        }
    }

    private void initDataToView() {
        cprice = getIntent().getStringExtra("price");
        // price is set before the quantity text below, so the change listener fired by setText can
        // already compute the cost: "1" with price 99.0 gives "¥ 99.0".
        price = Double.valueOf(cprice);
        tv_price.setText("¥ " + cprice);
        et_number.setText("1");
        // Card orders are fixed at one unit, so later edits cannot change the cost.
        et_number.setEnabled(false);
        tv_cost.setText("¥ " + cprice);
    }

    private void dredgeCard() {
        startLoading("正在提交...");
        NetWork.dredgeCard(
                dredgeCard,
                id,
                mCouponBO == null ? null : mCouponBO.getUserCouponId(),
                this
        );
    }

    private void gotoGetCoupon() {
        Intent intent = new Intent(this, CouponActivity.class);
        intent.putExtra("flag", 2);
        startActivityForResult(intent, result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker returns no data, so any coupon already chosen stays in place.
        if (data != null) {
            switch (requestCode) {
                case result:
                    mCouponBO = (CouponBO) data.getSerializableExtra("coupon");
                    tv_couponName.setText(mCouponBO.getTitle());
                    tv_discount.setText("-¥ " + mCouponBO.getPrice());
                    break;

            }
        }
    }

    @Override
    public void onSuccess(int requestType, Object o) {
        stopLoading();
        switch (requestType) {
            case courseToBuyOrder:
                // The course price response is the unit price as a Double; the cost shows one unit
                // until the quantity is edited.
                price = (Double) o;
                tv_price.setText("¥ " + price);
                tv_cost.setText("¥ " + (price * 1));
                break;
            case courseToBuyOrderSubmit:
                NormalTrainOrder mNormalTrainOrder = (NormalTrainOrder) o;
                // Payment type 2 marks a course order and 4 a card order; both pass the order id
                // and total price from the returned order.
                showPay(mNormalTrainOrder.getId(), mNormalTrainOrder.getTotalPrice(), 2);
                break;
            case dredgeCard:
                NormalTrainOrder mNormalTrainOrder1 = (NormalTrainOrder) o;
                showPay(mNormalTrainOrder1.getId(), mNormalTrainOrder1.getTotalPrice(), 4);
                break;
        }
    }

    @Override
    public void onError(int requestType, String msg) {
        stopLoading();
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_coupon:
                gotoGetCoupon();
                break;
            case R.id.tv_button:
                if (isBuyCard) {
                    dredgeCard();
                } else {
                    // Sends the quantity text as typed together with the coupon object, which is
                    // null if none was chosen.
                    courseToBuyOrderSubmit();
                }

                break;
        }
    }

    private void courseToBuyOrder() {
        startLoading("加载中...");
        NetWork.courseToBuyOrder(courseToBuyOrder, id, this);
    }

    private void showPay(String orderId, String price, int type) {
        PayPopWindow mPayPopWindow = new PayPopWindow(this, this, tv_button, orderId, price);
        mPayPopWindow.setType(type);
        mPayPopWindow.showPopwindow();
    }

    private void courseToBuyOrderSubmit() {
        startLoading("正在提交...");
        NetWork.courseToBuyOrderSubmit(
                courseToBuyOrderSubmit,
                mCouponBO,
                id,
                et_number.getText().toString(),
                this
        );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cost is unit price times quantity, e.g. 99.0 × 3 shows "¥ 297.0". 0 is accepted and
        // gives "¥ 0.0". An empty, negative or unreadable value resets the field to "1", which
        // fires this listener again.
        if (price == null) {
            return;
        }
        int quantity = parseQuantity(s);
        if (quantity >= 0) {
            tv_cost.setText("¥ " + (price * quantity));
        } else {
            et_number.setText("1");
            tv_cost.setText("¥ " + (price * 1));
        }

    }

    /**
     * Any text Integer.parseInt rejects maps to -1, including "" and values beyond int range such
     * as "3000000000", so onTextChanged resets it to 1.
     */
    private int parseQuantity(CharSequence s) {
        try {
            return Integer.parseInt(String.valueOf(s));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
