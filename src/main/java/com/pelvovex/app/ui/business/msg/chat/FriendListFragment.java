/*
 * Fragment that only inflates the friend list layout; processLogic is empty, so nothing is loaded
 * or bound here.
 */
package com.pelvovex.app.ui.business.msg.chat;

import android.os.Bundle;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;

public class FriendListFragment extends BaseFragment {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_friend_list);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


}
