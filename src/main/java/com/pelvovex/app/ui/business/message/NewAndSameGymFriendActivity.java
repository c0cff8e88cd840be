/*
 * Lists either new friends or friends from the same gym, chosen by the "flag" intent extra. It
 * uses the same pinyin-lettered, sorted RecyclerView and side letter bar as the contact list.
 * processLogic reads the flag, sets the title and fires one of two requests; onSuccess builds the
 * list from whichever reply arrives. With flag 2 the same-gym list is loaded and the screen also
 * acts as a picker: tapping a row returns that contact as the result and finishes.
 */
package com.pelvovex.app.ui.business.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.SortAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.space.ContactBO;
import com.pelvovex.app.helper.PinyinComparator;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.yue.AddYueActivity;
import com.pelvovex.app.util.PinyinUtils;
import com.pelvovex.app.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新朋友+同一健身房健友
 */
public class NewAndSameGymFriendActivity extends BaseActivity implements DataListener {

    //同一健身房
    private final int sameGymList = 1;
    //新朋友
    private final int findFriendList = 200;

    //新朋友 ，同一健身房的健友列表
    private int flag;

    private TextView tv_title,dialog;
    private RecyclerView mRecyclerView;
    private PinyinComparator pinyinComparator;
    /**
     * Null until a reply arrives. returnDataBack indexes it by the clicked position, so it must
     * stay in the order handed to the adapter.
     */
    private List<ContactBO> list;
    private SortAdapter adapter;
    private SideBar sideBar;
    private LinearLayoutManager manager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_same_gym_friend);
        setWhiteStatusFullStatus();
        pinyinComparator = new PinyinComparator();
        sideBar = getViewById(R.id.sideBar);
        tv_title = getViewById(R.id.tv_title);
        dialog = getViewById(R.id.dialog);
        mRecyclerView = getViewById(R.id.recyclerView);

        sideBar.setTextView(dialog);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent, which falls into the same-gym branch.
        flag = getIntent().getIntExtra("flag",0);
        doRequestByFlag();
    }

    private void doRequestByFlag() {
        // Only 1 selects new friends; 0, 2 and any other value load the same-gym list under the
        // same-gym title.
        if(flag == 1){
            tv_title.setText("新朋友");
            findFriendList();
        }else{
            sameGymList();
            tv_title.setText("同一健身房健友");
        }
    }

    private void findFriendList() {
        startLoading("加载中...");
        NetWork.findFriendList(findFriendList,this);
    }

    private void sameGymList() {
        startLoading("加载中...");
        NetWork.sameGymList(sameGymList,this);
    }

    @Override
    public void onSuccess(int what, Object obj) {
        stopLoading();
        // Both request codes get identical handling; the two codes only tell which request
        // answered.
        if(sameGymList == what){
            list = (List<ContactBO>) obj;
            initRecycleView();
        }else if(findFriendList == what){
            list = (List<ContactBO>) obj;
            initRecycleView();
        }
    }

    private void initRecycleView() {
        // A null or empty reply shows a toast and returns early. The RecyclerView then has no
        // adapter, and neither the side-bar listener nor the item click listener is set.
        if(list==null || list.size() ==0){
            showToast("没有数据");
            return;
        }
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
                // -1 means no contact sits under that letter, so the list stays where it is.
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // Picker mode: the item click listener is attached only when flag is 2. In the other modes
        // no click handler is set here.
        if(flag ==2){
            adapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    returnDataBack(position);
                }
            });
        }
    }

    /**
     * Puts the tapped contact under the "contact" extra, sets result code 8 and closes. The caller
     * receives this intent through onActivityResult, whatever component the intent names.
     */
    private void returnDataBack(int position) {
        Intent intent =new Intent(this, AddYueActivity.class);
        intent.putExtra("contact",list.get(position));
        setResult(8,intent);
        finish();
    }

    @Override
    public void onError(int what, String str) {
        stopLoading();
        showToast(str);
    }

    /**
     * 为列表数据填充首字母
     */
    private void filledData() {
        // A null or empty name is caught before pinyin conversion and gets '#'. Otherwise the
        // first pinyin character, upper-cased, is kept when it is A–Z and replaced by '#' if not.
        // For example, pinyin "liming" gives 'L'.
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getUserName();
            if(name == null || name.length() == 0){
                list.get(i).setLetters("#");
                continue;
            }
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(name);
            String sortString = pinyin.substring(0, 1).toUpperCase();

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

        // An empty filter reuses the full list object. Otherwise a contact matches when its name
        // contains the text, or when its first-spell string starts with the text as typed,
        // lower-cased or upper-cased; the matches are then sorted and pushed to the adapter.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (ContactBO demo : list) {
                String name = demo.getUserName();
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(demo);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateList(filterDateList);
    }
}
