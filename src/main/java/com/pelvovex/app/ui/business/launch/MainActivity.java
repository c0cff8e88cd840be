package com.pelvovex.app.ui.business.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.FragmentAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.MessageCountBO;
import com.pelvovex.app.bean.RegisterRewardBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.NewCommentCountMSG;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.message.TimeCount;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.rong.RCClient;
import com.pelvovex.app.ui.business.account.LoginActivity;
import com.pelvovex.app.ui.business.course.CourseFragment;
import com.pelvovex.app.ui.business.exercise.ExerciseFragment;
import com.pelvovex.app.ui.business.exercise.ExerciseHomeFragment;
import com.pelvovex.app.ui.business.find.FindFragment;
import com.pelvovex.app.ui.business.find.NewFindFragment;
import com.pelvovex.app.ui.business.gym.GymFragment;
import com.pelvovex.app.ui.business.member.MemberFragment;
import com.pelvovex.app.ui.business.membership.CustomerFragment;
import com.pelvovex.app.ui.business.membership.DataFragment;
import com.pelvovex.app.ui.business.mine.MineFragment;
import com.pelvovex.app.ui.business.mine.NewMineFragment;
import com.pelvovex.app.ui.business.msg.MessageFragment;
import com.pelvovex.app.ui.business.order.OrderFragment;
import com.pelvovex.app.ui.business.train.TrainFragment;
import com.pelvovex.app.ui.business.work.WorkFragment;
import com.pelvovex.app.ui.business.work.WorkNewFragment;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.dialog.RegisterAwardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen every launch and login path ends in. With no stored user it opens the login screen.
 * Otherwise it sets App.role_current (the role last chosen, if the user still has it) and App.gymId
 * from the stored user, and hosts as tabs, by role, the fragments that no other screen hosts:
 * the newer hubs for tourists, private-course members, coaches, sales and registered coaches, the
 * older ones (exercise, training, gyms, orders, the gym feed, mine) for regular members, and the
 * older exercise hub, whose dashboard lists a private-course member's packages, for private-course
 * members too. Where it hosts the exercise home it starts locating, which the home stops at its
 * first fix (the home hands that fix to its pages, but starts no locating itself). It creates the
 * chat client, so that a connect request from any tab is heard. While it lives its clock ticks
 * every 30 seconds: each tick is posted as a TimeCount (1 and 2 in turn) and asks for the count of
 * new comments, then for the unread counts, posted as NewCommentCountMSG and MessageCountBO for the
 * badges.
 * A RoleChangeMSG with a null role (logout, rejected token) forgets the user and opens the login
 * screen; another role takes its gym again, by the same rule as at start, and rebuilds the tabs.
 * Activity results reach the fragments that asked for them through the support library's own
 * dispatch.
 */
public class MainActivity extends BaseActivity implements DataListener {

    private static final long TICK_MILLIS = 30 * 1000;
    private final int commentRemind = 1, commentRemind2 = 2;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private final Handler clock = new Handler();
    private int tick;
    private final Runnable onTick = new Runnable() {
        @Override
        public void run() {
            tick = tick % 2 + 1;
            EventBus.getDefault().post(new TimeCount(tick));
            NetWork.commentRemind(commentRemind, MainActivity.this);
            clock.postDelayed(this, TICK_MILLIS);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        setMainWindowStyle();
        mTabLayout = getViewById(R.id.mTabLayout);
        mViewPager = getViewById(R.id.mViewPager);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        UserInfo userInfo = GlobalManager.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getBurningUserBO() == null) {
            gotoLogin();
            return;
        }
        BurningUserBO user = userInfo.getBurningUserBO();
        List<String> roles = CommonUtil.getRoleArrayByType(user.getUserType());
        String lastRole = GlobalManager.getInstance().getAppSetting().getExitRoleType();
        App.role_current = roles.contains(lastRole) ? lastRole : roles.get(0);
        initGym(user);
        EventBus.getDefault().register(this);
        RCClient.getInstance();
        initTabs();
        showAwards();
        clock.post(onTick);
    }

    /**
     * A private-course member keeps its gym in activeGymId, the other roles in ordinaryGymId.
     */
    private void initGym(BurningUserBO user) {
        App.gymId = App.role_member.equals(App.role_current) ? user.getActiveGymId() : user.getOrdinaryGymId();
    }

    /**
     * The tabs of the current role.
     */
    private void initTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        if (App.role_coach.equals(App.role_current)) {
            addTab(fragmentList, list, new WorkNewFragment(), "工作");
            addTab(fragmentList, list, new MemberFragment(), "会员");
            addTab(fragmentList, list, new OrderFragment(), "订单");
            addTab(fragmentList, list, new MessageFragment(), "消息");
            addTab(fragmentList, list, new NewMineFragment(), "我的");
        } else if (App.role_register_coach.equals(App.role_current)) {
            addTab(fragmentList, list, new WorkFragment(), "工作");
            addTab(fragmentList, list, new OrderFragment(), "订单");
            addTab(fragmentList, list, new NewFindFragment(), "发现");
            addTab(fragmentList, list, new MessageFragment(), "消息");
            addTab(fragmentList, list, new NewMineFragment(), "我的");
        } else if (App.role_membership.equals(App.role_current)) {
            addTab(fragmentList, list, new DataFragment(), "数据");
            addTab(fragmentList, list, new CustomerFragment(), "客户");
            addTab(fragmentList, list, new MessageFragment(), "消息");
            addTab(fragmentList, list, new NewMineFragment(), "我的");
        } else if (App.role_member_normal.equals(App.role_current)) {
            addTab(fragmentList, list, new ExerciseFragment(), "运动");
            addTab(fragmentList, list, new TrainFragment(), "训练");
            addTab(fragmentList, list, new GymFragment(), "场馆");
            addTab(fragmentList, list, new OrderFragment(), "订单");
            addTab(fragmentList, list, new FindFragment(), "发现");
            addTab(fragmentList, list, new MineFragment(), "我的");
        } else if (App.role_member.equals(App.role_current)) {
            addTab(fragmentList, list, new ExerciseHomeFragment(), "首页");
            addTab(fragmentList, list, new CourseFragment(), "课程");
            addTab(fragmentList, list, new ExerciseFragment(), "运动");
            addTab(fragmentList, list, new OrderFragment(), "订单");
            addTab(fragmentList, list, new NewFindFragment(), "发现");
            addTab(fragmentList, list, new NewMineFragment(), "我的");
        } else {
            addTab(fragmentList, list, new ExerciseHomeFragment(), "首页");
            addTab(fragmentList, list, new NewFindFragment(), "发现");
            addTab(fragmentList, list, new OrderFragment(), "订单");
            addTab(fragmentList, list, new MessageFragment(), "消息");
            addTab(fragmentList, list, new NewMineFragment(), "我的");
        }
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < list.size(); i++) {
            mTabLayout.getTabAt(i).setText(list.get(i));
        }
        mViewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size()));
    }

    private void addTab(List<Fragment> fragmentList, List<String> list, Fragment fragment, String title) {
        fragmentList.add(fragment);
        list.add(title);
    }

    /**
     * Rewards of a new account, handed on by the onboarding questions.
     */
    private void showAwards() {
        List<RegisterRewardBO> awardList = (List<RegisterRewardBO>) getIntent().getSerializableExtra("awardList");
        if (awardList != null) {
            RegisterAwardDialog dialog = new RegisterAwardDialog(this);
            dialog.setAwardList(awardList);
            dialog.show();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Started as the home is attached, so that it listens by the time the first fix comes.
        if (fragment instanceof ExerciseHomeFragment) {
            LocateUtil.getInstance().start();
        }
    }

    private void gotoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Subscribe
    public void onEventMainThread(RoleChangeMSG msg) {
        if (msg.getRole() == null) {
            GlobalManager.getInstance().setUserInfo(null);
            gotoLogin();
        } else {
            initGym(GlobalManager.getInstance().getUserInfo().getBurningUserBO());
            initTabs();
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // After a logout the user is gone; a count still on its way is dropped.
        if (isFinishing()) {
            return;
        }
        // The comment count goes first, so that the full counts, asked for next, have the last word.
        if (requestCode == commentRemind) {
            if (data != null) {
                EventBus.getDefault().post(new NewCommentCountMSG((Integer) data));
            }
            NetWork.commentRemind2(commentRemind2, this);
        } else if (requestCode == commentRemind2 && data != null) {
            EventBus.getDefault().post((MessageCountBO) data);
        }
    }

    @Override
    public void onError(int requestCode, String message) {
        // The badges keep their last counts until the next tick.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clock.removeCallbacks(onTick);
        EventBus.getDefault().unregister(this);
    }
}
