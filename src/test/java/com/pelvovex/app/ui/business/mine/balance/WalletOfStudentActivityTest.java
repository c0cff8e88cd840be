/*
 * Covers the tourist's wallet: its amounts, recharging by package tile or by typed amount, the
 * recharge agreement and the trade records. wallet() logs in with role 1, opens the wallet from
 * the mine tab and waits for the available balance. recharge() then goes on to the recharge screen
 * and waits for its two tiles. Gift, pay and referral steps run inside pop-ups read through
 * Screens.popup, and requests are checked with Screens.sent after wallet()'s forget. The Alipay
 * result follows the static PayTask.answerPaid flag.
 */
package com.pelvovex.app.ui.business.mine.balance;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.mine.balance.Screens.*;
import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.mine.NewMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletOfStudentActivityTest {

    @Test
    public void showsTheWalletOfATourist() {
        WalletOfStudentActivity wallet = wallet();
        // 300.00 recharged and 20.00 given add up to the 320.00 available that wallet() waited
        // for.
        assertEquals("300.00", text(wallet, R.id.tv_money_recharge));
        assertEquals("20.00", text(wallet, R.id.tv_money_give));
        assertEquals("¥ 12.50", text(wallet, R.id.tv_invitationMoney));
    }

    // a tile, its gifts, Alipay (preset); its stand-in answers unpaid, or paid when a test says so
    @Test
    public void rechargesWithAPackageByAlipay() {
        RechargeActivity recharge = recharge();
        RecyclerView grid = recharge.findViewById(R.id.mRecyclerView);
        // getChildAt needs laid-out tiles, which recharge() waited for. The first tile receives
        // 120.0 for the 100.0 paid below.
        assertEquals("到账120.0元", text(grid.getChildAt(0), R.id.tv_receive_money));
        grid.getChildAt(0).findViewById(R.id.ll_money_set).performClick();
        ((ListView) popup().findViewById(R.id.mListView)).performItemClick(null, 0, 0);
        // Picking the tile's first gift sends its details request for g1. The gift list fills with
        // one row, and iv_back returns the pop-up to its pay view.
        Host.waitFor(() -> sent("presentedDetails", "id=g1"));
        rows(popup().findViewById(R.id.mListView), 1);
        popup().findViewById(R.id.iv_back).performClick();
        assertEquals("立即支付¥100.0", text(popup(), R.id.tv_pay));
        popup().findViewById(R.id.tv_pay).performClick();
        // With answerPaid false, Alipay reports the payment as unpaid, so the failure toast shows;
        // the order is still created with type=5.
        Host.waitFor(() -> "支付失败".equals(toast()));
        assertTrue(sent("createAliPayOrder", "orderId=RO1001", "type=5"));
        // The flag is static, so the finally block resets it; otherwise later tests would get paid
        // answers.
        PayTask.answerPaid = true;
        try {
            popup().findViewById(R.id.tv_pay).performClick();
            Host.waitFor(() -> "充值成功".equals(toast()));
            assertEquals("知道了", text(popup(), R.id.tv_cancel));
        } finally {
            PayTask.answerPaid = false;
        }
    }

    // typed amount, WeChat, referral code pasted; the rules of the typed amount
    @Test
    public void rechargesATypedAmount() {
        RechargeActivity recharge = recharge();
        // The confirm button has no listener before anything is typed; the toasts below show that
        // typing gives it one.
        assertFalse(recharge.findViewById(R.id.tv_ensure).hasOnClickListeners());
        type(recharge, R.id.mEditText, ".");
        // A lone dot is not a number. 0.001 is below the 0.01 floor. 50 passes and is sent as
        // price=50.0.
        click(recharge, R.id.tv_ensure);
        assertEquals("请输入数值", toast());
        type(recharge, R.id.mEditText, "0.001");
        click(recharge, R.id.tv_ensure);
        assertEquals("不能少于0.01", toast());
        type(recharge, R.id.mEditText, "50");
        click(recharge, R.id.tv_ensure);
        Host.waitFor(() -> sent("addRechargeSM", "price=50.0"));
        Host.waitFor(Screens::popupShown);
        assertEquals("¥50.0", text(popup(), R.id.tv_recharge));
        // With an empty clipboard, the paste button only shows a toast. Once a clip is set, it
        // copies ABC123 into the code field, and that value later goes out as referralCode.
        popup().findViewById(R.id.tv_sticky).performClick();
        assertEquals("没有获取到复制内容", toast());
        ((ClipboardManager) recharge.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", "ABC123"));
        popup().findViewById(R.id.tv_sticky).performClick();
        assertEquals("ABC123", text(popup(), R.id.mEditText));
        popup().findViewById(R.id.rl_radio_wx).performClick();
        assertTrue(popup().findViewById(R.id.iv_radio_wx).isSelected());
        popup().findViewById(R.id.tv_pay).performClick();
        // The WeChat order uses the order id RO1001, and the recharge order carries both the
        // pasted code and rechargeId r9.
        Host.waitFor(() -> sent("createWxPayOrder", "orderId=RO1001"));
        assertTrue(sent("createRechargeOrder", "referralCode=ABC123", "rechargeId=r9"));
    }

    @Test
    public void readsTheRechargeAgreement() {
        RechargeActivity recharge = recharge();
        click(recharge, R.id.tv_recharge_protocol);
        RechargeProtocolActivity agreement = next(recharge, RechargeProtocolActivity.class);
        assertTrue(text(agreement, R.id.tv_content).startsWith("充值协议"));
    }

    // trade records: recharges, then spending
    @Test
    public void switchesTradeRecords() {
        WalletOfStudentActivity wallet = wallet();
        click(wallet, R.id.tv_goto_record);
        TradeRecordsActivity records = next(wallet, TradeRecordsActivity.class);
        // Opening the records screen asks for flag=1 first. Tapping the cost tab asks for flag=2
        // and moves the selection to that tab.
        Host.waitFor(() -> sent("tradingRecord", "flag=1"));
        click(records, R.id.tv_cost_record);
        Host.waitFor(() -> sent("tradingRecord", "flag=2"));
        assertTrue(records.findViewById(R.id.tv_cost_record).isSelected());
        ListView list = records.findViewById(R.id.mListView);
        // The second list has two laid-out rows: a gift entry and an order entry, each with its
        // own tv_other text.
        Host.waitFor(() -> list.getChildCount() == 2);
        assertEquals("赠送20元", text(list.getChildAt(0), R.id.tv_other));
        assertEquals("订单号：CO2001", text(list.getChildAt(1), R.id.tv_other));
    }

    /** The tourist's wallet, opened from the mine tab, once its amounts have come. */
    static WalletOfStudentActivity wallet() {
        Screens.forget();
        com.pelvovex.app.ui.business.launch.MainActivity main = Host.main("13800000002", "1");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_wallet).performClick();
        WalletOfStudentActivity wallet = next(main, WalletOfStudentActivity.class);
        // Waiting for the available balance means callers read loaded amounts.
        Host.waitFor(() -> text(wallet, R.id.tv_money_available).equals("320.00"));
        return wallet;
    }

    private static RechargeActivity recharge() {
        WalletOfStudentActivity wallet = wallet();
        click(wallet, R.id.tv_recharge);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        RecyclerView grid = recharge.findViewById(R.id.mRecyclerView);
        // Two laid-out tiles mean the package list has arrived, so the grid can be read by child
        // index.
        Host.waitFor(() -> grid.getChildCount() == 2);
        return recharge;
    }
}
