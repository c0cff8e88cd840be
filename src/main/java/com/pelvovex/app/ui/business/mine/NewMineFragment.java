/*
 * Builds the profile tab for the signed-in user: it binds many row views, shows or hides them by
 * the role code in App.role_current, and fills header text from the BurningUserBO held by
 * GlobalManager. A refresh runs on resume, on pull-to-refresh and on a UserInfoChangeMSG event; it
 * fetches the user, answered in onSuccess or onError, and either loads gym details or derives a
 * coach title. EventBus events keep the message badge and the role-dependent rows current between
 * refreshes. Every tapped row goes through one onClick switch that opens activities, H5 pages,
 * popups, a phone call or a QR scan whose result is sent to the server.
 */
package com.pelvovex.app.ui.business.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.GymDetailBO;
import com.pelvovex.app.bean.MessageCountBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.message.NewCommentCountMSG;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.message.UnReadMSG;
import com.pelvovex.app.message.UserInfoChangeMSG;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.rong.RCActionMSG;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.exercise.log.ExerciseLogDataActivity;
import com.pelvovex.app.ui.business.find.EntertainmentActivity;
import com.pelvovex.app.ui.business.find.MySpaceActivity;
import com.pelvovex.app.ui.business.groupCourse.GroupCourseTableActivity;
import com.pelvovex.app.ui.business.member.ExerciseDataActivity;
import com.pelvovex.app.ui.business.member.PersonListActivity;
import com.pelvovex.app.ui.business.message.CollectionActivity;
import com.pelvovex.app.ui.business.message.NewMessageActivity;
import com.pelvovex.app.ui.business.mine.balance.BalanceActivity;
import com.pelvovex.app.ui.business.mine.balance.WalletOfCoachActivity;
import com.pelvovex.app.ui.business.mine.balance.WalletOfStudentActivity;
import com.pelvovex.app.ui.business.mine.cardPackage.CardPackageActivity;
import com.pelvovex.app.ui.business.mine.identify.RegisterCoachIdentifyActivity;
import com.pelvovex.app.ui.business.mine.registCoachTimeManage.TimePlanTableActivity;
import com.pelvovex.app.ui.business.mine.setting.SettingActivity;
import com.pelvovex.app.ui.business.mine.userInfo.UserInfoSettingActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.ui.business.work.WorkActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.PermissionUtil;
import com.pelvovex.app.widget.RedPointView;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.pelvovex.app.widget.pop.QRCodePopWindow;
import com.pelvovex.app.widget.pop.SharePopWindow;
import com.pelvovex.app.widget.pop.TipPopWindow;
import com.pelvovex.libzxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener, as the DataListener for the user refresh, and as the
 * pull-to-refresh delegate, so each of those callbacks is routed back into this one fragment.
 */
public class NewMineFragment extends BaseFragment implements View.OnClickListener, DataListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout mBGARefreshLayout;
    /**
     * Request code passed to the gym detail call; that call has its own anonymous listener, so
     * this code never reaches the fragment's onSuccess.
     */
    private final int gymDetail = 11;
    /**
     * Request code for the user refresh; onSuccess acts only when it sees this value.
     * scanStartCourse reuses it but with a separate listener, so scan replies do not rebuild the
     * profile.
     */
    private final int freshUser = 200;
    private LinearLayout ll_codestring, ll_debug, ll_scan, ll_sharePresent, ll_saleCard, ll_wallet;
    private TextView tv_codestring, tv_exercise;
    private LinearLayout ll_help, ll_work, ll_payRecord, ll_collect, ll_icard, ll_album, ll_code, ll_tk;
    private LinearLayout ll_group_course;
    private LinearLayout ll_coach, ll_identify, ll_aboutUs, ll_kefu;
    private TextView tv_focusNum;
    private LinearLayout ll_friend;
    private TextView tv_home;
    private LinearLayout ll_set, ll_rank, ll_rest, ll_coachComment, ll_system, ll_statistics, ll_protect;
    private TextView tv_coachNum, tv_fansNum, tv_idCard;
    private TextView tv_friend;
    private LinearLayout ll_feedBack, ll_focuce, ll_fans;
    private SimpleDraweeView mSimpleDraweeView;
    private TextView tv_name, tv_target, tv_gymName, tv_role;
    private TextView tv_work;
    private RedPointView iv_msg;
    private ImageView iv_sex, iv_share;
    /**
     * Cached user shared by the text setters, the H5 URL builders and gotoHomePage. It is
     * reassigned from GlobalManager by several methods and from the network reply in onSuccess, so
     * its contents depend on which of those ran last.
     */
    private BurningUserBO user;
    /**
     * Filled only by a successful gymDetail reply; phoneCall reads it and falls back to the app's
     * default number while it is still null.
     */
    private GymDetailBO mGymDetailBO;

    /**
     * The badge shows the sum of this count and newCommentCount; each is replaced by its own
     * event, so one event never clears the other.
     */
    private int unReadMsgCount;
    private int newCommentCount;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every view lookup below needs this layout in place first; the casts assume the ids in
        // fragment_mine_new match these widget types.
        setContentView(R.layout.fragment_mine_new);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);

        ll_codestring = (LinearLayout) getViewById(R.id.ll_codestring);
        ll_debug = (LinearLayout) getViewById(R.id.ll_debug);
        ll_scan = (LinearLayout) getViewById(R.id.ll_scan);
        ll_sharePresent = (LinearLayout) getViewById(R.id.ll_sharePresent);
        tv_codestring = (TextView) getViewById(R.id.tv_codestring);
        tv_exercise = (TextView) getViewById(R.id.tv_exercise);
        ll_help = (LinearLayout) getViewById(R.id.ll_help);
        ll_work = (LinearLayout) getViewById(R.id.ll_work);
        ll_payRecord = (LinearLayout) getViewById(R.id.ll_payRecord);
        ll_wallet = (LinearLayout) getViewById(R.id.ll_wallet);
        ll_collect = (LinearLayout) getViewById(R.id.ll_collect);
        ll_icard = (LinearLayout) getViewById(R.id.ll_icard);
        ll_album = (LinearLayout) getViewById(R.id.ll_album);
        ll_code = (LinearLayout) getViewById(R.id.ll_code);
        ll_tk = (LinearLayout) getViewById(R.id.ll_tk);
        ll_group_course = (LinearLayout) getViewById(R.id.ll_group_course);
        ll_coach = (LinearLayout) getViewById(R.id.ll_coach);
        ll_identify = (LinearLayout) getViewById(R.id.ll_identify);
        ll_aboutUs = (LinearLayout) getViewById(R.id.ll_aboutUs);
        tv_focusNum = (TextView) getViewById(R.id.tv_focusNum);
        ll_friend = (LinearLayout) getViewById(R.id.ll_friend);
        tv_home = (TextView) getViewById(R.id.tv_home);
        ll_set = (LinearLayout) getViewById(R.id.ll_set);
        ll_rank = (LinearLayout) getViewById(R.id.ll_rank);
        tv_coachNum = (TextView) getViewById(R.id.tv_coachNum);
        tv_fansNum = (TextView) getViewById(R.id.tv_fansNum);
        tv_friend = (TextView) getViewById(R.id.tv_friend);
        ll_feedBack = (LinearLayout) getViewById(R.id.ll_feedBack);
        ll_focuce = (LinearLayout) getViewById(R.id.ll_focuce);
        ll_fans = (LinearLayout) getViewById(R.id.ll_fans);
        mSimpleDraweeView = (SimpleDraweeView) getViewById(R.id.mSimpleDraweeView);
        tv_name = (TextView) getViewById(R.id.tv_name);
        tv_target = (TextView) getViewById(R.id.tv_target);
        tv_gymName = (TextView) getViewById(R.id.tv_gymName);
        tv_role = (TextView) getViewById(R.id.tv_role);
        tv_work = (TextView) getViewById(R.id.tv_work);
        iv_msg = (RedPointView) getViewById(R.id.iv_msg);
        iv_sex = (ImageView) getViewById(R.id.iv_sex);
        iv_share = (ImageView) getViewById(R.id.iv_share);
        ll_kefu = (LinearLayout) getViewById(R.id.ll_kefu);
        ll_rest = (LinearLayout) getViewById(R.id.ll_rest);
        ll_coachComment = (LinearLayout) getViewById(R.id.ll_coachComment);
        ll_system = (LinearLayout) getViewById(R.id.ll_system);
        tv_idCard = (TextView) getViewById(R.id.tv_idCard);
        ll_statistics = (LinearLayout) getViewById(R.id.ll_statistics);
        ll_saleCard = (LinearLayout) getViewById(R.id.ll_saleCard);
        ll_protect = (LinearLayout) getViewById(R.id.ll_protect);

        // The refresh layout calls back into onBGARefreshLayoutBeginRefreshing, which re-runs
        // requestForData.
        mBGARefreshLayout.setDelegate(this);

        // All rows share this fragment as their listener; onClick tells them apart by view id. A
        // view with no listener set here cannot reach its onClick case.
        ll_scan.setOnClickListener(this);
        mSimpleDraweeView.setOnClickListener(this);
        ll_codestring.setOnClickListener(this);
        ll_debug.setOnClickListener(this);
        ll_system.setOnClickListener(this);
        ll_icard.setOnClickListener(this);
        ll_album.setOnClickListener(this);
        ll_code.setOnClickListener(this);
        ll_feedBack.setOnClickListener(this);
        ll_payRecord.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_focuce.setOnClickListener(this);
        tv_home.setOnClickListener(this);
        ll_coach.setOnClickListener(this);
        ll_identify.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        ll_rest.setOnClickListener(this);
        ll_rank.setOnClickListener(this);
        ll_tk.setOnClickListener(this);
        ll_group_course.setOnClickListener(this);
        ll_kefu.setOnClickListener(this);
        ll_work.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_wallet.setOnClickListener(this);
        ll_aboutUs.setOnClickListener(this);
        ll_coachComment.setOnClickListener(this);
        ll_sharePresent.setOnClickListener(this);
        ll_statistics.setOnClickListener(this);
        ll_saleCard.setOnClickListener(this);
        ll_protect.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The boolean argument enables the load-more footer in the holder, but
        // onBGARefreshLayoutBeginLoadingMore returns false, so only pull-to-refresh loads data.
        mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below run only
        // between those two calls.
        EventBus.getDefault().register(this);
        // Fills the views from the cached user at once, before the network refresh started in
        // onResume answers.
        setUserData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds every role-dependent part of the screen from the current cached user; it runs on
     * first load and again after each successful user refresh.
     */
    private void setUserData() {
        if (App.isDebug) {
            ll_debug.setVisibility(View.VISIBLE);
        } else {
            ll_debug.setVisibility(View.GONE);
        }
        initLinearLayoutByType();
        initTextViewData();
    }

    /**
     * The identity switch row is hidden only when the role list derived from the user's type has
     * exactly one entry; an empty list or one with two or more entries leaves it visible.
     */
    private void initLinearLayoutByType() {
        // Dereferences the user held by GlobalManager without a null check, so a user must already
        // be stored there before this runs.
        if (CommonUtil.getRoleArrayByType(GlobalManager.getInstance().getUserInfo().getBurningUserBO().getUserType()).size() == 1)
            ll_system.setVisibility(View.GONE);
        else
            ll_system.setVisibility(View.VISIBLE);

        initFunctionByCurrentType();
    }

    /**
     * Resets the work row label first, so that switching away from role "7" restores the default
     * text. A role code matching none of the branches changes no row visibility, leaving whatever
     * the last call set.
     */
    private void initFunctionByCurrentType() {
        tv_work.setText("工作安排");
        if ("4".equalsIgnoreCase(App.role_current)) {
            setCoachFunction();
        } else if ("2".equalsIgnoreCase(App.role_current) ||
                "3".equalsIgnoreCase(App.role_current) ||
                "1".equalsIgnoreCase(App.role_current)) {
            setMemberFunction();
        } else if ("6".equalsIgnoreCase(App.role_current)) {//membership
            setMembershipFunction();
        } else if ("7".equalsIgnoreCase(App.role_current)) {
            setRegisterCoachFunction();
            tv_work.setText("档期");
        }
    }

    /**
     * Baseline for every role branch: each set...Function method hides all of these rows and then
     * shows only its own. Changing roles this way leaves no stale rows visible. Rows not listed
     * here, such as settings, help or collect, keep their layout visibility.
     */
    private void setAllRoleFunctionGone() {
        ll_sharePresent.setVisibility(View.GONE);
        ll_identify.setVisibility(View.GONE);
        ll_scan.setVisibility(View.GONE);
        ll_coach.setVisibility(View.GONE);
        ll_rest.setVisibility(View.GONE);
        ll_coachComment.setVisibility(View.GONE);
        ll_statistics.setVisibility(View.GONE);
        ll_saleCard.setVisibility(View.GONE);
        ll_protect.setVisibility(View.GONE);
        ll_payRecord.setVisibility(View.GONE);
        ll_wallet.setVisibility(View.GONE);
        ll_code.setVisibility(View.GONE);
        ll_work.setVisibility(View.GONE);
        ll_tk.setVisibility(View.GONE);
        ll_group_course.setVisibility(View.GONE);
        ll_icard.setVisibility(View.GONE);
        ll_rank.setVisibility(View.GONE);
    }

    private void setMembershipFunction() {
        setAllRoleFunctionGone();
        ll_statistics.setVisibility(View.VISIBLE);
        ll_saleCard.setVisibility(View.VISIBLE);
        ll_protect.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by role codes "1", "2" and "3". Only "1" gets the wallet and share rows and the first
     * exercise label; "2" and "3" get the pay record row and the second label.
     */
    private void setMemberFunction() {
        setAllRoleFunctionGone();
        if ("1".equalsIgnoreCase(App.role_current)) {
            ll_wallet.setVisibility(View.VISIBLE);
            ll_sharePresent.setVisibility(View.VISIBLE);
            tv_exercise.setText("锻炼日志");
        } else {
            ll_payRecord.setVisibility(View.VISIBLE);
            tv_exercise.setText("运动数据");
        }
        ll_tk.setVisibility(View.VISIBLE);
        ll_icard.setVisibility(View.VISIBLE);
        ll_code.setVisibility(View.VISIBLE);
        ll_coachComment.setVisibility(View.VISIBLE);
        ll_coach.setVisibility(View.VISIBLE);
    }

    private void setCoachFunction() {
        setAllRoleFunctionGone();
        ll_rest.setVisibility(View.VISIBLE);
        ll_work.setVisibility(View.VISIBLE);
        ll_tk.setVisibility(View.VISIBLE);
        ll_wallet.setVisibility(View.VISIBLE);
        ll_rank.setVisibility(View.VISIBLE);
    }

    /**
     * Role "7" branch. The identify and share rows are shown only when the attestation flag is "0"
     * or "1". For any other flag, including null, identify is hidden and share stays hidden from
     * the reset.
     */
    private void setRegisterCoachFunction() {
        setAllRoleFunctionGone();
        ll_tk.setVisibility(View.GONE);
        ll_group_course.setVisibility(View.VISIBLE);
        ll_rest.setVisibility(View.GONE);
        ll_work.setVisibility(View.VISIBLE);
        ll_code.setVisibility(View.VISIBLE);
        ll_scan.setVisibility(View.VISIBLE);

        // Reads the user straight from GlobalManager, so this branch does not depend on which
        // object the user field held before.
        user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        if ("1".equalsIgnoreCase(user.getAttestationFlag()) || "0".equalsIgnoreCase(user.getAttestationFlag())) {
            ll_identify.setVisibility(View.VISIBLE);
            ll_sharePresent.setVisibility(View.VISIBLE);
        } else
            ll_identify.setVisibility(View.GONE);
        ll_wallet.setVisibility(View.VISIBLE);
        ll_rank.setVisibility(View.GONE);
    }

    /**
     * Sets the role label and, for codes "1", "2", "3" and unknown codes, a target line. The
     * target shows the burning goal, or the intro when the goal is null. Codes "4", "6" and "7" do
     * not touch tv_target, so it keeps its earlier text.
     */
    private void initTextViewByType() {
        if ("2".equalsIgnoreCase(App.role_current)) {
            tv_role.setText("私教会员");
            // Uses the user field without reloading it, so a caller must have set it first;
            // initTextViewData does so just before calling this.
            tv_target.setText(user.getBurningGoal() == null ? user.getIntro() : user.getBurningGoal());
        } else if ("4".equalsIgnoreCase(App.role_current)) {
            tv_role.setText("健身教练");
        } else if ("7".equalsIgnoreCase(App.role_current)) {
            tv_role.setText("注册教练");
        } else if ("1".equalsIgnoreCase(App.role_current)) {
            tv_role.setText("注册用户");
            // For role "1" a coach flag of "1" replaces the goal text with a fixed prompt; any
            // other flag value falls through to the goal-or-intro text.
            if ("1".equalsIgnoreCase(user.getCoachFlag())) {
                tv_target.setText("我要做教练");
            } else {
                tv_target.setText(user.getBurningGoal() == null ? user.getIntro() : user.getBurningGoal());
            }
        } else if ("3".equalsIgnoreCase(App.role_current)) {
            tv_role.setText("普通会员");
            tv_target.setText(user.getBurningGoal() == null ? user.getIntro() : user.getBurningGoal());
        } else if ("6".equalsIgnoreCase(App.role_current)) {
            tv_role.setText("会籍用户");
        } else {
            tv_role.setText("未知身份");
            tv_target.setText(user.getBurningGoal() == null ? user.getIntro() : user.getBurningGoal());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the tab, not just the first one, so edits made in other
        // screens show up when the user comes back.
        requestForData();
    }

    @Subscribe
    public void onEventMainThread(UserInfoChangeMSG msg) {
        requestForData();
    }

    /**
     * Starts the asynchronous user fetch and then sets the header subtitle. Role "7" derives a
     * title from the cached coach grade right away; other roles ask the server for gym details.
     * The subtitle uses the cached user, not the fetched one, and onSuccess does not update it.
     */
    private void requestForData() {
        freshUser();
        if ("7".equalsIgnoreCase(App.role_current)) {//注册教练 根据注册教练等级显示头衔
            try {
                user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
                int info = -1;
                // Maps grade strings "1" to "4" onto indexes 0 to 3; any other string leaves -1
                // and takes the default branch. A null grade makes the string switch throw
                // NullPointerException, which the catch turns into the fallback text. For example,
                // grade "3" gives 2, which selects the third title.
                switch (user.getCoachGrade()) {
                    case "1":
                        info = 0;
                        break;
                    case "2":
                        info = 1;
                        break;
                    case "3":
                        info = 2;
                        break;
                    case "4":
                        info = 3;
                        break;
                }
                switch (info) {
                    case 0:
                        tv_gymName.setText("高级教练");
                        break;
                    case 1:
                        tv_gymName.setText("资深教练");
                        break;
                    case 2:
                        tv_gymName.setText("明星教练");
                        break;
                    case 3:
                        tv_gymName.setText("导师");
                        break;
                    default:
                        tv_gymName.setText("未认证");
                        break;
                }
            } catch (Exception e) {
                tv_gymName.setText("HiCoach!");
                LUtil.e(e.getMessage());
            }
        } else {
            gymDetail();
        }
    }

    @Subscribe
    public void onEventMainThread(UnReadMSG unReadMSG) {
        // Replaces, rather than adds to, the stored chat unread count, then redraws the badge with
        // the combined total.
        unReadMsgCount = unReadMSG.getNum();
        setUnReadNum();
    }

    @Subscribe
    public void onEventMainThread(NewCommentCountMSG newCommentCountMSG) {
        newCommentCount = newCommentCountMSG.getNum();
        setUnReadNum();
    }

    @Subscribe
    public void onEventMainThread(MessageCountBO messageCountBO) {
        // A null message keeps the previous comment count but still redraws the badge. Otherwise
        // the four unread fields are summed; for example 1+0+2+1 gives 4, and with 3 chat messages
        // unread the badge shows 7.
        if (messageCountBO != null)
            newCommentCount = messageCountBO.getAttentionUnread()
                    + messageCountBO.getNotAttentionUnread()
                    + messageCountBO.getOrderMsgUnread()
                    + messageCountBO.getSystemMsgUnread();
        setUnReadNum();
    }

    private void setUnReadNum() {
        iv_msg.setNum(unReadMsgCount + newCommentCount);
    }

    private void initTextViewData() {
        // Reloads the cached user from GlobalManager; on the onSuccess path that holds the fetched
        // user, because restoreUserInfo stores it before setUserData runs.
        user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        mSimpleDraweeView.setImageURI(user.getHeadImgUrl());
        // Falls back to the phone number when no nickname is set.
        tv_name.setText(user.getNickName()==null?user.getPhone():user.getNickName());
        tv_fansNum.setText(user.getFollowerNum());
        tv_friend.setText(user.getFriendNum());
        tv_focusNum.setText(user.getFollowNum());
        tv_coachNum.setText(user.getMyCoachNum());
        // A sex value of "1" picks the male icon; any other value, including null, picks the
        // female one.
        iv_sex.setBackgroundResource("1".equalsIgnoreCase(user.getSex()) ? R.mipmap.ic_sex_male : R.mipmap.ic_sex_female);
        tv_codestring.setText("推荐码:" + user.getReferralCode());

        // The referral text is set even when the code is null, but the row is hidden in that case,
        // so the text is never shown and the copy action in onClick cannot be reached.
        if (user.getReferralCode() == null)
            ll_codestring.setVisibility(View.GONE);
        else
            ll_codestring.setVisibility(View.VISIBLE);
        initTextViewByType();
    }

    @Subscribe
    public void onEventMainThread(RoleChangeMSG msg) {
        // A role change with no role is ignored; otherwise the label and the rows are rebuilt from
        // App.role_current, which this handler reads but does not set.
        if (msg.getRole() == null) {
            return;
        }
        initTextViewByType();
        initFunctionByCurrentType();
    }

    @Override
    public void onClick(View v) {
        // One switch for every view registered in initView; ids with no case here do nothing when
        // tapped.
        switch (v.getId()) {
            case R.id.iv_msg:
                startActivity(new Intent(getActivity(), NewMessageActivity.class));
                break;
            case R.id.iv_share:
                shareDownLoad();
                break;
            case R.id.ll_coach:
                gotoMemberList(2);
                break;
            case R.id.ll_wallet:
                // Role "1" opens the student wallet through jump; every other role that shows this
                // row opens the coach wallet.
                if ("1".equalsIgnoreCase(App.role_current))
                    jump(WalletOfStudentActivity.class);
                else
                    startActivity(new Intent(getActivity(), WalletOfCoachActivity.class));
                break;
            case R.id.ll_album:
                startActivity(new Intent(getActivity(), MySpaceActivity.class));
                break;
            case R.id.ll_code:
                new QRCodePopWindow(getActivity(), getActivity(), ll_code).showPopwindow();
                break;
            case R.id.ll_tk:
            // Both rows fall through to the same table screen; role "7" shows group_course while
            // other roles show tk.
            case R.id.ll_group_course:
                jump(GroupCourseTableActivity.class);
                break;
            case R.id.ll_identify:
                startActivity(new Intent(getActivity(), RegisterCoachIdentifyActivity.class));
                break;
            case R.id.ll_focuce:
                gotoMemberList(0);
                break;
            case R.id.ll_fans:
                gotoMemberList(1);
                break;
            case R.id.ll_friend:
                gotoMemberList(3);
                break;
            case R.id.mSimpleDraweeView:
                startActivity(new Intent(getActivity(), UserInfoSettingActivity.class));
                break;
            case R.id.tv_home:
                gotoHomePage();
                break;
            case R.id.ll_feedBack:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.ll_set:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_sharePresent:
                gotoShare();
                break;
            case R.id.ll_collect:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.ll_help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.ll_payRecord:
                gotoIncomeRecord("2");
                break;
            case R.id.ll_incomeRecord:
                gotoIncomeRecord("4");
                break;
            case R.id.ll_balance:
                gotoBalance();
                break;
            case R.id.ll_statistics:
                gotoStatistics();
                break;
            case R.id.ll_saleCard:
                gotoSaleCards();
                break;
            case R.id.ll_protect:
                gotoProtectDate();
                break;
            case R.id.ll_aboutUs:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.ll_kefu:
                phoneCall();
                break;
            case R.id.ll_icard:
                startActivity(new Intent(getActivity(), CardPackageActivity.class));
                break;
            case R.id.ll_debug:
                startActivity(new Intent(getActivity(), DebugTestActivity.class));
                break;
            case R.id.ll_codestring:
                // Copies the referral code from the user field; the row is visible only when that
                // code is non-null.
                CommonUtil.copy(getActivity(), user.getReferralCode());
                showToast("复制成功");
                break;
            case R.id.ll_rest:
                startActivity(new Intent(getActivity(), RestManageActivity.class));
                break;
            case R.id.ll_work:
                gotoTable();
                break;
            case R.id.ll_scan:
                gotoScanner(ll_scan);
                break;
            case R.id.ll_coachComment:
                // Role "1" opens its exercise log. Other roles open the exercise data screen with
                // the logged-in user's id, read fresh from GlobalManager, as the "userId" extra.
                if ("1".equalsIgnoreCase(App.role_current))
                    jump(ExerciseLogDataActivity.class);
                else
                    jump(ExerciseDataActivity.class, "userId", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId());
                break;
            case R.id.ll_system:
                startActivity(new Intent(getActivity(), IdentityChangeActivity.class));
                break;
            case R.id.ll_rank:
                startActivity(new Intent(getActivity(), EntertainmentActivity.class));
                break;
        }
    }

    /**
     * Checks the camera permission through PackageManager, using the app process name as the
     * package. When it is granted, the scan screen starts for a result under SCANNER; otherwise a
     * dialog offers to open the permission settings. The request itself is not made here.
     */
    private void gotoScanner(View v) {
        if (getActivity().getPackageManager().checkPermission(Manifest.permission.CAMERA, CommonUtil.getAppProcessName(getActivity())) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), SCANNER);
        } else {
            // The passed view anchors the popup; onClick passes the scan row itself.
            CustomDialogPopWindow customDialogPopWindow = new CustomDialogPopWindow(getActivity(), getActivity(), v, "提示", "没有相机权限,是否去设置?");
            customDialogPopWindow.showPopwindow();
            customDialogPopWindow.setListener(new PopDialogListener() {
                @Override
                public void onEnsureClick() {
                    new PermissionUtil(getActivity()).gotoPermissionSetting();
                }
            });
        }
    }

    /**
     * Request code that links the scanner launch in gotoScanner to its handling in
     * onActivityResult.
     */
    private final int SCANNER = 0x31;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a SCANNER result that carries data is handled; the "result" extra is the scanned
        // text sent to the server.
        if (SCANNER == requestCode && data != null) {
            scanStartCourse(data.getStringExtra("result"));
        }
        // Passed to the superclass for every request code, including the scanner's.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a loading dialog, then sends the scanned code. Both outcomes dismiss it: success shows
     * a welcome popup anchored on the scan row, and an error shows the server message as a toast.
     */
    private void scanStartCourse(String codeID) {
        startLoading("扫码入场...");
        NetWork.scanStartCourse(freshUser, codeID, new DataListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                stopLoading();
                showTipPop();
            }

            @Override
            public void onError(int requestCode, String errorString) {
                stopLoading();
                showToast(errorString);
            }
        });
    }

    private void showTipPop() {
        new TipPopWindow(getActivity(), getActivity(), ll_scan, "扫码成功，欢迎入场！").showPopwindow();
    }

    private void gotoShare() {
        Intent intent = new Intent(getActivity(), WebViewH5Activity.class);
        intent.putExtra("title", "分享有礼");
        // The H5 page gets the user's token as its only query parameter, read fresh from
        // GlobalManager instead of the cached user field.
        intent.putExtra("url", Api.myShare + "?accessToken=" + GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        startActivity(intent);
    }


    private void gotoTable() {
        // Role "7" opens the time plan table; every other role that shows the work row opens the
        // work screen.
        if ("7".equalsIgnoreCase(App.role_current)) {
            startActivity(new Intent(getActivity(), TimePlanTableActivity.class));
        } else {
            startActivity(new Intent(getActivity(), WorkActivity.class));
        }
    }

    private void shareDownLoad() {
        String url = Api.download_url;
        String logoName = getResources().getString(R.string.app_logo_name);
        String shareText = getResources().getString(R.string.app_ad);
        // The share popup is anchored on the share icon and gets the download URL and two string
        // resources for its title and text.
        new SharePopWindow(getActivity(), getActivity(), iv_share, logoName, shareText, url).showPopwindow();
    }

    /**
     * 打电话
     */
    private void phoneCall() {
        // Uses the gym's service phone only when gym details have loaded and the phone is
        // non-empty; otherwise it dials the app's default number from resources.
        if (mGymDetailBO != null && mGymDetailBO.getServicePhone() != null && mGymDetailBO.getServicePhone().length() > 0) {
            CommonUtil.call(getActivity(), mGymDetailBO.getServicePhone());
        } else {
            CommonUtil.call(getActivity(), getActivity().getResources().getString(R.string.app_kefu_phone));
        }
    }

    /**
     * 保护期
     */
    private void gotoProtectDate() {
        Intent intent3 = new Intent(getActivity(), WebViewH5Activity.class);
        // Builds the URL from the member base address with a fixed type of 13 and the cached
        // user's token, for example base + "?type=13&accessToken=" + token.
        intent3.putExtra("url", Api.member + "?type=13&" + "accessToken=" + user.getToken());
        intent3.putExtra("title", "保护期");
        startActivity(intent3);
    }

    /**
     * 销售数据
     */
    private void gotoSaleCards() {
        Intent intent3 = new Intent(getActivity(), WebViewH5Activity.class);
        // Same pattern as the protect page, with the results base address and type 6.
        intent3.putExtra("url", Api.results + "?type=6&" + "accessToken=" + user.getToken());
        intent3.putExtra("title", "售出卡");
        startActivity(intent3);
    }

    /**
     * 数据统计
     */
    private void gotoStatistics() {
        Intent intent3 = new Intent(getActivity(), WebViewH5Activity.class);
        intent3.putExtra("url", Api.statistical + "?accessToken=" + user.getToken());
        intent3.putExtra("title", "统计");
        startActivity(intent3);
    }

    /**
     * 去账户详情
     */
    private void gotoBalance() {
        startActivity(new Intent(getActivity(), BalanceActivity.class));
    }

    /**
     * 收支明细
     */
    private void gotoIncomeRecord(String type) {
        // The type extra chooses the record list: the pay record row passes "2" and the income
        // record case passes "4".
        Intent intent2 = new Intent(getActivity(), PayRecordActivity.class);
        intent2.putExtra("type", type);
        startActivity(intent2);
    }

    /**
     * 账户信息
     */
    private void gotoHomePage() {
        Intent intent = new Intent(getActivity(), ChatUserDetailActivity.class);
        intent.putExtra("id", user.getId());
        // Converts the role code to an Integer, for example "7" becomes 7; a non-numeric role code
        // would throw NumberFormatException here.
        intent.putExtra("type", Integer.valueOf(App.role_current));
        startActivity(intent);
    }

    /**
     * 会员列表 0 关注  1 粉丝  2 教练  3 好友
     */
    private void gotoMemberList(int status) {
        Intent intent = new Intent(getActivity(), PersonListActivity.class);
        intent.putExtra("type", status);
        startActivity(intent);
    }

    /**
     * 更新用户信息
     */
    private void freshUser() {
        // Passes this fragment as the listener, so the reply lands in onSuccess or onError under
        // the freshUser code.
        NetWork.freshUser(freshUser, this);
    }

    /**
     * 健身房详情
     */
    private void gymDetail() {
        // Uses the gym id held in App. Success stores the details for phoneCall and shows the gym
        // name, or a fallback when the name is null; an error shows the same fallback.
        NetWork.gymDetail(gymDetail, App.gymId, new DataListener() {

            @Override
            public void onSuccess(int requestCode, Object data) {
                mGymDetailBO = (GymDetailBO) data;
                tv_gymName.setText(mGymDetailBO.getName() == null ? "HiCoach!" : mGymDetailBO.getName());
            }

            @Override
            public void onError(int requestCode, String errorString) {
                tv_gymName.setText("HiCoach!");
            }
        });
    }

    /**
     * Handles only the user refresh. It ends the pull-to-refresh animation, stores the new user in
     * GlobalManager, rebuilds the screen, then posts a "connect" RCActionMSG. Storing must come
     * before setUserData, because setUserData reads the user back from GlobalManager.
     */
    @Override
    public void onSuccess(int requestCode, Object data) {
        if (requestCode == freshUser) {
            mBGARefreshLayout.endRefreshing();
            user = (BurningUserBO) data;
            restoreUserInfo();
            setUserData();
            EventBus.getDefault().post(new RCActionMSG("connect"));
        }
    }

    /**
     * Creates a UserInfo when GlobalManager has none, so restoring the user works even before any
     * login data exists; either way the fetched user replaces the old one and the holder is stored
     * back.
     */
    private void restoreUserInfo() {
        UserInfo userInfo = GlobalManager.getInstance().getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setBurningUserBO(user);
        }
        userInfo.setBurningUserBO(user);
        GlobalManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * Only the user refresh reports here, since the gym and scan calls have their own listeners.
     * It ends the loading dialog and the refresh animation, so a failed pull does not leave the
     * header spinning.
     */
    @Override
    public void onError(int requestCode, String errorString) {
        stopLoading();
        mBGARefreshLayout.endRefreshing();
        showToast(errorString);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // A pull runs the same refresh as onResume; the animation ends in onSuccess or onError of
        // the user fetch.
        requestForData();
    }

    /**
     * Returning false means no load-more is started, so pulling past the bottom loads nothing.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }
}
