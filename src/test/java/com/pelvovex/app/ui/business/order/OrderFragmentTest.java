package com.pelvovex.app.ui.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    @Test
    public void explore() {
        MainActivity main = Host.main("13800000001", "2");
        OrderFragment tab = Host.tab(main, OrderFragment.class);
        Fragment page = tab.getChildFragmentManager().getFragments().stream().filter(f -> f.getUserVisibleHint()).findFirst().get();
        ListView list = page.getView().findViewById(R.id.mListView);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("ROW " + i + " " + ((TextView) row.findViewById(R.id.tv_orderType)).getText() + " | " + ((TextView) row.findViewById(R.id.tv_button_white)).getText() + " | " + ((TextView) row.findViewById(R.id.tv_button_main)).getText());
        }
    }
}
