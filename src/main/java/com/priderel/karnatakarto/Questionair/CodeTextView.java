/*
 * Shows a string on the view's own highlight colour: setTextHighlighted covers every character
 * with one background-colour span in that colour and then replaces the view's text with the
 * spanned copy, while the constructor only passes the layout attributes through.
 */
package com.priderel.karnatakarto.Questionair;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;

/**
 * TextView for the question text, shown on the view's highlight colour.
 */
public class CodeTextView extends AppCompatTextView {

    public CodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextHighlighted(String text) {
        SpannableString highlighted = new SpannableString(text);
        highlighted.setSpan(new BackgroundColorSpan(getHighlightColor()), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(highlighted);
    }
}
