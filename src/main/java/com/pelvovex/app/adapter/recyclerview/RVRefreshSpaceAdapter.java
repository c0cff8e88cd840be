/*
 * Shows a feed of Space posts as cards with the author's avatar and name, the post text, the first
 * image and a praise count, and lets the user add or remove their praise. onCreateViewHolder fills
 * the holder's view fields once, and onBindViewHolder fills them per row and attaches three click
 * handlers. The heart calls gotoPraise or deletePraise depending on the post's praise flag, the
 * avatar opens the author's detail screen, and the card opens the post detail. After a successful
 * network call, the praise methods update the shared list entry (flag and praise list) and the
 * row's views directly, without notifying the adapter.
 */
package com.pelvovex.app.adapter.recyclerview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.base.BaseRecycleAdapter;
import com.pelvovex.app.base.BaseViewHolder;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.space.Praise;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.find.DynamicDetailActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.TUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RVRefreshSpaceAdapter extends BaseRecycleAdapter<Space> {

    /**
     * Held by reference and replaced by setList. Click handlers read it by position when tapped,
     * so a handler sees whatever item sits at that index at click time.
     */
    private List<Space> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Half the screen width in pixels, set once in the constructor. It is the target width used by
     * setImageHeightAndBitmap to scale image heights.
     */
    private int width;


    public RVRefreshSpaceAdapter(Context context, List<Space> list){
        super(context, list);
        // The cast requires the context to be a BaseActivity; any other context makes construction
        // throw ClassCastException.
        width = CommonUtil.getScreenWidth((BaseActivity) context) / 2;
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public void setList(List<Space> list) {
        try {
            // The list may be replaced or grow by a whole page, so every row is redrawn. Any
            // exception from the notification is logged and swallowed.
            this.list = list;
            notifyDataSetChanged();
        }catch (Exception e) {
            LUtil.e("更新调用出错");
        }
    }

    @Override
    public List<Space> getList() {
        return list;
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_space_new, null, false);
        HolderView holderView = new HolderView(view);

        holderView.tv_name = (TextView)view.findViewById(R.id.tv_name);
        holderView.iv_praise = (ImageView)view.findViewById(R.id.iv_praise);
        holderView.mImageView = (SimpleDraweeView)view.findViewById(R.id.mImageView);
        holderView.tv_content = (TextView)view.findViewById(R.id.tv_content);
        holderView.tv_praise_number = (TextView)view.findViewById(R.id.tv_praise_number);
        holderView.mCardView = (CardView)view.findViewById(R.id.mCardView);
        holderView.mSimpleDraweeView = (SimpleDraweeView)view.findViewById(R.id.mSimpleDraweeView);

        return holderView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final HolderView holderView = (HolderView) holder;
        final Space s = list.get(position);


        holderView.tv_content.setText(s.getContent());
        holderView.tv_name.setText(s.getUserName());
        // The count is the size of the praise list, or 0 when the list is null, so three praises
        // show "3". gotoPraise and deletePraise parse this text back as an integer, so it must
        // stay a plain number.
        holderView.tv_praise_number.setText(""+(s.getPraiseList() == null ? 0 : s.getPraiseList().size()));
        //点赞状态
        holderView.tv_praise_number.setTextColor(context.getResources().getColor("0".equalsIgnoreCase(s.getPraiseFlag()) ? R.color.text_third : R.color.main_color));
        // A flag of "0" means not praised and gives the grey icon and third text colour. Any other
        // value, including null, gives the solid main-colour icon and main colour.
        holderView.iv_praise.setBackgroundResource("0".equalsIgnoreCase(s.getPraiseFlag()) ? R.mipmap.ic_commets_like_gray : R.mipmap.ic_commets_like_main_solid);

        holderView.mSimpleDraweeView.setImageURI(s.getHeadImgUrl());
        // Only a url value longer than 8 characters counts as having images. The value is split on
        // commas and only the first url is displayed.
        if(s.getUrl() != null&&s.getUrl().length()>8){
            String[] urls = s.getUrl().split(",");
            holderView.mImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(urls[0],holderView.mImageView);
        }else{
            // Holders are recycled, so without this a row with no image would keep showing the
            // previous row's picture.
            holderView.mImageView.setVisibility(View.GONE);
        }

        holderView.iv_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read from the list at click time rather than from the bound item, so
                // after a successful praise the next tap on the same row removes it.
                if ("0".equalsIgnoreCase(list.get(position).getPraiseFlag())) {
                    gotoPraise(position, holderView.tv_praise_number, holderView.iv_praise);
                } else {
                    deletePraise(position, holderView.tv_praise_number, holderView.iv_praise);
                }
            }
        });
        holderView.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user detail screen gets the author's user id under the "id" extra; the card
                // handler below passes the post id under the same key.
                Intent intent = new Intent(context, ChatUserDetailActivity.class);
                intent.putExtra("id", list.get(position).getUserId());
                context.startActivity(intent);
            }
        });
        holderView.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DynamicDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 图片宽度设置为滚动区域的一半
     * 然后设置好list中高度值，缓存加载，加载完成即可重新计算高度
     * @param mSimpleDraweeView
     * @param url
     * @param position
     */
    private void setImageHeightAndBitmap(final SimpleDraweeView mSimpleDraweeView,String url,final int position){
        // A stored height of 0 means the image has not been measured yet. In that case the image
        // is loaded through ImageLoader, and on completion its height is scaled to half the screen
        // width and saved in the list entry. The view's layout params are not changed in this
        // pass; the saved height is applied on a later call through the else branch.
        if(list.get(position).getHeight() == 0){
            ImageLoader.getInstance().displayImage(url,mSimpleDraweeView,null,new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    // Multiplying before dividing keeps integer precision. For example, an 800x600
                    // bitmap with a width of 540 gives 600*540/800 = 405.
                    int he = bitmap.getHeight() * width / bitmap.getWidth();
                    list.get(position).setHeight(he);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }else{
            // Applying the cached height before loading gives the view its final size up front, so
            // the row does not jump when the image arrives.
            ViewGroup.LayoutParams params = mSimpleDraweeView.getLayoutParams();
            params.height = list.get(position).getHeight();
            mSimpleDraweeView.setLayoutParams(params);
            mSimpleDraweeView.setImageURI(url);
        }
    }

    /**
     * 去点赞
     *
     * @param TextView
     * @param ImageView
     */
    private void gotoPraise(final int position, final TextView TextView, final ImageView ImageView) {
        // On success the flag, the praise list and the row's views are updated locally instead of
        // reloading the post. On error the message is passed to TUtil.show and nothing changes.
        NetWork.addDynamicPraise(200, list.get(position).getId(), new DataListener() {
            @Override
            public void onSuccess(int code, Object response) {
                list.get(position).setPraiseFlag("1");//设置为点过赞,设置完成
                addPraiseData(position);
                TextView.setTextColor(context.getResources().getColor(R.color.main_color));
                // Increments the displayed count by parsing the current text, so "3" becomes "4".
                TextView.setText("" + (Integer.valueOf(TextView.getText().toString()) + 1));
                ImageView.setBackgroundResource(R.mipmap.ic_commets_like_main_solid);
                // Only adding a praise plays the pop animation; removing one just swaps the icon.
                setHeartBroken(ImageView);
            }

            @Override
            public void onError(int code, String msg) {
                TUtil.show(msg);
            }
        });
    }

    /**
     * 心形破碎效果
     *
     * @param ImageView
     */
    private void setHeartBroken(ImageView ImageView) {
        // Both axes shrink together from 1.5x back to normal size over 500 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ImageView, "scaleX", 1.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ImageView, "scaleY", 1.5f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaleY);
        animSet.setDuration(500);
        animSet.start();
    }

    /**
     * 直接拼装数据
     */
    private void addPraiseData(int position) {
        // The local list shadows the field. If the post has no praise list yet, a new one is
        // created, so the setPraiseList call at the end is needed to attach it.
        List<Praise> list = this.list.get(position).getPraiseList();
        if (list == null) list = new ArrayList<>();
        // The new Praise carries only the current user's id and nickname, taken from
        // GlobalManager's stored user info.
        BurningUserBO user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        Praise praise = new Praise();
        praise.setUserId(user.getId());
        praise.setUserName(user.getNickName());
        list.add(praise);
        this.list.get(position).setPraiseList(list);
    }

    /**
     * 直接删除赞
     *
     * @param position
     */
    private void deletePraiseData(int position) {
        List<Praise> list = this.list.get(position).getPraiseList();
        if (list == null)
            return;
        BurningUserBO user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        Iterator<Praise> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Every entry matching the current user's id (ignoring case) is removed, not just the
            // first. A null praise list means there is nothing to remove.
            if (iterator.next().getUserId().equalsIgnoreCase(user.getId())) {
                iterator.remove();
            }
        }
        this.list.get(position).setPraiseList(list);
    }

    /**
     * 去删除点赞
     *
     * @param TextView
     * @param ImageView
     */
    private void deletePraise(final int position, final TextView TextView, final ImageView ImageView) {
        NetWork.deleteDynamicPraise(200, list.get(position).getId(), new DataListener() {
            @Override
            public void onSuccess(int code, Object response) {
                list.get(position).setPraiseFlag("0");//取消赞
                deletePraiseData(position);
                TextView.setTextColor(context.getResources().getColor(R.color.text_third));
                // Decrements the displayed count by parsing the current text, so "4" becomes "3".
                TextView.setText("" + (Integer.valueOf(TextView.getText().toString()) - 1));
                ImageView.setBackgroundResource(R.mipmap.ic_commets_like_gray);
            }

            @Override
            public void onError(int code, String msg) {
                TUtil.show(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * The view fields are assigned in onCreateViewHolder and read in onBindViewHolder.
     */
    public class HolderView extends BaseViewHolder {

        TextView tv_name;
        ImageView iv_praise;
        SimpleDraweeView mImageView;

        TextView tv_content;
        TextView tv_praise_number;
        CardView mCardView;
        SimpleDraweeView mSimpleDraweeView;

        public HolderView(View itemView) {
            super(itemView);
        }
    }
}
