/*
 * Binds CoachBaseInfoBO coaches into rows showing avatar, name, score, sex icon and grade name,
 * and routes the row button by flag. The button's label or visibility is set only when a row is
 * inflated, and doRequestByText later reads that label back to decide what a click does. "转给Ta"
 * hands the position to the hosting BaseActivity. Flag 3 confirms through a CustomDialog before
 * selectFor1v2 fills YK1v2BpmParams. Any other case fills YK1v1BpmParams and starts the
 * controller's activity. Tapping the avatar opens ChatUserDetailActivity for the coach.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.CoachBaseInfoBO;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmController;
import com.pelvovex.app.ui.business.bpm_1v1.YK1v1BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmController;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.YK1v2BpmParams;
import com.pelvovex.app.ui.business.bpm_1v2.leadCourse.Yk1v2HomeActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.widget.dialog.CustomDialog;

import java.util.List;

/**
 * 一块（选教练）
 */
public class LVRefreshYKCoachHotelAdapter extends BaseAdapter<CoachBaseInfoBO> {
	private Context context;
	private List<CoachBaseInfoBO> list;
	/**
	 * Set only by the constructor, so the button setup done at inflate time matches every row; the
	 * two-argument constructor leaves it 0, which takes the 1v1 path.
	 */
	private int flag;// 1:转给Ta，2:隐藏按钮，3:1v2，其他:1v1
	private PopDialogListener listener;

	public LVRefreshYKCoachHotelAdapter(Context context, List<CoachBaseInfoBO> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}
	
	public LVRefreshYKCoachHotelAdapter(Context context, List<CoachBaseInfoBO> list, int flag) {
		super(context, list);
		this.context = context;
		this.list = list;
		this.flag = flag;
	}

	public void setListener(PopDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void setList(List<CoachBaseInfoBO> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public List<CoachBaseInfoBO> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return (this.list == null) ? 0 : this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHold {
		TextView tv_name, tv_button, tv_score, tv_level;
		ImageView iv_sex;
		SimpleDraweeView mSimpleDraweeView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		LayoutInflater mInflater = LayoutInflater.from(context);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_yk_hotel_coach, null);
			hold = new ViewHold();
			hold.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
			hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			hold.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
			hold.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
			hold.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			hold.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
			// Read only when a row is inflated; a recycled row keeps the visibility it got then.
			if(App.isShowCoachLevel){
				hold.tv_level.setVisibility(View.VISIBLE);
			}else{
				hold.tv_level.setVisibility(View.GONE);
			}
			
			// Flag 1 labels the button "转给Ta", flag 2 hides it so it takes no clicks, and 0, 3 or
			// any other value labels it "选Ta".
			switch (flag) {
			case 1:
				hold.tv_button.setText("转给Ta");
				break;
			case 2:
				hold.tv_button.setVisibility(View.GONE);
				break;
			default:
				hold.tv_button.setText("选Ta");
				break;
			}
			convertView.setTag(hold);
		} else
			hold = (ViewHold) convertView.getTag();

		final CoachBaseInfoBO bo = list.get(position);
		hold.mSimpleDraweeView.setImageURI(bo.getHeadImgUrl());
		hold.tv_name.setText(bo.getRealName());
		hold.tv_score.setText(bo.getCoachScore());
		// Only sex "0" (case ignored) gets the female icon; any other value, for example "1", gets
		// the male one.
		if ("0".equalsIgnoreCase(bo.getSex())) {// 0为女，其他显示为男
			hold.iv_sex.setBackgroundResource(R.mipmap.ic_sex_female);
		} else
			hold.iv_sex.setBackgroundResource(R.mipmap.ic_sex_male);

		String coachLeveName = "";
		// Grades "1" to "4" map to display names, and any other string shows "未识别";
		// doRequestByText repeats the same mapping for the value it stores.
		switch (bo.getCoachGrade()) {
		case "1":
			coachLeveName = "高级教练";
			break;
		case "2":
			coachLeveName = "资深教练";
			break;
		case "3":
			coachLeveName = "明星教练";
			break;
		case "4":
			coachLeveName = "导师";
			break;
		default:
			coachLeveName = "未识别";
			break;
		}
		hold.tv_level.setText(coachLeveName);

		// The tapped TextView is passed along so doRequestByText can branch on its current label.
		hold.tv_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doRequestByText((TextView) v, position);
			}
		});

		hold.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ChatUserDetailActivity.class);
				intent.putExtra("id", bo.getId());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * 根据tv_button的文字处理点击
	 * 
	 * @param mTextView
	 * @param position
	 */
	private void doRequestByText(TextView mTextView, int position) {
		// The label, not flag, selects the transfer branch; with flag 1 every row's label is
		// "转给Ta".
		String message = mTextView.getText().toString();
		final CoachBaseInfoBO bo = list.get(position);

		String coachLeveName = "";
		switch (bo.getCoachGrade()) {
		case "1":
			coachLeveName = "高级教练";
			break;
		case "2":
			coachLeveName = "资深教练";
			break;
		case "3":
			coachLeveName = "明星教练";
			break;
		case "4":
			coachLeveName = "导师";
			break;
		default:
			coachLeveName = "未识别";
			break;
		}
		// The context must be a BaseActivity here; the adapter passes the list position on and
		// does nothing more for this click.
		if ("转给Ta".equalsIgnoreCase(message)) {
			((BaseActivity) context).callByAdapter(position);
		} else {

			// Flag 3 shows a notice that another coach may be matched, and selectFor1v2 runs only
			// from the dialog's onEnsureClick, so the 1v2 params change only after the user
			// confirms.
			if (flag == 3) {
				CustomDialog mCustomDialog = new CustomDialog(context, "温馨提示",
						"如遇教练原因或繁忙时段，导致教练无法在指定时段上课，系统将为您自动匹配其他教练。");
				// Copied into a final local so the anonymous listener can capture the grade name.
				final String leve = coachLeveName;
				mCustomDialog.setListener(new PopDialogListener() {

					@Override
					public void onEnsureClick() {
						selectFor1v2(bo, leve);
					}
				});
				mCustomDialog.show();
			} else {

				// The 1v1 selection stores the coach in the shared controller params, then opens
				// the activity the controller reports.
				YK1v1BpmParams mParams = YK1v1BpmController.getInstance().getParams();
				mParams.setCoachId(bo.getId());
				mParams.setCoachName(bo.getRealName());
				mParams.setCoachHeadImage(bo.getHeadImgUrl());
				mParams.setCoachLevelName(coachLeveName);

				Intent mIntent = new Intent(context, YK1v1BpmController.getInstance().getActivityClass());
				context.startActivity(mIntent);
			}
		}
	}

	/**
	 * 选ta
	 */
	private void selectFor1v2(CoachBaseInfoBO bo, String coachLeveName) {
		// Unlike the 1v1 path, this also stores the raw grade code alongside its display name.
		YK1v2BpmParams mParams = YK1v2BpmController.getInstance().getParams();
		mParams.setCoachId(bo.getId());
		mParams.setCoachName(bo.getRealName());
		mParams.setCoachImage(bo.getHeadImgUrl());
		mParams.setCoachLevel(bo.getCoachGrade());
		mParams.setCoachLevelName(coachLeveName);

		((Yk1v2HomeActivity) context).initDataToCoach();
		((Yk1v2HomeActivity) context).verification1v2();
		// The params are filled before the host's initDataToCoach and verification1v2 calls, so
		// context must be a Yk1v2HomeActivity; the listener, if set, is told last.
		if (null != listener)
			listener.onEnsureClick();
	}

}
