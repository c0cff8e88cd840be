/*
 * Tests coach certification under Robolectric: the application form opened from the mine tab, its
 * field checks, the contract signed before submitting, and, for an upgrade, the grade view and the
 * records list. open() logs in as role 7 and writes attestationFlag and coachGrade into the
 * current user's BurningUserBO by reflection before the tab reads them. It then clicks the
 * identify row and builds the form from the intent that click started. Each later screen is built
 * the same way from its caller's started intent, and requests are read from a ServerLog started at
 * the top of the test.
 */
package com.pelvovex.app.ui.business.mine.identify;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvovex.app.App;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.mine.Screens;
import com.pelvovex.app.ui.module.plugin.PdfActivity;
import com.pelvovex.app.widget.CustomProgressDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RegisterCoachIdentifyActivityTest {

    @After
    public void closeLoading() {
        // stopLoading is called statically, so it closes any loading dialog a test left open
        // before the next test runs.
        CustomProgressDialog.stopLoading();
    }

    /** The application screen of a registered coach with this attestation flag, opened from the mine tab's row. */
    static RegisterCoachIdentifyActivity open(String attestationFlag) {
        MainActivity main = Host.main("13800000007", "7");
        BurningUserBO user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        // The fields are set before the tab is built. Flag 0 gives the 教练认证 form and flag 1 gives
        // the upgrade form, as the two tests show.
        ReflectionHelpers.setField(user, "attestationFlag", attestationFlag);
        ReflectionHelpers.setField(user, "coachGrade", "1");
        NewMineFragment mine = Screens.newMineTab(main);
        assertEquals("档期", Host.text(mine.getView(), R.id.tv_work));
        mine.getView().findViewById(R.id.ll_identify).performClick();
        // getNextStartedActivity returns the intent the click started, so the form is built with
        // the extras the mine tab put there.
        return Robolectric.buildActivity(RegisterCoachIdentifyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static void type(RegisterCoachIdentifyActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    // a coach applies for certification: the form's checks in order; the agreement is
    // generated from the form, read as a PDF and signed by hand; the application is sent with a
    // work area and a certificate photo.
    @Test
    public void appliesForCertificationWithSignedContract() {
        ServerLog log = ServerLog.start();
        RegisterCoachIdentifyActivity form = open("0");
        View root = form.getWindow().getDecorView();
        assertEquals("教练认证", Host.text(root, R.id.tv_title));
        View submit = form.findViewById(R.id.tv_submit);
        String[] messages = {"请填写真实姓名", "请填写本人身份证号码", "请填写本人手机号码", "请选择性别"};
        int[] fields = {R.id.et_realName, R.id.et_idCard, R.id.et_phone};
        String[] values = {"郑强", "310101199001011234", "13800000007"};
        // Each submit shows the first missing field's message, and the loop then fills that field.
        // With four messages and three fields, i = 0, 1 and 2 fill the name, ID number and phone,
        // and i = 3 reaches the sex check, which has no text field.
        for (int i = 0; i < messages.length; i++) {
            Screens.tap(submit);
            assertEquals(messages[i], toast());
            if (i < fields.length) type(form, fields[i], values[i]);
        }
        Screens.tap(form.findViewById(R.id.ll_sex));
        Host.popup().getContentView().findViewById(R.id.rl_yes).performClick();
        Screens.tap(form.findViewById(R.id.ll_area));
        View pop = Host.popup().getContentView();
        // The list row at position 1 is ticked and tv_main confirms. The area text then lists the
        // picks, each followed by a comma.
        Screens.label(pop.findViewById(R.id.mListView), 1).findViewById(R.id.tv_text).performClick();
        pop.findViewById(R.id.tv_main).performClick();
        assertEquals("徐汇区,长宁区,", Host.text(root, R.id.tv_area));

        RecyclerView photos = form.findViewById(R.id.mRecyclerView);
        photos.getChildAt(0).findViewById(R.id.ll_add).performClick();
        Screens.pickPhoto();
        // The adapter reaching two items shows that the picked photo was added.
        Host.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        // The string is 101 copies of one character. The field keeps 100, shows 100/100 and toasts
        // the limit.
        type(form, R.id.et_courseRemark, new String(new char[101]).replace('\0', '练'));
        assertEquals("不得超过100个字符", toast());
        assertEquals("100/100", Host.text(root, R.id.tv_remarkLength));
        Screens.tap(form.findViewById(R.id.tv_protocol));
        Intent next = shadowOf(form).getNextStartedActivity();
        // Clearing protocolUrl first means the wait below passes only once the new screen has set
        // it.
        App.protocolUrl = null;
        SignProtocolBeforeActivity before = Robolectric.buildActivity(SignProtocolBeforeActivity.class, next).setup().get();
        Host.waitFor(() -> "http://files.pelvovex.example/contract/1007.pdf".equals(App.protocolUrl));
        // The contract request carries the ID number that was typed into the form.
        assertTrue(log.request("api/user/mobile/createContract").contains("idcard=310101199001011234"));
        Host.waitFor(() -> "查看合同(已签名)".equals(Host.text(before.getWindow().getDecorView(), R.id.tv_signTipFlag)));

        before.findViewById(R.id.tv_checkProtocol).performClick();
        Intent pdf = shadowOf(before).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://files.pelvovex.example/contract/1007.pdf", pdf.getStringExtra("url"));

        before.findViewById(R.id.tv_sign).performClick();
        ShadowActivity.IntentForResult sign = shadowOf(before).getNextStartedActivityForResult();
        // Storage permissions and the DCIM folder are set up before the signing screen is built,
        // so its save can write there.
        shadowOf(before.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        SignNameActivity name = Robolectric.buildActivity(SignNameActivity.class, sign.intent).setup().get();
        // Saving uploads the image through addImager2, shows 签名成功!, and finishes with result code
        // 10.
        name.findViewById(R.id.iv_save).performClick();
        Host.waitFor(name::isFinishing);
        assertTrue(Screens.toasts().contains("签名成功!"));
        assertTrue(log.request("api/user/mobile/addImager2").contains("imagePath=http://127.0.0.1/img/upload.jpg"));
        assertEquals(10, shadowOf(name).getResultCode());
        // The protocol tick on the form turns selected once the signed state reaches it, and
        // submitting then passes that check.
        Host.waitFor(() -> form.findViewById(R.id.iv_protocol).isSelected());

        Screens.tap(submit);
        Host.waitFor(form::isFinishing);
        assertTrue(Screens.toasts().contains("提交成功"));
        // The submit request holds the typed name, the sex picked as 男, the site list in the same
        // trailing-comma form as the area text, and the uploaded photo's URL.
        String sent = log.request("api/user/mobile/addCoachAttestation");
        assertTrue(sent, sent.contains("type=0") && sent.contains("userName=郑强") && sent.contains("sex=男")
                && sent.contains("site=310104,310105,") && sent.contains("certificate=http://127.0.0.1/img/upload.jpg,"));
    }

    // the certification records, one refused with its reason; an upgrade application
    // shows the grades and the name it keeps.
    @Test
    public void showsRecordsAndTheUpgradeForm() {
        RegisterCoachIdentifyActivity form = open("1");
        View root = form.getWindow().getDecorView();
        assertEquals("教练等级升级认证", Host.text(root, R.id.tv_title));
        assertEquals("高级教练", Host.text(root, R.id.tv_currentGrade));
        assertEquals("资深教练", Host.text(root, R.id.tv_targetGrade));
        assertEquals(View.GONE, root.findViewById(R.id.ll_identifyInfo).getVisibility());

        Screens.tap(form.findViewById(R.id.tv_record));
        // The records screen is built from the intent the tap started, like the other screens
        // here.
        UpdateRecordActivity records = Robolectric.buildActivity(UpdateRecordActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals("认证/升级记录", Host.text(records.getWindow().getDecorView(), R.id.tv_title));
        ListView list = records.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // populateItems lays out the adapter's rows, so getChildAt can reach the second one, the
        // refused record with its reason.
        shadowOf(list).populateItems();
        assertEquals("审批拒绝", Host.text(list.getChildAt(1), R.id.mTextView5));
        assertEquals("证书照片不清晰", Host.text(list.getChildAt(1), R.id.mTextView6));
    }
}
