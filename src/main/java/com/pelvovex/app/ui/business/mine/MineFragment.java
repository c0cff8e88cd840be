/*
 * Shows the signed-in user's profile page: avatar, background, name, counters and a set of entry
 * rows whose visibility depends on App.role_current and the user's type. initView binds the views
 * and routes every click to onClick. processLogic renders from the user held by GlobalManager and
 * registers for EventBus events, and each onResume and pull-to-refresh re-fetches the user through
 * NetWork.freshUser. The fetched user is written back to GlobalManager before setData re-renders,
 * because initUserData reads the user from there. Unread and new-comment counts arrive as events
 * and are summed into one badge.
 */
package com.pelvovex.app.ui.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.ImageUrlListener;
import com.pelvovex.app.message.NewCommentCountMSG;
import com.pelvovex.app.message.RoleChangeMSG;
import com.pelvovex.app.message.UnReadMSG;
import com.pelvovex.app.message.UserInfoChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.rong.RCActionMSG;
import com.pelvovex.app.ui.business.find.MySpaceActivity;
import com.pelvovex.app.ui.business.groupCourse.GroupCourseTableActivity;
import com.pelvovex.app.ui.business.member.InBodyActivity;
import com.pelvovex.app.ui.business.member.PersonListActivity;
import com.pelvovex.app.ui.business.message.CollectionActivity;
import com.pelvovex.app.ui.business.message.NewMessageActivity;
import com.pelvovex.app.ui.business.mine.balance.BalanceActivity;
import com.pelvovex.app.ui.business.mine.cardPackage.CardPackageActivity;
import com.pelvovex.app.ui.business.mine.setting.SettingActivity;
import com.pelvovex.app.ui.business.mine.userInfo.UserInfoSettingActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.ui.business.work.WorkActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.ImageUploadUtil;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.RedPointView;
import com.pelvovex.app.widget.pop.QRCodePopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment implements
        View.OnClickListener ,
        View.OnLongClickListener,
        DataListener,
        BGARefreshLayout.BGARefreshLayoutDelegate
{
    /**
     * Request codes handed to NetWork and echoed back to onSuccess, where only freshUser (200) is
     * acted on; the two must differ so the callback can tell the requests apart. Java keeps field
     * and method names separate, so these constants coexist with the updateUser() and freshUser()
     * methods.
     */
    private final int updateUser = 1;
    private final int freshUser = 200;


    //宿主控件
    private TextView tv_changeBackground;
    /**
     * Pull-to-refresh container whose delegate is this fragment; each refresh is ended by
     * endRefreshing in either onSuccess or onError.
     */
    private BGARefreshLayout mBGARefreshLayout;

    //用户信息
    private BurningUserBO user;
    /**
     * Latest counts from UnReadMSG and NewCommentCountMSG, both starting at 0; setUnReadNum shows
     * their sum on iv_msg.
     */
    private int unReadMsgCount,newCommentCount;


    //声明控件
    private SimpleDraweeView background, mSimpleDraweeView;
    private TextView
            tv_fansNum   ,tv_focusNum   ,tv_coachNum  ,
            tv_payRecord ,tv_balance    ,tv_home      ,
            tv_name      ,tv_target     ,tv_role      ,tv_incomeRecord;

    /**
     * Visibility is never reset before a render, so each call to initFunctionByType or
     * initUserData changes only the rows its branch names and leaves the rest as they were.
     */
    private LinearLayout
            ll_payRecord     ,ll_coachComment    ,
            ll_coach         ,ll_kefu            ,
            ll_course_system ,ll_member_system   ,
            ll_aboutUs       ,ll_help            ,
            ll_feedBack      ,ll_balance         ,
            ll_rest          ,ll_icard           ,
            ll_album         ,ll_tk              ,
            ll_incomeRecord  ,ll_coach_profit    ,
            ll_fans          ,ll_focuce          ,
            ll_member_profit ,ll_work            ,
            ll_code          ,ll_collect         ;

    private ImageView
            iv_set           ,iv_code            ;

    /**
     * Message icon that also draws the combined unread badge through setNum.
     */
    private RedPointView iv_msg;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mine);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);

        ll_course_system = getViewById(R.id.ll_course_system);
        ll_member_system = getViewById(R.id.ll_member_system);
        ll_balance       = getViewById(R.id.ll_balance);
        ll_incomeRecord  = getViewById(R.id.ll_incomeRecord);
        ll_help          = getViewById(R.id.ll_help);
        ll_work          = getViewById(R.id.ll_work);
        tv_changeBackground =getViewById(R.id.tv_changeBackground);
        ll_coach_profit  = getViewById(R.id.ll_coach_profit);
        ll_payRecord     = getViewById(R.id.ll_payRecord);
        iv_code          = getViewById(R.id.iv_code);
        ll_collect       = getViewById(R.id.ll_collect);
        ll_icard         = getViewById(R.id.ll_icard);
        ll_album         = getViewById(R.id.ll_album);
        ll_code          = getViewById(R.id.ll_code);
        ll_tk            = getViewById(R.id.ll_tk);
        ll_coach         = getViewById(R.id.ll_coach);
        ll_aboutUs       = getViewById(R.id.ll_aboutUs);

        tv_focusNum      = getViewById(R.id.tv_focusNum);
        tv_home          = getViewById(R.id.tv_home);
        tv_payRecord     = getViewById(R.id.tv_payRecord);
        tv_coachNum      = getViewById(R.id.tv_coachNum);
        tv_balance       = getViewById(R.id.tv_balance);
        tv_incomeRecord  = getViewById(R.id.tv_incomeRecord);
        tv_fansNum       = getViewById(R.id.tv_fansNum);
        ll_feedBack      = getViewById(R.id.ll_feedBack);
        ll_focuce        = getViewById(R.id.ll_focuce);
        ll_fans          = getViewById(R.id.ll_fans);
        ll_member_profit = getViewById(R.id.ll_member_profit);

        mSimpleDraweeView = getViewById(R.id.mSimpleDraweeView);
        background       = getViewById(R.id.background);
        tv_name          = getViewById(R.id.tv_name);
        tv_target        = getViewById(R.id.tv_target);
        tv_role          = getViewById(R.id.tv_role);

        iv_set           = getViewById(R.id.iv_set);
        iv_msg           = getViewById(R.id.iv_msg);
        ll_kefu          = getViewById(R.id.ll_kefu);
        ll_rest          = getViewById(R.id.ll_rest);
        ll_coachComment  = getViewById(R.id.ll_coachComment);

        // Refresh, click and long-click events are all routed to this fragment, reaching the
        // delegate methods, onClick and onLongClick below; every id handled in onClick is given
        // this listener here.
        mBGARefreshLayout.setDelegate(this);
        mBGARefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(),true));

        mSimpleDraweeView.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        ll_course_system.setOnClickListener(this);
        ll_member_system.setOnClickListener(this);
        // background gets both listeners: a long press always shows the change-background prompt,
        // while a tap toggles it.
        background.setOnLongClickListener(this);
        background.setOnClickListener(this);
        iv_code.setOnClickListener(this);
        ll_icard.setOnClickListener(this);
        ll_album.setOnClickListener(this);
        ll_code.setOnClickListener(this);
        ll_feedBack.setOnClickListener(this);
        ll_payRecord.setOnClickListener(this);
        tv_changeBackground.setOnClickListener(this);
        ll_incomeRecord.setOnClickListener(this);
        ll_focuce.setOnClickListener(this);
        tv_home.setOnClickListener(this);
        ll_coach.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        ll_rest.setOnClickListener(this);
        ll_tk.setOnClickListener(this);
        ll_kefu.setOnClickListener(this);
        ll_work.setOnClickListener(this);
        iv_set.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_aboutUs.setOnClickListener(this);
        ll_coachComment.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Renders once from the user already in GlobalManager, then registers so the @Subscribe
        // methods start receiving events; onDestroy unregisters.
        setData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment re-fetches the user, and the reply re-renders the page in
        // onSuccess; App.role_current is read again here for the group-course row.
        freshUser();
        initGroupCourseFunction();
    }

    private void initGroupCourseFunction(){
        try{
            // Shows ll_tk for any numeric role above 1, e.g. "3" gives 3 > 1, so visible, and "1"
            // gives gone. A null or non-numeric role makes Integer.valueOf throw, and the catch
            // hides the row.
            if (Integer.valueOf(App.role_current)>1){
                ll_tk.setVisibility(View.VISIBLE);
            } else {
                ll_tk.setVisibility(View.GONE);
            }
        } catch (Exception e){
            ll_tk.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in processLogic so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void setData(){
        // Order matters for shared views: initFunctionByType sets tv_role and tv_target visibility
        // first, then initUserData writes the role label and the text, so its values win wherever
        // both touch the same view.
        initFunctionByType();
        initUserData();
    }

    @Subscribe
    public void onEventMainThread(UserInfoChangeMSG msg) {
        // The message contents are not used; any change triggers a network re-fetch of the whole
        // user.
        freshUser();
    }

    @Subscribe
    public void onEventMainThread(AMapLocation loc) {
        // A null location is ignored without calling destroy; otherwise the coordinates are stored
        // in App as strings, e.g. 31.2 becomes "31.2", and destroy is called on the LocateUtil
        // instance.
        if(loc!=null){
            App.latitude=""+loc.getLatitude();
            App.longitude=""+loc.getLongitude();
            LocateUtil.getInstance().destroy();
        }
    }

    @Subscribe
    public void onEventMainThread(UnReadMSG msg) {
        unReadMsgCount = msg.getNum();
        setUnReadNum();
    }
    @Subscribe
    public void onEventMainThread(NewCommentCountMSG msg) {
        newCommentCount = msg.getNum();
        setUnReadNum();
    }
    private void setUnReadNum(){
        // Each event replaces only its own counter, so the badge is the sum: 3 unread then 2
        // comments shows 5, and a later UnReadMSG of 0 shows 2.
        iv_msg.setNum(unReadMsgCount+newCommentCount);
    }

    private void initFunctionByType() {
        // Users of type "5" get the full member or coach layout by role; other users only have the
        // profit, comment, rest and work rows adjusted. A role outside the checked values leaves
        // every visibility unchanged. getUserType() must be non-null here, since equalsIgnoreCase
        // is called on it.
        if (GlobalManager.getInstance().getUserInfo().getBurningUserBO().getUserType().equalsIgnoreCase("5")) {
            if ("2".equalsIgnoreCase(App.role_current)) {
                setMemberFunction();
            } else if ("4".equalsIgnoreCase(App.role_current)) {
                setCoachFunction();
            }
        } else {
            // Roles "2" and "3" get the same rows in this branch; role "4" also shows the rest and
            // work rows.
            if ("2".equalsIgnoreCase(App.role_current)) {
                ll_coach_profit.setVisibility(View.GONE);
                ll_member_profit.setVisibility(View.VISIBLE);
                ll_coachComment.setVisibility(View.VISIBLE);
            } else if ("4".equalsIgnoreCase(App.role_current)) {
                ll_rest.setVisibility(View.VISIBLE);
                ll_work.setVisibility(View.VISIBLE);
                ll_coachComment.setVisibility(View.GONE);
                ll_coach_profit.setVisibility(View.VISIBLE);
                ll_member_profit.setVisibility(View.GONE);
            } else if ("3".equalsIgnoreCase(App.role_current)) {
                ll_coach_profit.setVisibility(View.GONE);
                ll_member_profit.setVisibility(View.VISIBLE);
                ll_coachComment.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Member layout: hides ll_member_system and shows ll_course_system, so the only switch offered
     * is the one to the coach layout; setCoachFunction is the mirror image.
     */
    private void setMemberFunction() {
        ll_rest.setVisibility(View.GONE);
        ll_work.setVisibility(View.GONE);
        tv_role.setText("私教会员");
        ll_coachComment.setVisibility(View.VISIBLE);
        ll_coach_profit.setVisibility(View.GONE);
        tv_target.setVisibility(View.VISIBLE);
        ll_member_system.setVisibility(View.GONE);
        ll_course_system.setVisibility(View.VISIBLE);
        ll_member_profit.setVisibility(View.VISIBLE);
    }
    /**
     * Mirror of setMemberFunction: shows ll_member_system as the way back and hides the
     * member-only rows and the target line.
     */
    private void setCoachFunction() {
        tv_role.setText("健身教练");
        ll_coach_profit.setVisibility(View.VISIBLE);
        tv_target.setVisibility(View.GONE);
        ll_member_system.setVisibility(View.VISIBLE);
        ll_course_system.setVisibility(View.GONE);
        ll_rest.setVisibility(View.VISIBLE);
        ll_work.setVisibility(View.VISIBLE);
        ll_member_profit.setVisibility(View.GONE);
        ll_coachComment.setVisibility(View.GONE);
    }
    private void initUserData(){
        // Overwrites the field with the user held by GlobalManager, so onSuccess must store a
        // freshly fetched user there before calling setData.
        user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();

        //头像背景
        mSimpleDraweeView.setImageURI(user.getHeadImgUrl());
        // Only a URL containing "http" replaces the background; null or other values keep whatever
        // image is already shown.
        if (user.getBgImgUrl()!=null&&user.getBgImgUrl().contains("http"))
            background.setImageURI(user.getBgImgUrl());

        //名字
        tv_name.setText(user.getNickName()==null?user.getPhone():user.getNickName());

        //数字
        tv_fansNum.setText(user.getFollowerNum());
        tv_focusNum.setText(user.getFollowNum());
        tv_coachNum.setText(user.getMyCoachNum());
        tv_payRecord.setText(user.getGiveMoneyNum());
        tv_balance.setText(user.getUsableMoney());
        tv_incomeRecord.setText(user.getReceivedMoneyNum());

        //角色与简介
        if ("2".equalsIgnoreCase(App.role_current)){//会员
            tv_role.setText("私教会员");
            // Shows the burning goal, falling back to the intro when the goal is null; other
            // non-coach branches below use the same fallback.
            tv_target.setText(user.getBurningGoal()==null?user.getIntro():user.getBurningGoal());
        } else if ("4".equalsIgnoreCase(App.role_current)){//教练
            tv_role.setText("健身教练");
            tv_target.setVisibility(View.GONE);
        } else if ("1".equalsIgnoreCase(App.role_current)){//注册会员
            tv_role.setText("注册会员");
            // Role "1" hides the album, collection, card-package and message entries; no branch of
            // this method sets them visible.
            ll_album.setVisibility(View.GONE);
            ll_collect.setVisibility(View.GONE);
            ll_icard.setVisibility(View.GONE);
            iv_msg.setVisibility(View.GONE);
            // A coachFlag of "1" replaces the goal text with a fixed prompt.
            if ("1".equalsIgnoreCase(user.getCoachFlag())){
                tv_target.setText("我要做教练");
            } else {
                tv_target.setText(user.getBurningGoal()==null?user.getIntro():user.getBurningGoal());
            }
        } else if ("3".equalsIgnoreCase(App.role_current)){//普通会员
            tv_role.setText("普通会员");
            tv_target.setText(user.getBurningGoal()==null?user.getIntro():user.getBurningGoal());
        } else {
            tv_role.setText("未知身份");
            iv_msg.setVisibility(View.GONE);
            ll_album.setVisibility(View.GONE);
            ll_collect.setVisibility(View.GONE);
            ll_icard.setVisibility(View.GONE);
            tv_target.setText(user.getBurningGoal()==null?user.getIntro():user.getBurningGoal());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a case, such as the profit rows, fall
        // to the empty default.
        switch (v.getId()){
            case R.id.iv_set:
                gotoSetting();
                break;

            case R.id.ll_aboutUs:
                gotoAboutUs();
                break;

            case R.id.ll_help:
                gotoHelp();
                break;

            case R.id.ll_balance://余额
                gotoBalance();
                break;

                case R.id.iv_code:
                    // Both the QR icon and the code row open the same popup, each anchored to the
                    // view that was clicked.
                    new QRCodePopWindow(getActivity(), getActivity(), iv_code).showPopwindow();
                break;

            case R.id.ll_code:
                new QRCodePopWindow(getActivity(), getActivity(), ll_code).showPopwindow();
                break;

            case R.id.mSimpleDraweeView:
                gotoSetUserInfo();
                break;

            case R.id.tv_home://自己主页
                gotoHomePage();
                break;

            case R.id.ll_collect:
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;

            case R.id.iv_msg:
                gotoMessage();
                break;

            case R.id.ll_tk:
                startActivity(new Intent(getActivity(), GroupCourseTableActivity.class));
                break;

            case R.id.ll_work:
                startActivity(new Intent(getActivity(), WorkActivity.class));
                break;

            case R.id.ll_kefu:
                // Dials the service number stored in the app_kefu_phone string resource.
                CommonUtil.call(getActivity(),getActivity().getResources().getString(R.string.app_kefu_phone));
                break;

            case R.id.ll_icard://我的卡包
                startActivity(new Intent(getActivity(), CardPackageActivity.class));
                break;

            case R.id.ll_album:
                startActivity(new Intent(getActivity(), MySpaceActivity.class));
                break;

            case R.id.ll_rest://休息时间管理
                gotoRestManager();
                break;

            case R.id.ll_feedBack://反馈
                gotoFeedBack();
                break;

            case R.id.ll_focuce://关注
                gotoMemberList(0);
                break;

            case R.id.ll_fans://粉丝
                gotoMemberList(1);
                break;

            case R.id.tv_changeBackground://修改背景
                // The prompt is hidden first; upLoadImage then opens the photo picker, and the
                // background changes only once an uploaded URL comes back.
                tv_changeBackground.setVisibility(View.GONE);
                upLoadImage();
                break;

            case R.id.background:
                // A tap toggles the prompt, while a long press in onLongClick always shows it.
                if (tv_changeBackground.getVisibility()==View.VISIBLE){
                    tv_changeBackground.setVisibility(View.GONE);
                } else {
                    tv_changeBackground.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ll_incomeRecord:
                    // Both record rows open PayRecordActivity, which reads this string as its
                    // "type" extra and passes it to RewardList.setRewardType: "4" for the income
                    // row, "2" for the pay row.
                    gotoIncomeRecord("4");
                break;

            case  R.id.ll_payRecord:
                    gotoIncomeRecord("2");
                break;

            case  R.id.ll_member_system:
                // Posts the role change and applies the member layout at once, without waiting for
                // any reply; this class does not itself change App.role_current.
                EventBus.getDefault().post(new RoleChangeMSG("2"));
                setMemberFunction();
                break;

            case  R.id.ll_course_system:
                // Same as the member case, for the coach layout with role "4".
                EventBus.getDefault().post(new RoleChangeMSG("4"));
                setCoachFunction();
                break;

            case  R.id.ll_coach:
                // gotoMemberList types used here: 0 from ll_focuce, 1 from ll_fans, 2 from
                // ll_coach.
                gotoMemberList(2);
                break;

            case  R.id.ll_coachComment:
                gotoInBody();
                break;

            default:break;
        }
    }

    private void gotoInBody(){
        Intent intent = new Intent(getActivity(), InBodyActivity.class);
        // The id is read from the user in GlobalManager rather than from the field.
        intent.putExtra("userId", GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId());
        startActivity(intent);
    }

    private void gotoBalance(){
        // When App.isDebug is true the balance row does nothing.
        if (!App.isDebug)
            startActivity(new Intent(getActivity(), BalanceActivity.class));
    }

    private void gotoIncomeRecord(String type){
        Intent intent = new Intent(getActivity(), PayRecordActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }
    private void gotoHelp(){
        startActivity(new Intent(getActivity(), HelpActivity.class));
    }
    private void gotoAboutUs(){
        startActivity(new Intent(getActivity(), AboutUsActivity.class));
    }
    private void gotoHomePage(){
        Intent intent = new Intent(getActivity(), ChatUserDetailActivity.class);
        intent.putExtra("id", user.getId());
        // Expects App.role_current to be numeric, e.g. "4" is sent as the int 4. A null or
        // non-numeric role sends no type.
        try {
            intent.putExtra("type", Integer.valueOf(App.role_current));
        } catch (NumberFormatException e) {
            // no type extra
        }
        startActivity(intent);
    }
    private void gotoSetUserInfo(){
        startActivity(new Intent(getActivity(), UserInfoSettingActivity.class));
    }
    private void gotoMemberList(int type){
        Intent intent = new Intent(getActivity(), PersonListActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }
    private void gotoFeedBack(){
        startActivity(new Intent(getActivity(), FeedBackActivity.class));
    }
    private void gotoMessage(){
        startActivity(new Intent(getActivity(), NewMessageActivity.class));
    }
    private void gotoRestManager(){
        startActivity(new Intent(getActivity(),RestManageActivity.class));
    }
    private void gotoSetting(){
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        // Returning true consumes the long press, so Android does not also deliver the tap that
        // would toggle the prompt off again.
        if (id == R.id.background) {
            tv_changeBackground.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    private void upLoadImage(){
        // The index argument of onUrlReturn is not used; the callback shows the uploaded image,
        // stores its URL on user and sends the whole user with request code updateUser.
        ImageUploadUtil imageUploadUtil = new ImageUploadUtil(background, 0, new ImageUrlListener() {
            @Override
            public void onUrlReturn(String imageUrl, int index) {
                background.setImageURI(imageUrl);
                user.setBgImgUrl(imageUrl);
                updateUser();
            }
        });
        imageUploadUtil.gotoSelectPhoto();
    }

    private void updateUser(){
        // The reply reaches onSuccess, which acts only on freshUser, so a successful update does
        // nothing further here; a failure still ends in onError's toast.
        NetWork.updateUser(updateUser, user, this);
    }
    private void freshUser(){
        NetWork.freshUser(freshUser, this);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // result must be a BurningUserBO or the cast throws. The fresh user is stored before
        // setData because initUserData rereads it from GlobalManager, and the "connect" action is
        // posted after every successful refresh.
        if (requestCode==freshUser){
            mBGARefreshLayout.endRefreshing();
            user = (BurningUserBO) result;

            restoreUserInfo();
            setData();
            EventBus.getDefault().post(new RCActionMSG("connect"));
        }
    }
    private void restoreUserInfo(){
        UserInfo userInfo = GlobalManager.getInstance().getUserInfo();
        // When no UserInfo is stored yet a new one is created, so GlobalManager always ends up
        // holding this user.
        if (userInfo==null) {
            userInfo = new UserInfo();
            userInfo.setBurningUserBO(user);
        }
        userInfo.setBurningUserBO(user);
        GlobalManager.getInstance().setUserInfo(userInfo);
    }
    @Override
    public void onError(int requestCode, String error) {
        // Failures of both requests are handled the same way: stop any loading indicator, end the
        // refresh animation and show the error text.
        stopLoading();
        mBGARefreshLayout.endRefreshing();
        showToast(error);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        freshUser();
    }
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load, so only
        // pull-to-refresh is active.
        return false;
    }
}
