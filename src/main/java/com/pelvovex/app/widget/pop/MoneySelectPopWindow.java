/*
 * Lets the user pick a top-up amount from a three-column grid, then opens PayPopWindow for that
 * amount. showPopwindow builds the amount list, whose values depend on App.isDebug, binds it to
 * RVMoneyAdapter, dims the activity window to 0.5 and shows the popup. Confirming takes the
 * adapter's selected index, looks up the amount in the same list, opens PayPopWindow with the
 * stored id and that amount, then dismisses this popup. A tap on mView only dismisses.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVMoneyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 具体描述：充值金额选择
 */
public class MoneySelectPopWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View view;
    private PopupWindow window;
    private View viewPopup;
    /**
     * Not read here; it is passed through unchanged to PayPopWindow.
     */
    private String id;
    private RecyclerView mRecyclerView;
    private RVMoneyAdapter adapter;
    /**
     * Amounts stored as strings in display order, so an index from the adapter is also an index
     * into this list.
     */
    private List<String> list;
    private TextView tv_ensure;

    public MoneySelectPopWindow(Context context, Activity activity, View view, String id) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.id = id;
    }

    /**
     * @Title: showPopwindow   显示弹窗
     * @return: void
     */
    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_money_select, null);
        //加载弹窗的布局
        initViews(viewPopup);
        this.window = new PopupWindow(
                viewPopup,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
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
     * A tap on this view closes the popup without opening payment.
     */
    private View mView;

    /**
     * @param view 布局视图
     * @Title: initViews   弹窗布局初始化
     * @return: void
     */
    private void initViews(View view) {
        mView = view.findViewById(R.id.mView);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);
        // initData must run before initRecycleView, because the adapter is built from list, which
        // is still null before initData.
        initData();
        initRecycleView();

        mView.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
    }

    private void initData() {
        list = new ArrayList<>();
        // Both branches add six entries, whole amounts when App.isDebug is false and fractional
        // ones when it is true, so the three-column grid always shows two rows.
        if (App.isDebug) {
            list.add("0.01");
            list.add("0.05");
            list.add("0.10");
            list.add("0.15");
            list.add("0.20");
            list.add("1.00");
        }else{
            list.add("1");
            list.add("5");
            list.add("10");
            list.add("15");
            list.add("20");
            list.add("100");
        }

    }

    private void initRecycleView() {
        LinearLayoutManager llmanager = new LinearLayoutManager(context);
        llmanager.setOrientation(LinearLayoutManager.VERTICAL);
        // Three columns: six entries fill two full rows of three.
        GridLayoutManager mm = new GridLayoutManager(context, 3);
        //布局管理的对象
        mRecyclerView.setLayoutManager(mm);
        adapter = new RVMoneyAdapter(context, list);
        //适配器绑定
        mRecyclerView.setAdapter(adapter);
        //设置动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * @param bgAlpha 背景的透明度
     * @Title: backgroundAlpha   控制背景变暗和变亮
     * @return: void
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        this.activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mView:
                hintWindow();
                break;
            case R.id.tv_ensure:
                showPay();
                hintWindow();
                break;
        }
    }

    //显示充值弹窗
    private void showPay() {
        // The selected index must be within 0 to 5, or list.get throws. For example, index 2 gives
        // "10", or "0.10" when App.isDebug is true.
        PayPopWindow mPayPopWindow = new PayPopWindow(context, activity, view, id, list.get(adapter.getSelectItem()));
        mPayPopWindow.setType(0);
        // The payment popup is shown before hintWindow dismisses this one.
        mPayPopWindow.showPopwindow();
    }

    private void hintWindow() {
        window.dismiss();
    }


}
