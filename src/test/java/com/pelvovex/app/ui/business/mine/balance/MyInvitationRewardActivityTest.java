/*
 * Covers a member's invitation rewards reached from the student wallet: the reward list, the
 * invited users with the rules page, and withdrawing earnings to Alipay. rewards() opens the
 * wallet through WalletOfStudentActivityTest.wallet, taps the invitation row and waits until the
 * award reads 66.00, so each test starts with loaded data.
 */
package com.pelvovex.app.ui.business.mine.balance;

import static com.pelvovex.app.Host.next;
import static com.pelvovex.app.Host.text;
import static com.pelvovex.app.Host.toast;
import static com.pelvovex.app.ui.business.mine.balance.Screens.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.mine.CheckPayPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyInvitationRewardActivityTest {

    @Test
    public void showsInvitationRewards() {
        MyInvitationRewardActivity rewards = rewards();
        ListView list = rewards.findViewById(R.id.mListView);
        rows(list, 2);
        assertEquals("支付宝账号:13800000002", text(row(list, 1), R.id.tv_aliaccount));
    }

    @Test
    public void showsInvitedUsersAndTheRules() {
        MyInvitationRewardActivity rewards = rewards();
        click(rewards, R.id.tv_invitationTradeRecord);
        InvitationTradeRecordActivity invited = next(rewards, InvitationTradeRecordActivity.class);
        Host.waitFor(() -> text(invited, R.id.tv_invitation).equals("3"));
        ListView list = invited.findViewById(R.id.mListView);
        rows(list, 1);
        assertEquals("首充时间:2026-11-21", text(row(list, 0), R.id.tv_firstRechargeTime));
        click(invited, R.id.tv_rules);
        assertEquals("提现规则", org.robolectric.Shadows.shadowOf(invited).getNextStartedActivity().getStringExtra("title"));
    }

    // withdraw invitation earnings to Alipay, with the checks of the form
    @Test
    public void withdrawsEarningsToAlipay() {
        MyInvitationRewardActivity rewards = rewards();
        click(rewards, R.id.tv_withdrawal);
        InvitationWithdrawalActivity withdrawal = next(rewards, InvitationWithdrawalActivity.class);
        Host.waitFor(() -> text(withdrawal, R.id.tv_availableMoney).equals("可提现金额: ¥66.00"));
        // Each step fills one more field and submits: nothing typed asks for the account, the
        // account alone asks for the name, and account plus name asks for the amount.
        String[][] steps = {{"", "请输入支付宝账号"}, {"13800000002", "请输入支付宝姓名"}, {"张三", "请输入提现金额"}};
        // fields[0] is 0, so the first round types nothing before submitting.
        int[] fields = {0, R.id.met_ali_account, R.id.met_realName};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) type(withdrawal, fields[i], steps[i][0]);
            click(withdrawal, R.id.tv_submit);
            assertEquals(steps[i][1], toast());
        }
        type(withdrawal, R.id.et_money, "30");
        click(withdrawal, R.id.tv_submit);
        CheckPayPwdActivity pwd = next(withdrawal, CheckPayPwdActivity.class);
        // The password screen sends checkPayPwdSetting, and the test waits for that request before
        // typing.
        Host.waitFor(() -> sent("checkPayPwdSetting"));
        type(pwd, R.id.mPayPwdEditText, "123456");
        // Submit is tapped on each poll until the screen finishes, so taps made before it can
        // accept the password do not fail the test.
        Host.waitFor(() -> {
            click(pwd, R.id.tv_submit);
            return pwd.isFinishing();
        });
        answer(withdrawal, pwd);
        Host.waitFor(() -> sent("earningsWithdraw", "price=30", "alipayAccount=13800000002", "alipayName=张三", "payPwd=123456"));
        // After the withdrawal a pop is shown; its cancel button is expected to close the
        // withdrawal screen.
        Host.waitFor(Screens::popupShown);
        popup().findViewById(R.id.tv_cancel).performClick();
        assertTrue(withdrawal.isFinishing());
    }

    private static MyInvitationRewardActivity rewards() {
        WalletOfStudentActivity wallet = WalletOfStudentActivityTest.wallet();
        click(wallet, R.id.ll_invitationMoney);
        MyInvitationRewardActivity rewards = next(wallet, MyInvitationRewardActivity.class);
        Host.waitFor(() -> text(rewards, R.id.tv_award).equals("66.00"));
        return rewards;
    }
}
