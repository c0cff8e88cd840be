/*
 * Shows the logged-in user's shopping cart grouped by store, with a select-all toggle and a
 * running total of the selected goods. On resume a login check runs; the first time it passes, the
 * fragment registers on EventBus and calls getData, which fetches the cart through NetWork.myCar
 * with this fragment as DataListener, and onSuccess hands the CartBO to initListView. Selection
 * changes are broadcast as ShopCartChangeMSG "计算预订单"; the handler refreshes rows, recomputes the
 * select-all state, and then the total, while "删除商铺" removes emptied stores. isRefresh decides
 * whether the pull-to-refresh header or the loading dialog is shown, and endLoading closes
 * whichever one was opened.
 */
package com.pelvovex.app.ui.module.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCartAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.CartBO;
import com.pelvovex.app.bean.CartGoodsBO;
import com.pelvovex.app.bean.CartStoreBO;
import com.pelvovex.app.bean.MallUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.ShopCartChangeMSG;
import com.pelvovex.app.message.SystemMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.module.account.LoginActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的购物车
 */
public class CartFragment extends BaseFragment implements DataListener, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    private ListView mListView;
    private TextView tv_cost, tv_takeOrderButton;
    private BGARefreshLayout mBGARefreshLayout;
    private CartBO mCartBO;
    private LVCartAdapter adapter;
    private ImageView rb_allChoose;
    /**
     * isRefresh is true only while a pull-to-refresh request is pending; isSelectedAll mirrors the
     * selected state of rb_allChoose.
     */
    private boolean isRefresh, isSelectedAll;
    private RelativeLayout rl_empty, rl_bottom_bar;
    private String tag;
    private MallUserBO mallUserBO;
    private String userId;
    /**
     * Comma-separated ids of selected goods with a trailing comma, rebuilt by measureGoodsValue;
     * selecting goods 5 and 9 gives "5,9,".
     */
    private String ids = "";
    private boolean isFirstLoad = true;
    /**
     * Sum of price times quantity for selected goods, rounded to two decimals by
     * measureGoodsValue.
     */
    private double total = 0;
    /**
     * Task id sent with NetWork.myCar and matched in onSuccess.
     */
    private final int myCar = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_cart);
        //找到ID绑定点击事件
        mListView = (ListView) getViewById(R.id.mListView);
        rl_empty = (RelativeLayout) getViewById(R.id.rl_empty);
        rb_allChoose = (ImageView) getViewById(R.id.rb_allChoose);
        tv_cost = (TextView) getViewById(R.id.tv_cost);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        tv_takeOrderButton = (TextView) getViewById(R.id.tv_takeOrderButton);
        rl_bottom_bar = (RelativeLayout) getViewById(R.id.rl_bottom_bar);
        //绑定监听
        tv_takeOrderButton.setOnClickListener(this);
        rb_allChoose.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tag = getTag();
        mBGARefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The login check runs on every resume; when it fails it has already switched to the first
        // page and opened the login screen.
        if (isLogin()) {
            // Registration and the first fetch happen only on the first resume with a logged-in
            // user; later resumes do not reload, so new data comes from pull-to-refresh.
            if (isFirstLoad) {
                EventBus.getDefault().register(this);
                getData();//获取数据
            }
            isFirstLoad = false;
        }
    }

    @Subscribe
    public void onEventMainThread(ShopCartChangeMSG event) {
        LUtil.e("收到：" + event.getMsg());
        // Messages are matched by text, ignoring case; any other text is ignored.
        if ("删除商铺".equalsIgnoreCase(event.getMsg())) {//删除商铺
            adapter.deleteEmptyItem();
            CommonUtil.setListViewHeightBasedOnChildren(mListView);//动态设置ListView高度

        } else if ("计算预订单".equalsIgnoreCase(event.getMsg())) {//计算总价
            adapter.notifyDataSetChanged();
            // Rows are redrawn first; then the select-all state is recomputed from the beans; then
            // the total and ids are rebuilt.
            checkAllSelected();
            measureGoodsValue();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Set before getData so that endLoading later closes the refresh header and not the
        // loading dialog.
        isRefresh = true;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means no load-more is started, because the whole cart arrives in one
        // request.
        return false;
    }

    @Override
    public void onSuccess(int taskId, Object obj) {
        // Runs before the task switch, so the indicator is closed for any task id.
        endLoading();
        switch (taskId) {
            case myCar:
                mCartBO = (CartBO) obj;
                initListView();
                break;
        }
    }

    @Override
    public void onError(int taskId, String msg) {
        endLoading();
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_allChoose://全选按钮
                setListViewStatus();//设置购物车列表状态
                break;
            case R.id.tv_takeOrderButton://下单按钮
                // ids and total hold the values from the last measureGoodsValue run, which happens
                // only after a "计算预订单" message.
                if (ids.length() > 0) {//判断商品id是否有商品
                    if (total > 0) {//判断是否有商品价格
                    }
                }
                break;
        }
    }

    /**
     * 初始化Listview数据
     */
    private void initListView() {
        // A null cart, a null list or an empty list all show the empty view and hide the total
        // bar.
        if (mCartBO == null || mCartBO.getList() == null || mCartBO.getList().size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            rl_bottom_bar.setVisibility(View.GONE);//隐藏购物车布局
        } else {
            rl_bottom_bar.setVisibility(View.VISIBLE);//显示界面和布局
            rl_empty.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);//显示界面和布局
            //创建适配器
            adapter = new LVCartAdapter(getActivity(), mCartBO.getList());
            mListView.setAdapter(adapter);
            // Recomputed after the adapter changes, because the row count has changed.
            CommonUtil.setListViewHeightBasedOnChildren(mListView);//动态设置ListView高度
        }
    }

    /**
     * 检测是否已经登录
     */
    private boolean isLogin() {
        // Any exception here, such as missing user info, falls through and is treated as not
        // logged in.
        try {
            mallUserBO = GlobalManager.getInstance().getUserInfo().getMallUserBO();
            userId = mallUserBO.getId();
            if (userId != null && userId.length() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Not-logged-in path: ask the host to show the first page, then open the login screen and
        // report false.
        EventBus.getDefault().post(new SystemMsg("showFirstPage"));//切换第一页的fragment
        startActivity(new Intent(getActivity(), LoginActivity.class));
        return false;
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Pull-to-refresh shows the header; the first load shows the loading dialog instead.
        if (isRefresh) {
            mBGARefreshLayout.beginRefreshing();
        } else {
            startLoading("正在加载...");
        }
        // The response comes back to onSuccess or onError on this fragment with task id myCar.
        NetWork.myCar(myCar, userId, this);
    }

    /**
     * 结束加载
     */
    private void endLoading() {
        if (isRefresh) {
            mBGARefreshLayout.endRefreshing();
            isRefresh = false;
        } else {
            stopLoading();
        }
    }

    /**
     * 计算商品价格
     */
    private void measureGoodsValue() {
        // Both values are reset before the walk, so goods that were deselected drop out.
        ids = "";
        total = 0;
        BigDecimal sum = BigDecimal.ZERO;
        List<CartStoreBO> list = mCartBO.getList();//商铺列表
        for (CartStoreBO bo0 : list) {//第一层循环，取出商铺信息实例
            List<CartGoodsBO> dateList = bo0.getDateList();//商品列表
            for (CartGoodsBO bo1 : dateList) {//第二次循环，取出商品信息实例
                // Only the goods' own flags count here; a store's flag is not checked.
                if (bo1.getIsSelected()) {
                    ids += (bo1.getId() + ",");
                    // Price times quantity, summed as decimals. For example, price 12.5 with
                    // quantity 2 adds 25, shown as "¥25.0".
                    sum = sum.add(BigDecimal.valueOf(Double.valueOf(bo1.getSpec().getPrice())).multiply(BigDecimal.valueOf(Double.valueOf(bo1.getStock()))));//购买数量
                }
            }
        }
        // Rounds half up to two places, so a sum of 10.005 becomes 10.01, before the double is
        // shown.
        total = sum.setScale(2, RoundingMode.HALF_UP).doubleValue();
        tv_cost.setText("¥" + total);
    }

    /**
     * 检查是否全部选中了
     */
    private void checkAllSelected() {
        List<CartStoreBO> list = mCartBO.getList();//商铺列表
        for (CartStoreBO bo0 : list) {//第一层循环，取出商铺信息实例
            // Stops at the first unselected store or good; a cart with no stores at all counts as
            // fully selected.
            if (!bo0.getIsSelected()) {
                isSelectedAll = false;
                rb_allChoose.setSelected(false);
                return;
            }
            List<CartGoodsBO> dateList = bo0.getDateList();//商品列表
            for (CartGoodsBO bo1 : dateList) {//第二次循环，取出商品信息实例
                if (!bo1.getIsSelected()) {
                    isSelectedAll = false;
                    rb_allChoose.setSelected(false);
                    return;
                }
            }
        }
        rb_allChoose.setSelected(true);
        isSelectedAll = true;
    }

    /**
     * 设置购物车列表状态
     */
    private void setListViewStatus() {
        //状态反转
        isSelectedAll = !isSelectedAll;
        // The new state comes from isSelectedAll, not from the image view; both are kept equal.
        rb_allChoose.setSelected(isSelectedAll);

        List<CartStoreBO> list = mCartBO.getList();//商铺列表
        for (CartStoreBO bo0 : list) {//第一层循环，取出商铺信息实例
            bo0.setIsSelected(isSelectedAll);
            List<CartGoodsBO> dateList = bo0.getDateList();//商品列表
            for (CartGoodsBO bo1 : dateList) {//第二次循环，取出商品信息实例
                bo1.setIsSelected(isSelectedAll);
            }
        }
        adapter.notifyDataSetChanged();
        // Posting instead of calling directly lets the same handler recompute the select-all state
        // and the total.
        EventBus.getDefault().post(new ShopCartChangeMSG("计算预订单"));//计算总的价格
    }
}
