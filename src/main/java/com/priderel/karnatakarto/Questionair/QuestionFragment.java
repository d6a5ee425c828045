/*
 * Shows one sign question with three options and an optional image, and colours the options once
 * the user picks one. newInstance stores the page index in the arguments. onCreate reads it back
 * and fetches the matching SignInfo from SignRepository. Because onCreate runs before
 * onCreateView, question is set by the time the view is filled from it. The answer listener
 * compares the picked option's position with getAnswer() and marks the options right or wrong.
 */
package com.priderel.karnatakarto.Questionair;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.priderel.karnatakarto.R;
import com.priderel.karnatakarto.Road_Sign.SignInfo;
import com.priderel.karnatakarto.Road_Sign.SignRepository;

public class QuestionFragment extends Fragment {

    /**
     * Page index taken from the arguments and used as the lookup position in SignRepository.
     */
    int questionIndex;
    RadioButton option1, option2, option3;

    ImageView image;
    private Context context;
    private SignInfo question;
    private View rootView;
    private RadioGroup optionGroup;
    private CodeTextView questionText;
    private SignRepository dataStore;

    /**
     * The index goes into the arguments bundle under the same key that onCreate reads, so it
     * survives fragment recreation.
     */
    public static QuestionFragment newInstance(int pagePosition) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putInt("com.karnatakarto.index", pagePosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The question must already be loaded here. An empty getImage() selects the second
        // layout; that value also names the drawable shown below.
        if (question.getImage().length() == 0)
            rootView = inflater.inflate(R.layout.question_fragment_two, container, false);
        else
            rootView = inflater.inflate(R.layout.question_fragment, container, false);

        optionGroup = (RadioGroup) rootView.findViewById(R.id.radio_single_alternatives);
        questionText = (CodeTextView) rootView.findViewById(R.id.questionTxtView);
        image = (ImageView) rootView.findViewById(R.id.q_image);
        option1 = (RadioButton) rootView.findViewById(R.id.option1);
        option2 = (RadioButton) rootView.findViewById(R.id.option2);
        option3 = (RadioButton) rootView.findViewById(R.id.option3);
        // Each text joins a string and its Kn variant with a newline, so both show on separate
        // lines.
        questionText.setTextHighlighted(question.getQuestion() + "\n" + question.getQuestionKn());
        option1.setText(question.getOption1() + "\n" + question.getOption1Kn());
        option2.setText(question.getOption2() + "\n" + question.getOption2Kn());
        option3.setText(question.getOption3() + "\n" + question.getOption3Kn());
        // setPadding takes pixels. Devices above JELLY_BEAN get 20 px on every side; older ones
        // get 10 px top and bottom.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            option1.setPadding(20, 20, 20, 20);
            option2.setPadding(20, 20, 20, 20);
            option3.setPadding(20, 20, 20, 20);
        } else {
            option1.setPadding(20, 10, 20, 10);
            option2.setPadding(20, 10, 20, 10);
            option3.setPadding(20, 10, 20, 10);
        }

        // Looks up a drawable whose name equals getImage(). getIdentifier returns 0 when no
        // such drawable exists.
        int id = getResources().getIdentifier(question.getImage(), "drawable", getActivity().getPackageName());
        image.setBackgroundResource(id);
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every pick calls setFavorite(true) on the shown sign, whether the pick is right
                // or wrong.
                question.setFavorite(true);
                int answer = optionGroup.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                RadioButton radioButton = optionGroup.findViewById(answer);
                // r is the 1-based position of the checked button among the group's direct
                // children, so the second child gives "2". It lands in "1" to "3" only while the
                // three options are the group's first three children.
                String r = String.valueOf(optionGroup.indexOfChild(radioButton) + 1);

                // getAnswer() holds the number of the correct option. Any value other than "1"
                // to "3" leaves all options uncoloured.
                String ans = question.getAnswer().trim();
                // Mark the correct option; on a wrong pick the other two are marked wrong
                switch (ans) {
                    case "1":
                        // On a right pick only option1 is coloured. On a wrong pick, for example r
                        // "3", option1 is coloured right and options 2 and 3 are coloured wrong.
                        if (ans.equals(r))
                            option1.setBackgroundColor(getResources().getColor(R.color.right_answer));
                        else {
                            option1.setBackgroundColor(getResources().getColor(R.color.right_answer));
                            option2.setBackgroundColor(getResources().getColor(R.color.wrong_answer));
                            option3.setBackgroundColor(getResources().getColor(R.color.wrong_answer));
                        }
                        break;
                    case "2":
                        if (ans.equals(r))
                            option2.setBackgroundColor(getResources().getColor(R.color.right_answer));
                        else {
                            option2.setBackgroundColor(getResources().getColor(R.color.right_answer));
                            option1.setBackgroundColor(getResources().getColor(R.color.wrong_answer));
                            option3.setBackgroundColor(getResources().getColor(R.color.wrong_answer));
                        }
                        break;
                    case "3":
                        // Same rule, with option3 as the correct answer.
                        if (ans.equals(r))
                            option3.setBackgroundColor(getResources().getColor(R.color.right_answer));
                        else {
                            option3.setBackgroundColor(getResources().getColor(R.color.right_answer));
                            option1.setBackgroundColor(getResources().getColor(R.color.wrong_answer));
                            option2.setBackgroundColor(getResources().getColor(R.color.wrong_answer));
                        }
                        break;
                }
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Retaining the instance keeps question and the other fields across configuration changes,
        // while the view is rebuilt.
        setRetainInstance(true);
        // Keeps the soft keyboard hidden whenever this window gets focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        context = getActivity();
        dataStore = SignRepository.getInstance(context);
        questionIndex = getArguments().getInt("com.karnatakarto.index");
        question = dataStore.getSign(questionIndex);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's Up button navigates to the parent activity and consumes the event.
            // Other items go to the superclass.
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(getActivity());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
