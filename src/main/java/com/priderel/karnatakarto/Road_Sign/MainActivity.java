/*
 * Shows a ViewPager built from the pages array. onCreate must set the main layout before finding
 * mainContentPager; MainPagerAdapter then takes its page count from pages.length and asks the
 * matching ShelfTab for a fragment whenever the FragmentManager does not already hold one for that
 * position.
 */
package com.priderel.karnatakarto.Road_Sign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.priderel.karnatakarto.Questionair.BookShelfFragment;
import com.priderel.karnatakarto.Questionair.ShelfTab;
import com.priderel.karnatakarto.R;

public class MainActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Holds one entry, so the pager has exactly one page, at position 0.
     */
    private ShelfTab[] pages = { new ShelfTab(BookShelfFragment.class) };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        ViewPager pager = (ViewPager) findViewById(R.id.mainContentPager);
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ){
        return super.onTouchEvent(event);
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // position stays within 0 to pages.length - 1 because getCount bounds it.
            return pages[position].createFragment();
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }
}
