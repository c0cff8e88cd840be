/*
 * A test screen in which each button opens another screen or widget. The targets are search, a
 * time picker popup, signature, PDF, one-to-one, student wallet, invitation reward, exercise log
 * and a QR scanner. The scanner first checks camera permission, and its returned text is shown in
 * mTextView through onActivityResult. Values chosen on the slide view are only logged.
 */
package com.pelvovex.app.ui.business.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.listener.StringListener;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivity;
import com.pelvovex.app.ui.business.exercise.log.AddExerciseLogActivity;
import com.pelvovex.app.ui.business.mine.balance.MyInvitationRewardActivity;
import com.pelvovex.app.ui.business.mine.balance.WalletOfStudentActivity;
import com.pelvovex.app.ui.business.mine.identify.SignNameActivity;
import com.pelvovex.app.ui.business.search.SearchActivity;
import com.pelvovex.app.ui.module.plugin.PdfActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.PermissionUtil;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.SlideView;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.libzxing.activity.CaptureActivity;

public class DebugTestActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_search, tv_test_pop, tv_sign, tv_pdf, tv_one_to_one, tv_scan_code, tv_recharge, tv_invitation,tv_addExerciseLog;
    /**
     * Request code for the scanner, matched in onActivityResult.
     */
    private final int SCANNER = 7;
    private TextView mTextView;
    private SlideView mSlideView;

    @Override protected void initView( Bundle savedInstanceState ) {
        setContentView(R.layout.activity_debug_test);
        setWhiteStatusFullStatus();
        tv_search = getViewById(R.id.tv_search);
        tv_test_pop = getViewById(R.id.tv_test_pop);
        tv_sign = getViewById(R.id.tv_sign);
        tv_pdf = getViewById(R.id.tv_pdf);
        tv_one_to_one = getViewById(R.id.tv_one_to_one);
        tv_scan_code = getViewById(R.id.tv_scan_code);
        tv_recharge = getViewById(R.id.tv_recharge);
        tv_invitation = getViewById(R.id.tv_invitation);
        tv_addExerciseLog = getViewById(R.id.tv_addExerciseLog);
        mTextView = getViewById(R.id.mTextView);
        mSlideView = getViewById(R.id.mSlideView);
    }

    /**
     * Listeners are attached here, after initView has found every view.
     */
    @Override protected void processLogic( Bundle savedInstanceState ) {
        tv_search.setOnClickListener(this);
        tv_test_pop.setOnClickListener(this);
        tv_addExerciseLog.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_pdf.setOnClickListener(this);
        tv_one_to_one.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        tv_invitation.setOnClickListener(this);
        tv_scan_code.setOnClickListener(this);
        // A selection is only logged; nothing else reacts to it.
        mSlideView.setListener(new StringListener() {
            @Override public void onSelected( String str ) {
                LUtil.e(str);
            }
        });
    }

    @Override public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.tv_search:
                jump(SearchActivity.class);
                break;
            case R.id.tv_test_pop:
                // The picker is anchored to the clicked button.
                MyTimeView myTimeView = new MyTimeView(this, v);
                myTimeView.showPicker();
                break;
            case R.id.tv_sign:
                jump(SignNameActivity.class);
                break;
            case R.id.tv_pdf:
                jump(PdfActivity.class);
                break;
            case R.id.tv_one_to_one:
                jump(YK1V1StartActivity.class);
                break;
            case R.id.tv_recharge:
                jump(WalletOfStudentActivity.class);
                break;
            case R.id.tv_invitation:
                jump(MyInvitationRewardActivity.class);
                break;
            case R.id.tv_scan_code:
                gotoScanner(v);
                break;
            case R.id.tv_addExerciseLog:
                jump(AddExerciseLogActivity.class);
                break;
        }
    }


    private void gotoScanner( View view ) {
        PackageManager pm = getPackageManager();
        //检查相机权限
        if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.CAMERA, CommonUtil.getAppProcessName(this))) {
            startActivityForResult(new Intent(DebugTestActivity.this, CaptureActivity.class), SCANNER);
        } else {
            // If it is not granted, the dialog's confirm opens the system permission settings
            // through PermissionUtil; the user must tap scan again afterwards.
            CustomDialogPopWindow mPopQuitWindow = new CustomDialogPopWindow(this, this, view, "提示", "没有相机权限,是否去设置?");
            mPopQuitWindow.showPopwindow();
            // The listener is set after the popup is shown, before any tap can happen.
            mPopQuitWindow.setListener(new PopDialogListener() {
                @Override public void onEnsureClick() {
                    new PermissionUtil(DebugTestActivity.this).gotoPermissionSetting();
                }
            });
        }
    }


    @Override protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // resultCode is not checked, so any returned data is used; if the "result" extra is
        // missing, the text view shows empty.
        if (requestCode == SCANNER && data != null) {
            String canonId = data.getStringExtra("result");
            mTextView.setText(canonId);
        }
        // The base class still gets every result after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
