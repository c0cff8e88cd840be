/*
 * Shows the user's current gym with its detail card, the courses the user has added there, a
 * pull-to-refresh list of the newest courses, and the distance from the device to the gym. The gym
 * id is read lazily from the global user info. Whenever it changes, it is written back there and
 * to App.gymId, so later reads agree. NetWork calls report back through onSuccess/onError with
 * request codes, and onSuccess tells the gym detail and added-course responses apart by code.
 * EventBus delivers refresh orders and location fixes between registration in processLogic and
 * unregistration in onDestroy. The distance is computed by whichever of gym detail or location fix
 * arrives last.
 */
package com.pelvovex.app.ui.business.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVCartTrainAdapter;
import com.pelvovex.app.adapter.listview.LVCourseGoodsAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.CartTrainBO;
import com.pelvovex.app.bean.CourseGoods;
import com.pelvovex.app.bean.MyGymDetailBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.UserInfo;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.NewestTrainList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.TrainRefreshMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.course.RankListActivity;
import com.pelvovex.app.ui.business.gym.GymChangeListActivity;
import com.pelvovex.app.ui.business.gym.GymDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LocateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrainFragment extends BaseFragment implements DataListener ,View.OnClickListener{

    private TextView tv_change;
    /**
     * Request code for GymChangeListActivity, matched in onActivityResult to pick up the chosen
     * gym.
     */
    private final int change_gym_result = 1;
    private TextView tv_target;
    private TextView tv_distance;
    private TextView tv_courseTime;
    private SimpleDraweeView mSimpleDraweeView;
    private BGARefreshLayout mBGARefreshLayout;
    private TextView tv_gymName;
    private TextView tv_add;
    private ListView lv_course_add;
    private ListView lv_course_new;
    private TextView tv_rank;
    private String gymId;
    /**
     * Request codes for the two NetWork calls; they must differ so onSuccess can route each
     * response.
     */
    private final int myGymDetail = 2;
    private MyGymDetailBO mMyGymDetailBO;
    private LinearLayout ll_rank;
    private LinearLayout ll_gym;
    private ListRefreshPresenter presenter;
    private LVCourseGoodsAdapter mLVCourseGoodsAdapter;
    private List<CourseGoods>list;
    private BaseListNet mBaseListNet;
    private final int userGymCourseDetails = 200;
    private List<CartTrainBO>list_cart;
    private LVCartTrainAdapter mLVCartTrainAdapter;
    /**
     * Latest location fix; it stays null until the first AMapLocation event, and until then
     * measureDistance falls back to the unknown-distance text.
     */
    private AMapLocation location;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_train);
        tv_change = (TextView) getViewById(R.id.tv_change);
        tv_target = (TextView) getViewById(R.id.tv_target);
        tv_distance = (TextView) getViewById(R.id.tv_distance);
        tv_courseTime = (TextView) getViewById(R.id.tv_courseTime);
        mSimpleDraweeView = (SimpleDraweeView)getViewById(R.id.mSimpleDraweeView);
        mBGARefreshLayout = (BGARefreshLayout)getViewById(R.id.mBGARefreshLayout);
        tv_gymName = (TextView)getViewById(R.id.tv_gymName);
        tv_add = (TextView)getViewById(R.id.tv_add);
        tv_rank = (TextView)getViewById(R.id.tv_rank);
        ll_rank = (LinearLayout)getViewById(R.id.ll_rank);
        ll_gym = (LinearLayout)getViewById(R.id.ll_gym);
        lv_course_add = (ListView)getViewById(R.id.lv_course_add);
        lv_course_new = (ListView)getViewById(R.id.lv_course_new);
        lv_course_add.setFocusable(false);
        lv_course_new.setFocusable(false);
        tv_change.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        ll_rank.setOnClickListener(this);
        ll_gym.setOnClickListener(this);
        mSimpleDraweeView.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Must happen before any fix arrives, because the location started in onResume is
        // delivered only to registered subscribers.
        EventBus.getDefault().register(this);
        getGymInfo();
        userGymCourseDetails();
        newestCourseDetails();

    }

    /**
     * 最新课程
     */
    private void newestCourseDetails() {
        // The presenter is built once here; onResume later only swaps its data source through
        // setBaseListNet, so the adapter and presenter keep living across gym changes.
        mLVCourseGoodsAdapter = new LVCourseGoodsAdapter(getActivity(),list);
        mLVCourseGoodsAdapter.setGymId(getGymId());
        mBaseListNet = new NewestTrainList(getGymId());
        presenter = new ListRefreshPresenter<CourseGoods>(mBGARefreshLayout,lv_course_new,mLVCourseGoodsAdapter,getActivity(),mBaseListNet);
        presenter.doRequest();
        lv_course_new.setDividerHeight(20);
        lv_course_new.setBackgroundResource(R.color.white);
        lv_course_new.setDivider(null);
        // Padding values are raw pixels, not dp.
        lv_course_new.setPadding(32,16,32,16);
        lv_course_new.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoTrainDetail(position);
            }
        });

    }

    /**
     * 去训练课程详情
     * @param position
     */
    private void gotoTrainDetail(int position) {
        // The position indexes the adapter's current list, which the presenter fills, rather than
        // the list field.
        CourseGoods course =  (CourseGoods) mLVCourseGoodsAdapter.getList().get(position);
        Intent intent =  new Intent(getActivity(),TrainDetailActivity.class);
        intent.putExtra("id",course.getId());
        intent.putExtra("gymId",gymId);
        startActivity(intent);
    }

    /**
     * 健身房已添加课程详情
     */
    private void userGymCourseDetails() {
        // The loading indicator is closed by stopLoading in either onSuccess or onError.
        startLoading("加载中...");
        NetWork.userGymCourseDetails(userGymCourseDetails,getGymId(),this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocateUtil.getInstance().start();//开启定位
        // Reloads only once a gym id is known, for example after onActivityResult stored a new
        // one, since Android delivers that result just before onResume. The newest-course list
        // only gets a new data source here, so it fetches for the new gym on the next pull or
        // refresh message.
        if (gymId!=null&&gymId.length()>0){
            setGymId(gymId);
            getGymInfo();
            userGymCourseDetails();
            mBaseListNet = new NewestTrainList(getGymId());
            mLVCourseGoodsAdapter.setGymId(getGymId());
            presenter.setBaseListNet(mBaseListNet);
        }
    }

    @Subscribe
    public void onEventMainThread(TrainRefreshMSG msg) {
        if (msg == null){
            return;
        }
        // The order is matched case-insensitively, and any other order is ignored.
        if ("refresh".equalsIgnoreCase(msg.getOrder())){
            userGymCourseDetails();
            presenter.doRequest();
        }

    }

    @Subscribe
    public void onEventMainThread(AMapLocation msg) {
        if (msg == null){
            return;
        }
        // The coordinates are kept as strings in App globals for use elsewhere.
        App.latitude=msg.getLatitude()+"";
        App.longitude=msg.getLongitude()+"";
        location = msg;
        measureDistance();

        // Locating is one-shot: it stops after the first fix and is started again on the next
        // onResume.
        LocateUtil.getInstance().destroy();//销毁定位
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == change_gym_result&& data != null){
            setGymId(data.getStringExtra("id"));
            // Only the gym detail is reloaded here; the added courses and the newest list follow
            // in the onResume that runs right after.
            getGymInfo();
        }
    }

    private void getGymInfo() {
        startLoading("正在获取数据...");
        NetWork.myGymDetail(myGymDetail,getGymId(),this);

    }

    /**
     * The id is resolved lazily from the stored user's ordinary gym and cached; once it is
     * non-null, later calls return the field unchanged.
     */
    public String getGymId() {
        if (gymId==null){
            gymId = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getOrdinaryGymId();
        }
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
        setBurningUserActiveGymId();
    }

    /**
     * Persists the current id into the user info, App.gymId and GlobalManager, so the fallback in
     * getGymId and other screens see the same gym.
     */
    private void setBurningUserActiveGymId() {
        UserInfo info =  GlobalManager.getInstance().getUserInfo();
        BurningUserBO bo =  info.getBurningUserBO();
        bo.setOrdinaryGymId(gymId);
        info.setBurningUserBO(bo);
        App.gymId = gymId;
        GlobalManager.getInstance().setUserInfo(info);
    }

    @Override
    public void onSuccess(int what, Object object) {
        stopLoading();
        if (what == myGymDetail){
                mMyGymDetailBO = (MyGymDetailBO)object;
                setDataToView();
        }else if (what == userGymCourseDetails){
                list_cart = (List<CartTrainBO>)object;
            initListView();
        }
    }

    /**
     * A fresh adapter is built for each response, because list_cart is replaced rather than
     * updated in place.
     */
    private void initListView() {
        mLVCartTrainAdapter = new LVCartTrainAdapter(getActivity(),list_cart);
        mLVCartTrainAdapter.setGymId(gymId);
        lv_course_add.setAdapter(mLVCartTrainAdapter);
        CommonUtil.setListViewHeightBasedOnChildren(lv_course_add);
        lv_course_add.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoCourseDetail(position);
            }
        });
    }

    /**
     * 去训练课程详情界面
     * @param position
     */
    private void gotoCourseDetail(int position) {
        // This indexes list_cart, the same list the adapter was built from, so positions line up.
        CartTrainBO bo = list_cart.get(position);
        Intent intent =  new Intent(getActivity(),TrainDetailActivity.class);
        intent.putExtra("id",bo.getCourseCatalogId());
        intent.putExtra("gymId",gymId);
        startActivity(intent);
    }

    private void setDataToView() {
        tv_target.setText(mMyGymDetailBO.getBurningGoal());
        tv_gymName.setText(mMyGymDetailBO.getName());
        mSimpleDraweeView.setImageURI(mMyGymDetailBO.getImgUrl());
        tv_courseTime.setText(mMyGymDetailBO.getCourseTime()+"分钟");
        tv_rank.setText("No."+mMyGymDetailBO.getRank());
        measureDistance();
    }

    /**
     * Needs both the gym detail and a location fix; any exception, such as either being null or a
     * coordinate string that will not parse, shows the unknown-distance text. Integer division
     * picks the unit: 1999 gives 1999/1000 = 1, so the text is "1999m", while 2000 gives 2, so the
     * text is "2.0km".
     */
    private void measureDistance() {

        try {
            LatLng latLng_a = new LatLng(Double.valueOf(mMyGymDetailBO.getLatitute()),Double.valueOf(mMyGymDetailBO.getLongitute()));
            LatLng latLng_b = new LatLng(location.getLatitude(),location.getLongitude());
            int distance = (int) LocateUtil.getInstance().mesureDistance(latLng_a,latLng_b);
            tv_distance.setText( distance/1000<=1?distance+"m":distance/1000.0+"km");
        }catch (Exception e){
            tv_distance.setText("未知距离");
        }

    }

    @Override
    public void onError(int what, String error) {
        stopLoading();
        showToast(error);
    }

    @Override
    public void onClick(View v) {
        // The gym row and the gym picture both open the gym detail screen.
        switch (v.getId()){
            case R.id.tv_change:
                gotoChange();
                break;
            case R.id.tv_add:
                gotoAllCourse();
                break;
            case R.id.ll_rank:
                gotoRank();
                break;
            case R.id.ll_gym:
            case R.id.mSimpleDraweeView:
                gotoGymDetail();
                break;
        }
    }

    private void gotoAllCourse() {
        Intent intent = new Intent(getActivity(),GymAllTrainActivity.class);
        intent.putExtra("gymId",getGymId());
        startActivity(intent);
    }

    private void gotoGymDetail() {
        // Goes through getGymId so the stored fallback is tried, and does nothing if there is
        // still no id.
        gymId = getGymId();
        if (gymId == null){
            return;
        }
        Intent intent = new Intent(getActivity(),GymDetailActivity.class);
        intent.putExtra("id",gymId);
        startActivity(intent);
    }
    private void gotoRank() {
        Intent intent = new Intent(getActivity(),RankListActivity.class);
        intent.putExtra("id",gymId);
        startActivity(intent);
    }

    private void gotoChange() {
        Intent intent = new Intent(getActivity(),GymChangeListActivity.class);
        startActivityForResult(intent,change_gym_result);
    }


}
