/*
 * Checks on Robolectric that the office list shows one row for each entry in the bundled raw
 * address JSON, with its code and office name. It also checks that tapping a row reveals that
 * office's address and that the toggle hides it again only once a delay has passed. Finally, it
 * checks that the open state stays with the office and not with the recycled row holder.
 */
package com.priderel.karnatakarto.RtoAddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.priderel.karnatakarto.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RtoAddressTest {

    @Test
    public void listsEveryOfficeAndATapOpensAndClosesItsDetails() throws Exception {
        RtoAddressMainActivity activity = Robolectric.buildActivity(RtoAddressMainActivity.class).setup().get();
        // The delimiter \A matches only at the start of input, so next() returns the whole
        // resource as one string for the JSONArray to parse.
        JSONArray offices = new JSONArray(new Scanner(activity.getResources().openRawResource(R.raw.address), "UTF-8")
                .useDelimiter("\\A").next());
        RecyclerView list = activity.findViewById(R.id.list_view);
        assertEquals(offices.length(), list.getAdapter().getItemCount());
        // Only rows actually laid out are compared, which may be fewer than the item count checked
        // above; child i is assumed to show office i because the list starts unscrolled.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(offices.getJSONObject(i).getString("RTO_ARTO_CODE"), text(list.getChildAt(i), R.id.rto_code));
            assertEquals(offices.getJSONObject(i).getString("RTO_ARTO"), text(list.getChildAt(i), R.id.rto_office));
        }

        // The second row is used so its details can be compared with offices.getJSONObject(1).
        View row = list.getChildAt(1);
        View details = row.findViewById(R.id.toggle_layout);
        assertEquals(View.GONE, details.getVisibility());
        row.findViewById(R.id.list_Item_layout).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(offices.getJSONObject(1).getString("ADDRESS"), text(row, R.id.rto_address));

        row.findViewById(R.id.expand_colapse).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        // Closing is deferred on the main looper, so the details stay visible until one second of
        // looper time is run here.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, details.getVisibility());

        // The row's holder, bound to another office as a scroll recycles it, shows that one shut,
        // and the opened office shows open again when it comes back.
        row.findViewById(R.id.list_Item_layout).performClick();
        ToggleButton toggle = row.findViewById(R.id.expand_colapse);
        // Rebinding the same holder to position 2 mimics recycling during a scroll without
        // scrolling the list.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 2);
        assertFalse(toggle.isChecked());
        assertEquals(View.GONE, details.getVisibility());
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1);
        assertTrue(toggle.isChecked());
        assertEquals(View.VISIBLE, details.getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
