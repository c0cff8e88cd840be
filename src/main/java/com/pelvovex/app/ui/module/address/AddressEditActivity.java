/*
 * Form for adding or editing a shipping address. If the intent carries an "AddressBO" extra, the
 * fields are pre-filled and the title and button switch to edit wording; otherwise a blank
 * AddressBO is created. The region picked in MyAddressView is written as "province,city,area" into
 * tv_address_choose. On submit, the region text and the detail text are joined into addr, the user
 * id from GlobalManager is added, and NetWork.addAddr sends the record in both modes; any success
 * closes the screen.
 */
package com.pelvovex.app.ui.module.address;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.AddressBO;
import com.pelvovex.app.bean.MallUserBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.MyAddressView;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.picker.address.ChooseAddressWheel;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener, ChooseAddressWheel.OnAddressChangeListener, DataListener {

	private Button btn_ensure;
	private MyEditText et_name, et_phone, et_address_detail;
	private TextView tv_address_choose, tv_title;
	private Toolbar mToolbar;
	/**
	 * Request-type code passed to NetWork.addAddr.
	 */
	private final int addAddr = 200;
	private MallUserBO mUserInfoBO;
	private AddressBO mAddressBO;
	/**
	 * Maximum phone length that the text watcher enforces.
	 */
	private int maxLen = 11;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_address_edit);
		setWhiteWindowStyle();
		// Must run before initTitle and initDataToView, because both branch on whether mAddressBO
		// is null.
		initDataByIntent();
		initTitle();
		btn_ensure = (Button) getViewById(R.id.btn_ensure);
		et_name = (MyEditText) getViewById(R.id.et_name);
		et_phone = (MyEditText) getViewById(R.id.et_phone);
		et_address_detail = (MyEditText) getViewById(R.id.et_address_detail);
		tv_address_choose = (TextView) getViewById(R.id.tv_address_choose);

		tv_address_choose.setOnClickListener(this);
		btn_ensure.setOnClickListener(this);
		initDataToView();
		setEditTextInput();
	}

	/**
	 * 限制11位输入 EditText
	 */
	private void setEditTextInput() {
		et_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				/** 得到输入框的Editable */
				Editable editable = et_phone.getText();
				int len = editable.length();
				/** 判断长度是否大于最大值 */
				if (len > maxLen) {
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					String newStr = str.substring(0, maxLen);
					et_phone.setText(newStr);
					editable = et_phone.getText();
					int newLen = editable.length();
					// Clamps the cursor to the new length, so a cursor at 13 moves to 11.
					if (selEndIndex > newLen) {
						selEndIndex = editable.length();
					}
					/** 恢复光标位置，不超过新长度 */
					Selection.setSelection(editable, selEndIndex);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void initDataToView() {
		if (mAddressBO == null) {
			mAddressBO = new AddressBO();
		} else {
			et_name.setText("" + mAddressBO.getName());
			et_phone.setText("" + mAddressBO.getPhone());
			tv_address_choose.setText("");
			et_address_detail.setText("" + mAddressBO.getAddr());
			btn_ensure.setText("保存修改");
		}
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		mUserInfoBO = GlobalManager.getInstance().getUserInfo().getMallUserBO();
	}

	private void initDataByIntent() {
		mAddressBO = (AddressBO) getIntent().getSerializableExtra("AddressBO");
	}

	/**
	 * 初始化头部的方法
	 */
	private void initTitle() {
		mToolbar = (Toolbar) getViewById(R.id.mToolbar);
		tv_title = (TextView) getViewById(R.id.tv_title);
		if (mAddressBO != null)
			tv_title.setText("修改地址");
		else
			tv_title.setText("添加地址");
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_address_choose:
			// 显示省市区选择器
			MyAddressView myAddressView = new MyAddressView(this, v);
			myAddressView.addListener(this);
			myAddressView.showPicker();
			break;
		case R.id.btn_ensure:
			// 保存
			doRequest();
			break;

		default:
			break;
		}
	}

	private void doRequest() {
		// The picker's hint text, 请选择省市区 ("choose province, city, district"), still being shown
		// means no region was picked, so the request is not sent.
		if ("请选择省市区".equalsIgnoreCase(tv_address_choose.getText().toString())) {
			showToast("请选择地区");
			return;
		}
		if (mAddressBO == null) {
			mAddressBO = new AddressBO();
		}
		// Region and detail are joined with no separator: "A,B,C" plus "Road 1" gives "A,B,CRoad
		// 1".
		mAddressBO.setAddr(tv_address_choose.getText().toString() + et_address_detail.getText().toString());
		mAddressBO.setFlag("0");
		mAddressBO.setName(et_name.getText().toString());
		mAddressBO.setPhone(et_phone.getText().toString());
		// mUserInfoBO is set in processLogic, which must have run before a submit.
		mAddressBO.setUserId(mUserInfoBO.getId());
		startLoading("正在提交...");
		NetWork.addAddr(addAddr, mAddressBO, this);
	}

	@Override
	public void onAddressChange(String newProvinceD, String newCityD, String newAreaD) {
		// Comma-joined region text, which doRequest later puts at the front of addr.
		tv_address_choose.setText(newProvinceD + "," + newCityD + "," + newAreaD);
	}

	@Override
	public void onSuccess(int requestType, Object data) {
		stopLoading();
		showToast("提交成功");
		finish();
	}

	@Override
	public void onError(int requestType, String msg) {
		stopLoading();
		showToast(msg);
	}
}
