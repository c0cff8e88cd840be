/*
 * Shows groups of selectable names in a ListView. Each row has a group title and a RecyclerView
 * laid out as a four-column grid, driven by a new RVMutiNameSelectorAdapter over the group's child
 * list. typeFlag, canDelete and isSingleSelected are copied into each child adapter when a row
 * binds, so they must be set before the list draws. Their setters do not redraw, so later changes
 * reach only rows bound afterwards.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVMutiNameSelectorAdapter;
import com.pelvovex.app.bean.MutiNameParentSelectorBean;
import com.pelvovex.app.bean.MutiNameSelectorBean;

import java.util.List;

public class LVMutiCourseSelectorAdapter extends BaseAdapter {
    
    private boolean isSingleSelected;
    private boolean canDelete;
    private int typeFlag;

    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }

    public void setSingleSelected(boolean isSingleSelected) {
        this.isSingleSelected = isSingleSelected;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    private Context context;
    private List<MutiNameParentSelectorBean> list;

	public LVMutiCourseSelectorAdapter(Context context, List<MutiNameParentSelectorBean> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	/**
	 * Replaces the list reference and redraws; with null the list shows no rows.
	 */
	public void setList(List<MutiNameParentSelectorBean> list){
	    this.list = list;
	    notifyDataSetChanged();
	}
	
	public List<MutiNameParentSelectorBean> getList(){
	    return list;
	}

	@Override
	public int getCount() {
		return list == null ? 0: list.size();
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
        ViewHold holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_name_recycle, null);
            holder = new ViewHold();
            holder.mRecyclerView = (RecyclerView) convertView.findViewById(R.id.mRecyclerView);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}else {
            holder = (ViewHold) convertView.getTag();
		}
		
		final MutiNameParentSelectorBean bean = list.get(position);
		
		holder.tv_name.setText(bean.getName());
		// Called on every bind, so a recycled row gets a new child adapter with the current flags
		// and this row's children.
		initRecycleView(holder.mRecyclerView, bean.getList());

		return convertView;
	}
	
	private void initRecycleView(RecyclerView mRecyclerView,List<MutiNameSelectorBean> list){
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// Each bind sets a new grid manager with four spans, so children flow four to a line; e.g.
		// 10 children take three lines of 4, 4 and 2.
		mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
		RVMutiNameSelectorAdapter adapter = new RVMutiNameSelectorAdapter(context,list);
        adapter.setTypeFlag(typeFlag);
		adapter.setCanDelete(canDelete);
		adapter.setSingleSelected(isSingleSelected);
		mRecyclerView.setAdapter(adapter);
	}
	
	class ViewHold{
	    RecyclerView mRecyclerView;
	    TextView tv_name;
	}
	
}
