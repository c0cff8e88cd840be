/*
 * Shows a wrap-content drop-down list of strings under an anchor view and hands the tapped string
 * to an optional StringListener before closing. showPopwindow inflates the layout and builds the
 * adapter each time, then shows the window below the anchor without dimming the activity.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVTextAdapter;
import com.pelvovex.app.listener.StringListener;

import java.util.List;

public class StringListPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private PopupWindow window;
    private View viewPopup;
    private View view;
    private ListView mListView;
    private LVTextAdapter adapter;
    private List<String> list;

    private StringListener listener;

    /**
     * May be set before or after showing, because the item click reads this field at tap time.
     * With no listener a tap just closes the list.
     */
    public void setListener(StringListener listener) {
        this.listener = listener;
    }

    public StringListPopWindow(Context context, Activity activity, View view, List<String> list) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.list = list;
    }

    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_string_list, null);
        initViews(viewPopup);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window takes the size of the list's
        // content.
        window = new PopupWindow(viewPopup, -2, -2);//   PopupWindow(View contentView, int width, int height)
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Alpha 1 leaves the activity undimmed, unlike the popups that pass 0.5.
        backgroundAlpha(1f);
        window.showAsDropDown(view);
    }

    private void initViews(View viewPopup) {
        mListView = (ListView) viewPopup.findViewById(R.id.mListView);
        adapter = new LVTextAdapter(context, list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The position indexes the same list that was given to the adapter, so the
                    // string passed on matches the tapped row.
                    listener.onSelected(list.get(position));
                }
                window.dismiss();
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
