/*
 * Shows the signed-in user's profile (avatar, role, nickname, sex, phone) from the MallUserBO held
 * by GlobalManager, and sends each row's click to an edit screen, a sex picker popup or the avatar
 * flow. The avatar flow checks camera and storage permissions, opens a single-photo gallery
 * picker, uploads the picked file's contents, then sends the returned value as the new head image
 * URL. Both network steps, and the sex update, report back through onSuccess or onError, keyed by
 * the request-type constants. Phone changes arrive as UserInfoChangeMSG events on EventBus, which
 * the fragment registers for in initView and leaves in onDestroy.
 */
package com.pelvovex.app.ui.module.account;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.MallUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.SexSelectListener;
import com.pelvovex.app.message.UserInfoChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.pop.SexSelectorPopWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener, DataListener, SexSelectListener {

	private TextView tv_role, tv_nickName, tv_sex, tv_phone;
	/**
	 * User object read once in initData; its id goes into every update request, and its nickname
	 * is read again each time the page becomes visible.
	 */
	private MallUserBO mMallUserBO;

	/**
	 * Request-type codes handed to NetWork and echoed back to onSuccess, which switches on them,
	 * so updateHeadImgUrl, updateSex and saveImg (200) must stay distinct.
	 */
	private final int updateHeadImgUrl = 1;
	private final int updateSex = 2;
	/**
	 * Holds the choice made in onSelectedSex so onSuccess shows it only after the server accepts
	 * the update.
	 */
	private String sex;
	private RelativeLayout rl_role, rl_nickName, rl_sex, rl_phone, rl_password, rl_password_second;
	private SimpleDraweeView mSimpleDraweeView;

	private final int saveImg = 200;// 上传图片
	/**
	 * Request code for the phone-change screen started with startActivityForResult.
	 */
	private final int REQUEST_CODE = 1;
	/**
	 * Ties the requestPermissions call to the matching branch in onRequestPermissionsResult.
	 */
	private final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x08;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_user_info);
		// Order matters: views are bound first, initData then loads mMallUserBO, and only then can
		// setDataToInitView fill the views.
		getTheView();
		initData();
		setDataToInitView();
		// Registered after the views exist, because the event handler writes to tv_phone.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void getTheView() {
		mSimpleDraweeView = (SimpleDraweeView) getViewById(R.id.mSimpleDraweeView);
		tv_role = (TextView) getViewById(R.id.tv_role);
		tv_nickName = (TextView) getViewById(R.id.tv_nickName);
		tv_sex = (TextView) getViewById(R.id.tv_sex);
		tv_phone = (TextView) getViewById(R.id.tv_phone);
		rl_role = (RelativeLayout) getViewById(R.id.rl_role);
		rl_nickName = (RelativeLayout) getViewById(R.id.rl_nickName);
		rl_sex = (RelativeLayout) getViewById(R.id.rl_sex);
		rl_phone = (RelativeLayout) getViewById(R.id.rl_phone);
		rl_password = (RelativeLayout) getViewById(R.id.rl_password);
		rl_password_second = (RelativeLayout) getViewById(R.id.rl_password_second);

		mSimpleDraweeView.setOnClickListener(this);
		rl_role.setOnClickListener(this);
		rl_nickName.setOnClickListener(this);
		rl_sex.setOnClickListener(this);
		rl_phone.setOnClickListener(this);
		rl_password.setOnClickListener(this);
		rl_password_second.setOnClickListener(this);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mSimpleDraweeView:
			autoObtainCameraPermission();
			break;
		case R.id.rl_role:
			break;
		case R.id.rl_nickName:
			gotoChangeNickname();
			break;
		case R.id.rl_password:
			// The "type" extra, 1 or 2, tells ChangePasswordActivity which of the two password
			// rows was tapped.
			changePassword(1);
			break;
		case R.id.rl_password_second:
			changePassword(2);
			break;
		case R.id.rl_sex:
			changeSex(v);
			break;
		case R.id.rl_phone:
			changePhone();
			break;
		default:
			break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Refreshes the nickname from the cached user object whenever the page is shown, showing
		// an empty string for a null nickname.
		if (isVisibleToUser) {
			tv_nickName.setText(mMallUserBO.getNickName() == null ? "" : mMallUserBO.getNickName());
		}
	}

	// 修改昵称
	private void gotoChangeNickname() {
		startActivity(new Intent(getActivity(), ChangeNicknameActivity.class));
	}

	// 修改密码
	private void changePassword(int type) {
		Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	// 更换性别
	private void changeSex(View v) {
		SexSelectorPopWindow mSelectedPopWindow = new SexSelectorPopWindow(getActivity(), getActivity(), v);
		mSelectedPopWindow.setUpdatePhotoPopListener(this);
		mSelectedPopWindow.showPopwindow();
	}

	private void changePhone() {
		startActivityForResult(new Intent(getActivity(), ChangePhoneActivity.class), REQUEST_CODE);
	}

	@Subscribe
	public void onEventMainThread(UserInfoChangeMSG infoChangeMSG) {
		String msg = infoChangeMSG.getMsg();
		if (msg == null) {
			return;
		}
		// Expects text like "phone:123", which is shown as "123"; other messages, such as the
		// "update" posted after an avatar change, leave the view untouched.
		if (msg.contains("phone")) {
			msg = msg.replace("phone:", "");
			tv_phone.setText(msg);
		}
	}

	private void initData() {
		mMallUserBO = GlobalManager.getInstance().getUserInfo().getMallUserBO();
	}

	private void setDataToInitView() {

		mSimpleDraweeView.setImageURI("" + mMallUserBO.getHeadImgUrl());
		tv_role.setText("" + mMallUserBO.getUserRoleName());
		tv_nickName.setText(mMallUserBO.getNickName() == null ? "" : mMallUserBO.getNickName());
		setSex(mMallUserBO.getSex());
		tv_phone.setText("" + mMallUserBO.getPhone());

	}

	/**
	 * Maps the server code: "0" shows 男 (male), "1" shows 女 (female), and anything else, null
	 * included, shows 保密 (undisclosed). Calling equalsIgnoreCase on the literal keeps a null
	 * argument from throwing.
	 */
	private void setSex(String sex) {
		if ("0".equalsIgnoreCase(sex)) {
			tv_sex.setText("男");
		} else if ("1".equalsIgnoreCase(sex)) {
			tv_sex.setText("女");
		} else {
			tv_sex.setText("保密");
		}
	}

	// ############################################上传头像#############################################
	private void autoObtainCameraPermission() {
		// If either camera or storage access is missing, both are requested together; the picker
		// opens directly only when both are held.
		if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(getActivity(),
						android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// The rationale check is true only after an earlier denial, so the toast just notes it
			// and the request still goes ahead.
			if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.CAMERA)) {
				showToast("您已经拒绝过一次");
			}
			// If requestPermissions throws, a permission dialog is shown instead.
			try {
				requestPermissions(new String[] { android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE }, CAMERA_PERMISSIONS_REQUEST_CODE);
			} catch (Exception e) {
				showPermissionDialog(mSimpleDraweeView);
			}
		} else {
			// 1002 is the request code that onHanlderSuccess checks before it handles the result.
			GalleryFinal.openGallerySingle(1002, App.getFunctionConfig(0, 0), mOnHanlderResultCallback);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE) {
			// Both results must be granted, in the order requested: camera at index 0, storage at
			// index 1.
			if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				GalleryFinal.openGallerySingle(1002, App.getFunctionConfig(0, 0), mOnHanlderResultCallback);
			} else {
				showToast("请允许打开相机！！");
			}
		}
	}

	/**
	 * Receives the picked photo, starts the upload chain and shows a local preview.
	 */
	private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
		@Override
		public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
			if (resultList != null && reqeustCode == 1002) {
				String path = null;
				String photoPath = null;
				try {
					String imgString = null;
					// Only the first entry is used, since the picker was opened for a single
					// photo.
					path = resultList.get(0).getPhotoPath();
					photoPath = "file://" + path;
					// The file's contents become the upload payload. Any exception here is printed
					// and swallowed, so nothing is uploaded and no preview is shown.
					imgString = CommonUtil.readStream(path);
					saveImg(saveImg, imgString);
					ImageLoader.getInstance().displayImage(photoPath, mSimpleDraweeView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onHanlderFailure(int requestCode, String errorMsg) {
			showToast(errorMsg);
		}
	};

	private void saveImg(int api, String img) {
		// The loading dialog stays up until onSuccess or onError calls stopLoading.
		startLoading("正在上传图片...");
		NetWork.saveImg(api, img, this);
	}

	private void updateHeadImgUrl(String headImgUrl) {
		startLoading("正在上传头像...");
		// Second step of the avatar flow, sent under the updateHeadImgUrl code so onSuccess can
		// tell it apart from the upload.
		NetWork.updateHeadImgUrl(updateHeadImgUrl, mMallUserBO.getId(), headImgUrl, this);
	}

	@Override
	public void onSuccess(int requestType, Object data) {
		// Every response closes the loading dialog first; for saveImg, updateHeadImgUrl then opens
		// a new one at once.
		stopLoading();
		switch (requestType) {
		case updateSex:
			setSex(sex);
			showToast("更新成功");
			break;

		case updateHeadImgUrl:
			showToast("头像修改成功");
			// Tells other subscribers that the profile changed; this fragment's own handler
			// ignores it because it has no "phone" prefix.
			EventBus.getDefault().post(new UserInfoChangeMSG("update"));
			break;

		case saveImg:
			// The upload answers the image's URL, as ImageUploadUtil reads it.
			updateHeadImgUrl((String) data);
			break;

		default:
			break;
		}
	}

	@Override
	public void onError(int requestType, String msg) {
		stopLoading();
		showToast(msg);
	}

	@Override
	public void onSelectedSex(int type) {
		// Stores the choice as a string (1 becomes "1"), which setSex shows as 女 once onSuccess
		// confirms the update.
		sex = type + "";
		startLoading("正在更新性别数据...");
		NetWork.updateSex(updateSex, mMallUserBO.getId(), type + "", this);
	}
}
