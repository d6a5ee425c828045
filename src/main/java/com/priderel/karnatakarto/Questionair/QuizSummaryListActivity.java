/*
 * Single-fragment activity whose content is a QuizSummaryFragment, which the base class creates
 * only when none is restored.
 */
package com.priderel.karnatakarto.Questionair;

import android.support.v4.app.Fragment;

public class QuizSummaryListActivity extends SingleFragmentActivity {
    @Override
    public Fragment createFragment() {
        return new QuizSummaryFragment();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
