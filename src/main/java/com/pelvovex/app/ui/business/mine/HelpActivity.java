/*
 * Shows a help menu whose five entries each start another screen. The tutorial and privacy entries
 * open WebViewH5Activity with a "url" and a "title" extra, while the permission, user-terms and
 * registration-terms entries start their own activities without extras. initView binds the five
 * views and processLogic attaches this activity as their click listener, so processLogic depends
 * on initView having run first. When App.isDebug is false the permission entry is hidden.
 */
package com.pelvovex.app.ui.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.mine.protocol.RegisterProtocolActivity;
import com.pelvovex.app.ui.business.mine.protocol.UserProtocolActivity;
import com.pelvovex.app.ui.module.setting.PermissionActivity;

public class HelpActivity extends BaseActivity implements View.OnClickListener
{
	private TextView tv_help, tv_privacy, tv_permission, tv_user_protocol, tv_register_protocol;

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_help);
		setWhiteStatusFullStatus();
		tv_help = getViewById(R.id.tv_help);
		tv_privacy = getViewById(R.id.tv_privacy);
		tv_permission = getViewById(R.id.tv_permission);
		tv_user_protocol = getViewById(R.id.tv_user_protocol);
		tv_register_protocol = getViewById(R.id.tv_register_protocol);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState)
	{
		tv_help.setOnClickListener(this);
		tv_privacy.setOnClickListener(this);
		tv_permission.setOnClickListener(this);
		tv_user_protocol.setOnClickListener(this);
		tv_register_protocol.setOnClickListener(this);

		// GONE removes the entry from layout and clicks, so gotoPermission can only be reached
		// when App.isDebug is true.
		if (!App.isDebug)
		{
			tv_permission.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v)
	{
		// Dispatches on the clicked view's id; any id not listed here is ignored.
		switch (v.getId())
		{
			case R.id.tv_help:
				gotoHelp();
				break;
			case R.id.tv_permission:
				gotoPermission();
				break;
			case R.id.tv_privacy:
				gotoPrivacy();
				break;
			case R.id.tv_user_protocol:
				gotoUserProtocol();
				break;
			case R.id.tv_register_protocol:
				gotoRegisterProtocol();
				break;
		}
	}

	//新手教程
	private void gotoHelp()
	{
		Intent intent = new Intent(HelpActivity.this, WebViewH5Activity.class);
		// gotoPrivacy passes the same two extra keys, only with Api.privacy and its own title, so
		// both pages share one viewer screen.
		intent.putExtra("url", Api.newBird_guide);
		intent.putExtra("title", "新手教程");
		HelpActivity.this.startActivity(intent);
	}

	/**
	 * Starts PermissionActivity without extras; the only path here is the permission entry, which
	 * is visible only in debug.
	 */
	private void gotoPermission()
	{
		Intent it = new Intent(HelpActivity.this, PermissionActivity.class);
		startActivity(it);
	}

	// 用户条款
	private void gotoUserProtocol()
	{
		Intent it = new Intent(HelpActivity.this, UserProtocolActivity.class);
		startActivity(it);
	}

	// 注册条款
	private void gotoRegisterProtocol()
	{
		Intent it = new Intent(HelpActivity.this, RegisterProtocolActivity.class);
		startActivity(it);
	}

	// 隐私政策
	private void gotoPrivacy()
	{
		Intent intent = new Intent(HelpActivity.this, WebViewH5Activity.class);
		intent.putExtra("url", Api.privacy);
		intent.putExtra("title", "隐私政策");
		HelpActivity.this.startActivity(intent);
	}
}
