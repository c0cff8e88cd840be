/*
 * Holds the shortcut buttons on the mall home page; processLogic sends clicks on all five layouts
 * to onClick, where only the scan entry starts anything. Scanning first checks the camera
 * permission. If it is granted, the zxing CaptureActivity opens for a result under request code
 * SCANNER; otherwise a dialog appears whose confirm button opens the permission settings. The
 * scanned text returns through onActivityResult, which logs it.
 */
package com.pelvovex.app.ui.module.mall.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.PermissionUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.libzxing.activity.CaptureActivity;

public class FunctionFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Request code for startActivityForResult; onActivityResult matches on it to pick out the
     * scanner's reply.
     */
    private final int SCANNER = 1;
    private LinearLayout ll_scan;
    private LinearLayout ll_classify;
    private LinearLayout ll_coin;
    private LinearLayout ll_market;
    private LinearLayout ll_union;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_function);
        ll_scan = getViewById(R.id.ll_scan);
        ll_classify = getViewById(R.id.ll_classify);
        ll_coin= getViewById(R.id.ll_coin);
        ll_market= getViewById(R.id.ll_market);
        ll_union = getViewById(R.id.ll_union);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        ll_scan.setOnClickListener(this);
        ll_classify.setOnClickListener(this);
        ll_coin.setOnClickListener(this);
        ll_market.setOnClickListener(this);
        ll_union.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_scan:
                gotoScanner(view);
                break;
            case R.id.ll_classify:
                break;
            case R.id.ll_coin:
                break;
            case R.id.ll_market:
                break;
            case R.id.ll_union:
                break;
        }
    }

    /**
     * resultCode is not examined, so any reply under SCANNER with non-null data has its "result"
     * extra read; a null data intent is skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SCANNER:
                if (data != null){
                    String result = data.getStringExtra("result");
                    // Appending an empty string turns a missing extra into the text "null" for the
                    // log call.
                    LUtil.e(result + "");
                }
                break;
        }
        // Called after the switch so the base handling still runs for every request code,
        // including ones this fragment does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void gotoScanner(View v) {
        int permission = getActivity().getPackageManager().checkPermission(
                Manifest.permission.CAMERA,
                CommonUtil.getAppProcessName(getActivity()));
        // PackageManager.checkPermission returns PERMISSION_GRANTED, which is 0, when the
        // permission is held; any other value goes to the dialog branch.
        if (permission == 0) {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), SCANNER);
        } else {
            // The clicked view is passed to the popup along with the title and the message text.
            final CustomDialogPopWindow pop = new CustomDialogPopWindow(getActivity(), getActivity(), v, "提示", "没有相机权限,是否去设置?");
            pop.showPopwindow();
            pop.setListener(new PopDialogListener() {
                @Override
                public void onEnsureClick() {
                    // The dialog does not request the permission itself but sends the user to
                    // settings; because every tap re-runs the check, the scanner opens on a later
                    // tap once the permission is held.
                    PermissionUtil permissionUtil =new PermissionUtil(getActivity());
                    permissionUtil.gotoPermissionSetting();
                }
            });
        }
    }

}
