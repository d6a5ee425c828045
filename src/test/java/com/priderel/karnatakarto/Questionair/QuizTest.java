/*
 * Robolectric tests for the quiz screens. The summary list numbers five questions, each with an
 * English and a Kannada title, and a tap opens QuestionPagerActivity at that index through the
 * com.karnatakarto.index extra. The pager checks each page's question, image and two-language
 * options; right and wrong colours after a pick; next and previous moves that finish past either
 * end; and Up leading to the parent named in the manifest. open starts the pager at an index and
 * idles the looper. page finds the attached fragment for the current item.
 */
package com.priderel.karnatakarto.Questionair;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.priderel.karnatakarto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The expected answer colours are read from the app's colour resources, so the assertions
     * follow any change to those values.
     */
    private final int right = RuntimeEnvironment.getApplication().getResources().getColor(R.color.right_answer);
    private final int wrong = RuntimeEnvironment.getApplication().getResources().getColor(R.color.wrong_answer);

    @Test
    public void listShowsEveryQuestionNumberedAndATapOpensThePagerThere() {
        QuizSummaryListActivity activity = Robolectric.buildActivity(QuizSummaryListActivity.class).setup().get();
        ListView list = ((QuizSummaryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getListView();
        assertEquals(5, list.getCount());
        String[] english = {"This sign means", "This sign means", "When an ambulance is approaching, the driver should",
                "Overtaking is prohibited when", "This sign means"};
        // The loop covers only the rows laid out as children, while getCount above covers all five
        // adapter entries.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals(String.valueOf(i + 1), text(row, R.id.block_num_question));
            assertEquals(english[i], text(row, R.id.block_title_question));
        }
        assertEquals("ಆಂಬ್ಯುಲೆನ್ಸ್ ಸಮೀಪಿಸುತ್ತಿರುವಾಗ ಚಾಲಕನು", text(list.getChildAt(2), R.id.block_title_question_k));

        // Position 3 must arrive as 3 in the index extra. The default of -1 makes a missing extra
        // fail the assertion.
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("com.karnatakarto.index", -1));
    }

    @Test
    public void aPageShowsItsQuestionImageAndOptions() {
        QuestionPagerActivity pager = open(1);
        // Index 1 from the extra selects item 1, and the title shows it counted from one, as 2.
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals("2", pager.getTitle().toString());
        QuestionFragment page = page(pager);
        // The question and each option hold the English line, a newline, then the Kannada line.
        assertEquals("This sign means\nಈ ಚಿಹ್ನೆಯ ಅರ್ಥ", page.getView().<TextView>findViewById(R.id.questionTxtView).getText().toString());
        assertTrue(page.image.isShown());
        assertNotNull(page.image.getBackground());
        assertEquals("Hospital ahead\nಮುಂದೆ ಆಸ್ಪತ್ರೆ ಇದೆ", page.option1.getText().toString());
        assertEquals("School ahead\nಮುಂದೆ ಶಾಲೆ ಇದೆ", page.option2.getText().toString());
        assertEquals("Narrow bridge\nಕಿರಿದಾದ ಸೇತುವೆ", page.option3.getText().toString());

        // setCurrentItem with smooth scrolling off jumps straight to the page, and idling lets
        // that page attach before page() looks it up. Question 3 has no image, so its image view
        // must not be shown.
        pager.viewPager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals("3", pager.getTitle().toString());
        assertFalse(page(pager).image.isShown());

    }

    /** Robolectric keeps no task, so the Up intent that the page hands to the framework is recorded here. */
    public static class UpRecordingPager extends QuestionPagerActivity {
        /**
         * Set by navigateUpTo, and null until Up is handled.
         */
        Intent up;

        @Override
        public boolean navigateUpTo(Intent upIntent) {
            // Returning true reports the navigation as handled, with no real task stack behind it.
            up = upIntent;
            return true;
        }
    }

    @Test
    public void upReturnsToTheListThatTheManifestNamesAsParent() throws Exception {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo info = packages.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), QuestionPagerActivity.class), 0);
        // The manifest entry of QuestionPagerActivity, parent included, is registered again under
        // the subclass name, so the subclass gets the same parent.
        info.name = UpRecordingPager.class.getName();
        shadowOf(packages).addOrUpdateActivity(info);
        UpRecordingPager pager = Robolectric.buildActivity(UpRecordingPager.class).setup().get();
        ShadowLooper.idleMainLooper();

        // android.R.id.home is the menu id of the Up button, and clickMenuItem must report it
        // handled.
        assertTrue(shadowOf(pager).clickMenuItem(android.R.id.home));
        assertEquals(QuizSummaryListActivity.class.getName(), pager.up.getComponent().getClassName());
    }

    @Test
    public void aRightPickColoursItRightAndAWrongPickColoursTheOthersWrong() {
        // Question 1's answer is option1, so picking it colours only option1 and the other two
        // keep a background that is not a plain colour. Question 3's answer is option3, so picking
        // option1 marks option3 right and the other two wrong.
        QuestionFragment first = page(open(0));
        first.option1.performClick();
        assertEquals(right, colour(first.option1));
        assertFalse(first.option2.getBackground() instanceof ColorDrawable);
        assertFalse(first.option3.getBackground() instanceof ColorDrawable);

        QuestionFragment third = page(open(2));
        third.option1.performClick();
        assertEquals(right, colour(third.option3));
        assertEquals(wrong, colour(third.option1));
        assertEquals(wrong, colour(third.option2));
    }

    @Test
    public void nextAndPreviousMoveThePagesAndCloseAtTheEnds() {
        // Starting at index 3 of five, next reaches 4, and one more next shows the toast and
        // finishes. From index 1, previous reaches 0, and one more previous finishes; no toast
        // text is checked on that side.
        QuestionPagerActivity pager = open(3);
        pager.findViewById(R.id.question_nextButton).performClick();
        assertEquals(4, pager.viewPager.getCurrentItem());
        assertFalse(pager.isFinishing());
        pager.findViewById(R.id.question_nextButton).performClick();
        assertEquals("No more questions", ShadowToast.getTextOfLatestToast());
        assertTrue(pager.isFinishing());

        QuestionPagerActivity second = open(1);
        second.findViewById(R.id.question_prevButton).performClick();
        assertEquals(0, second.viewPager.getCurrentItem());
        assertFalse(second.isFinishing());
        second.findViewById(R.id.question_prevButton).performClick();
        assertTrue(second.isFinishing());
    }

    private static QuestionPagerActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionPagerActivity.class);
        intent.putExtra("com.karnatakarto.index", index);
        // The looper is idled after setup so that the pager's fragments are attached before a test
        // inspects them.
        QuestionPagerActivity activity = Robolectric.buildActivity(QuestionPagerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static QuestionFragment page(QuestionPagerActivity pager) {
        // The manager can hold neighbouring pages as well, so the fragment is matched by
        // questionIndex against the current item. Null is returned if none matches.
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuestionFragment
                    && ((QuestionFragment) fragment).questionIndex == pager.viewPager.getCurrentItem()) {
                return (QuestionFragment) fragment;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int colour(RadioButton option) {
        // A cast failure here means the option has no plain colour background, so the cast itself
        // asserts that a colour was set.
        return ((ColorDrawable) option.getBackground()).getColor();
    }
}
