/*
 * Shows the user's appointment records and lets them accept, reject or cancel invitations from
 * each row. getView fills a row from a YueBO and compares the logged-in user's id with the
 * record's invitation id and user id to decide which side of the invitation the user is on.
 * Together with the status, that comparison picks which buttons appear. A button tap asks for
 * confirmation in doRequestByButtonText, then doRequestByText routes the button label to cancel or
 * acceptRejection. Each of those calls NetWork, then edits the shared list in place and refreshes.
 * Tapping the meeting-place image opens PhotoWatchActivity with a one-item photo list.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.bean.YueBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.module.plugin.PhotoWatchActivity;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 约会记录
 */

public class LVYueRecordAdapter extends BaseAdapter<YueBO> {

    /**
     * Shared with the network callbacks, which remove records from it or change their status
     * before calling notifyDataSetChanged.
     */
    private List<YueBO> list;
    private Context context;
    /**
     * Read once when the adapter is built, so user info must already be loaded in GlobalManager by
     * then, and a later change of account is not seen here.
     */
    private String myId = GlobalManager.getInstance().getUserInfo().getBurningUserBO().getId();

    public LVYueRecordAdapter(Context context, List<YueBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }


    @Override
    public void setList(List<YueBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHold mViewHold;
        LayoutInflater mInflater = LayoutInflater.from(context);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_yue_record, null);
            mViewHold = new ViewHold();
            mViewHold.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            mViewHold.mSimpleDraweeView2 = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView2);

            mViewHold.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
            mViewHold.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            mViewHold.tv_option = (TextView) convertView.findViewById(R.id.tv_option);
            mViewHold.tv_content = (TextView) convertView.findViewById(R.id.tv_content);

            mViewHold.tv_button_white = (TextView) convertView.findViewById(R.id.tv_button_white);
            mViewHold.tv_button_main = (TextView) convertView.findViewById(R.id.tv_button_main);

            convertView.setTag(mViewHold);

        } else {
            mViewHold = (ViewHold) convertView.getTag();
        }
        YueBO bo = list.get(position);

        mViewHold.tv_content.setText(bo.getContent());

        // The second image shows the meeting place; its URL is also what the tap handler below
        // opens full screen.
        mViewHold.mSimpleDraweeView2.setImageURI(bo.getMeetUrl());

        //约的时间 场馆
        mViewHold.tv_option.setText(bo.getAppointmentTime() + " " + bo.getClassName());

        //1预约中 2待接受 3邀约成功 4已拒绝

        switch (bo.getStatus()) {
            // A status string outside "1" to "4" sets no state text in this switch.
            case "1":
                mViewHold.tv_state.setText("预约中");
                break;
            case "2":
                mViewHold.tv_state.setText("待接受");
                break;
            case "3":
                mViewHold.tv_state.setText("邀约成功");
                break;
            case "4":
                mViewHold.tv_state.setText("已拒绝");
                break;
        }


        // A null or empty invitation id also enters this branch, along with records whose
        // invitation id matches myId ignoring case; the row then shows the record's real name and
        // head image.
        if (bo.getInvitationId() == null || bo.getInvitationId().length() == 0 || myId.equalsIgnoreCase(bo.getInvitationId())) {
            //我是别人邀请的
            //name
            mViewHold.tv_nick.setText(bo.getRealName());
            //icon
            mViewHold.mSimpleDraweeView.setImageURI(bo.getHeadImgUrl());

            // Accept and reject are offered only when the invitation id matches myId and the
            // status is "2"; every other case hides both buttons, so a reused row does not keep
            // stale ones.
            if (myId.equalsIgnoreCase(bo.getInvitationId()) && "2".equalsIgnoreCase(bo.getStatus())) {

                mViewHold.tv_button_white.setVisibility(View.VISIBLE);
                mViewHold.tv_button_main.setVisibility(View.VISIBLE);

                mViewHold.tv_button_white.setText("拒绝");
                mViewHold.tv_button_main.setText("接受");

                // These listeners capture position, and the handlers fetch the record from list
                // again when a request is sent.
                mViewHold.tv_button_white.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doRequestByButtonText("拒绝", position, v);
                    }
                });

                mViewHold.tv_button_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doRequestByButtonText("接受", position, v);
                    }
                });

            } else {
                //状态不满足
                mViewHold.tv_button_white.setVisibility(View.GONE);
                mViewHold.tv_button_main.setVisibility(View.GONE);
            }

        } else {
            //我邀约别人的
            mViewHold.tv_nick.setText(bo.getInvitationId());
            // In this branch the row shows the invitation id and the invitation's head image
            // instead of the real-name fields.
            mViewHold.mSimpleDraweeView.setImageURI(bo.getInvitationHeadImgUrl());
            // Only the record's owner, whose userId equals myId, may cancel, and only while the
            // status is "1" or "2"; status "3", for example, hides both buttons.
            if (myId.equalsIgnoreCase(bo.getUserId()) && ("1".equalsIgnoreCase(bo.getStatus())
                    || "2".equalsIgnoreCase(bo.getStatus()))) {

                // 复用的item可能仍显示拒绝按钮
                mViewHold.tv_button_white.setVisibility(View.GONE);
                mViewHold.tv_button_main.setVisibility(View.VISIBLE);

                mViewHold.tv_button_main.setText("取消");

                mViewHold.tv_button_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doRequestByButtonText("取消", position, v);
                    }
                });
            } else {
                //状态不满足
                mViewHold.tv_button_white.setVisibility(View.GONE);
                mViewHold.tv_button_main.setVisibility(View.GONE);
            }

        }


        mViewHold.mSimpleDraweeView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看大图
                gotoWatchBigImage(list.get(position).getMeetUrl());

            }
        });

        return convertView;
    }

    /**
     * 跳转 查看大图
     *
     * @param url
     */

    private void gotoWatchBigImage(String url) {
        // Wraps the one URL in a list with a fixed caption and opens the viewer at index 0; the
        // list goes through the intent as Serializable, and any exception while starting the
        // activity is only printed.
        try {
            List<PhotoImageBO> mlist = new ArrayList<>();

            PhotoImageBO mPhotoImageBO = new PhotoImageBO();

            mPhotoImageBO.setUrl(url);
            mPhotoImageBO.setTitle("见面地点");
            mlist.add(mPhotoImageBO);

            Intent mIntent = new Intent(context, PhotoWatchActivity.class);
            mIntent.putExtra("list", (Serializable) mlist);
            mIntent.putExtra("current", 0);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 弹窗text
     *
     * @param text     弹窗内容
     * @param position 当前数组 position
     * @param v
     */
    private void doRequestByButtonText(final String text, final int position, View v) {
        // The button label is embedded in the confirmation question, and the cast means the
        // hosting context must be a BaseActivity.
        CustomDialogPopWindow pop = new CustomDialogPopWindow(context, (BaseActivity) context, v, "提示", "是否确认" + text + "邀约");
        pop.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                doRequestByText(text, position);
            }
        });
        pop.showPopwindow();
    }

    /**
     * 判断使用哪种方式
     *
     * @param text     弹窗内容
     * @param position 当前数组 position
     */

    private void doRequestByText(String text, int position) {
        // Dispatch relies on the exact labels set on the buttons in getView: cancel, reject and
        // accept; any other text does nothing.
        if ("取消".equalsIgnoreCase(text)) {
            cancel(position);
        } else if ("拒绝".equalsIgnoreCase(text)) {
            //拒绝
            acceptRejection(position, 1);
        } else if ("接受".equalsIgnoreCase(text)) {
            //接受
            acceptRejection(position, 0);
        }
    }

    /**
     * 取消邀约
     *
     * @param position 当前数组 position
     */
    private void cancel(final int position) {
        // bo is captured before the request, so the success callback removes that record by object
        // rather than by a position that may have shifted.
        final YueBO bo = list.get(position);
        NetWork.cancel(200, bo.getId(), new DataListener() {
            @Override
            public void onSuccess(int tag, Object obj) {
                TUtil.show("取消成功");
                list.remove(bo);
                notifyDataSetChanged();
            }

            @Override
            public void onError(int tag, String message) {
                TUtil.show(message);
            }
        });
    }

    /**
     * 接受拒绝
     *
     * @param position
     * @param flag     0接受 1拒绝
     */
    private void acceptRejection(final int position, final int flag) {
        final YueBO bo = list.get(position);
        // The flag goes out as a string, "0" for accept and "1" for reject; tag 200 is not read by
        // the callbacks.
        NetWork.acceptRejection(200, bo.getId(), flag + "", new DataListener() {
            @Override
            public void onSuccess(int tag, Object obj) {
                TUtil.show("提交成功");
                // A rejected record leaves the list, while an accepted one stays and becomes
                // status "3", which getView shows with the success label and no buttons.
                if (flag == 1) {
                    list.remove(bo);
                } else {
                    bo.setStatus("3");
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(int tag, String message) {
                TUtil.show(message);
            }
        });
    }

    /**
     * Caches both images, the four texts and the two buttons on the row tag, so lookups happen
     * once per inflated row.
     */
    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        SimpleDraweeView mSimpleDraweeView2;

        TextView tv_nick;
        TextView tv_state;
        TextView tv_option;
        TextView tv_content;

        TextView tv_button_white;
        TextView tv_button_main;
    }
}
