/*
 * Shows one gym's detail page: name, address, distance, a collapsible introduction, a banner
 * gallery, an optional video, and horizontal or grid lists of coaches, students, courses, cards
 * and today's group courses. A GymChangeMSG event supplies the gym id and starts every request.
 * Location fixes arrive as AMapLocation events and gate only the two group-course requests. Each
 * request is sent through NetWork with a distinct request code and this fragment as DataListener,
 * and onSuccess uses that code to pick the cast, the field to store and the view builder to run.
 * The video player's pause, resume, rotation and release follow the fragment lifecycle through
 * getCurrentPlay and the isPlay and isPrepared flags.
 */
package com.pelvovex.app.ui.business.gym;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshGroupRecommendAdapter;
import com.pelvovex.app.adapter.listview.LVRefreshGymCoachAdapter;
import com.pelvovex.app.adapter.recyclerview.RVCoachAdapter;
import com.pelvovex.app.adapter.recyclerview.RVCourseGoodsAdapter;
import com.pelvovex.app.adapter.recyclerview.RVGroupCourseAdapter;
import com.pelvovex.app.adapter.recyclerview.RVGymCardsAdapter;
import com.pelvovex.app.adapter.recyclerview.RVStudentAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.BannerImageBO;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.bean.CourseGoods;
import com.pelvovex.app.bean.GroupCourseRecommend;
import com.pelvovex.app.bean.GymCards;
import com.pelvovex.app.bean.GymDetailBO;
import com.pelvovex.app.bean.GymVideoBO;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.helper.VideoHelper;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.GymChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.exercise.ExerciseAllGroupCourseActivity;
import com.pelvovex.app.ui.business.exercise.GymCardsActivity;
import com.pelvovex.app.ui.business.train.GymAllTrainActivity;
import com.pelvovex.app.ui.module.address.AmapActivity;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.LocateUtil;
import com.pelvovex.app.widget.ADGallery;
import com.pelvovex.app.widget.VideoView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves both as the click listener for its own views and as the DataListener for every NetWork
 * call, so every reply comes back to onSuccess or onError tagged with the request code that was
 * sent.
 */
public class GymDetailFragment extends BaseFragment implements View.OnClickListener, DataListener {
    private TextView tv_introduce;
    private BGARefreshLayout mBGARefreshLayout;
    private int maxNum,minNum,currentNum;//最大行数，最小行数，当前状态显示行数
    /**
     * height holds maxHeight minus minHeight, which is the distance setIntroduceDisplay animates
     * over; all three are set in initIntroduceContent once the text has been laid out.
     */
    private int height,maxHeight,minHeight;
    private TextView tv_button;
    private RecyclerView rv_cards,rv_student,rv_course,rv_coach,rv_group_course;
    private RVCoachAdapter mRVCoachAdapter;
    private LVRefreshGymCoachAdapter mLVRefreshGymCoachAdapter;
    private RVCourseGoodsAdapter mRVCourseGoodsAdapter;
    private RVStudentAdapter mRVStudentAdapter;
    private RVGymCardsAdapter mRVGymCardsAdapter;
    private TextView tv_address,tv_distance;
    private ImageView iv_call,iv_change;
    private TextView tv_gym_name,tv_title;
    /**
     * This one view plays the gym video inline; its player settings are applied in initVideoData,
     * and toggling its visibility is how the page switches between video and banner.
     */
    private VideoView mVideoView;
    //video
    private OrientationUtils mOrientationUtils;
    //is play
    private boolean isPlay;
    //a video has been prepared
    private boolean isPrepared;
    /**
     * listUp feeds the ListView built by initGroupCourseListView and listDown feeds the
     * four-column grid; they are filled by separate replies, so either may arrive first.
     */
    private List<GroupCourseRecommend>listUp,listDown;
    private List<GymCards>listCard;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before any getViewById call, or every lookup below has nothing to
        // find.
        setContentView(R.layout.fragment_gym_detail);
        tv_introduce = getViewById(R.id.tv_introduce);
        mBGARefreshLayout=getViewById(R.id.mBGARefreshLayout);
        tv_gym_name = getViewById(R.id.tv_gym_name);
        tv_address = getViewById(R.id.tv_address);
        tv_distance = getViewById(R.id.tv_distance);
        tv_button = getViewById(R.id.tv_button);
        iv_call = getViewById(R.id.iv_call);
        ll_card_all = getViewById(R.id.ll_card_all);
        ll_coach_all = getViewById(R.id.ll_coach_all);
        ll_student_all = getViewById(R.id.ll_student_all);
        ll_course_all = getViewById(R.id.ll_course_all);
        rv_coach = getViewById(R.id.rv_coach);
        rv_cards = getViewById(R.id.rv_cards);
        rv_student = getViewById(R.id.rv_student);
        rv_course = getViewById(R.id.rv_course);
        mADGallery = getViewById(R.id.mADGallery);
        mViewGroup = getViewById(R.id.mViewGroup);
        tv_title = getViewById(R.id.tv_title);
        lv_coach = getViewById(R.id.lv_coach);
        iv_change = getViewById(R.id.iv_change);
        mVideoView = getViewById(R.id.mVideoView);
        lv_group_course = getViewById(R.id.lv_group_course);
        rv_group_course = getViewById(R.id.rv_group_course);
        ll_more_group_course = getViewById(R.id.ll_more_group_course);

        rv_coach.setFocusable(false);
        rv_cards.setFocusable(false);
        lv_coach.setFocusable(false);
        lv_group_course.setFocusable(false);
        // tv_button gets no listener here; setMinNum attaches one only when the introduction runs
        // past four lines.
        iv_call.setOnClickListener(this);
        ll_card_all.setOnClickListener(this);
        iv_change.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        ll_coach_all.setOnClickListener(this);
        ll_course_all.setOnClickListener(this);
        ll_student_all.setOnClickListener(this);
        ll_more_group_course.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registration pairs with the unregister in onDestroy; until it happens, neither the
        // gym-change handler nor the location handler can run.
        EventBus.getDefault().register(this);
        LocateUtil.getInstance().start();
        initVideoView();
        // Each of these returns at once while id is null; the gym-change handler sends the same
        // requests again once it has set id.
        gymAllCoachList();
        gymAllStuList();
        gymCourseMoreList();
        gymCourseList();
        gymCardList();
    }
    /**
     * Request codes here are 1 to 8 plus 200, all distinct, because onSuccess picks both the
     * branch and the cast by this number alone; a repeated value would send a reply to the wrong
     * branch and cast it to the wrong type.
     */
    private static final int gymCardList=0xC8;
    private void gymCardList(){
        if(id==null){
            return;
        }
        // Each request shows the loading indicator, and both onSuccess and onError call
        // stopLoading when any reply comes back.
        startLoading("正在加载...");
        NetWork.gymCardList(gymCardList,id,this);
    }
    private static final int toDayListUp=0x08;
    private static final int toDayListDown=0x06;
    private void toDayList(){
        if(id==null||location==null){
            return;
        }
        startLoading("正在获取数据...");
        // The coordinates become strings by concatenation with an empty string; both requests use
        // the same id and fix, but their replies are handled separately under toDayListUp and
        // toDayListDown.
        NetWork.toDayListUp(toDayListUp,id,""+location.getLatitude(),""+location.getLongitude(),this);
        NetWork.toDayListDown(toDayListDown,id,""+location.getLatitude(),""+location.getLongitude(),this);
    }
    private static final int gymCourseList=0x07;
    private void gymCourseList(){
        if(id==null){
            return;
        }
        startLoading("正在加载...");
        NetWork.gymCourseList(gymCourseList,id,this);
    }

    private static final int gymAllCoachList=0x03;
    private void gymAllCoachList(){
        if(id==null){
            return;
        }
        startLoading("正在加载...");
        NetWork.gymAllCoachList(gymAllCoachList,id,this);
    }
    private static final int gymCourseMoreList=0x05;
    private void gymCourseMoreList(){
        if(id==null){
            return;
        }
        startLoading("正在加载...");
        NetWork.gymImgVideoList(gymCourseMoreList,id,this);
    }
    private static final int gymAllStuList=0x04;
    private void gymAllStuList(){
        if(id==null){
            return;
        }
        startLoading("正在加载...");
        NetWork.gymAllStuList(gymAllStuList,id,this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in processLogic, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
    private String id;
    /**
     * 消息处理：健身房选择后传过来的
     */
    @Subscribe
    public void onEventMainThread(GymChangeMSG gymChangeMSG){
        // A "list" message leaves id as it is; no views are updated and no requests are sent.
        if("list".equalsIgnoreCase(gymChangeMSG.getMsg())){
            return;
        }
        // The message text itself becomes the gym id, and the distance shown comes from the
        // message rather than from a request. Then every section reloads; gymDetail and gymImgList
        // have no id check and are only reached here, after id is set. toDayList still returns
        // until a location fix has arrived.
        id=gymChangeMSG.getMsg();
        tv_distance.setText(gymChangeMSG.getDistance());
        gymDetail();
        gymImgList();
        gymAllCoachList();
        gymAllStuList();
        gymCourseMoreList();
        gymCourseList();
        gymCardList();
        toDayList();
    }
    private AMapLocation location;
    /**
     * Paired with the location start in processLogic; the handler keeps only the first usable fix.
     */
    @Subscribe
    public void onEventMainThread(AMapLocation amapLocation){
        // Only the first non-null fix is kept, and locating stops right after it. toDayList reads
        // location's coordinates and a gym id, so it returns until both are set and is also
        // called when a gym is chosen.
        if(amapLocation!=null&&location==null){
            location=amapLocation;
            LocateUtil.getInstance().destroy();
            toDayList();
        }
    }
    private static final int gymDetail=0x01;
    /**
     * No null check, unlike the list requests; it relies on the caller having set id.
     */
    private void gymDetail(){
        NetWork.gymDetail(gymDetail,id,this);
    }
    private static final int gymImgList=0x02;
    private void gymImgList(){
        NetWork.gymImgList(gymImgList,id,this);
    }
    private ListView lv_coach;
    private List<CoachBaseInfoBO>list;
    /**
     * The same coach list feeds two views: a horizontal RecyclerView whose one-span
     * GridLayoutManager lays items out as a single row, and a ListView whose height CommonUtil
     * sets from its children.
     */
    private void initListView(){
        mRVCoachAdapter = new RVCoachAdapter(getActivity(),list);
        GridLayoutManager layout = new GridLayoutManager(getActivity(), 1);
        layout.setOrientation(OrientationHelper.HORIZONTAL);
        rv_coach.setLayoutManager(layout);
        rv_coach.setAdapter(mRVCoachAdapter);
        mLVRefreshGymCoachAdapter=new LVRefreshGymCoachAdapter(getActivity(),list);
        lv_coach.setAdapter(mLVRefreshGymCoachAdapter);
        CommonUtil.setListViewHeightBasedOnChildren(lv_coach);
    }

    @Override
    public void onClick(View v) {
        // Every case except the call, map and toggle buttons opens another screen; the call, map
        // and the three "all" screens need the detail reply and do nothing or show a toast before
        // it arrives.
        switch (v.getId()){
            case R.id.iv_call:
                // The service phone comes only from the gymDetail reply, so before that reply only
                // a toast is shown.
                if(mGymDetailBO!=null){
                    CommonUtil.call(getActivity(),mGymDetailBO.getServicePhone());
                }else{
                    showToast("没有获取到数据");
                }
                break;
            case R.id.tv_address:
                gotoMap();
                break;
            case R.id.tv_button:
                setIntroduceDisplay();
                break;
            case R.id.ll_card_all:
                gotoAllCardsList();
                break;
            case R.id.ll_coach_all:
                gotoAllCoach();
                break;
            case R.id.ll_student_all:
                gotoAllStudent();
                break;
            case R.id.ll_course_all:
                gotoAllCourse();
                break;
            case R.id.iv_change:
                // isShowVideo starts true, so it names what the next click does. Trace: first
                // click shows the video, flips the flag to false and clears the selected state;
                // second click hides it, flips back to true and sets selected.
                if(isShowVideo){
                    showVideo();
                }else{
                    showImage();
                }
                isShowVideo=!isShowVideo;
                iv_change.setSelected(isShowVideo);
                break;
            case R.id.ll_more_group_course:
                startActivity(new Intent(getActivity(), ExerciseAllGroupCourseActivity.class));
                break;
        }
    }

    private void gotoAllCardsList() {
        Intent intent=new Intent(getActivity(),GymCardsActivity.class);
        // Passes the id from the gym-change message, so this screen opens even before the detail
        // reply; the three below instead pass mGymDetailBO's id and refuse until it is loaded.
        intent.putExtra("gymId",id);
        startActivity(intent);
    }

    private void gotoAllCourse() {
        if(mGymDetailBO==null){
            showToast("没有获取到数据");
            return;
        }
        Intent intent=new Intent(getActivity(), GymAllTrainActivity.class);
        intent.putExtra("gymId",mGymDetailBO.getId());
        startActivity(intent);
    }

    private void gotoAllStudent() {
        if(mGymDetailBO==null){
            showToast("没有获取到数据");
            return;
        }
        Intent intent=new Intent(getActivity(),GymAllStudentActivity.class);
        intent.putExtra("gymId",mGymDetailBO.getId());
        startActivity(intent);
    }

    private void gotoAllCoach() {
        if(mGymDetailBO==null){
            showToast("没有获取到数据");
            return;
        }
        Intent intent=new Intent(getActivity(),GymAllCoachActivity.class);
        intent.putExtra("gymId",mGymDetailBO.getId());
        startActivity(intent);
    }

    private void showVideo(){
        mVideoView.setVisibility(View.VISIBLE);
    }
    private void showImage(){
        mVideoView.setVisibility(View.GONE);
    }

    private void gotoMap() {
        // With no detail reply yet, the click does nothing and shows no message.
        if(mGymDetailBO!=null){
            Intent intent = new Intent(getActivity(), AmapActivity.class);
            intent.putExtra("lati",mGymDetailBO.getLatitute());
            intent.putExtra("long",mGymDetailBO.getLongitute());
            intent.putExtra("addressName",mGymDetailBO.getName());
            // The map screen's address adds the province in front, while tv_address shows only
            // city, district and location.
            intent.putExtra("address",mGymDetailBO.getProvince()+mGymDetailBO.getCity()+mGymDetailBO.getDistrict()+mGymDetailBO.getLocation());
            startActivity(intent);
        }

    }

    private void initIntroduceContent(String text){
        tv_introduce.setText(text);
        // The line count is read in a posted runnable because getLineCount returns 0 until the
        // TextView has been laid out with its text.
        tv_introduce.post(new Runnable() {
            @Override
            public void run() {
                maxNum=tv_introduce.getLineCount();
                setMinNum();
                // Fifty pixels are added on top of the line heights. Example: line height 40 and
                // 10 lines give maxHeight 450, minHeight 4*40+50=210, and height 240.
                maxHeight=(int )(tv_introduce.getLineHeight()*maxNum)+50;
                minHeight=(int )(tv_introduce.getLineHeight()*minNum)+50;
                height=maxHeight-minHeight;
                // Every new text starts collapsed; the button label is set even when setMinNum has
                // hidden the button.
                tv_introduce.setHeight(minHeight);
                tv_button.setText("展开查看更多");
            }
        });

    }
    private void setIntroduceDisplay(){
        // Flips the target between the two line counts, and the animation reads the new value to
        // choose its direction.
        currentNum=currentNum==minNum?maxNum:minNum;
        Animation animation=new Animation(){
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                if(currentNum!=minNum){//展开
                    // The height grows linearly with interpolatedTime; with the numbers above,
                    // halfway through it is 210+240*0.5=330 pixels, and the int cast drops any
                    // fraction.
                    tv_introduce.setHeight((int) (minHeight+height*interpolatedTime));
                    tv_button.setText("收起详情介绍");
                }else{//缩起
                    tv_introduce.setHeight((int) (maxHeight-height*interpolatedTime));
                    tv_button.setText("展开查看更多");
                }
            }
        };
        // The height change runs over 500 milliseconds, which is the Animation duration unit.
        animation.setDuration(500);
        tv_introduce.startAnimation(animation);
    }

    private void setMinNum() {
        // Four lines is the collapsed size; shorter text is shown whole and loses the button, so
        // the toggle can never run on text that has nothing to expand.
        if(maxNum>4){
            minNum=4;
            tv_button.setVisibility(View.VISIBLE);
            tv_button.setOnClickListener(this);
        }else{
            minNum=maxNum;
            tv_button.setVisibility(View.GONE);
            tv_button.setOnClickListener(null);
        }
        // Resetting currentNum keeps the next toggle expanding, even if the previous text had been
        // left expanded.
        currentNum=minNum;
    }

    private void initCardRecycleView() {
        try{
            // A null or empty card list hides both the section header and the list, so no empty
            // row is left on the page.
            if(listCard==null||listCard.size()==0){
                ll_card_all.setVisibility(View.GONE);
                rv_cards.setVisibility(View.GONE);
                return;
            }
            ll_card_all.setVisibility(View.VISIBLE);
            rv_cards.setVisibility(View.VISIBLE);
            mRVGymCardsAdapter = new RVGymCardsAdapter(getActivity(), listCard);
            GridLayoutManager layout = new GridLayoutManager(getActivity(), 1);
            layout.setOrientation(OrientationHelper.HORIZONTAL);
            rv_cards.setLayoutManager(layout);
            rv_cards.setAdapter(mRVGymCardsAdapter);
        }catch (Exception e){
            LUtil.e(e.getMessage());
        }
    }
    private GymDetailBO mGymDetailBO;
    private GymVideoBO mGymVideoBO;
    private ADGallery mADGallery;
    private LinearLayout ll_coach_all,ll_card_all,ll_student_all,ll_course_all,ll_more_group_course;
    @Override
    public void onSuccess(int reqType, Object object) {
        // The loading indicator is stopped before the switch, so it clears even for a code no case
        // matches.
        stopLoading();
        switch (reqType){
            case gymDetail:
                mGymDetailBO = (GymDetailBO) object;
                initDataToViews();
                break;
            case gymAllCoachList:
                // These casts are unchecked; the object type each NetWork call delivers must match
                // the type named in its branch here.
                list= ((BaseListBean<CoachBaseInfoBO>) object).getPageData();
                initListView();
                break;
            case gymCourseMoreList:
                mGymVideoBO=(GymVideoBO)object;
                initVideoData();
                break;
            case gymImgList:
                // The image reply is cast straight to a List, not wrapped in BaseListBean like the
                // paged lists.
                banners=(List<BannerImageBO>)object;
                initBanner();
                break;
            case gymAllStuList:
                students=((BaseListBean<BurningUserBO>) object).getPageData();
                initStudentRecycleView();
                break;
            case gymCourseList:
                courses=((BaseListBean<CourseGoods>) object).getPageData();
                initCourseRecycleView();
                break;
            case gymCardList:
                listCard=((BaseListBean<GymCards>)object).getPageData();
                initCardRecycleView();
                break;
            case toDayListUp:
                listUp=(List<GroupCourseRecommend>) object;
                initGroupCourseListView();
                break;
            case toDayListDown:
                listDown=(List<GroupCourseRecommend>) object;
                initGroupCourseRecycleView();
                break;
        }
    }

    private void initGroupCourseRecycleView() {
        RVGroupCourseAdapter adapter=new RVGroupCourseAdapter(getActivity(),listDown);
        // Today's lower group courses fill a vertical grid four columns wide, unlike the
        // single-row horizontal lists elsewhere.
        GridLayoutManager layout = new GridLayoutManager(getActivity(), 4);
        layout.setOrientation(OrientationHelper.VERTICAL);
        rv_group_course.setLayoutManager(layout);
        rv_group_course.setAdapter(adapter);
    }

    private ListView lv_group_course;
    private void initGroupCourseListView() {
        LVRefreshGroupRecommendAdapter adapter = new LVRefreshGroupRecommendAdapter(getActivity(),listUp);
        lv_group_course.setAdapter(adapter);
        CommonUtil.setListViewHeightBasedOnChildren(lv_group_course);
    }

    private List<CourseGoods>courses;
    private void initCourseRecycleView() {
        mRVCourseGoodsAdapter=new RVCourseGoodsAdapter(getActivity(),courses);
        // The course adapter is given the current gym id along with the course list.
        mRVCourseGoodsAdapter.setGymId(id);
        GridLayoutManager layout=new GridLayoutManager(getActivity(),1);
        layout.setOrientation(OrientationHelper.HORIZONTAL);
        rv_course.setLayoutManager(layout);
        rv_course.setAdapter(mRVCourseGoodsAdapter);
    }

    private List<BurningUserBO>students;
    private void initStudentRecycleView() {
        mRVStudentAdapter=new RVStudentAdapter(getActivity(),students);
        GridLayoutManager layout=new GridLayoutManager(getActivity(),1);
        layout.setOrientation(OrientationHelper.HORIZONTAL);
        rv_student.setLayoutManager(layout);
        rv_student.setAdapter(mRVStudentAdapter);
    }

    private List<BannerImageBO>banners;
    private LinearLayout mViewGroup;
    private void initBanner() {
        // An empty or missing reply returns early, so the gallery and title from an earlier gym
        // stay on screen.
        if(banners==null||banners.size()==0){
            return;
        }
        final String[] titles=new String[banners.size()],urls=new String[banners.size()];
        for(int i=0;i<banners.size();i++){
            urls[i]=banners.get(i).getUrl();
            // Each title is a position counter; with three banners the titles are "1/3", "2/3" and
            // "3/3".
            titles[i]=(i+1)+"/"+banners.size();
        }
        // Receives the image URLs, no third argument, the indicator container and the two dot
        // drawables.
        mADGallery.start(getActivity(),urls,null,3000,mViewGroup,R.drawable.oval_main_color,R.drawable.oval_white);
        mADGallery.setTitle(titles,tv_title);
        tv_title.setVisibility(View.VISIBLE);
        mADGallery.setMyOnItemClickListener(new ADGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // The viewer list is rebuilt from banners at click time, with the same URL and
                    // counter title for each image as the gallery.
                    List<PhotoImageBO> list=new ArrayList<>();
                    for(int i=0;i<banners.size();i++){
                        PhotoImageBO temp=new PhotoImageBO();
                        temp.setUrl(banners.get(i).getUrl());
                        temp.setTitle((i+1)+"/"+banners.size());
                        list.add(temp);
                    }
                    Intent intent=new Intent(getActivity(), PhotoWatchActivity.class);
                    intent.putExtra("list",(Serializable)list);
                    // The tapped position is passed along so the viewer opens on that image; any
                    // failure is only printed.
                    intent.putExtra("current",position);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initDataToViews() {
        // Runs only after the gymDetail reply has been stored, and it also starts the
        // introduction's measure-and-collapse step.
        tv_gym_name.setText(mGymDetailBO.getName());
        tv_address.setText(mGymDetailBO.getCity()+mGymDetailBO.getDistrict()+mGymDetailBO.getLocation());
        initIntroduceContent(mGymDetailBO.getIntro());
    }

    @Override
    public void onError(int reqType, String error) {
        stopLoading();
        // The server's error text is shown as is, for whichever request failed.
        showToast(error);
    }

    private boolean isShowVideo;
    private void initVideoView() {
        // Starting at true means the first toggle click makes the video visible.
        isShowVideo=true;
        mOrientationUtils = new OrientationUtils(getActivity(), mVideoView);
        // Rotation handling stays off until onPrepared turns it on, so rotating before any video
        // has loaded does not change orientation.
        mOrientationUtils.setEnable(false);
        mVideoView.getTitleTextView().setVisibility(View.GONE);
        mVideoView.getBackButton().setVisibility(View.GONE);
    }

    private void initVideoData(){
        // A missing reply, id or video URL, or an empty URL, hides the toggle button and the video
        // and leaves the banner showing.
        if(mGymVideoBO==null||mGymVideoBO.getId()==null||mGymVideoBO.getVideoUrl()==null||mGymVideoBO.getVideoUrl().length()==0){
            iv_change.setVisibility(View.GONE);
            showImage();
            return;
        }
        iv_change.setVisibility(View.VISIBLE);
        // The cover image is loaded into a center-cropped SimpleDraweeView that the player uses as
        // its thumbnail before playback.
        SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(mGymVideoBO.getCoverUrl());
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(mGymVideoBO.getVideoUrl())
                .setCacheWithPlay(false)
                .setStandardVideoAllCallBack(new VideoHelper() {

                    //加载成功
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // isPrepared enables release in onDestroyView, and isPlay enables
                        // rotation handling in onConfigurationChanged.
                        mOrientationUtils.setEnable(true);
                        isPlay = true;
                        isPrepared = true;
                    }

                    //进入全屏
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    //自动播放结束
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    //退出全屏
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Once full screen is left, the orientation helper is asked to restore the
                        // portrait layout.
                        if (mOrientationUtils != null) {
                            mOrientationUtils.backToProtVideo();
                        }

                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the controls are locked, rotation handling is switched off, so
                // onConfigurationChanged does not rotate a locked player.
                if (mOrientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    mOrientationUtils.setEnable(!lock);
                }
            }
        }).build(mVideoView);

        mVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                mOrientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mVideoView.startWindowFullscreen(getActivity(), true, true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released only once a video has been prepared.
        if (isPrepared) {
            // getCurrentPlay returns the full-window player if one exists, so that player is
            // released rather than the inline one.
            getCurrentPlay().release();
        }
        if (mOrientationUtils != null)
            mOrientationUtils.releaseListener();
    }

    @Override
    public void onPause() {
        // Pausing through getCurrentPlay reaches the full-window player when the video is in full
        // screen.
        getCurrentPlay().onVideoPause();
        super.onPause();
        // With isPlay false, onConfigurationChanged ignores rotations while the fragment is
        // paused; onResume sets it true again, whether or not a video was prepared.
        isPlay = false;
    }

    @Override
    public void onResume() {
        getCurrentPlay().onVideoResume();
        super.onResume();
        isPlay = true;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay) {
            // Rotation is handed to the player only while isPlay is true, and mOrientationUtils
            // must already exist, as created in initVideoView.
            mVideoView.onConfigurationChanged(getActivity(), newConfig, mOrientationUtils);
        }
    }
    private GSYVideoPlayer getCurrentPlay(){
        // A full-window player exists only while the video is in full screen; otherwise the inline
        // view is the one to control.
        if(mVideoView.getFullWindowPlayer()!=null){
            return mVideoView.getFullWindowPlayer();
        }
        return mVideoView;

    }
}
