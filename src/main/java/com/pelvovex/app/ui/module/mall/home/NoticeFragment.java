/*
 * Fetches one notice and shows its title in a single-line scrolling text view. The request sent in
 * processLogic answers through onSuccess, which stores the NoticeBO and calls setTextMarquee.
 */
package com.pelvovex.app.ui.module.mall.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseFragment;
import com.pelvovex.app.bean.NoticeBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

public class NoticeFragment extends BaseFragment implements DataListener, View.OnClickListener {

    private TextView tv_notice;
    private NoticeBO mNoticeBO;
    /**
     * Request id echoed back to onSuccess; other ids are ignored.
     */
    private final int notice = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_notice);
        tv_notice = getViewById(R.id.tv_notice);
        tv_notice.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        notice();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_notice:

                break;
        }
    }

    @Override
    public void onSuccess(int id, Object result) {
        if (id == notice){
            mNoticeBO = (NoticeBO) result;
            setTextMarquee(tv_notice);
        }
    }

    @Override
    public void onError(int id, String msg) {
        showToast("获取公告失败");
    }

    private void notice(){
        NetWork.notice(notice, NoticeFragment.this);
    }

    /**
     * A null mNoticeBO shows fixed placeholder text instead of a title, so a null result still
     * fills the view.
     */
    public void setTextMarquee(TextView textview) {
        if (mNoticeBO == null){
            textview.setText("暂无公告");
        }else {
            textview.setText(mNoticeBO.getTitle());
        }
        if (textview != null) {
            // Android runs a marquee only on a single-line view that is selected or focused, so
            // these settings are all needed for the title to scroll. Dropping setSelected leaves
            // the title truncated and still.
            textview.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textview.setSingleLine(true);
            textview.setSelected(true);
            textview.setFocusable(true);
            textview.setFocusableInTouchMode(true);
        }
    }
}
