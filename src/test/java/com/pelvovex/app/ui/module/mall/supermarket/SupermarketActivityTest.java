/*
 * Checks the supermarket screen as the module hub opens it. The intent the hub starts is replayed
 * into SupermarketActivity, whose layout hosts several fragments that each load their own data.
 * The @Before method first stores a UserInfo with an empty MallUserBO in GlobalManager. The tests
 * expect the stores, special offers, banner gallery and notice to load. They also expect a posted
 * PoiItem to reload the stores, a tap on a special offer's goods to open its detail with its id,
 * and the scan button to open the scanner once CAMERA is granted.
 */
package com.pelvovex.app.ui.module.mall.supermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.MallUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.ui.module.ModuleActivity;
import com.pelvovex.app.widget.ADGallery;
import com.pelvovex.libzxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupermarketActivityTest {

    /** The supermarket hosts the mall profile, which needs a mall user. */
    @Before
    public void mallUser() {
        UserInfo info = new UserInfo();
        info.setMallUserBO(new MallUserBO());
        // GlobalManager is a singleton, so the hub and the supermarket built later read this user
        // from it.
        GlobalManager.getInstance().setUserInfo(info);
    }

    // the module hub opens the supermarket for a mall user; its
    // layout hosts the mall home's parts; each loads its own data.
    @Test
    public void showsTheMallHomeFromTheModuleHub() {
        ModuleActivity hub = Robolectric.setupActivity(ModuleActivity.class);
        hub.findViewById(R.id.tv_supermarket).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        SupermarketActivity activity = Robolectric.buildActivity(SupermarketActivity.class, intent).setup().get();
        ListView stores = activity.findViewById(R.id.f_nearbyStoreFragment).findViewById(R.id.mListView);
        ListView special = activity.findViewById(R.id.f_specialGoodsFragment).findViewById(R.id.mListView);
        // Each part arrives on its own, so the test waits for all of them: both list adapters, at
        // least one special offer, the gallery adapter, and a notice text other than the
        // placeholder shown before the notice arrives.
        Host.waitFor(() -> stores.getAdapter() != null && special.getAdapter() != null && special.getAdapter().getCount() > 0 && ((ADGallery) activity.findViewById(R.id.mADGallery)).getAdapter() != null
                && !"暂无公告".equals(((TextView) activity.findViewById(R.id.tv_notice)).getText().toString()));
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.mViewGroup)).getChildCount());
        assertEquals("本周六上午十点店内有免费体验课", ((TextView) activity.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(2, stores.getAdapter().getCount());
        assertEquals(1, special.getAdapter().getCount());

        // a place picked elsewhere reloads the stores near it
        EventBus.getDefault().post(new PoiItem("P001", new LatLonPoint(23.1395, 113.3245), "天河体育中心", ""));
        Host.waitFor(() -> stores.getAdapter().getCount() == 2);

        // a special offer's goods opens its detail
        RecyclerView goods = special.getAdapter().getView(0, null, special).findViewById(R.id.mRecyclerView);
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 1000);
        goods.getChildAt(0).findViewById(R.id.mSimpleDraweeView).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The cart fragment is expected to be among the fragments the layout hosts.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.f_marketCartFragment) instanceof com.pelvovex.app.ui.module.cart.MarketCartFragment);
        assertEquals(MarketGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("goodsId"));
    }

    // the scan shortcut opens the scanner when the camera is allowed
    @Test
    public void scanOpensTheScanner() {
        // With CAMERA granted, the scan tap goes straight to CaptureActivity without asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SupermarketActivity activity = Robolectric.setupActivity(SupermarketActivity.class);
        activity.findViewById(R.id.ll_scan).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
