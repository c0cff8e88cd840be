/*
 * Composes and publishes a post with text, images, a location and a comment permission.
 * processLogic registers with EventBus, starts locating and fills the text and the image grid from
 * the "content" and "images" extras. Afterwards, EventBus delivers upload progress, located
 * positions and PoiItem places, while CommentsPermissionActivity returns the power value through
 * onActivityResult. On publish, the non-empty image entries are joined with commas and sent along
 * with the text, power, address and App.gymId; a successful reply closes the screen. onDestroy
 * releases the adapter, the locator and the EventBus registration.
 */
package com.pelvovex.app.ui.business.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.pelvovex.app.App;
import com.pelvovex.app.R;
import com.pelvovex.app.adapter.recyclerview.RVMutiImageUploadAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.message.UploadMsg;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.module.address.LocateAddressActivity;
import com.pelvovex.app.util.LUtil;
import com.pelvovex.app.util.LocateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述: 动态发表
 */

public class DynamicActivity extends BaseActivity implements View.OnClickListener, DataListener,TextWatcher {
    private RecyclerView mRecyclerView;
    private TextView     tv_location;
    private TextView     tv_publish;
    private TextView     tv_permission;
    private TextView     tv_count;
    private EditText     mEditText;
    private String content;
    private String images;
    /**
     * Comment permission returned by CommentsPermissionActivity: 0 means everyone, 1 means friends
     * only. It starts at 0.
     */
    private int power;
    private final int addDynamic = 200;
    /**
     * Backing list of the image grid, shared with the adapter. addDynamic reads it and skips null
     * and empty entries.
     */
    private List<String> list;
    private AMapLocation location;
    private String address;
    private RVMutiImageUploadAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dynamic);
        setWhiteStatusFullStatus();
        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
        tv_location = (TextView) getViewById(R.id.tv_location);
        tv_publish = (TextView) getViewById(R.id.tv_publish);
        tv_permission = (TextView) getViewById(R.id.tv_permission);
        mEditText = (EditText) getViewById(R.id.mEditText);
        tv_count = (TextView) getViewById(R.id.tv_count);
        mEditText.addTextChangedListener(this);
        tv_publish.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_permission.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
        LocateUtil.getInstance().start();
        content = getIntent().getStringExtra("content");
        images = getIntent().getStringExtra("images");
        mEditText.setText(content);
        initRecycleView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is null if processLogic never reached initRecycleView.
        if(adapter!=null){  adapter.destroy(); }
        LocateUtil.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UploadMsg msg) {
        LUtil.e(msg.getMsg());
        // Upload messages "start" and "end", matched in any letter case, open and close the
        // loading dialog; any other message is only logged.
        if("end".equalsIgnoreCase(msg.getMsg())){
            stopLoading();
        }else if(("start".equalsIgnoreCase(msg.getMsg()))){
            startLoading("正在准备图片，请稍后...",true);
        }
    }

    @Subscribe
    public void onEventMainThread(AMapLocation location) {
        if(location!=null){
            this.location = location;
            // The POI name of the received position becomes the address that is shown and later
            // sent.
            address = location.getPoiName();
            tv_location.setText(address);
            LocateUtil.getInstance().destroy();
        }
    }

    @Subscribe
    public void onEventMainThread(PoiItem item) {
        if(item!=null){
            // A PoiItem event replaces the address with the item's title, which overrides any
            // located position.
            address = item.getTitle();
            tv_location.setText(address);
            LocateUtil.getInstance().destroy();
        }
    }

    private void initRecycleView() {
        list = new ArrayList<>();
        // A string of five characters or fewer is treated as having no images; a longer one is
        // split on commas, so "u1.jpg,u2.jpg" gives two entries.
        if(images!=null && images.length()>5){
            String[] array = images.split(",");
            for (int i= 0;i<array.length;i++){
                list.add(array[i]);
            }
        }
        // A null entry is always appended last; addDynamic skips it when it joins the images.
        list.add(null);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new RVMutiImageUploadAdapter(this, list,9);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                addDynamic();
                break;

            case R.id.tv_location:
                startActivity(new Intent(this, LocateAddressActivity.class));
                break;
            case R.id.tv_permission:
                gotoPermission();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 7, set by CommentsPermissionActivity's confirm button, updates power; a
        // cancelled picker leaves it unchanged.
        if(resultCode == 7 && data !=null){
            power = data.getIntExtra("power",0);
            setDataViewByPower();
        }
    }

    private void   setDataViewByPower(){
             // Any value other than 0 or 1 leaves the label as it was.
             if(power == 0){   tv_permission.setText("所有人可评论");
             }else if(power==1) { tv_permission.setText("仅朋友可评论");  }
    }

    private void   addDynamic(){
        if (mEditText.getText() == null || mEditText.getText().length()== 0) {
            showToast("请输入内容");
            return;
        }
        // Every kept entry is followed by a comma, so ["a","b",null] gives "a,b,", and a list with
        // no images gives "".
        String images = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).length() > 0) {
                images = images + list.get(i) + ",";
            }
        }
        String address = "";
        // When tv_location shows "不显示位置" (LocateAddressActivity's first row), no address is sent.
        if (!"不显示位置".equalsIgnoreCase(tv_location.getText().toString())) {
            // Otherwise the label text is sent as the address, whether it came from locating or
            // from a PoiItem event.
            address = tv_location.getText().toString();
        }
        startLoading("加载中...");
        // power is sent as a string, for example "0"; the reply arrives in onSuccess or onError
        // under the addDynamic request code.
        NetWork.addDynamic(addDynamic, mEditText.getText().toString(), images,power+"",address, App.gymId,this);
    }

    private void gotoPermission(){
        Intent intent = new Intent(this,CommentsPermissionActivity.class);
        intent.putExtra("power",power);
        // Request code 7 matches the result code the picker returns, although onActivityResult
        // checks only the result code.
        startActivityForResult(intent,7);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        stopLoading();
        if (requestCode == addDynamic) {
            showToast("发布成功!");
            // The screen closes only on success, so after an error the typed text and images stay
            // for another try.
            finish();
        }
    }

    @Override
    public void onError(int requestCode, String msg) {
        stopLoading();
        showToast(msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s==null){
            return;
        }
        String text = s.toString();
        // Caps the text at 300 characters. A longer paste is cut and set back into the editor,
        // which runs this method again with 300 characters, so the counter reads "300/300" and the
        // cut happens only once.
        if(text.length()>300){
            text = text.substring(0,300);
            mEditText.setText(text);
        }
        tv_count.setText(text.length()+"/300");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
