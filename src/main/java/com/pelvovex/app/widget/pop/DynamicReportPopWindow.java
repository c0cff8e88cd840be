/*
 * Shows a full-screen popup for reporting a post, with six fixed reasons, a text field and a
 * submit button. showPopwindow binds the views, fills the reason list, dims the activity and shows
 * the popup; dismissing brings alpha back to full. Submit sends the post id, the typed text and
 * the adapter's current reason id to the server while the host activity shows a loading state.
 * Success shows a toast and closes the popup; an error shows the message and leaves it open. The
 * context must be a BaseActivity, since the loading calls cast it.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVDynamicReportAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.DynamicReportReason;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 卡帖举报页面
 */
public class DynamicReportPopWindow implements View.OnClickListener {

    private Context context;
    private View viewPopup;
    private Activity activity;
    private PopupWindow window;
    private View view, v_cancel;
    private ListView mListView;
    private EditText mEditText;
    private LVDynamicReportAdapter adapter;
    private TextView tv_submit;
    private String dynamicId;//举报动态id
    private List<DynamicReportReason> list;

    /**
     * context is cast to BaseActivity on submit, so pass an activity of that type; dynamicId is
     * sent as given.
     */
    public DynamicReportPopWindow(Context context, Activity activity, View view, String dynamicId) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.dynamicId = dynamicId;
    }

    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_dynamic_report, null);

        // Must come before initData, which sets the adapter on the list view found here.
        initViews(viewPopup);

        initData();

        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Reason ids are the strings "1" to "6" in list order; the adapter's getCurrentId decides
     * which one is sent.
     */
    private void initData() {
        list = new ArrayList<>();
        DynamicReportReason reason1 = new DynamicReportReason("1", "内容不实");
        DynamicReportReason reason2 = new DynamicReportReason("2", "广告软文");
        DynamicReportReason reason3 = new DynamicReportReason("3", "低俗色情");
        DynamicReportReason reason4 = new DynamicReportReason("4", "涉嫌违法犯罪");
        DynamicReportReason reason5 = new DynamicReportReason("5", "涉嫌歧视、恶意抹黑");
        DynamicReportReason reason6 = new DynamicReportReason("6", "侵权(抄袭、侵犯名誉等)");
        list.add(reason1);
        list.add(reason2);
        list.add(reason3);
        list.add(reason4);
        list.add(reason5);
        list.add(reason6);
        // A new adapter is built on each show, so a choice made in an earlier popup does not carry
        // over.
        adapter = new LVDynamicReportAdapter(context, list);
        mListView.setAdapter(adapter);


    }

    private void initViews(View viewPopup) {
        mListView = (ListView) viewPopup.findViewById(R.id.mListView);
        mEditText = (EditText) viewPopup.findViewById(R.id.mEditText);
        v_cancel = viewPopup.findViewById(R.id.v_cancel);
        tv_submit = (TextView) viewPopup.findViewById(R.id.tv_submit);
        v_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // v_cancel closes the popup without sending anything.
        switch (v.getId()) {
            case R.id.v_cancel:
                window.dismiss();
                break;
            case R.id.tv_submit:
                reportDynamic();
                break;
            default:
                break;
        }
    }

    private void reportDynamic() {
        // Starts empty so the request always carries a non-null string, even when the field holds
        // nothing.
        String conent="";
        if (mEditText.getText()!=null){
            conent=mEditText.getText().toString();
        }
        ((BaseActivity)context).startLoading("正在提交...");
        // 200 is the request code passed back to both callbacks.
        NetWork.reportDynamic(200, dynamicId, conent, adapter.getCurrentId(), new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object obj) {
                ((BaseActivity)context).stopLoading();
                TUtil.show("提交成功!");
                // Dismissing here also restores the activity alpha through the dismiss listener.
                window.dismiss();
            }

            @Override
            public void onError(int requestCode, String error) {
                ((BaseActivity)context).stopLoading();
                // The popup stays open after an error, so submit can be tapped again.
                TUtil.show(error);
            }
        });
    }
}
