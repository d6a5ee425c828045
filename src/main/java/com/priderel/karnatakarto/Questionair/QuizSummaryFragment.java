/*
 * Lists each sign's question from SignRepository as numbered rows and opens the question pager at
 * the tapped row. The list from getSigns() backs SummaryAdapter, and onResume asks the adapter to
 * redraw from it. The row position is sent under the extra key that QuestionPagerActivity reads.
 */
package com.priderel.karnatakarto.Questionair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priderel.karnatakarto.R;
import com.priderel.karnatakarto.Road_Sign.SignInfo;
import com.priderel.karnatakarto.Road_Sign.SignRepository;

import java.util.ArrayList;

public class QuizSummaryFragment extends ListFragment {
    public ArrayList<SignInfo> questions;
    private SignRepository dataStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        dataStore = SignRepository.getInstance(getActivity());
        questions = dataStore.getSigns();
        setListAdapter(new SummaryAdapter(questions));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent intent = new Intent(getActivity(), QuestionPagerActivity.class);
        // The list position is passed unchanged, and QuestionPagerActivity uses it as an index
        // into its own getSigns() list.
        intent.putExtra("com.karnatakarto.index", position);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view exists only after the view is created, so the selector is set here and not
        // in onCreate.
        getListView().setSelector(R.drawable.styled_activated_background_holo_light);
    }

    @Override
    public void onResume() {
        // Redraws the rows each time the fragment resumes, such as on return from the pager.
        super.onResume();
        ((SummaryAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Resource id 0 is never inflated by the base class, because getView is overridden and
     * inflates its own row layout.
     */
    private class SummaryAdapter extends ArrayAdapter {
        TextView blockNumberTextQ, blockTitleTextQ, blockTitleTextQ_k;

        public SummaryAdapter(ArrayList<SignInfo> questions) {
            super(getActivity(), 0, questions);
        }

        public SignInfo getQuestion(int q) {
            return (SignInfo) super.getItem(q);
        }

        @Override
        public Object getItem(int position) {
            return getQuestion(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater cellInflater = getActivity().getLayoutInflater();
            // A new row is inflated on each call, and the three TextView fields are overwritten
            // each time, so they refer to the most recent row built.
            View managementCell = cellInflater.inflate(R.layout.quiz_adapter_list, null);
            getListView().setSelector(R.drawable.styled_activated_background_holo_light);
            blockNumberTextQ = (TextView) managementCell.findViewById(R.id.block_num_question);
            if (blockNumberTextQ != null) {
                // The row number is 1-based, so position 0 shows "1".
                blockNumberTextQ.setText(String.format("%s", position + 1));
            }

            blockTitleTextQ = (TextView) managementCell.findViewById(R.id.block_title_question);
            blockTitleTextQ_k = (TextView) managementCell.findViewById(R.id.block_title_question_k);
            SignInfo question = getQuestion(position);
            blockTitleTextQ.setText(question.getQuestion());
            blockTitleTextQ_k.setText(question.getQuestionKn());

            return managementCell;
        }
    }
}
