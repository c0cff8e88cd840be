/*
 * Binds CoachAttestation records to list rows, one row per grade-upgrade application, showing the
 * applicant's avatar, name and submission date, the old and new grade labels, and the review
 * status. The list is kept in a local field as well as passed to BaseAdapter. setList swaps that
 * field and calls notifyDataSetChanged, so getCount, getItem and getView read whatever list was
 * set last. getView reuses row views through a ViewHold stored in the view tag and turns the
 * item's string codes into display text on every call.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.CoachAttestation;

import java.util.List;

public class LVRefreshCoachUpdateRecordAdapter extends BaseAdapter<CoachAttestation> {

    /**
     * The overrides below read only this field, and it may be null, which getCount reports as zero
     * rows.
     */
    private List<CoachAttestation> list;
    private Context context;

    public LVRefreshCoachUpdateRecordAdapter(Context context, List<CoachAttestation> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    /**
     * The list is kept by reference, not copied, so later changes to the caller's list appear once
     * notifyDataSetChanged runs again.
     */
    @Override
    public void setList(List<CoachAttestation> list) {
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
        // The id is just the position, so the same record can get a different id after the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold = null;
        // Only a new row inflates the layout and looks up its children, storing them in the tag; a
        // recycled row skips the findViewById calls and reads the holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_coach_update_record, null);
            hold = new ViewHold();
            hold.mSimpleDraweeView = ((SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView));
            hold.mTextView1 = (TextView) convertView.findViewById(R.id.mTextView1);
            hold.mTextView2 = (TextView) convertView.findViewById(R.id.mTextView2);
            hold.mTextView3 = (TextView) convertView.findViewById(R.id.mTextView3);
            hold.mTextView4 = (TextView) convertView.findViewById(R.id.mTextView4);
            hold.mTextView5 = (TextView) convertView.findViewById(R.id.mTextView5);
            hold.mTextView6 = (TextView) convertView.findViewById(R.id.mTextView6);
            hold.ll_reason = (LinearLayout) convertView.findViewById(R.id.ll_reason);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // Every view is set on each call, including the visibility of ll_reason, because a
        // recycled row still shows the values of its previous item.
        CoachAttestation item = list.get(position);
        hold.mSimpleDraweeView.setImageURI(item.getHeadImgUrl());
        hold.mTextView1.setText(item.getUserName() + "提交的升级认证申请");
        hold.mTextView2.setText(item.getCreateDate());
        // The grade is mapped in two steps: the codes "1" to "4" become indexes 0 to 3, and the
        // index picks the label, so "3" gives 2 and the third label. Any other code leaves -1 and
        // falls to the default label. A null code makes the string switch throw
        // NullPointerException, so the bean must supply a value.
        int originalGrade = -1;
        switch (item.getOriginalGrade()) {
            case "1":
                originalGrade = 0;
                break;
            case "2":
                originalGrade = 1;
                break;
            case "3":
                originalGrade = 2;
                break;
            case "4":
                originalGrade = 3;
                break;
        }
        switch (originalGrade) {
            case 0:
                hold.mTextView3.setText("高级教练");
                break;
            case 1:
                hold.mTextView3.setText("资深教练");
                break;
            case 2:
                hold.mTextView3.setText("明星教练");
                break;
            case 3:
                hold.mTextView3.setText("导师");
                break;
            default:
                hold.mTextView3.setText("未认证");
                break;
        }
        // Applies the same two-step mapping as the original grade, here to the current grade, and
        // writes the result to mTextView4.
        int currentGrade = -1;
        switch (item.getCurrentGrade()) {
            case "1":
                currentGrade = 0;
                break;
            case "2":
                currentGrade = 1;
                break;
            case "3":
                currentGrade = 2;
                break;
            case "4":
                currentGrade = 3;
                break;
        }
        switch (currentGrade) {
            case 0:
                hold.mTextView4.setText("高级教练");
                break;
            case 1:
                hold.mTextView4.setText("资深教练");
                break;
            case 2:
                hold.mTextView4.setText("明星教练");
                break;
            case 3:
                hold.mTextView4.setText("导师");
                break;
            default:
                hold.mTextView4.setText("未认证");
                break;
        }
        // State "1" becomes 0 and "2" becomes 1. Any other code stays -1 and gets the default
        // label in main_color.
        int state = -1;
        switch (item.getState()) {
            case "2":
                state = 1;
                break;
            case "1":
                state = 0;
                break;
        }
        // Only case 1 (code "2") shows ll_reason, with red status text. The other branches hide
        // the block explicitly so a recycled row that showed a rejected item does not keep it
        // visible.
        switch (state) {
            case 1:
                hold.ll_reason.setVisibility(View.VISIBLE);
                hold.mTextView5.setText("审批拒绝");
                hold.mTextView5.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 0:
                hold.ll_reason.setVisibility(View.GONE);
                hold.mTextView5.setText("审批通过");
                hold.mTextView5.setTextColor(context.getResources().getColor(R.color.green));
                break;
            default:
                hold.ll_reason.setVisibility(View.GONE);
                hold.mTextView5.setText("审批中");
                hold.mTextView5.setTextColor(context.getResources().getColor(R.color.main_color));
                break;
        }
        // Set on every row whatever the state, but it is seen only when the branch above made
        // ll_reason visible.
        hold.mTextView6.setText(item.getRefuseReason());
        return convertView;
    }

    /**
     * Caches one inflated row's child views so they are looked up once per row view rather than on
     * every bind.
     */
    class ViewHold {
        SimpleDraweeView mSimpleDraweeView;
        TextView mTextView1;
        TextView mTextView2;
        TextView mTextView3;
        TextView mTextView4;
        TextView mTextView5;
        TextView mTextView6;
        LinearLayout ll_reason;
    }

}
