/*
 * Hosts the search screen: an input box above one frame that shows either a KeywordFragment of hot
 * and past keywords or a SearchFragment of results. The keyword view is added at start, and again
 * whenever the input becomes empty. Pressing search records the text in the stored history and
 * replaces the keyword view with a new SearchFragment built from the current text. A SearchKeyword
 * event posted on EventBus fills the input box but doesn't start a search by itself.
 */
package com.pelvovex.app.ui.business.search;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.commom.GlobalManager;
import com.pelvovex.app.entity.AppSetting;
import com.pelvovex.app.message.SearchKeyword;
import com.pelvovex.app.util.LUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseActivity implements View.OnClickListener{

    //搜索页面
    private SearchFragment mSearchFragment;
    //热搜词页面
    private KeywordFragment mBaseFragment;

    private EditText mEditText;
    private TextView tv_search;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);

        setWhiteWindowStyle();

        mEditText = (EditText) getViewById(R.id.mEditText);

        tv_search = (TextView) getViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听文本，如果为空，显示热搜词界面
                if(s==null||s.length()==0){
                    removeSearchFrame();
                    addKeywordFrame();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        addKeywordFrame();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收关键字并填入输入框
     * @param searchKeyword
     */
    @Subscribe
    public void onEventMainThread(SearchKeyword searchKeyword){
        // Setting the text fires the watcher: a non-empty keyword leaves the frames as they are,
        // while an empty one brings back the keyword view.
        mEditText.setText(searchKeyword.getKeyword());
    }

    /**
     * 添加搜索页面
     */
    private void addSearchFrame(){
        try{
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // Removes the previous instance so the frame holds at most one SearchFragment created
            // here; the new one gets the keyword before it is added.
            if(mSearchFragment!=null){
                beginTransaction.remove(mSearchFragment);
            }
            mSearchFragment = new SearchFragment();
            mSearchFragment.setKeyword(mEditText.getText().toString());
            beginTransaction.add(R.id.mFrameLayout,mSearchFragment);
            // commitAllowingStateLoss lets the swap run even after the activity's state is saved,
            // at the cost that the change may not be restored; any other failure is only logged.
            beginTransaction.commitAllowingStateLoss();
        }catch (Exception e){
            LUtil.e(e.toString());
        }
    }
    private void removeSearchFrame(){
        try{
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            if(mSearchFragment!=null){
                beginTransaction.remove(mSearchFragment);
            }
            beginTransaction.commitAllowingStateLoss();
        }catch (Exception e){
            LUtil.e(e.toString());
        }
    }

    private void addKeywordFrame(){
        try{
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            if(mBaseFragment!=null){
                beginTransaction.remove(mBaseFragment);
            }
            mBaseFragment = new KeywordFragment();
            beginTransaction.add(R.id.mFrameLayout,mBaseFragment);
            beginTransaction.commitAllowingStateLoss();
        }catch (Exception e){
            LUtil.e(e.toString());
        }
    }
    private void removeKeywordFrame(){
        try{
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            if(mBaseFragment!=null){
                beginTransaction.remove(mBaseFragment);
            }
            beginTransaction.commitAllowingStateLoss();
        }catch (Exception e){
            LUtil.e(e.toString());
        }
    }

    /**
     * 进行搜索
     */
    private void doSearch(){
        // History is updated before the fragment swap; a duplicate ends addHistory early, but the
        // search still runs.
        if(mEditText.getText()!=null){
            //更新搜索历史
            addHistory();
            searchString(mEditText.getText().toString());
        }
    }

    /**
     * 搜索关键字
     * @param searchString
     */
    private void searchString(String searchString){
        removeKeywordFrame();
        addSearchFrame();
    }

    /**
     * 设置搜索历史
     */
    private void addHistory(){
        AppSetting appSetting = GlobalManager.getInstance().getAppSetting();
        // History is null before the first search and after clearing, so an empty list is created.
        List<String> list = appSetting.getSearchHistories();
        if(list == null)
            list = new ArrayList<>();
        // Exact-match duplicates are not added again and keep their old position.
        for(int i=0;i<list.size();i++){
            if(mEditText.getText().toString().equals(list.get(i)))
                return;
        }
        list.add(mEditText.getText().toString());
        // New entries go at the end and the list is capped at 10 by dropping the oldest: with 10
        // saved, adding an 11th makes the size 11 and index 0 is removed.
        if(list.size()>10)
            list.remove(0);
        appSetting.setSearchHistories(list);
        // The changed setting is written back through GlobalManager, so KeywordFragment reads the
        // new list the next time it loads.
        GlobalManager.getInstance().setAppSetting(appSetting);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_search:
                // Empty input is ignored, so no blank entry reaches the history.
                if(mEditText.getText() == null||mEditText.getText().length()==0)
                    return;
                doSearch();
                break;
        }
    }
}
