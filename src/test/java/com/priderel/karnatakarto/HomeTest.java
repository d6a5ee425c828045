/*
 * Robolectric tests for the splash screen and the home screen. The splash shows its title and
 * hands over to RtoMain after exactly five seconds, and leaving it early starts nothing. The home
 * grid lays out four tiles, two to a row, and each icon opens its own screen. Back asks before
 * closing: no keeps the activity and yes finishes it.
 */
package com.priderel.karnatakarto;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priderel.karnatakarto.LLR_step.LLR_step_Main;
import com.priderel.karnatakarto.Questionair.QuizSummaryListActivity;
import com.priderel.karnatakarto.Road_Sign.MainActivity;
import com.priderel.karnatakarto.RtoAddress.RtoAddressMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashShowsItsLayoutAndOpensHomeAfterFiveSeconds() {
        wellcome splash = Robolectric.buildActivity(wellcome.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given words, ignoring case,
        // so exactly one view must carry the title.
        splash.getWindow().getDecorView().findViewsWithText(found, "Karnataka RTO", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        // 4900 ms is just under the delay, so nothing may have started yet and the splash must
        // still be open. The next 100 ms reaches 5000 ms and must fire the hand-over and finish
        // the splash.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RtoMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashLeftBeforeItsDelayOpensNothing() {
        ActivityController<wellcome> splash = Robolectric.buildActivity(wellcome.class).setup();
        splash.get().onBackPressed();
        // The splash is backed out of and fully destroyed before the clock runs five seconds past
        // its delay, so the pending hand-over must not start anything once the activity has gone.
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void homeShowsFourTilesTwoARowAndEachIconOpensItsScreen() {
        RtoMain home = Robolectric.buildActivity(RtoMain.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.rv_list);
        // With a span count of two, tiles 0 and 1 share a top edge and tile 2 begins a lower row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getChildCount());
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop());

        String[] titles = {"Road Sign", "Questionnaires", "RTO Address", "How to obtain LLR"};
        Class<?>[] screens = {MainActivity.class, QuizSummaryListActivity.class,
                RtoAddressMainActivity.class, LLR_step_Main.class};
        for (int i = 0; i < 4; i++) {
            View tile = grid.getChildAt(i);
            assertEquals(titles[i], ((TextView) tile.findViewById(R.id.text)).getText().toString());
            // The second caption may hold only characters of the Kannada Unicode block (U+0C80 to
            // U+0CFF), spaces and dots.
            assertTrue(((TextView) tile.findViewById(R.id.textk)).getText().toString().matches("[\\u0c80-\\u0cff .]+"));
            ImageView icon = tile.findViewById(R.id.icon);
            assertNotNull(icon.getDrawable());
            // The shadow hands back each started intent only once, so checking straight after
            // every tap ties each tile to its own screen in turn.
            icon.performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksBeforeLeavingNoStaysYesCloses() {
        RtoMain home = Robolectric.buildActivity(RtoMain.class).setup().get();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first dialog is closed with no. A second back press must show a fresh dialog, which
        // getLatestDialog finds again, and its yes finishes the activity.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.yes).performClick();
        assertTrue(home.isFinishing());
    }
}
