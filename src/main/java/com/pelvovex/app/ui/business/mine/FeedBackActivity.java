/*
 * Collects a feedback text, a category and optional contact details, then submits them with
 * NetWork.feedback. initView binds the views and registers this activity as click and text
 * listener; processLogic then builds a three-column grid whose list starts with a single null
 * entry. The same list object is handed to RVFeedBackAdapter, and pictures() later reads it.
 * setType is public, and the popup opened from tv_type receives this activity. The request result
 * arrives in onSuccess, which closes the screen, or onError, which keeps it open and shows the
 * message.
 */
package com.pelvovex.app.ui.business.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVFeedBackAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.widget.MyEditText;
import com.pelvovex.app.widget.pop.FeedBackPopWindow;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity implements
		DataListener, View.OnClickListener, TextWatcher
{
	private MyEditText et_contactInfo;
	/**
	 * Passed as the request code to NetWork.feedback; neither callback here looks at the code it
	 * gets back.
	 */
	private final int feedback = 200;
	private EditText myEditText;
	private TextView tv_type;
	private TextView tv_commit;
	private TextView tv_count;

	/**
	 * -1 means no category has been chosen yet, and feedback() refuses to submit while it holds.
	 */
	private int type = -1;

	private RecyclerView mRecyclerView;
	private RVFeedBackAdapter adapter;
	private List<String> list;

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_feed_back);
		setWhiteStatusFullStatus();
		mRecyclerView = getViewById(R.id.mRecyclerView);
		et_contactInfo = getViewById(R.id.et_contactInfo);
		myEditText = getViewById(R.id.myEditText);
		tv_type = getViewById(R.id.tv_type);
		tv_commit = getViewById(R.id.tv_commit);
		tv_count = getViewById(R.id.tv_count);

		tv_commit.setOnClickListener(this);
		myEditText.addTextChangedListener(this);
		tv_type.setOnClickListener(this);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState)
	{
		initRecycleView();
	}

	//意见分类： 0 其他 1 功能异常 2 产品建议
	public void setType(int type)
	{
		this.type = type;
		// A value outside 0 to 2 is still stored in type but leaves the label text unchanged.
		switch (type)
		{
			case 0:
				tv_type.setText("其他");
				break;
			case 1:
				tv_type.setText("功能异常");
				break;
			case 2:
				tv_type.setText("产品建议");
				break;
		}

	}

	private void initRecycleView()
	{
		list = new ArrayList<>();
		// pictures() skips null entries, so this first entry never adds anything to the submitted
		// string.
		list.add(null);
		GridLayoutManager manager = new GridLayoutManager(this, 3);
		manager.setOrientation(OrientationHelper.VERTICAL);
		mRecyclerView.setLayoutManager(manager);
		adapter = new RVFeedBackAdapter(this, list);
		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * 反馈
	 */
	private void feedback()
	{
		// The content check runs before the category check, so an empty form reports the missing
		// text first.
		if (myEditText.getText() == null || myEditText.getText().length() == 0)
		{
			showToast("请先输入您的意见内容");
			return;
		}
		if (type == -1)
		{
			showToast("请选择意见类型");
			return;
		}
		startLoading("正在提交反馈内容....");
		// The category is sent as text, for example 2 becomes "2"; the contact field may be empty.
		NetWork.feedback(feedback, et_contactInfo.getText().toString(), type + "", myEditText.getText().toString(), pictures(), this);
	}

	private String pictures()
	{
		String photos = "";
		// Joins every non-null entry with a trailing comma, for example [null, "a", "b"] gives
		// "a,b," and a list holding only null gives an empty string.
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i) != null)
				photos += list.get(i) + ",";
		}
		return photos;
	}

	@Override
	public void onSuccess(int what, Object result)
	{
		stopLoading();
		showToast("反馈内容提交成功!");
		finish();
	}

	@Override
	public void onError(int what, String msg)
	{
		stopLoading();
		showToast(msg);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_commit:
				feedback();
				break;
			case R.id.tv_type:
				FeedBackPopWindow popwindow = new FeedBackPopWindow(this, this, v);
				popwindow.showPopwindow();
				break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (s == null)
			return;
		String content = s.toString();
		// Caps the text at 500 characters: 501 characters are cut to 500. setText fires this
		// method again with 500 characters, which skips this branch and shows "500/500".
		if (content.length() > 500)
		{
			content = content.substring(0, 500);
			myEditText.setText(content);
		}
		tv_count.setText(content.length() + "/500");
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}
}
