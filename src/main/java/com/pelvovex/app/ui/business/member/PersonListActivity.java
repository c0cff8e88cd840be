/*
 * Shows one of four people lists picked by the "type" extra (0 follows, 1 followers, 2 coaches, 3
 * friends), optionally for the user named by the "id" extra. initView binds the views, then
 * processLogic reads the extras and calls initList. initList picks the list source, title, adapter
 * and click handlers, then hands them to ListRefreshPresenter, which loads and refreshes the rows.
 * Tapping a row opens ChatUserDetailActivity and closes this screen. In the follow list, a long
 * press can unfollow through NetWork.deleteFollow, after which the presenter reloads the list.
 */
package com.pelvovex.app.ui.business.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMemberAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.BurningUserBO;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.FollowList;
import com.pelvovex.app.list.api.FollowerList;
import com.pelvovex.app.list.api.MyCoachList;
import com.pelvovex.app.list.api.MyFriendList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.PopDialogListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.msg.chat.ChatUserDetailActivity;
import com.pelvovex.app.widget.pop.CustomDialogPopWindow;

/**
 * 列表页面 包含关注my follow 粉丝 教练me coach 好友friend
 */
public class PersonListActivity extends BaseActivity {

    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private LVMemberAdapter adapter;
    private Toolbar mToolbar;
    private BaseListNet mBaseListNet;
    private ListRefreshPresenter presenter;
    private int type;
    private TextView tv_title;
    private BurningUserBO mBurningUserBO;
    /**
     * Transaction ID passed to NetWork.deleteFollow; the callbacks in deleteFollow do not check
     * it.
     */
    private final int deleteFollow = 200;
    /**
     * Target user ID from the intent, passed to the list sources; in the follow list, rows get
     * click handlers only when it is null.
     */
    private String id;
    private String userId;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_list);
        setWhiteStatusFullStatus();
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        tv_title = (TextView) getViewById(R.id.tv_title);

        mListView = (ListView) getViewById(R.id.mListView);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // Defaults to 0 when the extra is absent, so a bare intent opens the follow list.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        initList();
    }


    /**
     * 列表的网络请求
     */
    private void initList() {
        // Only 0 to 3 are handled; any other value matches no case.
        switch (type) {
            case 0:
                //关注
                mBaseListNet = new FollowList(id);
                tv_title.setText("我的关注");
                // The adapter starts with no data; the presenter fills it after each request.
                adapter = new LVMemberAdapter(this, null);

                // When an id is given, no listeners are set, so rows in that user's follow list do
                // not respond to taps or long presses.
                if (id == null) {
                    mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                            if (App.isDebug) {
                                // The tapped user is kept in a field so the confirm callback below
                                // unfollows the same user.
                                mBurningUserBO = (BurningUserBO) adapter.getList().get(position);
                                CustomDialogPopWindow window = new CustomDialogPopWindow(PersonListActivity.this, PersonListActivity.this, mToolbar, "提示", "是否取消对" + mBurningUserBO.getNickName() + "的关注?");
                                window.setListener(new PopDialogListener() {
                                    @Override
                                    public void onEnsureClick() {
                                        deleteFollow(mBurningUserBO.getId());
                                    }
                                });
                                window.showPopwindow();
                            }
                            // Consumed when the dialog is shown, so the item click does not also fire.
                            return App.isDebug;
                        }
                    });
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Role 2 is sent as the "type" extra to the detail screen.
                            gotoHomePage(position,2);
                        }
                    });
                }
                break;
            case 1:
                //粉丝
                mBaseListNet = new FollowerList(id);
                tv_title.setText("我的粉丝");
                adapter = new LVMemberAdapter(this, null);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        gotoHomePage(position,2);
                    }
                });
                break;
            case 2:
                //教练
                mBaseListNet = new MyCoachList();
                tv_title.setText("我的教练");
                adapter = new LVMemberAdapter(this, null);
                // Coach rows use adapter type 4 and open the detail screen with role 4, unlike the
                // other lists.
                adapter.setType(4);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        gotoHomePage(position,4);
                    }
                });
                break;
            case 3:
                //好友
                mBaseListNet = new MyFriendList(id);
                tv_title.setText("好友列表");
                adapter = new LVMemberAdapter(this, null);
                adapter.setType(0);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Role comes from App.role_current; Integer.valueOf throws
                        // NumberFormatException unless it holds integer text.
                        gotoHomePage(position,Integer.valueOf(App.role_current));
                    }
                });
                break;
        }
        //presenter初始化
        presenter = new ListRefreshPresenter(mBGARefreshLayout, mListView, adapter, this, mBaseListNet);
        // First load; later reloads, such as after an unfollow, call doRequest again.
        presenter.doRequest();
    }


    private void gotoMemberDetail(int position, int role) {
        Intent mIntent = new Intent(PersonListActivity.this, MemberDetailActivity.class);
        mIntent.putExtra("id", ((BurningUserBO) adapter.getList().get(position)).getId());
        mIntent.putExtra("type", role);
        startActivity(mIntent);
    }
    /**
     * Sends the selected row's user ID and the given role, then finishes, so Back skips this list
     * and returns to the screen before it.
     */
    private void gotoHomePage(int position, int role) {
        Intent mIntent = new Intent(PersonListActivity.this, ChatUserDetailActivity.class);
        mIntent.putExtra("id", ((BurningUserBO) adapter.getList().get(position)).getId());
        mIntent.putExtra("type", role);
        startActivity(mIntent);
        finish();
    }

    /**
     * 取消关注
     *
     * @param follower
     */
    private void deleteFollow(String follower) {
        // The loading indicator stays up until either callback runs; both of them stop it.
        startLoading("正在提交...");
        NetWork.deleteFollow(deleteFollow, follower, new DataListener() {
            @Override
            public void onSuccess(int transactionID, Object entity) {
                stopLoading();
                showToast("取消关注成功");
                // Re-runs the same list request so the rows reflect the server's state after the
                // unfollow.
                presenter.doRequest();
            }

            @Override
            public void onError(int transactionID, String failMsg) {
                stopLoading();
                showToast(failMsg);
            }
        });
    }


}
