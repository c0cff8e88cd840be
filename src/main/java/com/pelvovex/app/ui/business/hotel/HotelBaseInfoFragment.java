/*
 * Shows one gym's details: distance, hours, address, labels, an image banner, an optional video
 * and buttons that start a one-to-one or one-to-two flow with this gym as the class site. The gym
 * id and coordinates come in as fragment arguments. processLogic sets up the player and then
 * requests the details, and onSuccess stores the result in mGymDetailBO before every view is
 * filled from it. Lifecycle callbacks pause, resume and release whichever player is on screen, and
 * they recheck the flow buttons on each resume. The shared controller indices decide whether a
 * flow can start, and onActivityResult writes the one-to-one index back.
 */
package com.pelvovex.app.ui.business.hotel;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVHotelLabelAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.BannerImageBO;
import com.pelvovex.app.bean.GymDetailBO;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.helper.VideoHelper;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;
import com.pelvovex.app.ui.module.address.AmapActivity;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.widget.ADGallery;
import com.pelvovex.app.widget.VideoView;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 基本信息
 */
public class HotelBaseInfoFragment extends BaseFragment implements DataListener, View.OnClickListener {
    /*图片*/
    private ADGallery mADGallery;
    /**
     * Container handed to ADGallery.start along with the two dot drawables.
     */
    private LinearLayout mViewGroup;
    private TextView tv_title;
    /*视频*/
    private VideoView mVideoView;

    private ImageView iv_call;
    private TextView tv_address;
    private TextView tv_distance;
    private TextView tv_time;

    private ImageView iv_change;
    /**
     * True while the video view is visible; each iv_change click flips it.
     */
    private boolean isShowVideo;

    /*底部*/
    private TextView tv_gym_name;
    private RecyclerView mRecyclerView;
    private SimpleDraweeView mSimpleDraweeView;
    /**
     * Null until the first successful detail response, so click handlers and initButton check it
     * first.
     */
    private GymDetailBO mGymDetailBO;

    /*ovo 上课地点*/
    private LinearLayout ll_yk;
    private TextView tv_yk1v1, tv_yk1v2;

    /**
     * Created disabled in initVideoView; enabled in onPrepared and toggled by the lock button.
     */
    private OrientationUtils mOrientationUtils;
    /**
     * Gates onConfigurationChanged; set on prepare and resume, cleared on pause.
     */
    private boolean isPlay;

    /**
     * Request parameters; id stays fixed, while setLocation replaces the coordinates.
     */
    private String id, longitute, latitute;

    public HotelBaseInfoFragment()
    {
    }

    /**
     * Stores the values in the arguments Bundle rather than in fields; initView reads them back
     * under the same keys.
     */
    public HotelBaseInfoFragment(String id, String longitute, String latitute)
    {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("longitute", longitute);
        bundle.putString("latitute", latitute);
        setArguments(bundle);
    }

    /**
     * 动态刷新经纬度
     */
    public void setLocation(String longitute, String latitute) {
        // Replaces the coordinates and sends a new request, so the distance is recomputed and
        // every view is rebuilt when it returns.
        this.longitute = longitute;
        this.latitute = latitute;

        gymDetail();
    }

    /**
     * Request code passed to NetWork and matched in onSuccess to pick the detail response.
     */
    final int gymDetail = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment has to be built with the three-argument
        // constructor.
        id = getArguments().getString("id");
        longitute = getArguments().getString("longitute");
        latitute = getArguments().getString("latitute");
        setContentView(R.layout.fragment_hotel_base_info);
        tv_yk1v1 = getViewById(R.id.tv_yk1v1);
        tv_yk1v2 = getViewById(R.id.tv_yk1v2);
        tv_distance = getViewById(R.id.tv_distance);
        tv_time = getViewById(R.id.tv_time);
        iv_call = getViewById(R.id.iv_call);
        iv_change = getViewById(R.id.iv_change);

        mVideoView = getViewById(R.id.mVideoView);
        mADGallery = getViewById(R.id.mADGallery);
        tv_address = getViewById(R.id.tv_address);
        tv_title = getViewById(R.id.tv_title);

        ll_yk = getViewById(R.id.ll_yk);
        mViewGroup = getViewById(R.id.mViewGroup);
        tv_gym_name = getViewById(R.id.tv_gym_name);
        mRecyclerView = getViewById(R.id.mRecyclerView);
        mSimpleDraweeView = getViewById(R.id.mSimpleDraweeView);

        iv_call.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        iv_change.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The player is set up before the request goes out, so mOrientationUtils exists by the
        // time initVideoData hooks callbacks to it.
        initVideoView();
        gymDetail();
    }

    private void gymDetail() {
        // The fragment itself is the listener; the result comes back through onSuccess or onError
        // with this request code.
        NetWork.gymDetail(gymDetail, id, longitute, latitute, this);
    }

    @Override
    public void onSuccess(int what, Object result) {
        // Any other request code is ignored.
        if (what == gymDetail) {
            mGymDetailBO = (GymDetailBO) result;
            initDataToViews();
        }
    }

    @Override
    public void onError(int what, String result) {
        // Shows the error text whatever request failed; the views keep their previous content.
        showToast(result);
    }

    private void initDataToViews() {
        // The distance string is parsed as whole meters; integer division by 1000 picks the unit.
        // "2500" gives 2 > 0, then 2500.0 / 1000 becomes "2.5km", and "1000" becomes "1.0km".
        // "800" gives 0, so it shows "800m".
        tv_distance.setText(
                Integer.valueOf(mGymDetailBO.getDistance()) / 1000 > 0
                ? ((double) (Integer.valueOf(mGymDetailBO.getDistance())) / 1000) + "km"
                : mGymDetailBO.getDistance() + "m");
        tv_time.setText(mGymDetailBO.getBusinessHours());

        tv_gym_name.setText(mGymDetailBO.getName());
        mSimpleDraweeView.setImageURI(mGymDetailBO.getImgUrl());
        // City, district and location are joined with no separator; the province is left out here
        // but included in the map address.
        tv_address.setText(mGymDetailBO.getCity()
                + mGymDetailBO.getDistrict()
                + mGymDetailBO.getLocation());

        // A new adapter and layout manager are built each time a response arrives, including after
        // setLocation.
        RVHotelLabelAdapter mAdapter = new RVHotelLabelAdapter(getActivity(), mGymDetailBO.getLabelList());

        // A one-row grid laid out horizontally, so the labels scroll sideways in a single line.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The flow buttons, banner and video all depend on mGymDetailBO, so they run after it is
        // stored.
        initButton();
        initBanner();
        initVideoData();
    }

    private void initButton() {
        // The buttons appear only when data is loaded and the current role is "1"; any other role,
        // or no data yet, takes the else branch and hides them.
        if (mGymDetailBO != null && "1".equalsIgnoreCase(App.role_current)) {
            ll_yk.setVisibility(View.VISIBLE);

            // An index of -1 on both controllers means no flow is running, so a new one may start.
            if (YK1v1BpmController.index == -1
                    && YK1v2BpmController.index == -1) {
                /**
                 * 两个对1都没有开始
                 */
                /*1对1提示上课地点按钮*/
                if ("1".equalsIgnoreCase(mGymDetailBO.getOvoAttendClassFlag()))
                {
                    // Each button is selected and clickable only when its flag from the server is
                    // "1"; otherwise its listener is removed, so taps do nothing.
                    tv_yk1v1.setSelected(true);
                    tv_yk1v1.setOnClickListener(this);
                } else {
                    tv_yk1v1.setSelected(false);
                    tv_yk1v1.setOnClickListener(null);
                }

                /*1对2提示上课地点按钮*/
                if ("1".equalsIgnoreCase(mGymDetailBO.getOvtAttendClassFlag()))
                {
                    tv_yk1v2.setSelected(true);
                    tv_yk1v2.setOnClickListener(this);
                } else {
                    tv_yk1v2.setSelected(false);
                    tv_yk1v2.setOnClickListener(null);
                }
            } else {
                /**
                 * 1v1，1v2有一个开始了
                 */
                tv_yk1v1.setSelected(false);
                tv_yk1v2.setSelected(false);
                tv_yk1v1.setOnClickListener(null);
                tv_yk1v2.setOnClickListener(null);

                // The whole row is hidden while either flow is active, so a second flow cannot
                // start from here.
                ll_yk.setVisibility(View.GONE);


            }


        } else {
            // Clears selection and listeners as well as hiding the row, so a row hidden after
            // being shown cannot still be clicked.
            tv_yk1v1.setSelected(false);
            tv_yk1v2.setSelected(false);

            tv_yk1v1.setOnClickListener(null);
            tv_yk1v2.setOnClickListener(null);

            ll_yk.setVisibility(View.GONE);
        }
    }

    private void initBanner() {
        final List<BannerImageBO> banners = mGymDetailBO.getGymImgList();
        // With no images the gallery is never started, and the page-count title keeps its layout
        // visibility.
        if (banners == null || banners.size() == 0) return;

        final String[] imageUrl = new String[banners.size()];
        final String[] title = new String[banners.size()];

        for (int i = 0; i < banners.size(); i++) {
            imageUrl[i] = banners.get(i).getUrl();
            // Captions number the pages from 1, so three images give "1/3", "2/3" and "3/3".
            title[i] = (i + 1) + "/" + banners.size();
        }
        // Passes the URL array, null in the next slot, 3000 as the timing value, the indicator
        // container and the selected and unselected dot drawables.
        mADGallery.start(getActivity(), imageUrl, null, 3000, mViewGroup,
                R.drawable.oval_main_color, R.drawable.oval_white);
        mADGallery.setTitle(title, tv_title);
        tv_title.setVisibility(View.VISIBLE);

        // A tap rebuilds the full image list with the same captions and opens the viewer at the
        // tapped position; any exception is printed, so the tap just does nothing.
        mADGallery.setMyOnItemClickListener(new ADGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    List<PhotoImageBO> list = new ArrayList<PhotoImageBO>();
                    for (int i = 0; i < banners.size(); i++) {
                        PhotoImageBO photoImageBO = new PhotoImageBO();
                        photoImageBO.setUrl(banners.get(i).getUrl());
                        photoImageBO.setTitle((i + 1) + "/" + banners.size());
                        list.add(photoImageBO);
                    }
                    Intent intent = new Intent(getActivity(), PhotoWatchActivity.class);
                    // The ArrayList is passed as Serializable, so PhotoWatchActivity receives its
                    // own copy of the list.
                    intent.putExtra("list", (Serializable) list);
                    intent.putExtra("current", position);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    private void initVideoView() {
        isShowVideo = false;
        iv_change.setSelected(!isShowVideo);

        mOrientationUtils = new OrientationUtils(getActivity(), mVideoView);//初始化不打开外部的旋转
        // Rotation stays off until playback is prepared, so turning the device before that does
        // not rotate the screen.
        mOrientationUtils.setEnable(false);

        mVideoView.getTitleTextView().setVisibility(View.GONE);
        mVideoView.getBackButton().setVisibility(View.GONE);

    }

    /**
     * 视频播放处理
     */
    private void initVideoData() {
        // The player is configured only when the gym has an id and a non-empty video URL;
        // otherwise the toggle and the video view are both hidden.
        if (mGymDetailBO != null && mGymDetailBO.getId() != null &&
                mGymDetailBO.getVideoUrl() != null && mGymDetailBO.getVideoUrl().length() != 0) {
            //增加封面
            final SimpleDraweeView imageView = new SimpleDraweeView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover image becomes the player's thumbnail until playback starts.
            imageView.setImageURI(mGymDetailBO.getCoverUrl());

            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // Automatic rotation is off; rotation only happens through mOrientationUtils when the
            // fullscreen button is pressed.
            gsyVideoOption.setThumbImageView(imageView)
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setSeekRatio(1)
                    .setUrl(mGymDetailBO.getVideoUrl())
                    .setCacheWithPlay(false)
                    .setStandardVideoAllCallBack(new VideoHelper() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            //开始播放了才能旋转和全屏
                            mOrientationUtils.setEnable(true);
                            // Marking playback from this point lets configuration changes reach
                            // the player.
                            isPlay = true;
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);

                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                        }

                        @Override
                        public void onClickStartError(String url, Object... objects) {
                            super.onClickStartError(url, objects);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            // Leaving fullscreen returns the screen to portrait through the
                            // orientation helper.
                            if (mOrientationUtils != null) {
                                mOrientationUtils.backToProtVideo();
                            }
                        }
                    }).setLockClickListener(new LockClickListener() {
                        @Override
                        public void onClick(View view, boolean lock) {
                            // While the controls are locked, orientation handling is switched off,
                            // so rotating does not leave the locked view.
                            if (mOrientationUtils != null) {
                                //配合下方的onConfigurationChanged
                                mOrientationUtils.setEnable(!lock);
                            }
                        }
                    }).build(mVideoView);

            //全屏按钮
            mVideoView.getFullscreenButton()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //直接横屏
                            mOrientationUtils.resolveByClick();
                            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                            mVideoView.startWindowFullscreen(getActivity(), true, true);
                        }
                    });
        } else {
            // With no video, the toggle button would have nothing to switch to.
            iv_change.setVisibility(View.GONE);
            showImage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onPause always clears isPlay before this runs, so the player is released unconditionally.
        getCurrentPlay().release();
        // The orientation listener is released after the player so it stops reacting once the view
        // is gone.
        if (mOrientationUtils != null)
            mOrientationUtils.releaseListener();
    }

    @Override
    public void onPause() {
        // getCurrentPlay targets the fullscreen player when one exists, so a fullscreen video is
        // paused too.
        getCurrentPlay().onVideoPause();
        super.onPause();
        isPlay = false;
    }

    @Override
    public void onResume() {
        // Rechecks the flow buttons, because a flow started from this page may have changed the
        // controller indices while the page was away.
        initButton();

        // Resume goes to the same player that onPause paused.
        getCurrentPlay().onVideoResume();
        super.onResume();
        // Set on every resume, even if no video was ever prepared.
        isPlay = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only while playing does the player get to rotate or leave fullscreen on a configuration
        // change.
        if (isPlay) {
            mVideoView.onConfigurationChanged(getActivity(), newConfig, mOrientationUtils);
        }
    }

    /**
     * Returns the fullscreen window player while one is open, otherwise the inline view, so
     * lifecycle calls reach the player the user sees.
     */
    private GSYVideoPlayer getCurrentPlay() {
        if (mVideoView.getFullWindowPlayer() != null) {
            return mVideoView.getFullWindowPlayer();
        }
        return mVideoView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*电话*/
            case R.id.iv_call:
                // Before the details load there is no phone number, so a message is shown instead.
                if (mGymDetailBO != null)
                    CommonUtil.call(getActivity(), mGymDetailBO.getServicePhone());
                else
                    showToast("没有获取到数据");
                break;
            /*相册封面切换*/
            case R.id.iv_change:
                // The flag's value before the flip decides the action: false shows the video, true
                // hides it. The flag then flips and the button is selected while the flag is false.
                if (!isShowVideo)
                    showVideo();
                else
                    showImage();

                isShowVideo = !isShowVideo;
                iv_change.setSelected(!isShowVideo);
                break;
            /*地图*/
            case R.id.tv_address:
                gotoMap();
                break;
            /*1对1上课地点提示*/
            case R.id.tv_yk1v1:
                // The same checks as initButton are repeated at click time, because the indices
                // may have changed since the buttons were enabled.
                if (mGymDetailBO != null
                        && YK1v1BpmController.index == -1
                        && YK1v2BpmController.index == -1) {
                    // Asks for confirmation with the gym name in the message; the flow starts only
                    // from onEnsureClick.
                    CustomDialogPopWindow window = new CustomDialogPopWindow(getActivity(),
                            getActivity(),
                            tv_yk1v1,
                            "提示",
                            "确定以\"" + mGymDetailBO.getName() + "\"为上课地点?");
                    window.setListener(new PopDialogListener() {
                        @Override
                        public void onEnsureClick() {
                            // Cancelling the dialog starts nothing.
                            start1v1Bpm();
                        }
                    });
                    window.showPopwindow();
                }
                break;
            /*1对2上课地点提示*/
            case R.id.tv_yk1v2:
                if (mGymDetailBO != null
                        && YK1v1BpmController.index == -1
                        && YK1v2BpmController.index == -1) {
                    CustomDialogPopWindow window = new CustomDialogPopWindow(getActivity(),
                            getActivity(),
                            tv_yk1v2,
                            "提示",
                            "确定以\"" + mGymDetailBO.getName() + "\"为上课地点?");
                    window.setListener(new PopDialogListener() {
                        @Override
                        public void onEnsureClick() {
                            start1v2Bpm();
                        }
                    });
                    window.showPopwindow();
                }
                break;

            default:
                break;
        }
    }

    private void gotoMap() {
        // Before the details load, tapping the address does nothing.
        if (mGymDetailBO != null) {
            Intent intent = new Intent(getActivity(), AmapActivity.class);
            intent.putExtra("lati", mGymDetailBO.getLatitute());
            intent.putExtra("long", mGymDetailBO.getLongitute());
            intent.putExtra("addressName", mGymDetailBO.getName());
            // Unlike the address shown on the page, this one starts with the province.
            intent.putExtra("address", mGymDetailBO.getProvince()
                    + mGymDetailBO.getCity()
                    + mGymDetailBO.getDistrict()
                    + mGymDetailBO.getLocation());
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 200 with data counts, for any request code; a missing extra keeps the
        // current index.
        if (data != null && resultCode == 200) {
            LUtil.e("YK1v1BpmIndex防止页面回退，造成流程错乱");
            YK1v1BpmController.index = data.getIntExtra("YK1v1BpmIndex", YK1v1BpmController.index);
        }
    }

    /*是否准备好启动流程了*/
    private boolean startBpmReady;

    /***
     * ovo1对2
     */
    private void start1v2Bpm() {
        // Fills the shared controller's parameters with this gym as the site before opening the
        // flow's home screen.
        YK1v2BpmParams yk1v2BpmParams = YK1v2BpmController.getInstance().getParams();
        yk1v2BpmParams.setSiteId(mGymDetailBO.getId());
        yk1v2BpmParams.setSiteName(mGymDetailBO.getName());
        yk1v2BpmParams.setSiteImage(mGymDetailBO.getImgUrl());
        yk1v2BpmParams.setSiteAddress(mGymDetailBO.getLocation());

        // This path does not set startBpmReady, so onDestroy leaves the one-to-two controller
        // alone.
        jump(Yk1v2HomeActivity.class);
    }

    /***
     * ovo1对1
     */
    private void start1v1Bpm() {
        // Marks that this page started the one-to-one flow, so onDestroy tears the controller
        // down.
        startBpmReady = true;
        // Opens the activity the controller returns for step 0 with request code 505; its result
        // comes back through onActivityResult.
        jumpForResult(YK1v1BpmController.getInstance().produceNewBpmWithoutAndReturnActivity(0), 505);
        // Hotel parameters are filled on the shared controller right after the launch call, from
        // the same mGymDetailBO.
        YK1v1BpmParams yk1v1BpmParams = YK1v1BpmController.getInstance().getParams();
        yk1v1BpmParams.setHotelId(mGymDetailBO.getId());
        yk1v1BpmParams.setHotelName(mGymDetailBO.getName());
        yk1v1BpmParams.setHotelImage(mGymDetailBO.getImgUrl());
        yk1v1BpmParams.setAddressDetail(mGymDetailBO.getLocation());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The one-to-one controller is destroyed only if this page started it.
        if (startBpmReady)
            YK1v1BpmController.getInstance().destroy();
    }

    private void showVideo() {
        mVideoView.setVisibility(View.VISIBLE);
    }

    private void showImage() {
        // Hides only the video view; the banner underneath is not touched.
        mVideoView.setVisibility(View.GONE);
    }
}
