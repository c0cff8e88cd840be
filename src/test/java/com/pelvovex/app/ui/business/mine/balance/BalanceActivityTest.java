/*
 * Follows a gym coach's balance screens from the coach wallet: the amounts, the income and
 * withdrawal records, withdrawing to a bank card, and binding and unbinding cards. Each step is
 * confirmed against screen text, toasts, and requests checked through sent. Every test starts from
 * balance(), which first calls Screens.forget, signs in with role 4, taps through the wallet and
 * balance rows and waits until the usable amount reads ¥ 860.00. Withdrawals and unbinding go
 * through CheckPayPwdActivity, and the request is checked only after the password is submitted.
 */
package com.pelvovex.app.ui.business.mine.balance;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.mine.balance.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.CheckPayPwdActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Test
    public void showsTheAccountBalance() {
        BalanceActivity balance = balance();
        // Frozen 140 and usable 860 from balance() add up to the total: 860 + 140 = 1000.
        assertEquals("¥ 140.00", text(balance, R.id.tv_freezeAmount));
        assertEquals("¥ 1000.00", text(balance, R.id.tv_totalAmount));
    }

    @Test
    public void showsDetailsAndOneRecord() {
        BalanceActivity balance = balance();
        click(balance, R.id.tv_detail);
        BalanceDetailActivity details = next(balance, BalanceDetailActivity.class);
        TabLayout tabs = details.findViewById(R.id.mTabLayout);
        assertEquals("收入", tabs.getTabAt(1).getText().toString());
        // The records list lives in the first fragment of the details screen, not in the
        // activity's own layout.
        ListView list = details.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.mListView);
        rows(list, 2);
        assertEquals("提现到招商银行", text(row(list, 0), R.id.tv_name));
        // Tapping the first row, the withdrawal to 招商银行, opens its record and sends id m1 with
        // type withdraw.
        list.performItemClick(null, 0, 0);
        MoneyRecordDetailActivity record = next(details, MoneyRecordDetailActivity.class);
        Host.waitFor(() -> text(record, R.id.tv_withdraw_status).equals("提现失败"));
        assertTrue(sent("moneyDetail", "id=m1", "type=withdraw"));
        assertEquals("户名与卡号不符", text(record, R.id.tv_withdraw_reason));
        // A failed withdrawal shows the reason row and hides ll_dashang.
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_reason).getVisibility());
        assertEquals(View.GONE, record.findViewById(R.id.ll_dashang).getVisibility());
    }

    @Test
    public void withdrawsToTheDefaultCard() {
        GetOutMoneyActivity out = getOutMoney();
        // Of the 860 balance only 500 may be withdrawn, the limit refusesBadWithdrawals crosses
        // with 500.01.
        assertEquals("余额:¥ 860.00（可提现余额：¥500.00)", text(out, R.id.tv_tip));
        assertEquals("招商银行(尾号5678)", text(out, R.id.tv_bankCard));
        type(out, R.id.myEditText1, "200");
        click(out, R.id.tv_submit);
        // The withdraw form finishes as it hands over to the pay password screen, so the withdraw
        // request is checked only after the password is submitted.
        Host.waitFor(out::isFinishing);
        CheckPayPwdActivity pwd = next(out, CheckPayPwdActivity.class);
        type(pwd, R.id.mPayPwdEditText, "123456");
        click(pwd, R.id.tv_submit);
        Host.waitFor(pwd::isFinishing);
        assertEquals("提现成功", toast());
        assertTrue(sent("account/mobile/withdraw", "bankCardId=c1", "withdrawAmount=200", "payPwd=123456"));
    }

    // the amount's rules, the pay password's length, the description, the bind prompt
    @Test
    public void refusesBadWithdrawals() {
        GetOutMoneyActivity out = getOutMoney();
        // Each row is an amount and its toast: empty, 99.5 under the 100 minimum, and 500.01 just
        // above the 500 withdrawable; each round overwrites the same field.
        String[][] cases = {{"", "请输入提现金额"}, {"99.5", "最少提现金额不得小于100"}, {"500.01", "余额不足"}};
        for (String[] c : cases) {
            type(out, R.id.myEditText1, c[0]);
            click(out, R.id.tv_submit);
            Host.waitFor(() -> c[1].equals(toast()));
        }
        click(out, R.id.tv_detail);
        WithdrawalDescriptionActivity rules = next(out, WithdrawalDescriptionActivity.class);
        assertTrue(text(rules, R.id.tv_content).startsWith("提现说明"));
        // 100, the lowest amount allowed, passes the checks and reaches the password screen.
        type(out, R.id.myEditText1, "100");
        click(out, R.id.tv_submit);
        Host.waitFor(out::isFinishing);
        CheckPayPwdActivity pwd = next(out, CheckPayPwdActivity.class);
        type(pwd, R.id.mPayPwdEditText, "12345");
        click(pwd, R.id.tv_submit);
        // Five digits are refused with a toast asking for six.
        assertEquals("请输入6位支付密码", toast());
        BalanceActivity balance = balance();
        // onError is called by hand with code 200 and the no-bound-card message; the screen
        // answers with a prompt whose ensure button opens BindCardActivity.
        balance.onError(200, "名下尚未有绑定银行卡,请先绑定");
        assertEquals("提现前,请先绑定银行卡", text(popup(), R.id.tv_tip));
        popup().findViewById(R.id.tv_ensure).performClick();
        next(balance, BindCardActivity.class);
    }

    // an amount that is no number, such as a lone decimal point, is refused
    @Test
    public void refusesAnAmountThatIsNoNumber() {
        GetOutMoneyActivity out = getOutMoney();
        // A lone point can be typed but is no number, so the amount check refuses it with its own
        // toast and the form stays open.
        type(out, R.id.myEditText1, ".");
        click(out, R.id.tv_submit);
        Host.waitFor(() -> "请输入正确的提现金额".equals(toast()));
        assertFalse(out.isFinishing());
    }

    @Test
    public void picksAndUnbindsCards() {
        GetOutMoneyActivity out = getOutMoney();
        click(out, R.id.ll_card);
        MyCardActivity cards = next(out, MyCardActivity.class);
        ListView list = cards.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getChildCount() == 2);
        // The unbind buttons stay hidden until the manage toggle is tapped.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_unbind).getVisibility());
        click(cards, R.id.tv_manage);
        Host.waitFor(() -> list.getChildAt(1).findViewById(R.id.tv_unbind).getVisibility() == View.VISIBLE);
        list.getChildAt(1).findViewById(R.id.tv_unbind).performClick();
        CheckPayPwdActivity pwd = next(cards, CheckPayPwdActivity.class);
        type(pwd, R.id.mPayPwdEditText, "654321");
        click(pwd, R.id.tv_submit);
        Host.waitFor(pwd::isFinishing);
        assertEquals("解绑成功", toast());
        assertTrue(sent("unbindBankCard", "id=c2", "payPwd=654321"));
        // Tapping a card row closes the card list; after answer(out, cards) the withdraw form
        // shows the card of that row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(cards.isFinishing());
        answer(out, cards);
        assertEquals("中国工商银行(尾号5432)", text(out, R.id.tv_bankCard));
    }

    @Test
    public void bindsACardWithAnSmsCode() {
        GetOutMoneyActivity out = getOutMoney();
        click(out, R.id.ll_card);
        MyCardActivity cards = next(out, MyCardActivity.class);
        click(cards, R.id.tv_add);
        BindCardActivity bind = next(cards, BindCardActivity.class);
        // The owner name is filled in from the server before any input and is later sent as owner.
        Host.waitFor(() -> text(bind, R.id.tv_cardName).equals("王教练"));
        click(bind, R.id.tv_next);
        assertEquals("请先选择开户行", toast());
        click(bind, R.id.ll_bank);
        BankListActivity banks = next(bind, BankListActivity.class);
        ListView list = banks.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        answer(bind, banks);
        assertEquals("招商银行", text(bind, R.id.tv_name));
        click(bind, R.id.tv_next);
        assertEquals("请输入开户支行", toast());
        type(bind, R.id.myEditText1, "深圳南山支行");
        // 622 is too short for a card number, so the form refuses it before the SMS step.
        type(bind, R.id.myEditText3, "622");
        click(bind, R.id.tv_next);
        assertEquals("请正确输入银行卡号", toast());
        type(bind, R.id.myEditText3, "6225880099990000");
        click(bind, R.id.tv_next);
        CheckCodeActivity check = next(bind, CheckCodeActivity.class);
        click(check, R.id.tv_submit);
        assertEquals("请先输入验证码", toast());
        click(check, R.id.tv_code);
        // The code goes to the coach's phone 13800000003; the test waits until the server holds it
        // and the button has turned into a countdown ending in 后重发.
        Host.waitFor(() -> Host.server().code("13800000003") != null && text(check, R.id.tv_code).endsWith("后重发"));
        type(check, R.id.et_code, Host.server().code("13800000003"));
        click(check, R.id.tv_submit);
        Host.waitFor(check::isFinishing);
        assertEquals("添加成功", toast());
        assertTrue(sent("addBankCard", "headBankId=b1", "cardNo=6225880099990000", "owner=王教练", "branchBankName=深圳南山支行"));
    }

    /** A gym coach's balance, opened from the coach wallet, once its amounts have come. */
    static BalanceActivity balance() {
        Screens.forget();
        MainActivity main = Host.main("13800000003", "4");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_wallet).performClick();
        WalletOfCoachActivity wallet = next(main, WalletOfCoachActivity.class);
        click(wallet, R.id.ll_balance);
        BalanceActivity balance = next(wallet, BalanceActivity.class);
        Host.waitFor(() -> text(balance, R.id.tv_usableAmount).equals("¥ 860.00"));
        return balance;
    }

    private static GetOutMoneyActivity getOutMoney() {
        BalanceActivity balance = balance();
        click(balance, R.id.tv_submit);
        // The withdraw screen may start only after a reply, so the intent is peeked, which leaves
        // it in place for next() to take.
        Host.waitFor(() -> shadowOf(balance).peekNextStartedActivity() != null);
        return next(balance, GetOutMoneyActivity.class);
    }

    // after a rotation the income tab asks for the income records again
    @Test
    public void detailsComeBackAfterRotation() {
        BalanceActivity balance = balance();
        click(balance, R.id.tv_detail);
        ActivityController<BalanceDetailActivity> details = Robolectric.buildActivity(BalanceDetailActivity.class, shadowOf(balance).getNextStartedActivity()).setup();
        forget();
        // recreate destroys and rebuilds the activity as a rotation does; the income tab must then
        // send moneyDetailList with type=reward.
        details.recreate();
        Host.waitFor(() -> sent("moneyDetailList", "type=reward"));
    }
}
