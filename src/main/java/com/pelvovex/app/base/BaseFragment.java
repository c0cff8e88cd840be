/*
 * Abstract fragment base that builds its view once through the subclass's initView and
 * processLogic, caches it in mContentView, and on each later onCreateView returns that same view
 * after detaching it from any old parent. setContentView inflates with the host captured in
 * onAttach, while dialogs, Umeng tracking and activity starts go through getActivity(). The
 * loading helpers share a reused ProgressDialog, or App's custom dialog when App.isCustomStyle is
 * set, and onDestroy dismisses a visible ProgressDialog.
 */
package com.pelvovex.app.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovex.app.App;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.util.PermissionUtil;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.CustomProgressDialog;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Set by the subclass through setContentView inside initView; if it stays null, onCreateView
     * returns null and the next onCreateView runs initView and processLogic again.
     */
    protected View mContentView;
    /**
     * Assigned in onAttach, so setContentView works only once the fragment is attached.
     */
    protected Context mActivity;
    private boolean isUseUmeng;
    public ProgressDialog mProgressDialog;

    // 没有界面的时候初始化界面
    protected abstract void initView(Bundle savedInstanceState);

    // 界面逻辑处理
    protected abstract void processLogic(Bundle savedInstanceState);


    /**
     * 传递Activity对象
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    //    首次创建时初始化界面，之后复用缓存的mContentView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first view creation runs the subclass setup; when the view is created again,
        // for example on return from the back stack, the cached view is reused with its state.
        if (this.mContentView == null) {
            initView(savedInstanceState);
            processLogic(savedInstanceState);
        } else {
            // 缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    /**
     * 添加布局
     */
    protected void setContentView(int layoutId) {
        // Inflated without a parent; onCreateView hands it to the container later.
        mContentView = LayoutInflater.from(mActivity).inflate(layoutId, null);
    }


    protected <VT extends View> VT getViewById(int id) {
        // Searches only mContentView, so setContentView must have run first; an unknown id yields
        // null.
        return mContentView.findViewById(id);
    }

    protected void showToast(String message) {
        TUtil.show(message);
    }

    @Override
    public void onDestroy() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

//----------------------进度条开启-----------------

    // 三个重载的startLoading()
    public void startLoading(String msg, Boolean cancelable) {
        // The overload rules match the activity's: a boxed Boolean selects this form, and a null
        // one throws when unboxed in the ProgressDialog branch. getActivity() is null unless the
        // fragment is attached.
        if (App.isCustomStyle) {
            CustomProgressDialog.showLoading(getActivity(), msg, cancelable);
        } else {
            if (null == mProgressDialog) {
                mProgressDialog = new ProgressDialog(getActivity());
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.show();

        }
    }

    public void startLoading(String msg) {
        if (App.isCustomStyle) {
            CustomProgressDialog.showLoading(getActivity(), msg);
        } else {
            if (null == mProgressDialog) {
                mProgressDialog = new ProgressDialog(getActivity());
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();

        }
    }

    public void startLoading(String msg, boolean cancelable) {
        if (App.isCustomStyle) {
            CustomProgressDialog.showLoading(getActivity(), msg, cancelable);
        } else {
            if (null == mProgressDialog) {
                mProgressDialog = new ProgressDialog(getActivity());
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.show();
        }
    }

//------------------进度条关闭-----------------
    public void stopLoading() {
        if (App.isCustomStyle) {
            CustomProgressDialog.stopLoading();
        } else {
            // Clears the reference so the next startLoading builds a new dialog; call it under the
            // same App.isCustomStyle value as the start.
            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (App.isUseUmeng) {
            // Reports to Umeng with the host activity, gated by the same flag as onPause.
            MobclickAgent.onResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (App.isUseUmeng) {
            MobclickAgent.onPause(getActivity());
        }
    }


    //    引导用户去设置中开启权限
    public void showPermissionDialog(View parentView) {
        CustomDialogPopWindow dialogPopWindow = new CustomDialogPopWindow(getActivity(), getActivity(), parentView, "请授予相关权限", "由于未授予相关权限,无法使用相关功能.\n是否现在开启?");
        dialogPopWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                // The context is looked up when confirm is pressed, not when the popup is built.
                PermissionUtil permissionUtil = new PermissionUtil(getActivity());
                permissionUtil.gotoPermissionSetting();
            }
        });
        dialogPopWindow.showPopwindow();
    }


    public void jump(Class<?> cls) {
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * 跳转返回
     */
    public void jumpForResult(Class<?> cls, int code) {
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        // Uses the fragment's own startActivityForResult, so the result carrying code comes back
        // to this fragment's onActivityResult.
        startActivityForResult(intent, code);
    }

    /**
     * 跳转携带数据
     */
    public void jump(Class<?> cls, String key, Object extra) {
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        // extra must be Serializable or this cast throws ClassCastException.
        intent.putExtra(key, (Serializable) extra);
        startActivity(intent);
    }


}
