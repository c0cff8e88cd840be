/*
 * Lists permission entries, each with a name and a button that opens a given component of another
 * app. A row shows the button only when its item names an action. A tap builds an explicit intent
 * from the item's system and action strings, and any failure to start it is turned into a toast.
 */
package com.pelvovex.app.adapter.listview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.entity.PermissionItem;
import com.pelvovex.app.util.TUtil;

import java.util.List;

public class LVPermissionAdapter extends BaseAdapter {
    private Context context;
    private List<PermissionItem> list;

    public LVPermissionAdapter(Context context, List<PermissionItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHold hold = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_permission, null);
            hold = new ViewHold();
            hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hold.tv_button = (TextView) convertView.findViewById(R.id.tv_button);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }

        final PermissionItem item = list.get(position);
        hold.tv_name.setText(item.getOperatename());
        // A null or zero-length action hides the button, so only items with a target can be
        // tapped.
        if (item.getAction() == null || item.getAction().length() == 0) {
            hold.tv_button.setVisibility(View.GONE);
        } else {
            hold.tv_button.setVisibility(View.VISIBLE);
        }
        // The listener is set even when the button is hidden, and each bind replaces it with one
        // bound to this row's item.
        hold.tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(item.getSystem(), item.getAction());
            }
        });

        return convertView;
    }


    class ViewHold {
        TextView tv_name, tv_button;
    }

    /**
     * 打开指定的activity
     */
    private void openActivity(String system, String action) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the start succeed when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // system is used as the package name and action as the class name of the component to
            // open.
            ComponentName com = new ComponentName(system, action);
            intent.setComponent(com);
            context.startActivity(intent);
        } catch (Exception e) {
            TUtil.show("型号不匹配");
        }
    }
}
