/*
 * Next and previous buttons move the activity's question pager one page at a time and finish the
 * activity when moving past either end. The pager is found lazily on the first click, and the page
 * count comes from the SignRepository fetched in onCreate. A Handler runs a task that reschedules
 * itself from view creation until onPause.
 */
package com.priderel.karnatakarto.Questionair;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.priderel.karnatakarto.R;
import com.priderel.karnatakarto.Road_Sign.SignRepository;

public class QuestionControlsFragment extends Fragment implements View.OnClickListener {

    // Reschedules itself every 500 ms until it is removed in onPause()
    Runnable repeatTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 500);
        }
    };
    LinearLayout nextButton, prevButton;
    Handler handler;
    SignRepository dataStore;
    ViewPager pager;

    {
        // Handler() binds to the looper of the thread that constructs the fragment.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.question_controlls_fragment, container, false);
        nextButton = (LinearLayout) v.findViewById(R.id.question_nextButton);
        nextButton.setOnClickListener(this);
        prevButton = (LinearLayout) v.findViewById(R.id.question_prevButton);
        prevButton.setOnClickListener(this);
        // Starts the repeating task at once. It keeps rescheduling itself until onPause() removes it, so
        // these two calls must stay paired.
        handler.postDelayed(repeatTask, 0);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataStore = SignRepository.getInstance(getActivity());
    }

    @Override
    public void onClick(View view) {

        // The pager belongs to the host activity's layout, not this fragment's view, so it is
        // fetched from the activity and cached on the first click.
        if (pager == null) {
            pager = (ViewPager) getActivity().findViewById(R.id.viewPagerQuestion);
        }
        switch (view.getId()) {
            case R.id.question_nextButton:
                // On the last page, for example index 19 with 20 signs, the activity finishes. The
                // toast appears only when getLoaded() is false.
                if (pager.getCurrentItem() == dataStore.getSignCount() - 1) {
                    if (!dataStore.getLoaded())
                        Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.no_more_questions), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            case R.id.question_prevButton:
                // On the first page, index 0, Previous finishes the activity.
                if (pager.getCurrentItem() == 0) {
                    getActivity().finish();
                }
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(repeatTask);
    }
}
