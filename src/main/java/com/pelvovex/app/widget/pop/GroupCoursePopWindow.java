/*
 * Shows a full-screen popup listing the courses in one timetable cell and opens the chosen one in
 * PublishGroupCourseActivity. When the popup is shown, the cell's comma-separated names and ids
 * are split into NameIdBO rows for the list adapter. A row tap dismisses the popup and starts the
 * activity with flag 1 and that row's id, while v_cancel only closes. Dimming and its reset work
 * through the dismiss listener, as in the other popups.
 */
package com.pelvovex.app.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvovex.app.R;
import com.pelvovex.app.adapter.listview.LVGroupCourseAdapter;
import com.pelvovex.app.bean.GroupCourseTableCellBO;
import com.pelvovex.app.bean.NameIdBO;
import com.pelvovex.app.ui.business.groupCourse.PublishGroupCourseActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupCoursePopWindow implements View.OnClickListener {

    private Context context;
    private View viewPopup;
    private Activity activity;
    private PopupWindow window;
    private View view, v_cancel;
    private ListView mListView;
    private LVGroupCourseAdapter mLVGroupCourseAdapter;
    private List<NameIdBO> list;
    private GroupCourseTableCellBO mGroupCourseTableCellBO;

    /**
     * The cell is read only when showPopwindow runs, and both its name and id strings must be
     * non-null, or split throws.
     */
    public GroupCoursePopWindow(Context context, Activity activity, View view, GroupCourseTableCellBO groupCourseTableCellBO) {
        this.context = context;
        this.activity = activity;
        this.mGroupCourseTableCellBO = groupCourseTableCellBO;
        this.view = view;
    }

    public void showPopwindow() {
        viewPopup = View.inflate(context, R.layout.pop_group_course, null);

        initViews(viewPopup);

        window = new PopupWindow(viewPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
        window.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void initViews(View viewPopup) {
        mListView = (ListView) viewPopup.findViewById(R.id.mListView);
        v_cancel = viewPopup.findViewById(R.id.v_cancel);
        v_cancel.setOnClickListener(this);

        // Rebuilt on each show, so rows never pile up across calls.
        list = new ArrayList<>();
        // 名称与id均以逗号分隔，按位置一一对应
        String[] names = mGroupCourseTableCellBO.getLeagueLectureName().split(",");
        // Both fields are comma-separated and matched by position: names "A,B" with ids "7,9" give
        // the rows A→7 and B→9. The row count follows the ids; a row without a matching name gets
        // an empty name.
        String[] ids = mGroupCourseTableCellBO.getId().split(",");
        // Extra names are dropped: names "A,B,C" with ids "7" give only the row A→7. An empty id
        // string still gives one row with id "", because split returns one empty element.
        for (int i = 0; i < ids.length; i++) {
            NameIdBO bo = new NameIdBO();
            bo.setId(ids[i]);
            bo.setName(i < names.length ? names[i] : "");
            list.add(bo);
        }

        mLVGroupCourseAdapter = new LVGroupCourseAdapter(context, list);
        mListView.setAdapter(mLVGroupCourseAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the new screen starts.
                window.dismiss();
                Intent intent = new Intent(context, PublishGroupCourseActivity.class);
                intent.putExtra("flag", 1);
                // position indexes list directly, which matches the rows shown because the adapter
                // was built from this same list.
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });

    }


    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Only v_cancel uses this handler; row taps go through the item click listener.
        if (v.getId() == R.id.v_cancel) {
            window.dismiss();
        }
    }
}
