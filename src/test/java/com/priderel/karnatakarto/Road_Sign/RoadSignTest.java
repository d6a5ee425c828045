/*
 * Robolectric tests with native drawing for the road sign screen: a ViewPager of three pages, one
 * per sign class, under a TopTabIndicator. pages() binds every row of each attached page's list to
 * collect its signs under the page heading. drawIndicator paints the indicator into a bitmap so
 * the highlight can be found. tap sends a down and up pair at one x position. settle runs the
 * pager's smooth scroll to its end before the next assertion.
 */
package com.priderel.karnatakarto.Road_Sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priderel.karnatakarto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoadSignTest {

    /**
     * JUnit makes a new instance for each test, so every test starts on page 0 of a freshly set up
     * activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    private final ViewPager shelf = activity.findViewById(R.id.shelfPager);
    private final TopTabIndicator indicator = activity.findViewById(R.id.pageIndicator);

    @Test
    public void threePagesListTheirOwnSignsAndATabTapSelectsItsPage() {
        assertEquals(3, shelf.getAdapter().getCount());
        assertEquals(Arrays.asList("Mandatory", "Cautionary", "Informatory"), Arrays.asList(
                shelf.getAdapter().getPageTitle(0), shelf.getAdapter().getPageTitle(1),
                shelf.getAdapter().getPageTitle(2)));

        // With page 1 shown, pages 0 and 2 stay attached as its neighbours, so all three headings
        // appear in pages().
        shelf.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        Map<String, List<String>> pages = pages();
        assertEquals(Arrays.asList("Stop / ನಿಲ್ಲಿಸಿ", "Give Way / ದಾರಿ ಕೊಡಿ", "No Entry / ಪ್ರವೇಶವಿಲ್ಲ",
                "Horn Prohibited / ಹಾರ್ನ್ ನಿಷೇಧಿಸಲಾಗಿದೆ"), pages.get("ಕಡ್ಡಾಯ ಚಿಹ್ನೆಗಳು"));
        assertEquals(Arrays.asList("Right Hand Curve / ಬಲಕ್ಕೆ ತಿರುವು", "Left Hand Curve / ಎಡಕ್ಕೆ ತಿರುವು",
                "Narrow Bridge / ಕಿರಿದಾದ ಸೇತುವೆ", "School Ahead / ಮುಂದೆ ಶಾಲೆ ಇದೆ"), pages.get("ಎಚ್ಚರಿಕೆ ಚಿಹ್ನೆಗಳು"));
        assertEquals(Arrays.asList("Hospital / ಆಸ್ಪತ್ರೆ", "Petrol Pump / ಪೆಟ್ರೋಲ್ ಬಂಕ್",
                "Parking / ವಾಹನ ನಿಲುಗಡೆ ಸ್ಥಳ", "First Aid Post / ಪ್ರಥಮ ಚಿಕಿತ್ಸಾ ಕೇಂದ್ರ"), pages.get("ಮಾಹಿತಿ ಚಿಹ್ನೆಗಳು"));

        // The right edge of the middle tab, as its highlight is drawn.
        Bitmap drawn = drawIndicator();
        // The last x on the middle row that shows the primary colour is the right edge of the
        // highlighted middle tab. Tapping exactly there must still select page 1, so the middle
        // tab's hit area includes its edge pixel.
        int middleRight = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            if (drawn.getPixel(x, indicator.getHeight() / 2) == activity.getResources().getColor(R.color.colorPrimary))
                middleRight = x;
        }
        // With three equal tabs, 5/6 and 1/6 of the width are the centres of the last and first
        // tabs, e.g. x 500 and x 100 for a width of 600.
        tap(indicator.getWidth() * 5 / 6);
        assertEquals(2, shelf.getCurrentItem());
        tap(middleRight);
        assertEquals(1, shelf.getCurrentItem());
        tap(indicator.getWidth() / 6);
        assertEquals(0, shelf.getCurrentItem());
    }

    @Test
    public void aPageShownAgainListsEachSignOnce() {
        // Jumping to page 2 and back to page 0 takes page 0 out of reach and builds it again, and
        // its list must then hold each sign once, not twice.
        drawIndicator();
        tap(indicator.getWidth() * 5 / 6);
        tap(indicator.getWidth() / 6);
        assertEquals(0, shelf.getCurrentItem());
        assertEquals(Arrays.asList("Stop / ನಿಲ್ಲಿಸಿ", "Give Way / ದಾರಿ ಕೊಡಿ", "No Entry / ಪ್ರವೇಶವಿಲ್ಲ",
                "Horn Prohibited / ಹಾರ್ನ್ ನಿಷೇಧಿಸಲಾಗಿದೆ"), pages().get("ಕಡ್ಡಾಯ ಚಿಹ್ನೆಗಳು"));
    }

    @Test
    public void aSwipeMovesTheHighlight() {
        int highlight = activity.getResources().getColor(R.color.colorPrimary);
        assertEquals(highlight, drawIndicator().getPixel(indicator.getWidth() / 6, 10));

        shelf.beginFakeDrag();
        // Ten drags of a tenth of the width each, negative meaning leftwards, add up to one full
        // page towards page 1.
        for (int i = 0; i < 10; i++) {
            shelf.fakeDragBy(-shelf.getWidth() / 10f);
        }
        shelf.endFakeDrag();
        settle();

        assertEquals(1, shelf.getCurrentItem());
        Bitmap drawn = drawIndicator();
        assertEquals(highlight, drawn.getPixel(indicator.getWidth() / 2, 10));
        // Once the highlight has moved, the first tab's area shows the tab_area colour again.
        assertEquals(activity.getResources().getColor(R.color.tab_area), drawn.getPixel(indicator.getWidth() / 6, 10));
    }

    /** Each page's heading with every sign its list holds, bound as the list binds its rows. */
    private Map<String, List<String>> pages() {
        Map<String, List<String>> pages = new HashMap<>();
        for (int p = 0; p < shelf.getChildCount(); p++) {
            View page = shelf.getChildAt(p);
            RecyclerView list = page.findViewById(R.id.lsvBookShelf);
            RecyclerView.Adapter adapter = list.getAdapter();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Rows are created and bound straight from the adapter, so rows off screen are
                // counted too. Each cover image must have a background after binding.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                assertNotNull(((ImageView) row.itemView.findViewById(R.id.imvBookCover)).getBackground());
                names.add(((TextView) row.itemView.findViewById(R.id.txvBookDesc1)).getText() + " / "
                        + ((TextView) row.itemView.findViewById(R.id.txvBookDesc2)).getText());
            }
            // The page heading in signname is the map key, so two pages with the same heading
            // would overwrite each other.
            pages.put(((TextView) page.findViewById(R.id.signname)).getText().toString(), names);
        }
        return pages;
    }

    private Bitmap drawIndicator() {
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void tap(float x) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap, placed on the indicator's
        // vertical middle.
        indicator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, indicator.getHeight() / 2f, 0));
        indicator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, indicator.getHeight() / 2f, 0));
        settle();
    }

    /** Lets the pager's smooth scroll run out, as the frames drawn meanwhile would. */
    private void settle() {
        // One second of looper time runs the work that the smooth scroll has posted.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // A drawn frame scrolls the pager to the end of its smooth scroll; the next one ends the
        // scroll, which drops the pages out of reach.
        shelf.computeScroll();
        shelf.computeScroll();
        ShadowLooper.idleMainLooper();
    }
}
