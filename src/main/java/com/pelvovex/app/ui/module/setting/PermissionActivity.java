/*
 * Turns each permission named in the app's manifest into one list row that shows its grant state,
 * and sends a tap on any row to the system settings. processLogic writes to lv_permission, which
 * initView sets, so initView has to run first.
 */
package com.pelvovex.app.ui.module.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the permissions the app asks for and whether each is granted; a tap opens the app's page
 * in the system settings, where they are changed.
 */
public class PermissionActivity extends BaseActivity {
    private ListView lv_permission;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_permission);
        lv_permission = getViewById(R.id.lv_permission);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        List<String> items = new ArrayList<>();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            for (String permission : info.requestedPermissions) {
                boolean granted = checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                // Keeps the text after the last dot and appends the grant state:
                // "android.permission.CAMERA" gives "CAMERA  已授权". A name with no dot is kept
                // whole, since -1 + 1 is 0.
                items.add(permission.substring(permission.lastIndexOf('.') + 1) + (granted ? "  已授权" : "  未授权"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If this lookup fails, the list is still bound below, but with no rows.
            e.printStackTrace();
        }
        lv_permission.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        lv_permission.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's position is not used, so every row opens the same settings page.
                new PermissionUtil(PermissionActivity.this).gotoPermissionSetting();
            }
        });
    }
}
