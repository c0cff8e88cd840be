/*
 * Shows counts of usable cards and coupons, and opens either the card list or a coupon screen.
 * initView binds the two count labels and two tappable rows, then processLogic requests the counts
 * once. A successful response fills both labels, and a failed one leaves them as laid out. Tapping
 * the card row opens MyCardsActivity, while the coupon row picks its screen from the current role.
 */
package com.pelvovex.app.ui.business.mine.cardPackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.CardAndCouponsUsableNumBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

public class CardPackageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request id passed to NetWork and echoed back as requestType; the listener here ignores it.
     */
    private final int cardAndCouponsUsableNum = 200;
    private LinearLayout ll_card, ll_ticket;
    private TextView tv_cardNo, tv_ticketNo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_card_package);
        setWhiteStatusFullStatus();

        ll_card = (LinearLayout) getViewById(R.id.ll_card);
        ll_ticket = (LinearLayout) getViewById(R.id.ll_ticket);
        tv_cardNo = (TextView) getViewById(R.id.tv_cardNo);
        tv_ticketNo = (TextView) getViewById(R.id.tv_ticketNo);

        ll_card.setOnClickListener(this);
        ll_ticket.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        cardAndCouponsUsableNum();

    }

    private void cardAndCouponsUsableNum() {
        NetWork.cardAndCouponsUsableNum(
                cardAndCouponsUsableNum,
                new DataListener() {
                    @Override
                    public void onSuccess(int requestType, Object o) {
                        CardAndCouponsUsableNumBO mData = (CardAndCouponsUsableNumBO) o;
                        // Concatenating with "" turns the count into text whatever type the getter
                        // returns, so setText never gets a bare int, which TextView would read as
                        // a string resource id.
                        tv_cardNo.setText("" + mData.getCardUsableNum());
                        tv_ticketNo.setText("" + mData.getCouponUsableNum());
                    }

                    @Override
                    public void onError(int requestType, final String msg) {
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_card:
                startActivity(new Intent(this, MyCardsActivity.class));
                break;
            case R.id.ll_ticket:
                gotoCoupon();
                break;
        }
    }

    private void gotoCoupon() {

            // Role "1" gets the tabbed RegistCouponActivity list. Any other role gets
            // CouponActivity with flag 1, which queries with flag "1" and does not return a
            // selection.
            if (App.role_current.equalsIgnoreCase("1")) {
                jump(RegistCouponActivity.class);
            } else {
                jump(CouponActivity.class, "flag", 1);
            }

    }

}
