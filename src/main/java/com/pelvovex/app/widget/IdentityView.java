/*
 * Shows one member role as an icon, a role name and a label that is visible only when this role is
 * the app's current one; the role code comes from the hsh_type attribute or from setType. Tapping
 * a role that is not current finishes the hosting activity, makes the role current in App, saves
 * it as the exit role type in the global app setting and posts a RoleChangeMSG on EventBus 50 ms
 * later.
 */
package com.pelvovex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.util.LUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员身份
 */
public class IdentityView extends RelativeLayout  implements View.OnClickListener{

    private String type;
    private Context context;
    private TextView tv_label,tv_type;
    private ImageView iv_head;

    public IdentityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On click this context is cast to BaseActivity.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_identity, this);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.custom_hsh);
        // Role code from hsh_type; it is null when the attribute is absent.
        type = attributes.getString(R.styleable.custom_hsh_hsh_type);//会员身份角色类型
        attributes.recycle();
        initView();

        initData();
    }

    private void initData() {
        try {
            // Integer.valueOf throws on a null or non-numeric type, and the catch then only hides
            // the label. Codes other than 1, 2, 3, 4, 6 and 7 match no case, so icon and text stay
            // as they were, but the label check still runs.
            switch (Integer.valueOf(type)) {
                case 1://注册
                    iv_head.setBackgroundResource(R.mipmap.ic_id_register);
                    tv_type.setText("注册用户");
                    break;
                case 2://私教会员
                    iv_head.setBackgroundResource(R.mipmap.ic_id_purchased);
                    tv_type.setText("私教会员");
                    break;
                case 3://普通会员
                    iv_head.setBackgroundResource(R.mipmap.ic_id_general);
                    tv_type.setText("普通会员");
                    break;
                case 4://教练
                    iv_head.setBackgroundResource(R.mipmap.ic_id_coach);
                    tv_type.setText("教练");

                    break;
                case 7://注册教练
                    iv_head.setBackgroundResource(R.mipmap.ic_id_register_coach);
                    tv_type.setText("注册教练");
                    break;
                case 6://会籍
                    iv_head.setBackgroundResource(R.mipmap.ic_id_sales);
                    tv_type.setText("会籍用户");
                    break;
            }
            setLabelDisplay();
        } catch (Exception e) {
            LUtil.e("type为空或不合法");
            this.tv_label.setVisibility(GONE);
        }
    }

    private void setLabelDisplay() {
        // Case-insensitive compare with App.role_current; when called from initData, any exception
        // here also ends in its catch.
        if(App.role_current.equalsIgnoreCase(type)){
            tv_label.setVisibility(VISIBLE);
        }else{
            this.tv_label.setVisibility(GONE);
        }
    }

    private void initView() {
        tv_label = findViewById(R.id.tv_label);
        tv_type = findViewById(R.id.tv_type);
        iv_head = findViewById(R.id.iv_head);
        // The whole view is the click target.
        setOnClickListener(this);
    }

    /**
     * 刷新显示
     */
    public void setType(String type) {
        // Re-runs the lookup, so icon, text and label follow the new code.
        this.type = type;
        initData();
    }

    @Override
    public void onClick(View v) {
        //已经是当前的角色不做处理
        if (App.role_current.equalsIgnoreCase(type)) {
            return;
        }
        ((BaseActivity)context).finish();
        App.role_current = type;


        setAppSetting(type);
        postEventBus();
    }

    private void setAppSetting(String type) {
        AppSetting appSetting = GlobalManager.getInstance().getAppSetting();
        if (appSetting == null) {
            appSetting = new AppSetting();
        }
        // A missing setting is replaced with a new one, so the role is always stored.
        appSetting.setExitRoleType(type);
        GlobalManager.getInstance().setAppSetting(appSetting);
    }

    private void postEventBus() {
        // The Handler uses the calling thread's looper; the message carries the role code this
        // view holds when it runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                EventBus.getDefault().post(new RoleChangeMSG(type));
            }

        }, 50);
    }
}
