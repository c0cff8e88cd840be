/*
 * Shows a full-screen list of Permission entries and reports the index of the tapped row. The list
 * passed to the constructor is handed to LVMobileBrandAdapter when showPopwindow builds the views.
 * A tap on an item calls PopClickIndexListener.onSelected with its position and then dismisses,
 * while a tap on v_cancel only dismisses. The activity window is dimmed to alpha 0.5 while the
 * popup shows and set back to 1 when it is dismissed.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMobileBrandAdapter;
import com.pelvovex.app.entity.Permission;
import com.pelvovex.app.listener.PopClickIndexListener;

import java.util.List;

/**
 * 具体描述：手机品牌查询结果选择
 */
public class MobileBrandPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View view;
    private PopupWindow window;
    private View viewPopup;
    private ListView mListView;

    private PopClickIndexListener listener; //点击事件接口
    /**
     * Stored as given and only read when the adapter is built in showPopwindow.
     */
    private List<Permission> list;

    //设置点击事件的监听器
    public void setListener(PopClickIndexListener listener) {
        this.listener = listener;
    }

    public MobileBrandPopWindow(Context context, Activity activity, View view, List<Permission> list) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.list = list;
    }

    /**
     * @Title: showPopwindow   显示弹窗
     * @return: void
     */
    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_mobile_brand, null);
        //加载弹窗的布局
        initViews(viewPopup);
        this.window = new PopupWindow(
                viewPopup,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //设置点击外部可以取消
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗消失时执行
                //控制背景恢复
                backgroundAlpha(1f);
            }
        });
        //控制背景变暗
        backgroundAlpha(0.5f);
        window.showAtLocation(view,
                Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * A tap here dismisses without calling the listener, so the caller gets no selection.
     */
    private View v_cancel;

    /**
     * @param view 布局视图
     * @Title: initViews   弹窗布局初始化
     * @return: void
     */
    private void initViews(View view) {
        v_cancel = view.findViewById(R.id.v_cancel);
        mListView = (ListView) view.findViewById(R.id.mListView);
        initListView();

        v_cancel.setOnClickListener(this);
    }

    private LVMobileBrandAdapter mLVMobileBrandAdapter;

    private void initListView() {
        // A new adapter is built each time showPopwindow runs, from the list as it is at that
        // moment.
        mLVMobileBrandAdapter = new LVMobileBrandAdapter(context, list);

        mListView.setAdapter(mLVMobileBrandAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(listener != null){
                    // position is the zero-based ListView row, so the third row reports 2; it is
                    // reported before the popup is dismissed.
                    listener.onSelected(position);
                }
                window.dismiss();
            }
        });


    }


    /**
     * @param bgAlpha 背景的透明度
     * @Title: backgroundAlpha   控制背景变暗和变亮
     * @return: void
     */
    public void backgroundAlpha(float bgAlpha) {
        // Dims or restores the whole activity window behind the popup.
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        this.activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_cancel:
                window.dismiss();
                break;
        }
    }


}
