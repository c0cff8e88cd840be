package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseAdapter;

import java.util.List;

/**
 * 继承 BaseAdapter 的示例适配器（ListView 版，与 RVRefreshSampleAdapter 对应）。列表由 BaseAdapter 保存。
 */
public class LVRefreshSampleAdapter extends BaseAdapter<Object> {
    private Context context;

    /**
     * 参数类型是 Object，按需求填入你的实际数据类型
     */
    public LVRefreshSampleAdapter(Context context, List<Object> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows only show the sample layout; bind the item's fields here for real data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null);
        }
        return convertView;
    }
}
