package com.pelvovex.app.ui.module.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.bean.MallUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.ui.business.launch.CartActivity;
import com.pelvovex.app.ui.module.ModuleActivity;
import com.pelvovex.app.ui.module.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    // the hub's cart: without a mall user it asks for the mall login; with one it lists the
    // cart, "select all" totals price times quantity, and a store's goods can be edited
    @Test
    public void listsTheCartAndTotalsTheSelection() {
        GlobalManager.getInstance().setUserInfo(new UserInfo());
        ModuleActivity hub = Robolectric.setupActivity(ModuleActivity.class);
        hub.findViewById(R.id.tv_cart).performClick();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        UserInfo info = new UserInfo();
        info.setMallUserBO(new Gson().fromJson("{\"id\":\"1001\"}", MallUserBO.class));
        GlobalManager.getInstance().setUserInfo(info);
        cart = Robolectric.setupActivity(CartActivity.class);
        ListView list = cart.findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        cart.findViewById(R.id.rb_allChoose).performClick();
        assertEquals("¥487.0", ((TextView) cart.findViewById(R.id.tv_cost)).getText().toString());
        // a store's 编辑 puts its goods into edit mode and becomes 完成
        View store = list.getAdapter().getView(0, null, list);
        store.findViewById(R.id.tv_edit).performClick();
        assertEquals("完成", Host.text(store, R.id.tv_edit));
    }
}
