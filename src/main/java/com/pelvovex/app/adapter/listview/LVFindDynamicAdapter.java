/*
 * Drives a feed of user posts (Space items). Each row shows the author, text, time, place, avatar,
 * an image grid, comma-joined names of users who liked the post, and a nested comment list.
 * Follow, like and collect taps call NetWork with the post or author id; on success the callback
 * sets the post's flag string ("0" off, "1" on), adjusts the like list locally and calls
 * notifyDataSetChanged, so getView rebinds from the changed beans. A comment tap posts a
 * MyComments event, while avatar and image taps start other activities.
 */
package com.pelvovex.app.adapter.listview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVSpaceCommentAdapter;
import com.pelvovex.app.base.BaseAdapter;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.bean.PhotoImageBO;
import com.pelvovex.app.bean.space.Praise;
import com.pelvovex.app.bean.space.Space;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.MyComments;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.find.photo.DynamicPhotoActivity;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.util.TUtil;
import com.pelvovex.app.widget.ExpandGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import wujing.cn.library.adapter.DisplayPhotoAdapter;

public class LVFindDynamicAdapter extends BaseAdapter<Space> {
    private Context context;
    private List<Space> list;
    /**
     * Read once when the adapter is created; getView compares each post's author id with it to
     * hide the follow button on the user's own posts.
     */
    private BurningUserBO user = GlobalManager.getInstance().getUserInfo().getBurningUserBO();

    /**
     * Each row-producing method here (getCount, getItem, getView) reads this class's own list
     * field, which setList later replaces.
     */
    public LVFindDynamicAdapter(Context context, List<Space> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list this adapter reads and redraws the rows.
     */
    public void setList(List<Space> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<Space> getList() {
        return list;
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

        LayoutInflater mInflater = LayoutInflater.from(context);
        ViewHold hold = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_space, null);
            hold = new ViewHold();
            hold.tv_chat_nickname = convertView.findViewById(R.id.tv_chat_nickname);
            hold.tv_chat_content = convertView.findViewById(R.id.tv_chat_content);
            hold.chat_headImage = convertView.findViewById(R.id.chat_headImage);
            hold.iv_comments = convertView.findViewById(R.id.iv_comments);
            hold.tv_time = convertView.findViewById(R.id.tv_time);
            hold.tv_focus = convertView.findViewById(R.id.tv_focus);
            hold.iv_praise = convertView.findViewById(R.id.iv_praise);
            hold.tv_address = convertView.findViewById(R.id.tv_address);
            hold.iv_collection = convertView.findViewById(R.id.iv_collection);
            hold.tv_Praise_list = convertView.findViewById(R.id.tv_Praise_list);
            hold.ll_Praise_list = convertView.findViewById(R.id.ll_Praise_list);
            hold.mRecyclerView = convertView.findViewById(R.id.mRecyclerView);
            hold.chat_ExpandGridView = convertView.findViewById(R.id.chat_ExpandGridView);

            // Caching the holder lets recycled rows skip the thirteen lookups above.
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }

        Space space = list.get(position);

        hold.tv_chat_nickname.setText(space.getUserName());
        hold.tv_chat_content.setText(space.getContent());
        hold.tv_time.setText(space.getCreateDate());
        hold.tv_address.setText(space.getPosition());
        // The avatar is loaded from its URL string by the SimpleDraweeView.
        hold.chat_headImage.setImageURI(space.getHeadImgUrl());
        // Images, likes and comments are rebuilt on every bind because a recycled row may have
        // shown another post.
        setNineImageFragment(hold.chat_ExpandGridView, space);

        initPraiseList(hold.ll_Praise_list, hold.tv_Praise_list, position);

        initRecycleView(hold.mRecyclerView, position);

        //关注
        hold.tv_focus.setVisibility(View.VISIBLE);
        // The button is made visible just above this check, so a row hidden for the user's own
        // post shows it again when reused; own posts use INVISIBLE, which keeps the button's space
        // in the layout.
        if (user.getId().equalsIgnoreCase(space.getUserId())) {
            hold.tv_focus.setVisibility(View.INVISIBLE);
        } else if ("0".equalsIgnoreCase(space.getFollowFlag())) {
            hold.tv_focus.setText("+关注");
            hold.tv_focus.setTextColor(context.getResources().getColor(R.color.main_color));
            hold.tv_focus.setBackground(context.getResources().getDrawable(R.drawable.bg_line_main));
            hold.tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFocus(position);
                }
            });
        } else {
            hold.tv_focus.setText("已关注");
            hold.tv_focus.setTextColor(context.getResources().getColor(R.color.text_third));
            hold.tv_focus.setBackground(context.getResources().getDrawable(R.drawable.bg_line_grey));
            // A followed author gets no click action, which also clears a listener left on a
            // recycled row, so unfollowing is not offered from this list.
            hold.tv_focus.setOnClickListener(null);
        }

        //点赞
        if ("0".equalsIgnoreCase(space.getPraiseFlag())) {
            // Like flag "0" shows the grey outline icon and a tap adds a like; any other value
            // shows the solid icon and a tap removes the like.
            hold.iv_praise.setBackgroundResource(R.mipmap.ic_commets_like_gray);
            hold.iv_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    gotoPraise(position);
                }
            });
        } else {
            hold.iv_praise.setBackgroundResource(R.mipmap.ic_commets_like_gray_solid);
            hold.iv_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deletePraise(position);
                }
            });
        }

        //收藏
        if ("0".equalsIgnoreCase(space.getCollectionFlag())) {
            // Same pattern for collecting: "0" shows the outline icon and adds on tap, any other
            // value shows the solid icon and removes on tap.
            hold.iv_collection.setBackgroundResource(R.mipmap.ic_commets_collection_gray);
            hold.iv_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addCollection(position);
                }
            });
        } else {
            hold.iv_collection.setBackgroundResource(R.mipmap.ic_commets_collection_gray_solid);
            hold.iv_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteCollection(position);
                }
            });
        }

        //评论
        hold.iv_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comment input is handled by whoever subscribes to this event; it carries the row
                // index and post id with no reviewer id set.
                MyComments myComments = new MyComments();
                myComments.setIndex(position);
                myComments.setByReviewersId(null);
                myComments.setDynamicId(list.get(position).getId());
                EventBus.getDefault().post(myComments);
            }
        });

        //进入聊天详情
        hold.chat_headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the author's user detail screen, passing the author's user id as "id".
                Intent i = new Intent(context, ChatUserDetailActivity.class);
                i.putExtra("id", list.get(position).getUserId());
                context.startActivity(i);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views, found once at inflation.
     */
    class ViewHold {
        TextView tv_chat_nickname; // 昵称
        /**
         * 关注
         */
        TextView tv_focus;
        TextView tv_chat_content; // 内容
        SimpleDraweeView chat_headImage; // 头像
        ImageView iv_comments; // 评论
        TextView tv_time; // 时间
        ImageView iv_praise; // 点赞
        TextView tv_address; // 地址
        ImageView iv_collection;//收藏
        TextView tv_Praise_list;//点赞列表
        RecyclerView mRecyclerView;//评论列表
        LinearLayout ll_Praise_list;
        ExpandGridView chat_ExpandGridView; // 图片
    }

    /**
     * Builds a new comment adapter from the post's comment list on every bind; the one-column
     * vertical GridLayoutManager stacks comments like a plain list, and setIndex hands the feed
     * row position to the comment adapter.
     */
    private void initRecycleView(RecyclerView mRecyclerView, final int position) {

        final Space space = list.get(position);

        RVSpaceCommentAdapter bus = new RVSpaceCommentAdapter(context, space.getCommentList());
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        bus.setIndex(position);
        mRecyclerView.setAdapter(bus);
    }

    private void initPraiseList(LinearLayout ll_Praise_list, TextView tv_Praise_list, final int position) {
        // This local list holds the likes and shadows the field; this.list is still the list of
        // posts.
        List<Praise> list = this.list.get(position).getPraiseList();

        // With no likes the whole like row is hidden and nothing is joined.
        if (list == null || list.size() == 0) {
            ll_Praise_list.setVisibility(View.GONE);
            return;
        } else {
            ll_Praise_list.setVisibility(View.VISIBLE);
        }

        String names = "";
        // Each name gets a leading comma and substring(1) drops the first one; names A and B give
        // ",A,B" and then "A,B". The empty check above ensures at least one comma is there to
        // drop.
        for (Praise praise : list) {
            names += ("," + praise.getUserName());
        }

        names = names.substring(1);
        tv_Praise_list.setText(names);
    }

    /**
     * 取消收藏
     */
    private void deleteCollection(final int position) {
        // On success the flag returns to "0", so the next bind shows the outline icon and wires
        // the tap to addCollection; on error only the server message is shown and the post stays
        // unchanged.
        NetWork.deleteDynamicCollection(200, list.get(position).getId(), new DataListener() {
            @Override
            public void onSuccess(int code, Object data) {
                list.get(position).setCollectionFlag("0");
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                TUtil.show(msg);
            }
        });
    }


    /**
     * 加关注
     */
    private void addFocus(final int index) {
        // On success the author is marked followed ("1"), so the rebind shows the followed style
        // with no click action; on error the message is shown.
        NetWork.addFollow(200, list.get(index).getUserId(), new DataListener() {
            @Override
            public void onSuccess(int code, Object data) {
                list.get(index).setFollowFlag("1");
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                TUtil.show(msg);
            }
        });
    }

    /**
     * 点赞
     */
    private void gotoPraise(final int position) {
        // On success the post is marked liked and the current user is appended to its like list,
        // so the names row updates without reloading the feed.
        NetWork.addDynamicPraise(200, list.get(position).getId(), new DataListener() {
            @Override
            public void onSuccess(int code, Object data) {
                list.get(position).setPraiseFlag("1");
                addPraiseData(position);
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                TUtil.show(msg);
            }
        });
    }

    /**
     * 取消点赞
     */
    private void deletePraise(final int position) {
        // On success the post is marked unliked and the current user's entries are removed from
        // its like list before redrawing.
        NetWork.deleteDynamicPraise(200, list.get(position).getId(), new DataListener() {
            @Override
            public void onSuccess(int code, Object data) {
                list.get(position).setPraiseFlag("0");
                deletePraiseData(position);
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                TUtil.show(msg);
            }
        });
    }

    /**
     * The new Praise uses the current user's id and nickname; a null like list is replaced by a
     * new one, and setPraiseList stores it back so that case is kept.
     */
    private void addPraiseData(int position) {
        List<Praise> list = this.list.get(position).getPraiseList();
        if (list == null)
            list = new ArrayList<>();
        BurningUserBO userInfo = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        Praise praise = new Praise();
        praise.setUserId(userInfo.getId());
        praise.setUserName(userInfo.getNickName());
        list.add(praise);
        this.list.get(position).setPraiseList(list);
    }

    /**
     * Removes every entry whose user id matches the current user (case-insensitive); removing
     * through the iterator allows deleting while looping, and a null list means there is nothing
     * to remove.
     */
    private void deletePraiseData(int position) {
        List<Praise> list = this.list.get(position).getPraiseList();
        if (list == null)
            return;
        BurningUserBO userInfo = GlobalManager.getInstance().getUserInfo().getBurningUserBO();
        Iterator<Praise> iterator = list.iterator();
        while (iterator.hasNext()) {
            Praise praise = iterator.next();
            if (praise.getUserId().equalsIgnoreCase(userInfo.getId()))
                iterator.remove();
        }
        this.list.get(position).setPraiseList(list);
    }

    /**
     * 加收藏
     */
    private void addCollection(final int position) {
        // On success the post is marked collected ("1"), so the rebind shows the solid icon and
        // wires the tap to deleteCollection.
        NetWork.addDynamicCollection(200, list.get(position).getId(), new DataListener() {
            @Override
            public void onSuccess(int code, Object data) {
                list.get(position).setCollectionFlag("1");
                notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                TUtil.show(msg);
            }
        });
    }

    /**
     * 设置九宫格图片
     *
     * @param chat_ExpandGridView
     */
    private void setNineImageFragment(ExpandGridView chat_ExpandGridView, final Space space) {

        // A null or empty URL string means the post has no images, so the grid is hidden.
        if (space.getUrl() == null || space.getUrl().length() == 0) {
            chat_ExpandGridView.setVisibility(View.GONE);
            return;
        }
        chat_ExpandGridView.setVisibility(View.VISIBLE);

        final List<String> images = new ArrayList<String>();
        // The URL field holds comma-separated image addresses, and empty pieces are dropped; for
        // example, "a,,b" becomes [a, b].
        String photos[] = space.getUrl().split(",");
        for (int i = 0; i < photos.length; i++) {
            if (photos[i] != null && photos[i].length() > 0) {
                images.add(photos[i]);
            }
        }

        // 初始化
        DisplayPhotoAdapter adapter = new DisplayPhotoAdapter(context);
        // One image gives one column and two give two, while three or more give three columns.
        adapter.setColumnNum(images.size() > 2 ? 3 : images.size());
        adapter.setPhotoList(images, chat_ExpandGridView);
        adapter.setIsClick(false);
        adapter.setBackTitle("返回");
        adapter.setMainBackgroud(ContextCompat.getColor(context, R.color.main_color));
        adapter.setPlaceHolder(R.mipmap.bg_ad_default);
        adapter.setStatusColour(ContextCompat.getColor(context, R.color.main_color));
        adapter.setTitle("图片详情");
        adapter.setBackColour(ContextCompat.getColor(context, R.color.white));
        adapter.setTitleColour(ContextCompat.getColor(context, R.color.white));
        chat_ExpandGridView.setAdapter(adapter);
        // A tap opens the full-screen viewer at the tapped image.
        chat_ExpandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

                try {
                    // Each image gets a position title; the second of five images is titled "2/5".
                    List<PhotoImageBO> photoList = new ArrayList<PhotoImageBO>();
                    for (int i = 0; i < images.size(); i++) {
                        PhotoImageBO bean = new PhotoImageBO();
                        bean.setUrl(images.get(i));
                        bean.setTitle((i + 1) + "/" + images.size());
                        photoList.add(bean);
                    }

                    // The viewer gets every image, the tapped index, the post id, the like and
                    // comment counts (0 when a list is null) and the post text.
                    Intent intent = new Intent(context, DynamicPhotoActivity.class);
                    intent.putExtra("list", (Serializable) photoList);
                    intent.putExtra("current", index);
                    intent.putExtra("id", space.getId());//id
                    intent.putExtra("praiseNum", space.getPraiseList() == null ? 0 : space.getPraiseList().size());//点赞数
                    intent.putExtra("commentNum", space.getCommentList() == null ? 0 : space.getCommentList().size());//评论数
                    intent.putExtra("content", space.getContent());//内容

                    context.startActivity(intent);

                } catch (Exception e) {
                    // Any exception while building or starting the viewer is printed and the tap
                    // does nothing more.
                    e.printStackTrace();
                }
            }
        });

    }
}
