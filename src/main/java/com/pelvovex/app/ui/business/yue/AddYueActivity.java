/*
 * Form for creating an invitation: the user picks a time, training options, an invited contact and
 * an image, and types up to 50 characters of text. Each choice is written into one YueBO, which
 * NetWork.add sends when the confirm button is tapped. Training options and the contact come back
 * through startActivityForResult with request codes 7 and 8, matched in onActivityResult. The
 * image URL arrives through the ImageUrlListener callback from ImageUploadUtil. mYueBO is created
 * in processLogic, and every callback that writes to it depends on that.
 */
package com.pelvovex.app.ui.business.yue;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.TrainOptionBO;
import com.pelvovex.app.bean.YueBO;
import com.pelvovex.app.bean.space.ContactBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.listener.ImageUrlListener;
import com.pelvovex.app.net.NetWork;
import com.pelvovex.app.ui.business.message.NewAndSameGymFriendActivity;
import com.pelvovex.app.util.ImageUploadUtil;
import com.pelvovex.app.widget.MyTimeView;
import com.pelvovex.app.widget.picker.date.ChooseTimeWheel;

import java.util.List;

public class AddYueActivity extends BaseActivity implements View.OnClickListener,
        ChooseTimeWheel.OnTimeChangeListener,ImageUrlListener,TextWatcher,DataListener{

    private LinearLayout ll_time,ll_train,ll_invitation,ll_place;

    /**
     * Sent as "flag" to TrainOptionsActivity; the value 1 turns on that screen's multi-select mode
     * with a confirm button.
     */
    private final int option_type = 1;

    /**
     * Request code for the training-option picker; only the request code is matched on return, not
     * the result code.
     */
    private final int exerciseProgram = 7;

    /**
     * Request code for the contact picker.
     */
    private final int contact = 8;

    /**
     * Type tag given to ImageUploadUtil; onUrlReturn does not look at the type it gets back.
     */
    private final int IMAGE = 1;

    private TextView tv_time,tv_train,tv_invitation,tv_count,tv_ensure;

    private SimpleDraweeView mSimpleDraweeView;

    private EditText mEditText;

    private ImageUploadUtil mImageUploadUtil;

    private YueBO mYueBO;

    /**
     * Tag for the add request, checked in onSuccess before the screen is closed.
     */
    private final int add = 200;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_yue);
        setWhiteStatusFullStatus();
        ll_time = getViewById(R.id.ll_time);
        ll_train = getViewById(R.id.ll_train);
        ll_invitation = getViewById(R.id.ll_invitation);
        ll_place = getViewById(R.id.ll_place);
        tv_time = getViewById(R.id.tv_time);
        tv_train = getViewById(R.id.tv_train);
        tv_invitation = getViewById(R.id.tv_invitation);
        mSimpleDraweeView = getViewById(R.id.mSimpleDraweeView);
        mEditText = getViewById(R.id.mEditText);
        tv_count = getViewById(R.id.tv_count);
        tv_ensure = getViewById(R.id.tv_ensure);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        ll_time.setOnClickListener(this);
        ll_train.setOnClickListener(this);
        ll_invitation.setOnClickListener(this);
        ll_place.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        mEditText.addTextChangedListener(this);

        mImageUploadUtil = new ImageUploadUtil(mSimpleDraweeView, IMAGE, this);
        mYueBO = new YueBO();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_time:
                pickTime();
                break;
            case R.id.ll_train:
                gotoGetTrainOptions();
                break;
            case R.id.ll_invitation:
                gotoGetContact();
                break;
            case R.id.ll_place:
                    mImageUploadUtil.gotoSelectPhoto();
                break;
            case R.id.tv_ensure:
                submitTran();
                break;
        }
    }

    private void gotoGetContact(){
        Intent intent = new Intent(this, NewAndSameGymFriendActivity.class);
        // The friend screen is expected to return a ContactBO under "contact", which
        // onActivityResult reads.
        intent.putExtra("flag",2);
        startActivityForResult(intent,contact);
    }

    private void submitTran(){
        // Content is set only when text was typed, so an empty box leaves the bean's content
        // untouched.
        if(mEditText.getText() != null && mEditText.getText().length() > 0){
            mYueBO.setContent(mEditText.getText().toString());
        }
        // No field is checked here; the bean goes out with whatever the pickers and callbacks have
        // filled in so far.
        NetWork.add(add,mYueBO,this);
    }

    /**
     * 获取训练方式
     */
    private void gotoGetTrainOptions(){
        Intent intent = new Intent(this, TrainOptionsActivity.class);
        intent.putExtra("flag",option_type);
        startActivityForResult(intent, exerciseProgram);
    }

    /**
     * 选择训练时间
     */
    private void pickTime(){
        MyTimeView timeView = new MyTimeView(this,tv_time);
        timeView.addListener(this);
        timeView.showPicker();
    }

    @Override
    public void onTimeChange(String year, String month, String day, String hour, String minute, String second) {
        // Seconds are dropped, and the same displayed text is stored as the appointment time.
        tv_time.setText(year + "/" + month + "/" + day + " " + hour + ":" + minute);
        mYueBO.setAppointmentTime(tv_time.getText().toString());
    }

    @Override
    public void onUrlReturn(String url, int type) {
        mSimpleDraweeView.setImageURI(url);
        mYueBO.setMeetUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns without an Intent, such as a cancelled picker, are ignored; resultCode is not
        // examined.
        if(data !=null){
            if(requestCode == exerciseProgram){
                //接收列表过来的训练方式
                List<TrainOptionBO> list = (List<TrainOptionBO>)data.getSerializableExtra("options");
                String id = "";
                String name = "";
                // A null list is treated as empty, which leaves id and name as empty strings.
                for(int i = 0 ; i < (list == null ? 0 : list.size()) ; i++){
                    // Every entry is prefixed with a comma; for example, ids 3 and 5 build ",3,5".
                    id += ("," + list.get(i).getId());
                    name += ("," + list.get(i).getName());
                }

                // Strips the leading comma, turning ",3,5" into "3,5"; when nothing was chosen the
                // strings are left empty.
                if(id.length() >0){
                    id = id.substring(1);
                    name = name.substring(1);
                }

                // Set even when empty, so returning with no selection clears an earlier choice.
                mYueBO.setClassType(id);
                tv_train.setText(name);

            }else if(requestCode == contact){
                ContactBO contactBO = (ContactBO) data.getSerializableExtra("contact");
                tv_invitation.setText(contactBO.getUserName());
                mYueBO.setInvitationId(contactBO.getUserId());
            }

        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 限制用户输入的内容<=50 ，并对已输入的字数做统计
     * @param s 内容
     * @param start 改动开始的位置
     * @param before 被替换的原字符数
     * @param count 新输入的字符数
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s == null){
            return;
        }
        String msg = s.toString();
        if(msg.length() > 50){
            // setText re-enters this callback with exactly 50 characters, which skips the trim and
            // only updates the counter; the cursor is moved back to the end.
            msg = msg.substring(0,50);
            mEditText.setText(msg);
            mEditText.setSelection(msg.length());
        }
        // For example, 12 typed characters show "12/50".
        tv_count.setText(msg.length() + "/50");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onSuccess(int tag, Object response) {
        stopLoading();
        if(tag == add){
            showToast("添加邀约成功");
            finish();
        }
    }

    @Override
    public void onError(int tag, String error) {
        stopLoading();
        showToast(error);
    }
}
