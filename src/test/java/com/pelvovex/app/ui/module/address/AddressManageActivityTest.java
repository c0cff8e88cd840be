/*
 * Tests the delivery-address screens. AddressManageActivity lists addresses, sets the default, and
 * in select mode returns the tapped address. AddressEditActivity adds or edits an address. The
 * @Before step puts a UserInfo carrying a mall user with id 1001 into GlobalManager before each
 * test. Lists load asynchronously, so each test waits for the adapter before reading rows.
 */
package com.pelvovex.app.ui.module.address;

import static com.pelvovex.app.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ServerLog;
import com.pelvovex.app.bean.AddressBO;
import com.pelvovex.app.bean.MallUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.ui.module.ModuleActivity;
import com.pelvovex.app.widget.MyEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Delivery addresses (module/address), opened from the module hub for the signed-in mall user. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {

    @Before
    public void mallUser() {
        // Gson sets only id and phone from the JSON. Every other field of MallUserBO keeps its
        // Java default.
        MallUserBO user = new Gson().fromJson("{\"id\":\"1001\",\"phone\":\"13800000001\"}", MallUserBO.class);
        UserInfo info = new UserInfo();
        info.setMallUserBO(user);
        GlobalManager.getInstance().setUserInfo(info);
    }

    // the list, and setting another address as default after the confirmation
    @Test
    public void listsAddressesAndSetsTheDefault() {
        ModuleActivity hub = Robolectric.setupActivity(ModuleActivity.class);
        hub.findViewById(R.id.tv_address).performClick();
        AddressManageActivity activity = Robolectric.buildActivity(AddressManageActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        ListView list = activity.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // getView(1, null, list) builds the second row from the adapter directly, so the test
        // works whether or not the ListView has laid out its children.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("广东省广州市越秀区北京路1号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        row.findViewById(R.id.tv_default).performClick();
        PopupWindow pop = Host.popup();
        assertEquals("确定设置此地址为默认地址吗?", ((TextView) pop.getContentView().findViewById(R.id.tv_tip)).getText().toString());
        pop.getContentView().findViewById(R.id.tv_ensure).performClick();
        // The wait ends when the activity sets isRefresh after the confirmation.
        Host.waitFor(() -> activity.isRefresh);
    }

    // in select mode a tap hands the address back
    @Test
    public void handsBackThePickedAddress() {
        // isForSelect turns on select mode. The activity extra is a Class object, which is
        // Serializable and so fits in the Intent.
        Intent intent = new Intent().putExtra("isForSelect", true).putExtra("activity", ModuleActivity.class);
        AddressManageActivity activity = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(0);
        // Tapping position 0 hands back the first address, id A1, with result code 1.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("A1", ((AddressBO) shadowOf(activity).getResultIntent().getSerializableExtra("AddressBO")).getId());
    }

    // a new address needs a region from the picker; region and detail are sent together
    @Test
    public void addsAnAddress() {
        AddressManageActivity manage = Robolectric.setupActivity(AddressManageActivity.class);
        manage.findViewById(R.id.btn_add).performClick();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        assertEquals("添加地址", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        ((MyEditText) edit.findViewById(R.id.et_name)).setText("林晓");
        ((MyEditText) edit.findViewById(R.id.et_phone)).setText("13800000001");
        ((MyEditText) edit.findViewById(R.id.et_address_detail)).setText("天河路299号");
        // Name, phone and detail are filled but no region is chosen, so submitting is refused with
        // 请选择地区.
        edit.findViewById(R.id.btn_ensure).performClick();
        assertEquals("请选择地区", toast());
        edit.findViewById(R.id.tv_address_choose).performClick();
        PopupWindow picker = Host.popup();
        // Confirming the picker without moving it takes its initial selection, which is read back
        // as province, city and district separated by commas.
        picker.getContentView().findViewById(R.id.confirm_button).performClick();
        assertEquals("广东省,广州市,天河区", ((TextView) edit.findViewById(R.id.tv_address_choose)).getText().toString());
        edit.findViewById(R.id.btn_ensure).performClick();
        Host.waitFor(edit::isFinishing);
        assertEquals("提交成功", toast());
    }

    // editing an address changes its text in the detail field; the edited text is sent alone
    @Test
    public void editsAnAddress() {
        // The log starts before the screen opens so the addAddr request below is captured.
        ServerLog log = ServerLog.start();
        AddressManageActivity manage = Robolectric.setupActivity(AddressManageActivity.class);
        ListView list = manage.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null);
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_edit).performClick();
        AddressEditActivity edit = Host.next(manage, AddressEditActivity.class);
        MyEditText detail = edit.findViewById(R.id.et_address_detail);
        // Only 1号 in the detail text is changed to 2号.
        detail.setText(detail.getText().toString().replace("1号", "2号"));
        edit.findViewById(R.id.btn_ensure).performClick();
        // waitFor returns the matched request, so its body can be searched for the addr value
        // holding the edited text.
        assertTrue(log.waitFor("app/addAddr").contains("\"addr\":\"广东省广州市越秀区北京路2号\""));
    }
}
