/*
 * Sets up process-wide state at startup. onCreate stores the context and initializes the image,
 * network and loader libraries. It then fixes the product-line flags and server address, and
 * configures the gallery picker, WeChat and Rong IM according to those flags. Flags and settings
 * live in public static fields that the rest of the app reads. A static list of BaseActivity
 * instances, filled through addActivity and removeActivity, lets logout and popAllActivity finish
 * open screens in one pass.
 */
package com.pelvovex.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.helper.UILImageHelper;
import com.pelvovex.app.helper.UILPauseOnScrollHelper;
import com.pelvovex.app.helper.VolleyHelper;
import com.pelvovex.app.ui.business.account.LoginActivity;
import com.pelvovex.app.util.LUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import wujing.cn.library.XLoad;

public class App extends MultiDexApplication {
	
    /**
     * Set to the Application itself in onCreate, so it lives as long as the process;
     * initImageLoader builds from it and needs it set first.
     */
    public static Context context;
    public static String wx_app_id;
    public static IWXAPI api;
    public static String rc_system = "1";            //融云系统
    public static String role_current;
    public static String latitude;
    public static String longitude;   //当前经纬度
    public static String gymId;
	public static boolean isAgreePrivacy;
	public static String tempVariable;                  //临时存储变量

    /****************** 各产品线专属配置 *********************/
	public static boolean isUseRongYun;            //是否使用融云IM
	public static boolean isUseUmeng;              //是否使用友盟统计
	public static boolean isShowModule;
	public static boolean isUseWeiXin;
	public static boolean isUserOldPlan; //true：使用旧版的计划表
	public static boolean isCustomStyle; //使用自定义的内容和风格
	public static boolean isShowCoachLevel;       //设置是否显示教练级别
	public static boolean isDebug;          //安装测试时如果是BUG版本的改成false
	public static String server;              //服务器地址
	public static String pathName;
	public static String signature; //百度播放器
	public static String protocolUrl;               //注册的协议链接

    /**
     * Role codes are strings, and they are not consecutive in declaration order: coach is 4,
     * membership is 6.
     */
    public final static String role_tourist = "1";     //游客
    public final static String role_member = "2";     //会员(私教)
    public final static String role_member_normal = "3";     //会员(正常用户)
    public final static String role_membership = "6";     //团课会员
    public final static String role_coach = "4";     //教练
    public final static String role_register_coach = "7";     //注册教练

    /**
     * Created lazily by the first addActivity call, so it stays null until an activity registers;
     * removeActivity and popAllActivity check for that.
     */
    private static List<BaseActivity> activityList;

	@Override
	public void onCreate() {
		super.onCreate();

		context = this;
		
		//初始化Fresco图片管理器
		Fresco.initialize(this);
		//初始化Volley
		VolleyHelper.init(this);
		//初始化XLoad
		XLoad.init(this);
		//初始化UniversalImageLoader图片加载器
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).build();
		ImageLoader.getInstance().init(configuration);
		
		// Must run before initWeiXin and initRCIM, which test the isUseWeiXin and isUseRongYun
		// flags set here.
		initServerByAppName();
		// ImageLoader ignores a repeated init while it is configured. destroy clears the default
		// configuration set above so that initImageLoader can install the tuned one.
		ImageLoader.getInstance().destroy();
		initImageLoader();
		initGalleryFinal();
		getFunctionConfig(0, 0);
		initWeiXin();
		initRCIM();

		LUtil.buddha();

	}
	
	/***** 初始化融云IM *****/
	public void initRCIM(){
		if (isUseRongYun) {
			// NoClassDefFoundError is caught so that a missing IM class lets startup continue;
			// when it is thrown, the restart broadcast is skipped.
			try {
				RongIM.init(this);
				sendRestartBroadcast();
			} catch (NoClassDefFoundError e) {
				//这异常不让崩
				LUtil.e("这异常不让崩");
			}
		}
	}
	
	/**
	 * Sends only when isDebug is true, and initServerByAppName sets it to false, so the broadcast
	 * with action restart goes out only if that flag is changed.
	 */
	public void sendRestartBroadcast(){
		if (isDebug) {
			Intent intentBC = new Intent();
			intentBC.setAction("restart");
			sendBroadcast(intentBC);
		}
	}
	
	/**
	 * 初始化服务器及产品线配置
	 */
	private void initServerByAppName(){
		isUseRongYun = true;
		isShowModule = false;
		isUseWeiXin = true;
		isUserOldPlan = false;
		isCustomStyle = true;
		isShowCoachLevel = true;
		isDebug = false;
		isUseUmeng = true;

		signature = "burning";
		// The JVM system property app.server overrides the server address; without it the built-in
		// default is used.
		server = System.getProperty("app.server", "http://www.fitness-server.example/admin/");
		pathName = "burning";
	}

	public void initWeiXin(){
		if(isUseWeiXin) {
			// The app id comes from string resources, and the same id is passed to both
			// createWXAPI and registerApp.
			wx_app_id = getResources().getString(R.string.wechat_app_id);
			api = WXAPIFactory.createWXAPI(this, wx_app_id);
			api.registerApp(wx_app_id);
		}
	}

    public static void initImageLoader() {
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		// NORM_PRIORITY - 2 is 5 - 2 = 3, below the default thread priority.
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
		builder.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		// LIFO loads the most recently requested image first.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.writeDebugLogs();
		ImageLoader.getInstance().init(builder.build());
	}

    private void initGalleryFinal(){
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(Color.rgb(251, 121, 13))                        //标题背景颜色
                .setCheckSelectedColor(Color.rgb(251, 121, 13))                     //拍照的√颜色
                .setFabNornalColor(Color.rgb(251, 121, 13))
                .setFabPressedColor(Color.rgb(251, 121, 13))
                .build();


        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)                                          //是否开启相机拍照功能
                .setEnableEdit(true)                                             //选择照片时 是否开启编辑
                .setEnableCrop(true)                                             //选择照片时 是否开启裁剪
                .setEnableRotate(true)                                           //选择照片时 是否开启选择角度
                .setCropSquare(true)                                               //裁剪正方形
                .build();


        // Combines the theme and the square-crop function config into the core config; onCreate
        // calls this after initImageLoader.
        CoreConfig coreConfig = new CoreConfig.Builder(this, new UILImageHelper(), theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new UILPauseOnScrollHelper(false, true))
                .build();
        GalleryFinal.init(coreConfig);
    }

	/**
	 * 设置裁剪框的大小 不设置就是用默认的
	 */
	public static FunctionConfig getFunctionConfig(int cropWidth, int cropHeight){

		// Unlike the config in initGalleryFinal, the crop here is not square. Width and height
		// apply only when both are positive: (600, 400) gives a 600 by 400 box, while (0, 0) or
		// (600, 0) keeps the library default.
		FunctionConfig.Builder functionConfig = new FunctionConfig.Builder();

		functionConfig.setEnableCamera(true)        //是否开启相机拍照功能
				.setEnableEdit(true)                                             //选择照片时 是否开启编辑
				.setEnableCrop(true)                                             //选择照片时 是否开启裁剪
				.setEnableRotate(true)                                           //选择照片时 是否开启选择角度
				.setCropSquare(false);                                               //不裁剪成正方形

		if (cropWidth > 0 && cropHeight > 0){
			functionConfig.setCropWidth(cropWidth);
			functionConfig.setCropHeight(cropHeight);
		}

		return functionConfig.build();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
		// by the time the libraries are initialized.
		MultiDex.install(this);
	}

	public static void addActivity(BaseActivity activity) {
		if (activityList == null) {
			activityList = new ArrayList<>();
		}
		// Duplicates are not checked, so an activity added twice appears twice.
		activityList.add(activity);
	}

	public static void removeActivity(BaseActivity activity) {
		// remove drops only the first matching entry.
		if (activityList != null && activityList.contains(activity)) {
			activityList.remove(activity);
		}
	}
	
	public static void clearActivity() {
		activityList.clear();
	}

	/**
	 * 关闭所有、除了登录页面，（用于返回到登录页面）
	 */
	public static void logout() {
		// Loops over a copy so the list can change during the loop, for example through
		// removeActivity. LoginActivity instances stay open, but the list is still cleared
		// afterwards, so they are no longer tracked.
		for (BaseActivity act : new ArrayList<>(activityList)) {
			if (act != null && !act.isFinishing()) {
				if (!(act instanceof LoginActivity) ) {
					act.finish();
				}
			}
		}
		clearActivity();
	}

	public static void popAllActivity() {
		if (activityList != null && activityList.size() > 0) {
			// Finishes every tracked activity not already finishing, LoginActivity included, then
			// empties the list; a null or empty list does nothing.
			for (BaseActivity act : new ArrayList<>(activityList)) {
				if (!act.isFinishing()) {
					act.finish();
				}
			}
			activityList.clear();
		}
	}
	
}
