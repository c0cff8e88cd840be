/*
 * Finds gyms near the device and reports the chosen gym to the rest of the app through EventBus.
 * The fragment registers for events in processLogic and starts the location helper on each resume.
 * On a non-null AMapLocation event it stores the location, requests page 1 of the gym list for
 * those coordinates and destroys the helper. The reply reaches onSuccess. If exactly one gym comes
 * back it posts a GymChangeMSG for that gym, otherwise a "list" message, and then fills the list,
 * where tapping a row posts a message for that gym.
 */
package com.pelvovex.app.ui.business.gym;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVGymAdapter;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.GymListBO;
import com.pelvovex.app.bean.GymListItemBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.GymChangeMSG;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.util.CommonUtil;
import com.pelvovex.app.util.LocateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GymListFragment extends BaseFragment implements DataListener {

    private ListView      mListView;
    /**
     * Request code handed to NetWork.gymList and checked in onSuccess to recognise its reply.
     */
    private final int     gymList = 200;
    private LVGymAdapter  adapter;
    private AMapLocation  location;
    /**
     * Last page of gyms received. The click handler indexes it by row position, so it must stay
     * the list the adapter was built from.
     */
    private List<GymListItemBO> list;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_list);
        mListView = getViewById(R.id.mListView);
        mListView.setFocusable(false);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocateUtil.getInstance().start();
    }

    @Subscribe
    public void onEventMainThread(AMapLocation location) {
        // Null events are ignored, so neither destroy nor stopLoading runs until a real location
        // arrives.
        if (location != null) {
            this.location = location;
            gymList();
            LocateUtil.getInstance().destroy();
            stopLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListView() {
        if (list != null && list.size() != 0) {
            adapter = new LVGymAdapter(getActivity(), list);
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GymListItemBO gymListItemBO = list.get(position);
                    GymChangeMSG msg = new GymChangeMSG(gymListItemBO.getId());
                    // Distances of at least one kilometre are shown in km, otherwise in m
                    if (gymListItemBO.getDistance() / 1000 > 0) {
                        // If getDistance returns an integer type, a distance of 2500 gives 2500 /
                        // 1000 = 2, so the text is 2.5km. A distance of 800 gives a quotient of 0,
                        // so the text is 800m.
                        msg.setDistance(gymListItemBO.getDistance() / (double) 1000 +"km");
                    } else {
                        msg.setDistance(gymListItemBO.getDistance()+"m");
                    }
                    EventBus.getDefault().post(msg);
                }
            });
            CommonUtil.setListViewHeightBasedOnChildren(mListView);
        } else {
            // A null or empty reply clears the previous adapter so that old gyms disappear.
            mListView.setAdapter(null);
            if (mListView.getEmptyView() == null) {
                // Passing the parent as root makes View.inflate attach the empty view there. The
                // null check stops repeated empty replies from adding it again.
                View emptyView = View.inflate(getActivity(), R.layout.view_empty_data, (ViewGroup)mListView.getParent());
                mListView.setEmptyView(emptyView);
            }
        }
    }

    private void gymList() {
        // The coordinates are sent as strings built from the location stored by the event handler.
        NetWork.gymList(gymList, 1, location.getLongitude() + "", location.getLatitude() + "", this);
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        if (requestCode == gymList) {
            GymListBO gymListBO = (GymListBO) obj;
            list = gymListBO.getPageData();
            // A single gym is selected directly; otherwise the list is shown
            if (list != null && list.size() == 1) {
                GymListItemBO gymListItemBO = list.get(0);
                GymChangeMSG msg = new GymChangeMSG(gymListItemBO.getId());
                if (gymListItemBO.getDistance() / 1000 > 0) {
                    msg.setDistance(gymListItemBO.getDistance() / (double) 1000 +"km");
                } else {
                    msg.setDistance(gymListItemBO.getDistance()+"m");
                }
                EventBus.getDefault().post(msg);
            } else {
                EventBus.getDefault().post(new GymChangeMSG("list"));
            }
            initListView();
        }
    }

    @Override
    public void onError(int requestCode, String string) {
        // Errors only show the message, and the list stays as it was.
        showToast(string);
    }
}
