/*
 * Shows a full-screen popup that slides in and lists gift details loaded from the network for one
 * id. showPopwindow inflates the layout and calls initViews, which wires the close and back icons
 * and then starts the request through presentedDetails. A successful response fills the shared
 * list field, and initListView binds that list to the ListView through a new adapter. While the
 * popup is open the host activity's window is dimmed to half alpha, and the dismiss listener
 * restores it. The back icon notifies the optional PopDialogListener before dismissing, while the
 * close icon only dismisses.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshPresentDetailAdapter;
import com.pelvovex.app.bean.PresentDetails;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;

import java.util.List;

public class RechargeGiftDetailPopWindow implements OnClickListener {
    private Activity activity;
    private PopupWindow window;
    private View view, viewPopup;
    private Context context;
    private ImageView iv_close, iv_back;
    private ListView mListView;
    /**
     * Sent with every request so the server returns the details for this one item.
     */
    private String id;
    /**
     * Stays null until the request succeeds, so initListView is only reached from the success
     * callback.
     */
    private List<PresentDetails> list;

    public RechargeGiftDetailPopWindow(Context context, Activity activity,
                                       View view, String id) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.id = id;
    }


    /**
     * Optional; when it is null, tapping back just dismisses the popup.
     */
    private PopDialogListener listener;

    public void setListener(PopDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 显示popWindow
     */
    public void showPopwindow() {
        // 利用layoutInflater获得View
        viewPopup = View.inflate(context, R.layout.pop_recharge_gift_detail,
                null);
        // Views are looked up and the request is started before the PopupWindow exists, so the
        // list can be filled even though the window is created afterwards.
        initViews(viewPopup);
        window = new PopupWindow(viewPopup, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.anim_push_right);
        window.setFocusable(true);
        // Whatever closes the popup (icons, an outside tap or the back key), this restores full
        // alpha so the host screen never stays dimmed.
        window.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // 设置背景颜色变暗
        backgroundAlpha(0.5f);
        // 设置好参数之后再show
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View view) {
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        mListView = (ListView) view.findViewById(R.id.mListView);

        iv_close.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        presentedDetails();
    }

    private void presentedDetails() {
        // The request code 200 comes back as requestCode in the callbacks, but neither callback
        // reads it.
        NetWork.presentedDetails(200, id, new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                // The result is cast unchecked and is assumed to be a List of PresentDetails; any
                // other type fails when the list is used.
                list = (List<PresentDetails>) result;
                initListView();
            }

            @Override
            public void onError(int requestCode, String msg) {
                // On failure only a toast is shown; list stays null and the ListView is left
                // without an adapter.
                TUtil.show(msg);
            }
        });
    }

    private void initListView() {
        LVRefreshPresentDetailAdapter adapter = new LVRefreshPresentDetailAdapter(context, list);
        mListView.setAdapter(adapter);

    }

    /**
     * 设置窗口外透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window behind the popup, so 0.5 dims it to half
        // and 1 restores it.
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the two icons registered in initViews reach this switch; other ids fall to the
        // default case and are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                if (listener != null) {
                    listener.onEnsureClick();
                }
                window.dismiss();
                break;
            case R.id.iv_close:
                window.dismiss();
                break;
            default:
                break;
        }
    }
}
