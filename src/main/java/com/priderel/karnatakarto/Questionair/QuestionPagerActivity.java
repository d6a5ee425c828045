/*
 * Hosts a pager of QuestionFragment pages, one for each sign in SignRepository, and opens it at
 * the sign named by the intent extra. The pager moves to the last position whose rank equals that
 * sign's rank. Each page change sets the title to the 1-based page number. The keyboard is hidden
 * when scrolling stops, and the screen stays on while the activity is resumed.
 */
package com.priderel.karnatakarto.Questionair;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.priderel.karnatakarto.R;
import com.priderel.karnatakarto.Road_Sign.SignInfo;
import com.priderel.karnatakarto.Road_Sign.SignRepository;

import java.util.ArrayList;

public class QuestionPagerActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;

    ArrayList<SignInfo> questions;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The title is the 1-based page number, so position 0 shows "1".
        setTitle(String.format("%s", position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Waits for SCROLL_STATE_IDLE, so the keyboard is hidden once per settled page and not
        // during a drag.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
        }
    }

    private class QuestionPagerAdapter extends FragmentPagerAdapter {

        /**
         * Read once when the adapter is built; getCount follows this list's size.
         */
        private ArrayList<SignInfo> questions = SignRepository.getInstance(getBaseContext()).getSigns();

        private QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for that position.
            return QuestionFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return questions.size();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.question_pager_activity);

        FragmentManager fragmentManager = getSupportFragmentManager();
        viewPager = (ViewPager) findViewById(R.id.viewPagerQuestion);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(new QuestionPagerAdapter(fragmentManager));


        // Setting the adapter does not report the first page as selected, so the title for page 0
        // is set here.
        onPageSelected(0);
        questions = SignRepository.getInstance(getBaseContext()).getSigns();
        int signNumber = getIntent().getIntExtra("com.karnatakarto.index", 0);

        SignInfo sign = questions.get(signNumber);

        // The loop does not stop at a match, so with duplicate ranks the last matching index wins.
        // With a unique rank, extra 4 opens page 4.
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getRank() == sign.getRank())
                viewPager.setCurrentItem(i);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Removing the keep-screen-on flag
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Adding the keep-screen-on flag
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
