/*
 * Lists memo records with content and creation time. Tapping the content opens AddMemoActivity
 * with the memo's id and content for editing. Tapping the delete icon asks for confirmation in a
 * CustomDialogPopWindow before sending NetWork.deleteMemo. On success the record is removed from
 * this adapter's list and the view redraws; on error the message is shown through TUtil. Listeners
 * are rebound on each getView, so they carry the row's current position.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.CustomerRecord;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.membership.AddMemoActivity;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

import java.util.List;

public class LVRefreshMemoAdapter extends BaseAdapter<CustomerRecord> {
    private Context context;
    private List<CustomerRecord> list;


    public LVRefreshMemoAdapter(Context context, List<CustomerRecord> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<CustomerRecord> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        ViewHold holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_memo, null);
            holder = new ViewHold();
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        CustomerRecord record = list.get(position);
        holder.tv_content.setText(record.getContent());
        holder.tv_time.setText(record.getCreateTime());
        // A final copy of the holder lets the anonymous listener reach this row's delete icon,
        // which anchors the confirmation popup.
        final ViewHold viewHolder = holder;
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMemo(position, viewHolder.iv_delete);
            }
        });
        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoUpdate(position);
            }
        });
        return convertView;
    }

    private void deleteMemo(final int position, View view) {
        // The context is cast to BaseActivity, so this adapter must be built with such an
        // activity, or tapping delete throws ClassCastException.
        CustomDialogPopWindow mCustomDialogPopWindow = new CustomDialogPopWindow(context, (BaseActivity) context, view, "温馨提示", "是否确认删除备忘录?");
        mCustomDialogPopWindow.setListener(new PopDialogListener() {
            @Override
            public void onEnsureClick() {
                // Only the confirm button leads to the request; dismissing the popup sends
                // nothing.
                doDeleteRequest(position);
            }
        });
        mCustomDialogPopWindow.showPopwindow();
    }

    private void doDeleteRequest(final int position) {
        // The record is looked up by position when confirm is pressed, and that object is the one
        // removed on success.
        final CustomerRecord record = list.get(position);
        NetWork.deleteMemo(200, record.getId(), new DataListener() {
            @Override
            public void onSuccess(int what, Object info) {
                // The record is the one captured when the request was sent. Removing it shifts
                // every later item down by one before the notify redraws the list.
                list.remove(record);
                notifyDataSetChanged();
            }

            @Override
            public void onError(int what, String error) {
                // The error text from the network layer is shown to the user as-is.
                TUtil.show(error);
            }
        });
    }

    private void gotoUpdate(final int position) {
        Intent intent = new Intent(context, AddMemoActivity.class);
        // Both extras are read by position at tap time, from the list as it stands then.
        intent.putExtra("id", list.get(position).getId());
        intent.putExtra("content", list.get(position).getContent());
        context.startActivity(intent);
    }

    /**
     * Child views of an inflated memo row, kept on the row's tag so recycled rows skip
     * findViewById.
     */
    class ViewHold {
        TextView tv_content;
        TextView tv_time;
        ImageView iv_delete;
    }
}
