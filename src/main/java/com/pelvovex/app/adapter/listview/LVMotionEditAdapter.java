/*
 * Lists the movements of a course in an editable ListView, with a mode chosen by setType: 0 hides
 * the selection radio and 1 shows it and hides the delete button. In selection mode the chosen
 * movement ids are gathered in ids, which getIds joins into a comma-separated string. Tapping a
 * radio toggles its id and redraws. The delete button asks the server through
 * NetWork.deleteMovement and removes the row only after success, driving the loading indicator of
 * the BaseActivity that must serve as the context.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.MovementBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.TUtil;

import java.util.ArrayList;
import java.util.List;

public class LVMotionEditAdapter extends BaseAdapter<MovementBO> {
    
    private Context context;
    private List<MovementBO> list;
    /**
     * Display mode read in getView; values other than 0 and 1 leave both buttons as the layout or
     * a recycled row left them.
     */
    private int type;
    private String courseId;
    /**
     * Ids of the selected movements; null until setType is called, and while it is null no radio
     * shows as selected.
     */
    private List<String> ids;
    
	/**
	 * Each call also starts a fresh, empty selection, so switching mode drops earlier choices; it
	 * does not redraw, so rows pick up the mode on their next bind.
	 */
	public void setType(int type){
	    this.type = type;
	    this.ids = new ArrayList<>();
	}
	
	public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

	public LVMotionEditAdapter(Context context, List<MovementBO> list) {
        super(context, list);
		this.context = context;
		this.list = list;
	}
	
	@Override
	public void setList(List<MovementBO> list) {
        this.list = list;
        notifyDataSetChanged();
    }
	
	/**
	 * Prefixes every id with a comma and drops the first character, e.g. ids [a, b] give ",a,b"
	 * and then "a,b". Returns null rather than an empty string when nothing is selected.
	 */
	public String getIds(){
	    if(ids == null||ids.size()==0){
	        return null;
	    }
	    String result = "";
	    for (String id : ids) {
	        result += ","+id;
        }
	    return result.substring(1,result.length());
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
            convertView = inflater.inflate(R.layout.item_motion_edit, null);
            holder = new ViewHold();
            holder.mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.mSimpleDraweeView);
            holder.tv_movementName = (TextView) convertView.findViewById(R.id.tv_movementName);
            holder.tv_movementNum = (TextView) convertView.findViewById(R.id.tv_movementNum);
            holder.tv_movementTime = (TextView) convertView.findViewById(R.id.tv_movementTime);
            holder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            holder.iv_radio = (ImageView) convertView.findViewById(R.id.iv_radio);
			convertView.setTag(holder);
		}else {
            holder = (ViewHold) convertView.getTag();
		}
		
		// Visibility is set on every bind because holder views are recycled across rows and would
		// otherwise keep another row's state.
		switch (type) {
            case 0:
                holder.iv_radio.setVisibility(View.GONE);
                break;
            case 1:
                holder.iv_radio.setVisibility(View.VISIBLE);
                holder.ll_delete.setVisibility(View.GONE);
                break;
            default:
    		break;
        }
        
        final MovementBO bo = list.get(position);
        
        // The selection state is recomputed from ids on each bind, so the radio on a recycled view
        // matches the movement it now shows.
        if(ids != null&&ids.contains(bo.getId())){
            holder.iv_radio.setSelected(true);
        }else{
            holder.iv_radio.setSelected(false);
        }
        
        if(bo == null){
            return convertView;
        }
        holder.mSimpleDraweeView.setImageURI(bo.getPrepareImgUrl());
        holder.tv_movementName.setText(bo.getName());
        // A missing count hides its text with INVISIBLE rather than GONE, so the view still keeps
        // its space in the row.
        if(bo.getGroupNum() == null){
            holder.tv_movementNum.setVisibility(View.INVISIBLE);
        }else{
            holder.tv_movementNum.setVisibility(View.VISIBLE);
            holder.tv_movementNum.setText(bo.getGroupNum() + "组");
        }
        if(bo.getMovementNum() == null){
            holder.tv_movementTime.setVisibility(View.INVISIBLE);
        }else{
            holder.tv_movementTime.setVisibility(View.VISIBLE);
            holder.tv_movementTime.setText(bo.getMovementNum()+"次");
        }
        
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                deleteMovement(position);
            }
        });
        
        // The selected state is captured at bind time. A click removes the id if it was selected
        // and adds it otherwise, and notifyDataSetChanged rebinds the row so the next click sees
        // the new state.
        final boolean isSelected = holder.iv_radio.isSelected();
        holder.iv_radio.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(isSelected){
                    ids.remove(list.get(position).getId());
                }else{
                    ids.add(list.get(position).getId());
                }
                notifyDataSetChanged();
            }
        });

		return convertView;
	}
	
	/**
     * 删除课程中的动作
     * @param position
     */
    private void deleteMovement(final int position){
        // The cast requires the context passed to the constructor to be a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.startLoading("正在提交...");
        NetWork.deleteMovement(200, courseId, list.get(position).getId(), new DataListener() {
            
            @Override
            public void onSuccess(int code, Object result) {
                ((BaseActivity) context).stopLoading();
                TUtil.show("删除成功!");
                // The row is removed only in the success callback, using the position captured
                // when the row was bound.
                list.remove(position);
                notifyDataSetChanged();
            }
            
            @Override
            public void onError(int code, String msg) {
                ((BaseActivity) context).stopLoading();
                TUtil.show(msg);
            }
        });
    }
	
	class ViewHold{
	    SimpleDraweeView mSimpleDraweeView;
	    TextView tv_movementName;
	    TextView tv_movementNum;
	    TextView tv_movementTime;
	    LinearLayout ll_delete;
	    ImageView iv_radio;
	}

}
