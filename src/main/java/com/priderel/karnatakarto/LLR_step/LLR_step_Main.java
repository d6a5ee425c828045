/*
 * Shows a block of step text parsed from HTML string resources, switching between the eng_step and
 * kan_step strings as the two radio buttons are tapped. The English text is shown, and its button
 * checked, when the screen opens.
 */
package com.priderel.karnatakarto.LLR_step;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.priderel.karnatakarto.R;

public class LLR_step_Main extends AppCompatActivity {
    RadioButton englishButton;
    RadioButton kannadaButton;

    TextView stepsView;

    /**
     * Holds the styled text last put into stepsView.
     */
    Spanned currentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_llr_step__main);
        stepsView = (TextView) findViewById(R.id.steps);
        englishButton = (RadioButton) findViewById(R.id.eng);
        kannadaButton= (RadioButton) findViewById(R.id.kan);
        // Html.fromHtml turns the markup in the string resource into styled text that the TextView
        // can show.
        currentText = Html.fromHtml(getString(R.string.eng_step));
        stepsView.setText(currentText);
        englishButton.setChecked(true);
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentText = Html.fromHtml(getString(R.string.eng_step));
                stepsView.setText(currentText);
            }
        });
        kannadaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The English button is unchecked here by hand so that only the tapped button
                // shows as checked.
                englishButton.setChecked(false);
                currentText = Html.fromHtml(getString(R.string.kan_step));
                stepsView.setText(currentText);
            }
        });

    }
}
