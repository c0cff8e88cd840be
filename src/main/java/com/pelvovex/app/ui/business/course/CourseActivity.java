/*
 * Shows the activity_course layout with the white full-screen status style and performs no further
 * setup or data loading.
 */
package com.pelvovex.app.ui.business.course;

import android.os.Bundle;

import com.pelvovex.app.R;
import com.pelvovex.app.base.BaseActivity;

public class CourseActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course);
        setWhiteStatusFullStatus();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
