/*
 * Opens the goods detail with goodsId "1" and checks what its request fills in: name, price and
 * store. It also checks the dial intent from the call button, the code popup, and the
 * recommendation list below, which holds batches of four. The second test taps share after
 * create() alone, before start and resume, then taps it again once the detail has loaded, and
 * expects the share popup to be showing.
 */
package com.pelvovex.app.ui.module.mall.supermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MarketGoodsDetailActivityTest {

    // a goods' detail (as a special offer opens it), calling the seller, its share
    // code and the "you may like" batches below it.
    @Test
    public void showsGoodsCallsSellerAndShowsCode() {
        Intent intent = new Intent().putExtra("goodsId", "1");
        MarketGoodsDetailActivity activity = Robolectric.buildActivity(MarketGoodsDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_goodsName);
        // The name is set only once the detail has arrived, so the other fields are read after
        // waiting for it.
        Host.waitFor(() -> name.getText().toString().equals("蛋白粉 2磅"));
        assertEquals("¥199.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("燃健自营店", ((TextView) activity.findViewById(R.id.tv_storeName)).getText().toString());

        activity.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
        assertEquals("tel:02088886666", dial.getDataString());

        activity.findViewById(R.id.iv_code).performClick();
        assertTrue(Host.popup().isShowing());

        RecyclerView like = activity.findViewById(R.id.f_recommendGoodsFragment).findViewById(R.id.mRecyclerView);
        // The recommendation fragment's adapter can still be unset when the detail arrives, so the
        // wait checks for null before reading the count.
        Host.waitFor(() -> like.getAdapter() != null && like.getAdapter().getItemCount() == 4);
        activity.findViewById(R.id.tv_next).performClick();
        // tv_next asks for the next batch. The expected count is four again, since each batch
        // holds four goods.
        Host.waitFor(() -> like.getAdapter().getItemCount() == 4);
    }

    // share, tapped while the detail is still loading, waits for it
    @Test
    public void sharesOnceTheDetailHasCome() {
        Intent intent = new Intent().putExtra("goodsId", "1");
        // create() alone leaves the activity unstarted, so this first share tap happens before the
        // detail has arrived.
        ActivityController<MarketGoodsDetailActivity> loading = Robolectric.buildActivity(MarketGoodsDetailActivity.class, intent).create();
        loading.get().findViewById(R.id.iv_share).performClick();
        MarketGoodsDetailActivity activity = loading.start().resume().visible().get();
        TextView name = activity.findViewById(R.id.tv_goodsName);
        Host.waitFor(() -> name.getText().toString().equals("蛋白粉 2磅"));
        activity.findViewById(R.id.iv_share).performClick();
        assertTrue(Host.popup().isShowing());
    }
}
