/*
 * Walks the two-level movement catalog on the way to adding movements to a lesson. Opened without
 * a "name" extra, it loads the top-level catalogs. Tapping one restarts this same activity with
 * that entry's name and id, and that instance loads the sub-catalogs. Tapping a sub-catalog opens
 * MovementChooseActivity. Each step forwards the "courseId" extra and finishes the current screen,
 * so the lesson id survives the whole chain.
 */
package com.pelvovex.app.ui.business.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVMovementCatalogAdapter;
import com.pelvovex.app.base.BaseActivity;
import com.pelvovex.app.bean.MovementCatalogBO;
import com.pelvovex.app.listener.DataListener;
import com.pelvovex.app.net.NetWork;

import java.util.List;

public class MovementClassActivity extends BaseActivity implements DataListener {

    private ListView mListView;
    private List<MovementCatalogBO> list;
    /**
     * The two request codes differ, but onSuccess handles both responses the same way.
     */
    private final int movementParentCatalogList = 1;
    private final int movementSecondCatalogList = 200;
    private LVMovementCatalogAdapter mLVMovementCatalogAdapter;
    private Toolbar mToolbar;
    private TextView tv_title;
    /**
     * Set only when a name extra is present. It decides where a tapped row leads.
     */
    private boolean isSecond;
    private String name;
    private String courseId;
    private String id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_movement_class);
        setWhiteStatusFullStatus();
        mListView = (ListView) getViewById(R.id.mListView);
        tv_title = (TextView) getViewById(R.id.tv_title);
        mToolbar = (Toolbar) getViewById(R.id.mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        initDataByIntent();
    }

    private void initDataByIntent() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        courseId = intent.getStringExtra("courseId");
        id = intent.getStringExtra("id");
        // The name extra marks the level: without it the screen is the top level, whatever the id
        // extra holds.
        if (name == null) {
            movementParentCatalogList();
        } else {
            isSecond = true;
            tv_title.setText(name);
            movementSecondCatalogList();
        }
    }

    private void movementParentCatalogList() {
        startLoading("正在加载...");
        NetWork.movementParentCatalogList(movementParentCatalogList, this);
    }

    private void movementSecondCatalogList() {
        startLoading("正在加载...");
        // Sub-catalogs are fetched with the parent entry's id taken from the extra.
        NetWork.movementSecondCatalogList(movementSecondCatalogList, id, this);
    }

    @Override
    public void onSuccess(int id, Object object) {
        stopLoading();
        switch (id) {
            case movementParentCatalogList:
                list = (List<MovementCatalogBO>) object;
                initListView();
                break;
            case movementSecondCatalogList:
                list = (List<MovementCatalogBO>) object;
                initListView();
                break;
        }
    }

    private void initListView() {
        // Each response gets a new adapter, and the list is passed to it as received, with no
        // empty-view handling.
        mLVMovementCatalogAdapter = new LVMovementCatalogAdapter(this, list);
        mListView.setAdapter(mLVMovementCatalogAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent;
                if (isSecond) {
                    intent = new Intent(MovementClassActivity.this, MovementChooseActivity.class);
                    // The next title shows the path: parent "A" and child "B" give "A-B".
                    intent.putExtra("name", name + "-" + list.get(position).getName());
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("courseId", courseId);
                } else {
                    intent = new Intent(MovementClassActivity.this, MovementClassActivity.class);
                    intent.putExtra("name", list.get(position).getName());
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("courseId", courseId);
                }
                startActivity(intent);
                // Finishing here leaves no catalog screen on the back stack, so leaving
                // MovementChooseActivity skips past the whole catalog walk.
                finish();
            }
        });
    }

    @Override
    public void onError(int id, String message) {
        stopLoading();
        showToast(message);
    }
}
