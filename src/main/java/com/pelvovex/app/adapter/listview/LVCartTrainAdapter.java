/*
 * Lists a cart's course entries by name; each row lets the user open the course detail or delete
 * the entry. A delete goes to the server and on success only posts a TrainRefreshMSG, leaving the
 * local list as it is, so rows change only after new data is supplied in response to that message.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.bean.CartTrainBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.TrainRefreshMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.train.TrainDetailActivity;
import com.pelvovex.app.util.TUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车 创建课程中
 */
public class LVCartTrainAdapter extends BaseAdapter {

    private List<CartTrainBO> list;
    private Context context;

    /**
     * Passed on to the detail screen; it stays null unless setGymId is called before a row is
     * tapped.
     */
    private String gymId;//健身房id

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public LVCartTrainAdapter(Context context, List<CartTrainBO> list) {
        this.context = context;
        this.list = list;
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
        ViewHold viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Recycled views get their holder back from the tag, so child lookups happen once per
        // view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_text_delete, null);
            viewHolder = new ViewHold();
            viewHolder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            viewHolder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHold) convertView.getTag();
        }

        CartTrainBO bo = list.get(position);

        viewHolder.tv_text.setText(bo.getName());
        viewHolder.tv_text.setGravity(Gravity.CENTER_VERTICAL);

        // Listeners are reset on each bind so a recycled row acts on the position it currently
        // shows.
        viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCourseDetail(position);
            }
        });

        viewHolder.tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCourseDetail(position);
            }
        });

        return convertView;
    }

    /**
     * Opens the detail screen with the entry's course catalog id under "id", which is not the
     * entry id that deletion sends.
     */
    private void gotoCourseDetail(int position) {
        CartTrainBO cartTrainBO = list.get(position);

        Intent intent = new Intent(context, TrainDetailActivity.class);
        intent.putExtra("id", cartTrainBO.getCourseCatalogId());
        intent.putExtra("gymId", gymId);
        context.startActivity(intent);

    }

    /**
     * 删除课程
     */
    private void deleteCourseDetail(int position) {
        CartTrainBO trainBO = list.get(position);

        // Request type 200 with the entry's own id; the row stays visible after success until the
        // refresh message leads to new data being set.
        NetWork.deleteCourseDetail(200, trainBO.getId(), new DataListener() {
            @Override
            public void onSuccess(int type, Object result) {
                TUtil.show("删除成功");

                EventBus.getDefault().post(new TrainRefreshMSG("refresh"));
            }

            @Override
            public void onError(int type, String errorMsg) {
                TUtil.show(errorMsg);
            }
        });
    }

    /**
     * Row holder for the name text and the delete area, kept as the row view's tag.
     */
    class ViewHold {

        TextView tv_text;
        LinearLayout ll_delete;
    }

}
