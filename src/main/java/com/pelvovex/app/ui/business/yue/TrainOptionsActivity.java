/*
 * Loads training options from the network and shows them in a list whose behaviour depends on the
 * "flag" extra. With flag 1 a confirm button appears, and every option whose own getFlag() is 1 is
 * returned as a list under "options". Otherwise, tapping a row returns just that option under
 * "option". Both paths set result code 7 and finish. The list and adapter exist only after
 * onSuccess; a confirm tap before then stops at the empty-list check.
 */
package com.pelvovex.app.ui.business.yue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVTrainOptionsAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.TrainOptionBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainOptionsActivity extends BaseActivity implements DataListener,View.OnClickListener{

    /**
     * Mode supplied by the caller; a missing extra gives 0, which selects single-tap return.
     */
    private int flag;

    private ListView mListView;

    private LVTrainOptionsAdapter adapter;

    private TextView tv_ensure;

    private List<TrainOptionBO> list;

    private List<TrainOptionBO> tempList;

    /**
     * Request tag, checked in onSuccess before the list is built.
     */
    private final int exerciseProgram = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_train_options);
        setWhiteStatusFullStatus();
        mListView = getViewById(R.id.mListView);
        tv_ensure = getViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        flag = getIntent().getIntExtra("flag",0);
        exerciseProgram();
    }

    /**
     * 获取训练方式
     */
    private void exerciseProgram(){
        startLoading("加载中...");
        NetWork.exerciseProgram(exerciseProgram,this);
    }

    private void initListView(){
        // A fresh list is made on each load, and initDataToReturn collects the confirmed options
        // into it.
        tempList = new ArrayList<>();
        adapter = new LVTrainOptionsAdapter(this,list);
        // The adapter gets the same mode as the screen.
        adapter.setFlag(flag);
        mListView.setAdapter(adapter);
        if(flag == 1){
            tv_ensure.setVisibility(View.VISIBLE);
        }else{
            tv_ensure.setVisibility(View.GONE);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TrainOptionBO option = list.get(position);
                    //返回给邀约中
                    Intent intent = new Intent(TrainOptionsActivity.this, AddYueActivity.class);
                    intent.putExtra("option",option);
                    // Result code 7 is the same as the request code AddYueActivity uses for this
                    // picker.
                    setResult(7,intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onSuccess(int tag, Object response) {
        stopLoading();
        if(tag == exerciseProgram){
            list = (List<TrainOptionBO>) response;
            initListView();
        }
    }

    @Override
    public void onError(int tag, String error) {
        stopLoading();
        showToast(error);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_ensure){
            initDataToReturn();
        }
    }

    /**
     * 获取点中选择的数据
     */
    private void initDataToReturn(){
        if(list == null || list.size() == 0){
            showToast("没有数据");
            return;
        }

        for(TrainOptionBO option : list){
            // Which options are selected is read from each bean's own flag field, not from the
            // ListView.
            if(option.getFlag() == 1){
                tempList.add(option);
            }
        }

        Intent intent = new Intent(TrainOptionsActivity.this, AddYueActivity.class);
        // Cast needed for putExtra's Serializable overload; the list is an ArrayList, which is
        // serializable.
        intent.putExtra("options", (Serializable)tempList);
        setResult(7,intent);
        finish();

    }
}
