/*
 * Displays member rows whose visible controls and click actions depend on a mode set through
 * setType. Follow and unfollow go through NetWork calls, preceded by a confirmation popup for
 * unfollow, and then update the shared list and the row. In mode 3, tapping the radio adds or
 * removes member ids in ids, which getIds joins into a comma list. Avatar taps open a screen
 * chosen by the mode. Loading indicators, calls and finish all cast context to BaseActivity, so
 * the context must be such an activity.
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
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.member.MemberCourseActivity;
import com.pelvovex.app.ui.business.member.MemberDetailActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员
 */

public class LVMemberAdapter extends BaseAdapter<BurningUserBO> {

    private Context context;
    private List<BurningUserBO> list; // 会员数据
    /**
     * This stays 0 until setType is called. getView switches on every listed value, while
     * dealByType only tests for 2.
     */
    private int type; // 首页类型 0 推荐会员 1关注 2机构约课 3提问选择 4首页 5会员群发
    /**
     * The list is created only by setType(3). In other modes it stays null, and getView then shows
     * every radio as unselected.
     */
    private List<String> ids; // 提问选择时用
    private PopDialogListener listener; // 弹窗确定回调
    /**
     * Only gotoHomePage reads this flag. With the default false, the hosting activity is finished
     * after the detail screen is started.
     */
    private boolean isKeepCurrentPage; // 是否保持当前页面

    public void setKeepCurrentPage(boolean keepCurrentPage) {
        this.isKeepCurrentPage = keepCurrentPage;
    }

    public void setListener(PopDialogListener listener) {
        this.listener = listener;
    }

    public LVMemberAdapter(Context context, List<BurningUserBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Each setType(3) call installs a new empty list, dropping any earlier selections.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 3) {
            ids = new ArrayList<>();
        }
    }

    /**
     * Returns null when nothing is selected. Otherwise it joins the ids in insertion order: for
     * ids "12" and "40", the loop builds ",12,40", and substring(1) returns "12,40".
     */
    public String getIds() {
        if (ids == null || ids.size() == 0) return null;
        String str = "";
        for (String id : ids) {
            str += "," + id;
        }
        return str.substring(1, str.length());
    }

    /**
     * This replaces only this adapter's reference and redraws. The passed list becomes the one
     * that deleteFollow later removes from.
     */
    public void setList(List<BurningUserBO> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public List<BurningUserBO> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list, as LVMemberGroupAdapter passes in, gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (view == null) {
            view = inflater.inflate(R.layout.item_member, null);
            viewHold = new ViewHold();
            viewHold.mSimpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.mSimpleDraweeView);
            viewHold.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHold.tv_button_main = (TextView) view.findViewById(R.id.tv_button_main);
            viewHold.tv_userType = (TextView) view.findViewById(R.id.tv_userType);
            viewHold.tv_label = (TextView) view.findViewById(R.id.tv_label);
            viewHold.tv_button_white = (TextView) view.findViewById(R.id.tv_button_white);
            viewHold.iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
            viewHold.iv_focus = (ImageView) view.findViewById(R.id.iv_focus);
            viewHold.iv_msg = (ImageView) view.findViewById(R.id.iv_msg);
            viewHold.iv_radio = (ImageView) view.findViewById(R.id.iv_radio);
            viewHold.iv_call = (ImageView) view.findViewById(R.id.iv_call);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        final BurningUserBO bo = list.get(position);
        // The radio state is recomputed from ids on every bind because a recycled row keeps the
        // previous member's selected state otherwise.
        if (ids != null && ids.contains(bo.getId())) {
            viewHold.iv_radio.setSelected(true);
        } else {
            viewHold.iv_radio.setSelected(false);
        }
        viewHold.mSimpleDraweeView.setImageURI(bo.getHeadImgUrl());
        // A sex of "0" puts iv_sex in its selected state; any other value, including null, clears
        // it.
        viewHold.iv_sex.setSelected("0".equalsIgnoreCase(bo.getSex()));
        viewHold.tv_label.setText(bo.getIntro());
        // The user-type label is shown by default here. Mode 5 or an unrecognised user type below
        // can hide it again.
        viewHold.tv_userType.setVisibility(View.VISIBLE);
        // Each branch changes only some of the views' visibility, and views a branch leaves alone
        // keep whatever state the row view already had.
        switch (type) {
            case 0: // 推荐会员
                viewHold.tv_name.setText(bo.getNickName());
                viewHold.iv_focus.setVisibility(View.VISIBLE);
                viewHold.tv_name.setText(bo.getNickName());
                break;
            case 1: // 关注
                viewHold.iv_focus.setVisibility(View.VISIBLE);
                viewHold.tv_name.setText(bo.getNickName());
                break;
            case 2: // 机构约课
                viewHold.iv_focus.setVisibility(View.GONE);
                viewHold.tv_name.setText(bo.getRealName());
                // Role "7" hides the booking button, and every other role value shows it.
                if ("7".equalsIgnoreCase(App.role_current)) {
                    viewHold.tv_button_white.setVisibility(View.GONE);
                } else {
                    viewHold.tv_button_white.setVisibility(View.VISIBLE);
                }
                viewHold.tv_button_white.setText("约课");
                // The listener is attached on each bind so that it captures this row's current
                // position.
                viewHold.tv_button_white.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoEditLesson(position);
                    }
                });
                break;
            case 3: // 提问选择
                viewHold.iv_radio.setVisibility(View.VISIBLE);
                viewHold.tv_name.setText(bo.getRealName());
                break;
            case 4: // 首页
                viewHold.iv_focus.setVisibility(View.GONE);
                viewHold.tv_name.setText(bo.getRealName());
                break;
            case 5:
                viewHold.iv_focus.setVisibility(View.GONE);
                viewHold.tv_name.setText(bo.getRealName());
                viewHold.tv_button_white.setVisibility(View.GONE);
                viewHold.tv_userType.setVisibility(View.GONE);
                viewHold.tv_button_main.setVisibility(View.VISIBLE);
                // The member and the value 1 go to BaseActivity.callByAdapter, and then the
                // optional popup listener is notified.
                viewHold.tv_button_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BaseActivity) context).callByAdapter(bo, 1);
                        if (listener != null) {
                            listener.onEnsureClick();
                        }
                    }
                });
                break;
            default:
                viewHold.tv_name.setText(bo.getNickName());
        }
        // User types "1", "2" and "4" each get a fixed label. Any other value, including null,
        // hides the label and overrides the earlier VISIBLE.
        if ("1".equalsIgnoreCase(bo.getUserType())) {
            viewHold.tv_userType.setText("注册用户");
        } else if ("2".equalsIgnoreCase(bo.getUserType())) {
            viewHold.tv_userType.setText("私教会员");
        } else if ("4".equalsIgnoreCase(bo.getUserType())) {
            viewHold.tv_userType.setText("私人教练");
        } else {
            viewHold.tv_userType.setVisibility(View.GONE);
        }
        // The relation flag picks the follow icon background. A flag other than "1", "2" or "3"
        // leaves the background the view already had.
        if ("1".equalsIgnoreCase(bo.getRelationFlag())) {
            viewHold.iv_focus.setBackgroundResource(R.mipmap.ic_follow_not);
        } else if ("2".equalsIgnoreCase(bo.getRelationFlag())) {
            viewHold.iv_focus.setBackgroundResource(R.mipmap.ic_follow_already);
        } else if ("3".equalsIgnoreCase(bo.getRelationFlag())) {
            viewHold.iv_focus.setBackgroundResource(R.mipmap.ic_follow_each);
        }
        // The avatar tap routes through dealByType, so the destination depends on the current
        // mode.
        viewHold.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealByType(position);
            }
        });
        // This value is captured at bind time. Each radio tap calls notifyDataSetChanged, which
        // rebinds the row and captures the new state before the next tap.
        final boolean isSelected = viewHold.iv_radio.isSelected();
        viewHold.iv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read from the list at click time rather than at bind time. After
                // addFocus succeeds and sets "2", the next tap therefore goes to cancelFocus.
                if ("1".equalsIgnoreCase(list.get(position).getRelationFlag())) {
                    addFocus(position, view);
                } else if ("2".equalsIgnoreCase(list.get(position).getRelationFlag()) || "3".equalsIgnoreCase(list.get(position).getRelationFlag())) {
                    cancelFocus(position, view);
                }
            }
        });
        viewHold.iv_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelected) {
                    ids.remove(list.get(position).getId());
                } else {
                    ids.add(list.get(position).getId());
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Passes the member id and real name to MemberCourseActivity, falling back to the nickname
     * when the real name is null.
     */
    private void gotoEditLesson(int position) {
        String realName = list.get(position).getRealName();
        Intent intent = new Intent(context, MemberCourseActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("name", realName == null ? list.get(position).getNickName() : realName);
        context.startActivity(intent);
    }

    /**
     * 取消关注
     */
    private void cancelFocus(final int position, View view) {
        final BurningUserBO bo = list.get(position);
        // The popup is anchored to the tapped icon, and deleteFollow runs only when the user
        // confirms.
        CustomDialogPopWindow customDialogPopWindow = new CustomDialogPopWindow(context, (BaseActivity) context, view, "提示", "是否取消对" + bo.getNickName() + "的关注?");
        customDialogPopWindow.setListener(new PopDialogListener() {

            @Override
            public void onEnsureClick() {
                deleteFollow(position, bo.getId());
            }
        });
        customDialogPopWindow.showPopwindow();
    }

    /**
     * 取消关注请求
     */
    private void deleteFollow(final int position, String id) {
        ((BaseActivity) context).startLoading("正在提交...");
        // The value 200 is passed as the request code, and the callbacks stop the loading
        // indicator on both success and error.
        NetWork.deleteFollow(200, id, new DataListener() {
            @Override
            public void onSuccess(int what, Object s) {
                ((BaseActivity) context).stopLoading();
                TUtil.show("取消关注成功");
                // On success the member is removed at the position captured when the row was
                // bound, and the list is redrawn without it.
                list.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void onError(int what, String s) {
                ((BaseActivity) context).stopLoading();
                TUtil.show(s);
            }
        });
    }

    private void addFocus(final int position, final View v) {
        ((BaseActivity) context).startLoading("正在提交...");
        // On success the flag becomes "2" and the tapped icon is changed directly, without a full
        // notifyDataSetChanged.
        NetWork.addFollow(200, list.get(position).getId(), new DataListener() {
            @Override
            public void onSuccess(int what, Object s) {
                ((BaseActivity) context).stopLoading();
                TUtil.show("关注成功!");
                list.get(position).setRelationFlag("2");
                v.setBackgroundResource(R.mipmap.ic_follow_already);
            }

            @Override
            public void onError(int what, String s) {
                ((BaseActivity) context).stopLoading();
                TUtil.show(s);
            }
        });
    }

    /**
     * 根据首页处理跳转
     */
    private void dealByType(int position) {
        // Mode 2 opens MemberDetailActivity, and every other mode opens ChatUserDetailActivity.
        // Both pass 2 as the type extra, not the adapter's own type.
        if (type != 2) {
            gotoHomePage(position, 2);
        } else {// 机构约课
            gotoMemberDetail(position, 2);
        }
    }

    /**
     * 进入会员详情
     *
     * @param position
     * @param type
     */
    private void gotoMemberDetail(int position, int type) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 进入首页
     */
    private void gotoHomePage(final int position, int type) {
        Intent intent = new Intent(context, ChatUserDetailActivity.class);
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("type", type);
        context.startActivity(intent);
        // This is where isKeepCurrentPage is used: false closes the current activity right after
        // the new one is started.
        if (!isKeepCurrentPage) {
            ((BaseActivity) context).finish();
        }
    }

    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        ImageView iv_focus;
        ImageView iv_msg;
        ImageView iv_radio;
        ImageView iv_call;
        ImageView iv_sex;
        TextView tv_name;
        TextView tv_button_main;
        TextView tv_button_white;
        TextView tv_userType;
        TextView tv_label;
    }
}
