/*
 * Shows the user's contact list from the server, sorted by the pinyin initial of each user name,
 * with a side letter bar that jumps to the first contact under a letter. initView binds the views,
 * then processLogic starts the request. onSuccess stores the returned list and builds the
 * RecyclerView, so list, adapter and manager are null until a successful reply arrives. Two header
 * rows open NewAndSameGymFriendActivity with a flag that tells it which list to load.
 */
package com.pelvovex.app.ui.business.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.SortAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.space.ContactBO;
import com.pelvovex.app.helper.PinyinComparator;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.PinyinUtils;
import com.pelvovex.app.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录
 */
public class ContactActivity extends BaseActivity implements DataListener ,View.OnClickListener{
    //findGoodFriendList 靠谱好友列表
    private final int findGoodFriendList = 200;

    private SortAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Null until onSuccess delivers the server list. filledData and the sort change this same list
     * in place, so the adapter gets it already lettered and ordered.
     */
    private List<ContactBO> list;
    private PinyinComparator pinyinComparator;
    private SideBar sideBar;
    private TextView dialog;
    private RecyclerView mRecyclerView;
    private LinearLayout ll_same_gym,ll_new_friend;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contact);
        setWhiteStatusFullStatus();
        pinyinComparator = new PinyinComparator();
        sideBar = getViewById(R.id.sideBar);
        dialog = getViewById(R.id.dialog);
        mRecyclerView = getViewById(R.id.recyclerView);
        ll_same_gym = getViewById(R.id.ll_same_gym);
        ll_new_friend = getViewById(R.id.ll_new_friend);

        sideBar.setTextView(dialog);
        ll_same_gym.setOnClickListener(this);
        ll_new_friend.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        findGoodFriendList();
    }

    private void findGoodFriendList() {
        startLoading("加载中...");
        NetWork.findGoodFriendList(findGoodFriendList,this);
    }

    @Override
    public void onSuccess(int what, Object obj) {
        stopLoading();
        // Only the reply to request code 200, the code passed in findGoodFriendList, is cast to a
        // list of ContactBO. Other codes just stop the loading indicator.
        if(what == findGoodFriendList){
            list = (List<ContactBO>) obj;
            initRecycleView();
        }
    }

    private void initRecycleView() {
        // Letters are filled first, so every contact has its section letter before the list is
        // sorted and handed to the adapter.
        filledData();
        // 根据a-z进行排序源数据
        Collections.sort(list, pinyinComparator);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new SortAdapter(this, list);
        mRecyclerView.setAdapter(adapter);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no contact falls under the touched letter,
                // and then the list does not scroll. Otherwise the first matching row is pinned to
                // the top with zero offset.
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    public void onError(int what, String str) {
        // On failure the list is never built, so the side bar gets no letter listener and touching
        // it does not scroll anything.
        stopLoading();
        showToast(str);
    }

    /**
     * 为列表数据填充首字母
     */
    private void filledData() {
        // Each contact gets one section letter. An empty name or empty pinyin gives '#'; otherwise
        // the first pinyin character is upper-cased. For example, pinyin starting with 'z' gives
        // 'Z', while one starting with '8' fails the [A-Z] check and becomes '#'.
        for (int i = 0; i < list.size(); i++) {
            // 汉字转换成拼音
            String userName = list.get(i).getUserName();
            String pinyin = TextUtils.isEmpty(userName) ? "" : PinyinUtils.getPingYin(userName);
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                list.get(i).setLetters(sortString.toUpperCase());
            } else {
                list.get(i).setLetters("#");
            }
        }
    }

    /**
     * 根据传入的值来过滤数据并更新列表
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<ContactBO> filterDateList = new ArrayList<>();

        // An empty filter reuses the full list object itself. Otherwise a contact is kept when its
        // name contains the text, or when its first-spell string starts with the text as typed,
        // lower-cased or upper-cased.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (ContactBO sortModel : list) {
                String name = sortModel.getUserName();
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateList(filterDateList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_same_gym://同一健身房的健友
                jumpList(0);
                break;
            case R.id.ll_new_friend://新朋友
                jumpList(1);
                break;
        }
    }

    /**
     * (0:同一健身房，1:新朋友)
     */
    private void jumpList(int flag) {
        // The receiving screen treats flag 1 as new friends and any other value as the same-gym
        // list.
        Intent enterList = new Intent(this, NewAndSameGymFriendActivity.class);
        enterList.putExtra("flag", flag);
        startActivity(enterList);
    }
}
