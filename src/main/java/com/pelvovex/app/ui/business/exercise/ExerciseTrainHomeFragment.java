/*
 * Builds the training home screen: a banner gallery, 1v1 and 1v2 entry tiles, the user's newest
 * order, featured courses, recommended coaches, a cover-flow of nearby 1v2 matches and a
 * pull-to-refresh list of recommended sites. Each remote section is fetched by a NetWork call
 * tagged with a request code, and every reply comes back to onSuccess, which stores the data in a
 * field and calls the matching init method to fill or hide that section. Location arrives later
 * through setLocationData, which needs the list presenter that processLogic creates.
 * Pull-to-refresh reruns every section request.
 */
package com.pelvovex.app.ui.business.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshRecommendHotelAdapter;
import com.pelvovex.app.adapter.recyclerview.RV1v2CourseMatchHomeAdapter;
import com.pelvovex.app.adapter.recyclerview.RVExerciseTrainCourseAdapter;
import com.pelvovex.app.adapter.recyclerview.RVRecommendCoachAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.base.BaseListBean;
import com.pelvovex.app.bean.AddressOfHotelBO;
import com.pelvovex.app.bean.BannerBO;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.Course1v2MatchBO;
import com.pelvovex.app.bean.RegisterCourseBO;
import com.pelvovex.app.bean.YKOrderNews;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.RecommendSite;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.RefreshListener;
import com.pelvovex.app.listener.StringListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.bpm_1v1.YK1V1StartActivity;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v1.YKOneToOnePickCourseActivity;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;
import com.pelvovex.app.ui.business.bpm_1v2.order.YK1v2WaitOrderListActivity;
import com.pelvovex.app.ui.business.mine.balance.RechargeActivity;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;
import com.pelvovex.app.ui.business.order.PickHotelCoachTransferActivity;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.ADGallery;
import com.pelvovex.app.widget.MyLinearLayout;
import com.pelvovex.app.widget.cardStackRecyclerView.CoverFlowLayoutManger;
import com.pelvovex.app.widget.cardStackRecyclerView.RecyclerCoverFlow;

import java.util.List;

public class ExerciseTrainHomeFragment extends BaseFragment implements DataListener, View.OnClickListener {
    /**
     * Request codes sent with each NetWork call and switched on in onSuccess to tell which reply
     * arrived, so they must stay distinct from one another.
     */
    private final int slideshow = 1, newestOrder = 2, favorateCourse = 3, recommendCoach = 4, recommendList1v2 = 200;
    /**
     * Filled by the slideshow reply; while it is null or empty, initBanner hides the gallery card.
     */
    private List<BannerBO> banners;
    private BGARefreshLayout mBGARefreshLayout;
    private CardView cv_newest_order, cvGallery;
    private ListRefreshPresenter presenter;
    private RecommendSite mBaseListNet;
    private ListView mListView;
    private ADGallery mADGallery;
    private SimpleDraweeView sdv_1v2, sdv_1v1, sdvCoach;
    private LinearLayout mLinearLayout ,ll_course1v2Match;
    private RecyclerCoverFlow mRecyclerCoverFlow;
    /**
     * Newest-order reply, read by initNews and by the order card click; the card can only be
     * tapped after initNews has made it visible with a non-null id.
     */
    private YKOrderNews news;
    private List<BurningUserBO> coaches;
    private List<RegisterCourseBO> courses;
    private TextView tv_1v2_desc, tv_1v1_desc, tvCourse, tvTime, tvStatus;
    private MyLinearLayout mMyLinearLayout;
    private LinearLayout llCoachAll, llCourseAll, llAddressAll;
    private RecyclerView rvCoach, rvCourse;
    private String latitude;//定位的纬度
    private String longitude;//定位的经度
    private StringListener pageChangeListener;//改变跳到首页其他tab的监听

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_train_home);
        cv_newest_order = getViewById(R.id.cv_newest_order);
        cvGallery = getViewById(R.id.cvGallery);
        mADGallery = getViewById(R.id.mADGallery);
        sdv_1v2 = getViewById(R.id.sdv_1v2);
        sdv_1v1 = getViewById(R.id.sdv_1v1);
        tv_1v2_desc = getViewById(R.id.tv_1v2_desc);
        tv_1v1_desc = getViewById(R.id.tv_1v1_desc);
        mRecyclerCoverFlow = getViewById(R.id.mRecyclerCoverFlow);
        mLinearLayout = getViewById(R.id.mLinearLayout);
        sdvCoach = getViewById(R.id.sdv_coach);
        tvCourse = getViewById(R.id.tv_course);
        tvTime = getViewById(R.id.tv_time);
        tvStatus = getViewById(R.id.tv_status);
        mMyLinearLayout = getViewById(R.id.mMyLinearLayout);
        llCourseAll = getViewById(R.id.ll_course_all);
        rvCourse = getViewById(R.id.rv_course);
        llCoachAll = getViewById(R.id.ll_coach_all);
        ll_course1v2Match = getViewById(R.id.ll_course1v2Match);
        rvCoach = getViewById(R.id.rv_coach);
        llAddressAll = getViewById(R.id.ll_address_all);
        mListView = getViewById(R.id.mListView);
        mBGARefreshLayout = getViewById(R.id.mBGARefreshLayout);

        rvCoach.setFocusable(false);
        rvCourse.setFocusable(false);
        mRecyclerCoverFlow.setFocusable(false);

        // One listener serves every tappable section; onClick dispatches on the view id.
        sdv_1v2.setOnClickListener(this);
        sdv_1v1.setOnClickListener(this);
        mMyLinearLayout.setOnClickListener(this);
        llAddressAll.setOnClickListener(this);
        ll_course1v2Match.setOnClickListener(this);
        llCoachAll.setOnClickListener(this);
        llCourseAll.setOnClickListener(this);
        cv_newest_order.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // initListView must run first: it creates mBaseListNet and presenter, which
        // setLocationData and the refresh callback both use.
        initListView();
        doNetworkRequest();
    }

    /**
     * 获取到定位信息设置经纬度，再去进行网络请求
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public void setLocationData(String lat, String lng) {
        // Requires processLogic to have run, since mBaseListNet and presenter are created there;
        // the stored coordinates are also used later by gotoYK1v2WaitOrderList.
        this.latitude = lat;
        this.longitude = lng;
        /**************************网络请求网咯数据************************/
        mBaseListNet.setLatitute(latitude);
        mBaseListNet.setLongitute(longitude);
        // Hands the updated RecommendSite back to the presenter so the object it holds carries the
        // new coordinates.
        presenter.setBaseListNet(mBaseListNet);
        // The 1v2 request is sent here because doNetworkRequest skips it while no longitude is
        // known.
        recommendList1v2();
    }

    /**
     * 加载 同约1v2
     */
    private void recommendList1v2() {
        // Without a location the request is skipped; only longitude is checked because
        // setLocationData sets both coordinates together.
        if (longitude == null) return;
        NetWork.recommendList1v2(recommendList1v2, longitude, latitude, this);
    }

    /**
     * 请求首页所有数据
     */
    private void doNetworkRequest() {
        // Renders whatever banners are already stored: on first load the field is null so the
        // gallery is hidden, and on refresh the previous list stays shown until the slideshow
        // reply replaces it.
        initBanner();//广告轮播
        slideshow();//1v1等轮播
        newestOrder();//最新订单
        favorateCourse();//精品课程
        recommendCoach();//推荐教练
        recommendList1v2();//同约1v2
    }


    private void initListView() {
        // The adapter starts with no data; the presenter fills it from RecommendSite requests.
        LVRefreshRecommendHotelAdapter adapter = new LVRefreshRecommendHotelAdapter(getActivity(), null);
        mBaseListNet = new RecommendSite();
        presenter = new ListRefreshPresenter<AddressOfHotelBO>(mBGARefreshLayout, mListView, adapter, getActivity(), mBaseListNet);
        // Pull-to-refresh reloads every home section, not only this list.
        presenter.setListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                doNetworkRequest();
            }
        });
        // The first site-list request goes out before any location has been set.
        presenter.doRequest();
    }

    /**
     * 加载推荐教练
     */
    private void recommendCoach() {
        // Only slideshow, favorateCourse and recommendCoach show the loading indicator, while
        // every reply, success or error, calls stopLoading.
        startLoading("加载中...");
        NetWork.recommendCoach(recommendCoach, this);
    }

    /**
     * 加载精品课程
     */
    private void favorateCourse() {
        startLoading("加载中...");
        NetWork.favorateCourse(favorateCourse, this);
    }

    /**
     * 加载最新的订单
     */
    private void newestOrder() {
        NetWork.newestOrder(newestOrder, this);
    }

    /**
     * 加载Banner轮播图和下面的轮播图
     */
    private void slideshow() {
        startLoading("加载中...");
        NetWork.slideshow(slideshow, this);
    }

    /**
     * 去同约1v2的匹配列表
     */
    private void gotoYK1v2WaitOrderList() {
        Intent intent = new Intent(getActivity(), YK1v2WaitOrderListActivity.class);
        // Falls back to the app-wide coordinates when this fragment has not yet received a
        // location.
        intent.putExtra("latitude", latitude == null ? App.latitude : latitude);
        intent.putExtra("longitude", longitude == null ? App.longitude : longitude);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // mMyLinearLayout has no body of its own and falls through to the sdv_1v2 case, so both
        // open the 1v2 home.
        switch (view.getId()) {
            //同约1v2
            case R.id.mMyLinearLayout:
            case R.id.sdv_1v2:
                jump(Yk1v2HomeActivity.class);
                break;
            //约课1v1
            case R.id.sdv_1v1:
                jump(YK1V1StartActivity.class);
                break;

            case R.id.ll_course1v2Match://同约1v2最新匹配列表
                gotoYK1v2WaitOrderList();
                break;
            //健身房
            case R.id.ll_address_all:
                // The gym list is another tab of the host page, so this asks the host to switch to
                // it; with no listener set the tap does nothing.
                if (pageChangeListener != null){
                    pageChangeListener.onSelected("gymList");
                }
                break;
            //健身课程
            case R.id.ll_course_all:
                jump(YKOneToOnePickCourseActivity.class, "isOnlyShowAllCourse", true);
                break;

            //私教陪练
            case R.id.ll_coach_all:
                jump(PickHotelCoachTransferActivity.class);
                break;
            //最新订单
            case R.id.cv_newest_order:
                jump(OrderDetailActivity.class, "id", news.getId());//跳到订单详情
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        stopLoading();
        switch (requestCode) {
            case slideshow://加载Banner和下面的轮播图
                // The response type depends on the request code, so each case casts to what that
                // NetWork call returns; the two paged replies keep only their page data.
                banners = (List<BannerBO>) response;
                initBanner();
                break;
            case newestOrder://最新订单
                news = (YKOrderNews) response;
                initNews();
                break;
            case favorateCourse://精品课程
                courses = ((BaseListBean<RegisterCourseBO>) response).getPageData();
                initCourses();
                break;
            case recommendCoach://推荐教练
                coaches = ((BaseListBean<BurningUserBO>) response).getPageData();
                initCoaches();
                break;
            case recommendList1v2://同约1v2
                course1v2Matches = (List<Course1v2MatchBO>) response;
                initDiscreteScrollView();
                break;
        }
    }

    /**
     * 同约1v2
     */
    private void initDiscreteScrollView() {
        // A null or empty reply hides the cover flow and leaves any earlier adapter unused.
        if (course1v2Matches == null || course1v2Matches.size() == 0) {
            mRecyclerCoverFlow.setVisibility(View.GONE);
            return;
        }
        mRecyclerCoverFlow.setVisibility(View.VISIBLE);
        // Each reply builds a fresh adapter and layout manager, replacing the previous ones.
        RV1v2CourseMatchHomeAdapter adapter = new RV1v2CourseMatchHomeAdapter(getActivity(),  course1v2Matches);
        CoverFlowLayoutManger manger = new CoverFlowLayoutManger(false,true,true,-0.16f);
        mRecyclerCoverFlow.setLayoutManager(manger);
        mRecyclerCoverFlow.setAdapter(adapter);
        // With more than two matches the flow opens on index 1, e.g. with 3 matches the second one
        // is shown first; with one or two it stays at index 0.
        if(course1v2Matches.size() > 2){
            mRecyclerCoverFlow.scrollToPosition(1);
        }
    }

    /**
     * Set by the recommendList1v2 reply; stays null until a location-based request has returned.
     */
    private List<Course1v2MatchBO> course1v2Matches;

    private void initCoaches() {
        RVRecommendCoachAdapter adapter = new RVRecommendCoachAdapter(getActivity(), coaches);
        // Span count 2 with horizontal orientation gives two rows that scroll sideways, e.g. 6
        // coaches fill 3 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rvCoach.setLayoutManager(layoutManager);
        rvCoach.setAdapter(adapter);
    }

    private void initCourses() {
        RVExerciseTrainCourseAdapter adapter = new RVExerciseTrainCourseAdapter(getActivity(), courses);
        // Span count 1 with horizontal orientation gives a single sideways-scrolling row of
        // courses.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rvCourse.setLayoutManager(layoutManager);
        rvCourse.setAdapter(adapter);
    }

    private void initNews() {
        // The same reply drives the 1v1 and 1v2 entry tiles, so they update even when there is no
        // current order.
        sdv_1v1.setImageURI(news.getImgUrl());
        sdv_1v2.setImageURI(news.getImgUrl2());
        tv_1v1_desc.setText(news.getWord());
        tv_1v2_desc.setText(news.getWord2());
            /*上面是轮播处的广告
            下面是订单*/
        if (news.getId() == null) {//有没有订单
            cv_newest_order.setVisibility(View.GONE);
            return;
        }
        cv_newest_order.setVisibility(View.VISIBLE);
        sdvCoach.setImageURI(news.getCourseImg());
        tvCourse.setText(news.getCourseName());
        tvTime.setText(news.getTime());
        // getStatus must be non-null whenever an id is present, since a switch on a null String
        // throws NullPointerException; unlisted codes such as "7" fall to the default label.
        switch (news.getStatus()) {
            case "1": //1待接约（有人应约）
                if ("6".equalsIgnoreCase(news.getType())) {//如果是锻必达要显示待教练接单
                    tvStatus.setText("等待教练接单");
                } else {
                    tvStatus.setText("有" + news.getCommissionedNum() + "人应约");
                }

                break;
            case "2":
                tvStatus.setText("待上课");
                break;
            case "3":
                tvStatus.setText("上课中");
                break;
            case "4":
                tvStatus.setText("待评价");
                break;
            case "5":
                tvStatus.setText("已完成");
                break;
            case "6":
                tvStatus.setText("已取消");
                break;
            case "8":
                tvStatus.setText("待应邀");//被抢约的带应邀显示待应邀
                break;
            case "-1":
            default:
                tvStatus.setText("最新订单");
                break;
        }

    }

    private void initBanner() {

        if (banners == null || banners.size() == 0) {
            cvGallery.setVisibility(View.GONE);
            return;
        }
        cvGallery.setVisibility(View.VISIBLE);

        // One image URL per banner in list order, so a gallery position indexes straight back into
        // banners, e.g. 3 banners give url[0] to url[2].
        String[] url = new String[banners.size()];
        for (int i = 0; i < banners.size(); i++) {
            url[i] = banners.get(i).getImage();
        }

        mADGallery.start(getActivity(), url, null, 3000, mLinearLayout, R.drawable.oval_main_color, R.drawable.oval_grey);
        mADGallery.setMyOnItemClickListener(new ADGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner types other than "1", "2" and "3" do nothing on click.
                switch (banners.get(position).getType()) {
                    case "1"://去同约1v1页面
                        jump(YK1V1StartActivity.class);
                        break;
                    case "2"://跳去充值页面
                        jump(RechargeActivity.class);
                        break;
                    case "3": //去分享页面
                        gotoShare();
                        break;
                }
            }
        });
    }

    private void gotoShare() {
        Intent i = new Intent(getActivity(), WebViewH5Activity.class);
        i.putExtra("title", "分享有礼");
        // The share page receives the logged-in user's token as an accessToken query parameter, so
        // user info and its BurningUserBO must be present.
        i.putExtra("url", Api.myShare + "?accessToken=" + GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken());
        startActivity(i);
    }

    @Override
    public void onError(int requestCode, String error) {
        // Errors only stop the loading indicator and show a toast; every section keeps whatever it
        // displayed before.
        stopLoading();
        showToast(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        LUtil.e("YK1v1BpmIndex防止页面回退，造成流程错乱");
        // Runs on every resume, so a value left in this static index by earlier 1v1 screens does
        // not carry over when the user comes back here.
        YK1v1BpmController.index = -1;
   }

    /**
     * Set by the host; it is used only to switch to the gym list tab.
     */
    public void setPageChangeListener(StringListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
