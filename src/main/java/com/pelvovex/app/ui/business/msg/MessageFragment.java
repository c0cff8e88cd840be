package com.pelvovex.app.ui.business.msg;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.FragmentAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.helper.ZoomOutPageTransformer;
import com.pelvovex.app.rong.RCClient;
import com.pelvovex.app.util.LUtil;

import java.util.ArrayList;
import java.util.List;

//信息
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private RelativeLayout rl_back,rl_add;
    private ImageView iv_back;


    private FragmentAdapter mFragmentPagerAdapter;
    private List<Fragment> fragmentList;
    private int selectNo = 0;
    private List<Item> list;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_msg);
        // This logs at error level on every view initialisation.
        LUtil.e("融云聊天标签初始化");
        mTabLayout = (TabLayout) getViewById(R.id.mTabLayout);
        mViewPager = (ViewPager) getViewById(R.id.mViewPager);
        iv_back = (ImageView) getViewById(R.id.iv_back);
        rl_back = (RelativeLayout) getViewById(R.id.rl_back);
        rl_add = (RelativeLayout) getViewById(R.id.rl_add);
        iv_back.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        //以mMessageFragment标签打开时，需要显示返回键 和 添加按钮
        if("mMessageFragment".equalsIgnoreCase(getTag())){
            //显示返回键和添加按钮
            iv_back.setVisibility(View.VISIBLE);
            // Only the "mMessageFragment" tag shows the back and add controls.
            rl_back.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.VISIBLE);
        }else {
            //不显示返回键和添加按钮
            rl_add.setVisibility(View.GONE);
            rl_back.setVisibility(View.GONE);
        }
        initMap();
        initTabLayout();
    }

    private void initMap() {
        list = new ArrayList<>();
        // Entry i gives the title of tab i, so this order must match fragmentList: notifications
        // at 0, private messages at 1.
        list.add(new Item(null,"通知"));
        list.add(new Item(null,"私信"));
    }

    private void initTabLayout() {
        fragmentList = new ArrayList<>();
        InformationFragment informationFragment = new InformationFragment(); //信息
        fragmentList.add(informationFragment);
        ConversationsFragment ConversationsFragment = new ConversationsFragment(); //会话
        fragmentList.add(ConversationsFragment);
        mFragmentPagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, and setTabSelected later
        // overwrites their titles.
        mTabLayout.setupWithViewPager(mViewPager);
        //设置viewpager动画
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread chat messages move the selection to the conversations tab (index 1). selectNo is
        // never set back to 0, so later resumes stay there.
        if(RCClient.getInstance().getUnReadMsgNum()>0){
            selectNo = 1;
        }
        setTabSelected();
    }

    private void setTabSelected(){
        for(int i = 0;i<list.size();i++){
            if(i==selectNo){
                // getTabAt returns null if list has more entries than the pager has pages; both
                // hold 2 here.
                mTabLayout.getTabAt(i).setText(list.get(i).type).select();
            }else {
                mTabLayout.getTabAt(i).setText(list.get(i).type);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * status is always null in this class; type holds the tab title.
     */
    public class Item{
        String status;
        String type;

        public Item(String status, String type) {
            this.status = status;
            this.type = type;
        }
    }

}
