/*
 * Shows ExerciseLogBO entries as list rows, each drawn by an ExerciseLogView that receives its
 * item through setData. setList swaps the local list and refreshes the list view.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.ExerciseLogBO;
import com.pelvovex.app.widget.ExerciseLogView;

import java.util.List;

public class LVRefreshExerciseLogAdapter extends BaseAdapter<ExerciseLogBO> {

    private List<ExerciseLogBO> list;
    private Context context;

    public LVRefreshExerciseLogAdapter(Context context, List<ExerciseLogBO> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<ExerciseLogBO> list) {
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

    /**
     * Builds a new ExerciseLogView on every call without using convertView, so no row view is
     * reused and each bind builds its view from scratch.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExerciseLogView mExerciseLogView = new ExerciseLogView(context);
        mExerciseLogView.setData(list.get(position));
        return mExerciseLogView;
    }
}
