package com.pelvovex.app.ui.business.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.pelvovex.app.Host;
import com.pelvovex.app.R;
import com.pelvovex.app.ui.business.launch.MainActivity;
import com.pelvovex.app.ui.business.mine.NewMineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDataActivityTest {

    @Before
    public void clearLoading() throws Exception {
        MemberFragmentTest.noLoading();
    }

    // K11: the coach's mine tab opens the exercise data: assessment and gym visits with their total
    @Test
    public void showsAssessmentAndVisits() {
        MainActivity main = Host.main("13800000003", "4");
        Host.tab(main, NewMineFragment.class).getView().findViewById(R.id.ll_coachComment).performClick();
        ExerciseDataActivity data = Robolectric.buildActivity(ExerciseDataActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView visits = data.findViewById(R.id.mListView);
        Host.waitFor(() -> visits.getAdapter() != null && visits.getAdapter().getCount() == 3);
        assertEquals("3", MemberCourseActivityTest.text(data, R.id.tv_count));
        assertEquals("1.作息规律", MemberCourseActivityTest.text(data, R.id.textView1));
        data.findViewById(R.id.tv_search).performClick();
        Host.waitFor(() -> visits.getAdapter().getCount() == 3);
    }
}
