/*
 * Renders the user's own space posts in a list, one row per Space bean, showing the post time, the
 * text and a strip of thumbnails. getView reuses row views through a ViewHold tag and then calls
 * setNineImage, which rebuilds the image strip from the bean's comma-separated url field on every
 * bind. The adapter keeps its own reference to the list, so setList replaces what getCount,
 * getView and setNineImage read.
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
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.widget.TribeAvatar;

import java.util.List;

public class LVMySpaceAdapter extends BaseAdapter<Space> {
    private Context context;
    private List<Space> list;

    public LVMySpaceAdapter(Context context, List<Space> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<Space> list) {
        this.list = list;
    }

    @Override
    public List<Space> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and never reaches
        // list.get.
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
        // A fresh row is inflated and its child views are cached in a ViewHold tag; a recycled row
        // reads them back from the tag instead of searching again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_space, null);
            hold = new ViewHold();
            hold.mTribeAvatar = (TribeAvatar) convertView.findViewById(R.id.mTribeAvatar);
            hold.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            hold.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        Space bo = list.get(position);
        // createTime is parsed as a long before formatting, so it must hold only digits.
        hold.tv_time.setText(CommonUtil.getTimeStringByTimestamp(Long.valueOf(bo.getCreateTime())));
        hold.tv_content.setText(bo.getContent());
        // Runs on every bind, recycled or not, so each row's image strip matches its own bean.
        setNineImage(hold.mTribeAvatar,position);
        return convertView;
    }



    class ViewHold {
        TextView tv_content, tv_time;
        TribeAvatar mTribeAvatar;
    }

    /**
     * 显示图片列表，url 以逗号分隔
     */
    private void setNineImage(TribeAvatar mTribeAvatar,int position) {
        String url = list.get(position).getUrl();
        // A null url, or one shorter than four characters, hides the strip entirely; for example
        // "" or "a.b" gives GONE.
        if (url == null || url.length() < 4) {
            mTribeAvatar.setVisibility(View.GONE);
        } else {
            mTribeAvatar.setVisibility(View.VISIBLE);
            // Recycled rows still hold the previous bean's thumbnails, so they are cleared before
            // new ones are added.
            mTribeAvatar.removeAllViews();
            // "a,b,c" splits into three entries, which adds three 40-by-40 pixel views, each with
            // a 4-pixel margin.
            String[] array = url.split(",");
            for (int i = 0; i < array.length; i++) {
                SimpleDraweeView iv=new SimpleDraweeView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(40, 40);
                lp.setMargins(4, 4, 4, 4);
                iv.setLayoutParams(lp);
                iv.setImageURI(array[i]);
                mTribeAvatar.addView(iv);
            }
        }
    }
}
