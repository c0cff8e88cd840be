/*
 * Lets the user pick a coupon for the current 1v2 booking and returns the choice to the caller.
 * The booking parameters come from the YK1v2BpmController singleton and are handed to a
 * SelectCoupon1v2 data source. A ListRefreshPresenter loads and refreshes that data into the
 * ListView through the adapter. The adapter holds the selected coupon id, which starts as the
 * caller's "couponId" extra and changes on a valid tap. Confirming returns the id with result code
 * 10.
 */
package com.pelvovex.app.ui.business.bpm_1v2.leadCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVRefreshPresentDetailAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.PresentDetails;
import com.pelvovex.app.list.ListRefreshPresenter;
import com.pelvovex.app.list.api.SelectCoupon1v2;
import com.pelvovex.app.ui.business.mine.cardPackage.RegistCouponActivity;

public class YK1v2SelectCouponActivity extends BaseActivity
    implements View.OnClickListener
{

  private TextView tv_sure ;
  private TextView tv_showAll ;
  private ListView mListView ;
  private BGARefreshLayout mBGARefreshLayout ;

  private ListRefreshPresenter presenter ;
  private SelectCoupon1v2 mBaseListNet ;
  private LVRefreshPresentDetailAdapter adapter ;

  private YK1v2BpmParams params ;
  private String couponId ;

  @Override
  protected void initView(Bundle savedInstanceState)
  {
    setContentView(R.layout.activity_yk_1v1_select_coupon);
    setWhiteStatusFullStatus();

    tv_sure=(TextView) getViewById(R.id.tv_sure);
    tv_showAll=(TextView) getViewById(R.id.tv_showAll);
    mListView=(ListView) getViewById(R.id.mListView);
    mBGARefreshLayout=(BGARefreshLayout) getViewById(R.id.mBGARefreshLayout);

    tv_sure.setOnClickListener(this);
    tv_showAll.setOnClickListener(this);

  }

  @Override
  protected void processLogic(Bundle savedInstanceState)
  {
    params=YK1v2BpmController.getInstance().getParams();
    // The coupon already chosen by the caller, or null if the extra is absent; the adapter gets it
    // so the list opens with that coupon marked.
    couponId=getIntent().getStringExtra("couponId") ;

    initListView() ;
  }

  private void initListView()
  {
    /*****************************************************
     * 初始化ListView
     */
    adapter=new LVRefreshPresentDetailAdapter(this, null) ;
    adapter.setFlag(1);
    adapter.setId(couponId);

    mBaseListNet=new SelectCoupon1v2();
    // The data source gets the booking parameters so that the coupons it loads match this booking.
    mBaseListNet.setParams(params);

    presenter=new ListRefreshPresenter(
        mBGARefreshLayout ,
        mListView ,
        adapter ,
        this ,
        mBaseListNet
    );
    presenter.setWithoutScrollView(true) ;
    // Starts the first load straight away; the list is empty until the presenter fills the
    // adapter.
    presenter.doRequest();

    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        PresentDetails detail=(PresentDetails) adapter.getList().get(position) ;
        // Only entries whose selectFlag is "1" can be chosen. Tapping any other entry changes
        // nothing, and tapping the marked entry again keeps it selected, so this screen cannot
        // clear a choice.
        if("1".equalsIgnoreCase(detail.getSelectFlag()))
        {
          couponId=detail.getId() ;
          // The new id goes to the adapter and the list is redrawn, so the mark moves from the old
          // coupon to the new one.
          adapter.setId(couponId);
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.tv_showAll:
        // Opens another screen on top; this one stays open, and the current choice is kept.
        jump(RegistCouponActivity.class);
        break;
      case R.id.tv_sure:
        Intent intent=new Intent() ;
        intent.putExtra("couponId", couponId) ;
        // The caller must check for result code 10. The id sent back is the tapped coupon, the one
        // passed in, or null if neither exists.
        setResult(10, intent);
        finish();
        break;
    }
  }
}
