/*
 * Shows notifications in two tabs, order messages (type "1", the default) and system messages
 * (type "2"), through a ListRefreshPresenter that loads MsgList data into LVInformationAdapter and
 * reloads on every onResume. Switching tabs swaps the presenter's list source, and switching to
 * the system tab also marks messages read on the server. Tapping an item reports it to the
 * message-detail endpoint, then opens a screen chosen by the item's type and passes its order or
 * jump id. Unread counts arrive as MessageCountBO events on EventBus and are shown on the two tab
 * badges.
 */
package com.pelvovex.app.ui.business.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVInformationAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.InformationBO;
import com.pelvovex.app.bean.MessageCountBO;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.list.BaseListNet;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.MsgList;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.Api;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.WebViewH5Activity;
import com.pelvovex.app.ui.business.course.CourseDetailActivity;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;
import com.pelvovex.app.ui.business.order.EvaluateActivity;
import com.pelvovex.app.ui.business.order.EvaluateTKActivity;
import com.pelvovex.app.ui.business.order.OrderDetailActivity;
import com.pelvovex.app.ui.business.order.OrderDetailHotelActivity;
import com.pelvovex.app.ui.business.order.ReplyCommentActivity;
import com.pelvovex.app.widget.RedPointView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//消息通知列表
public class InformationFragment extends BaseFragment implements View.OnClickListener{

    private BGARefreshLayout mBGARefreshLayout;
    private ListView mListView;
    private ListRefreshPresenter presenter;
    private LVInformationAdapter mLVInformationAdapter;
    /**
     * Kept in step with the tab selection by onClick and setType; initView selects the order tab
     * to match this default.
     */
    private String type = "1"; //1为订单消息，2为系统消息，默认为订单消息
    private BaseListNet mBaseListNet;
    private RedPointView tv_system,tv_order;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_information);
        mBGARefreshLayout = (BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);
        mListView = (ListView) getViewById(R.id.mListView);
        tv_system = (RedPointView) getViewById(R.id.tv_system);
        tv_order = (RedPointView) getViewById(R.id.tv_order);
        tv_system.setSelected(false);
        tv_order.setSelected(true);
        tv_system.setOnClickListener(this);
        tv_order.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initListView();
        // Registration lasts until onDestroy rather than onPause, so events still update the
        // badges while the fragment is paused.
        EventBus.getDefault().register(InformationFragment.this);
    }

    @Subscribe
    public void onEventMainThread(MessageCountBO event) {
        // A null event is ignored; otherwise both badges are overwritten with the event's counts.
        if(event != null){
            tv_system.setNum(event.getSystemMsgUnread());
            tv_order.setNum(event.getOrderMsgUnread());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(InformationFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is created in initListView from processLogic, so this relies on processLogic
        // having run before the first onResume.
        presenter.doRequest();
    }

    private void initListView() {
        mBaseListNet = new MsgList(type);
        // The adapter starts with no data and the presenter fills it.
        mLVInformationAdapter = new LVInformationAdapter(getActivity(),null);
        presenter =  new ListRefreshPresenter(mBGARefreshLayout, mListView, mLVInformationAdapter, getActivity(),
                mBaseListNet);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //处理动作
                InformationBO item = (InformationBO) mLVInformationAdapter.getList().get(position);
                //调用消息详情接口
                msgDetail(item.getId());
                //根据类型走不同的路由
                switch (item.getType()){
                    // Types 1 to 7 each open one screen; any other type gets only the detail call.
                    // For type 1, role "7" in App.role_current selects the hotel order detail, and
                    // every other role gets the standard order detail.
                    case 1:
                        //去订单详情
                        if("7".equalsIgnoreCase(App.role_current)){
                            jump(OrderDetailHotelActivity.class,"id",item.getJumpId());
                        }else {
                            jump(OrderDetailActivity.class,"id",item.getJumpId());
                        }
                        break;
                    case 2:
                        //发起团课
                        jump(PublishGroupCourseActivity.class,"id",item.getJumpId());
                        break;
                    case 3:
                        //课程详情，jumpId为课程id
                        gotoCourseDetail(item.getJumpId());
                        break;
                    case 4:
                        //去评论那边
                        gotoLookComment(position);
                        break;
                    case 5:
                        //去h5
                        checkGroupCourseComment(position);
                        break;
                    case 6:
                        //去评分界面
                        gotoEvaluate(position);
                        break;
                    case 7:
                        //去团课评论
                        groupCourseComment(position);
                        break;
                }

            }
        });
    }

    /**
     * 调用详情接口
     * @param id 消息id
     */
    private void msgDetail(String id) {
        // The response and any error are ignored and the call is not awaited, so navigation goes
        // ahead whatever its outcome.
        NetWork.msgDetail(200,id,new DataListener() {
            @Override
            public void onSuccess(int requestFlag, Object response) {

            }

            @Override
            public void onError(int requestFlag, String errorMsg) {

            }
        });
    }

    //发表评论
    private void groupCourseComment(int position) {
        // Types 4, 6 and 7 all pass the item's order object under the same "BurningOrderBean" key
        // and differ only in the target screen.
        Intent intent = new Intent(getActivity(), EvaluateTKActivity.class);
        InformationBO item = (InformationBO) mLVInformationAdapter.getList().get(position);
        intent.putExtra("BurningOrderBean", item.getOrder());
        startActivity(intent);
    }

    private void gotoEvaluate(int position) {
        InformationBO item = (InformationBO) mLVInformationAdapter.getList().get(position);
        Intent intent = new Intent(getActivity(), EvaluateActivity.class);
        intent.putExtra("BurningOrderBean", item.getOrder());
        startActivity(intent);

    }

    private void gotoLookComment(int position) {
        InformationBO item = (InformationBO) mLVInformationAdapter.getList().get(position);
        Intent intent = new Intent(getActivity(), ReplyCommentActivity.class);
        intent.putExtra("BurningOrderBean", item.getOrder());
        startActivity(intent);
    }

    private void checkGroupCourseComment(int position) {
        Intent intent = new Intent(getActivity(), WebViewH5Activity.class);
        intent.putExtra("title", "评价");
        // The URL is plain concatenation of Api.evaluation, then accessToken set to the current
        // user's token and leagueId set to the item's order id; for example, token T and order id
        // 42 give base?accessToken=T&leagueId=42. It needs a logged-in user and a non-null order.
        intent.putExtra("url", Api.evaluation+"?accessToken="+GlobalManager.getInstance().getUserInfo().getBurningUserBO().getToken()+"&leagueId="+((InformationBO) mLVInformationAdapter.getList().get(position)).getOrder().getId());
        startActivity(intent);
    }

    private void gotoCourseDetail(String id){
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        intent.putExtra("id",id);
        // Opens course detail with the jump id as the course id and the isOnlyForDetail flag set
        // to true.
        intent.putExtra("isOnlyForDetail",true);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_order:
                // type is set before setType, which reads it for both the selection state and the
                // new MsgList.
                type = "1";
                setType();
                break;
            case R.id.tv_system:
                type = "2";
                setType();
                break;
        }
    }

    private void setType() {
        tv_system.setSelected("2".equalsIgnoreCase(type));
        tv_order.setSelected("1".equalsIgnoreCase(type));
        // A new MsgList is built on every tap, even when the already selected tab is tapped again,
        // and it replaces the presenter's old source.
        mBaseListNet = new MsgList(type);
        presenter.setBaseListNet(mBaseListNet);
        // Only the system tab marks messages read; the order tab sends no such call.
        if("2".equalsIgnoreCase(type)){
            updateMsgUnread();
        }
    }

    /**
     * 更新未读消息状态
     */
    private void updateMsgUnread() {
        // The result is not used here. The badges change only through later MessageCountBO events.
        NetWork.updateMsgUnread(200, new DataListener() {
            @Override
            public void onSuccess(int requestFlag, Object response) {

            }

            @Override
            public void onError(int requestFlag, String errorMsg) {

            }
        });
    }
}
