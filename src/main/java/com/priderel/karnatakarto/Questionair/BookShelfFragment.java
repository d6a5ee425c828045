/*
 * Shows three road-sign categories as swipeable pages with a tab indicator. The tabs array fixes
 * the order, title and fragment class of each page. ShelfPagerAdapter reads that array by position
 * to build pages and titles. onViewCreated sets the adapter on the pager and then hands the pager
 * to TopTabIndicator.
 */
package com.priderel.karnatakarto.Questionair;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priderel.karnatakarto.R;
import com.priderel.karnatakarto.Road_Sign.CautionarySignsFragment;
import com.priderel.karnatakarto.Road_Sign.InformatorySignsFragment;
import com.priderel.karnatakarto.Road_Sign.MandatorySignsFragment;
import com.priderel.karnatakarto.Road_Sign.TopTabIndicator;

public class BookShelfFragment extends Fragment {

    /**
     * Position in this array is the page position: index 0 is the mandatory tab, 1 cautionary and
     * 2 informatory.
     */
    private ShelfTab[] tabs = {new ShelfTab(R.string.mandatory, MandatorySignsFragment.class), new ShelfTab(R.string.cautionary, CautionarySignsFragment.class), new ShelfTab(R.string.informatory, InformatorySignsFragment.class)};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.book_shelf, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager viewPager = view.findViewById(R.id.shelfPager);
        viewPager.setAdapter(new ShelfPagerAdapter());

        TopTabIndicator indicator = (TopTabIndicator) view.findViewById(R.id.pageIndicator);
        indicator.setViewPager(viewPager);
    }


    /**
     * Uses the child fragment manager because its pages live inside this fragment, not directly in
     * the activity.
     */
    private class ShelfPagerAdapter extends FragmentPagerAdapter {
        public ShelfPagerAdapter() {
            super(BookShelfFragment.this.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            ShelfTab tab = tabs[position];
            // Builds a fresh instance of the tab's class by reflection, and gets null if ShelfTab
            // cannot instantiate it.
            return tab.createFragment();
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int titleRes = tabs[position].getTitleRes();
            // A tab made with the one-argument ShelfTab constructor keeps titleRes 0, so it gets a
            // null title.
            if (titleRes > 0) {
                return getResources().getString(titleRes);
            } else {
                return null;
            }
        }
    }
}
