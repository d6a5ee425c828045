/*
 * Robolectric tests, drawn with native graphics, for the LLR steps screen and its SegmentedGroup
 * bar. The first test checks that the English and Kannada radio buttons swap the steps text and
 * keep exactly one button checked. The second builds a group in code from attributes and inspects
 * each button's state-list background and text colours. The helpers read the corner radii, the
 * unchecked text colour and a drawn centre pixel from a button's background.
 */
package com.priderel.karnatakarto.LLR_step;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.TextView;

import com.priderel.karnatakarto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LlrStepTest {

    @Test
    public void englishStepsFirstAndTheBarSwitchesToKannadaAndBack() {
        LLR_step_Main activity = Robolectric.buildActivity(LLR_step_Main.class).setup().get();
        TextView steps = activity.findViewById(R.id.steps);
        RadioButton english = activity.findViewById(R.id.eng);
        RadioButton kannada = activity.findViewById(R.id.kan);
        // The expected texts come from the same string resources passed through Html.fromHtml, so
        // the comparison is between plain text with the markup already removed.
        String englishSteps = Html.fromHtml(activity.getString(R.string.eng_step)).toString();
        String kannadaSteps = Html.fromHtml(activity.getString(R.string.kan_step)).toString();
        assertTrue(englishSteps.contains("Step 1"));
        assertTrue(kannadaSteps.contains("ಹಂತ 1"));

        assertEquals(englishSteps, steps.getText().toString());
        assertTrue(english.isChecked());
        kannada.performClick();
        assertEquals(kannadaSteps, steps.getText().toString());
        assertFalse(english.isChecked());
        assertTrue(kannada.isChecked());
        english.performClick();
        assertEquals(englishSteps, steps.getText().toString());
        assertFalse(kannada.isChecked());
    }

    @Test
    public void outerCornersAreRoundedLayoutAttributesOverrideTheDefaultsAndALayoutCheckedButtonFlipsBack() {
        // A 20px corner radius and a green tint set through attributes must win over the group's
        // defaults.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sgCornerRadius, "20px")
                .addAttribute(R.attr.sgTintColor, "#00ff00")
                .build();
        SegmentedGroup group = new SegmentedGroup(RuntimeEnvironment.getApplication(), attrs);
        group.setOrientation(SegmentedGroup.HORIZONTAL);
        RadioButton first = new RadioButton(RuntimeEnvironment.getApplication());
        RadioButton last = new RadioButton(RuntimeEnvironment.getApplication());
        first.setId(1);
        last.setId(2);
        // As android:checked="true" in a layout leaves it when the group finishes inflating.
        first.setChecked(true);
        group.addView(first);
        group.addView(last);
        // Backgrounds and colours are only asserted after setupChildren runs, once both buttons
        // are in place as first and last.
        group.setupChildren();

        // Inner corners are expected at 0.1 dp in pixels, e.g. 0.1 px at density 1.0. The radii
        // array holds x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // first button rounds its left side and the last button its right.
        float inner = 0.1f * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        assertArrayEquals(new float[] {20, 20, inner, inner, inner, inner, 20, 20}, radii(first), 0.001f);
        assertArrayEquals(new float[] {inner, inner, 20, 20, 20, 20, inner, inner}, radii(last), 0.001f);
        assertEquals(Color.GREEN, uncheckedTextColour(first));

        // Unchecked text takes the tint colour, green from the attributes above. After
        // setTintColor, both buttons must follow the new colour.
        group.setTintColor(Color.BLUE);
        assertEquals(Color.BLUE, uncheckedTextColour(first));
        assertEquals(Color.BLUE, uncheckedTextColour(last));

        // Checking id 2 must un-check the first button: its drawn fill becomes white while the
        // checked button is filled with the blue tint.
        group.check(2);
        assertEquals(Color.WHITE, drawnFill(first));
        assertEquals(Color.BLUE, drawnFill(last));
    }

    /** The middle of the button's background once its transition has run out. */
    private static int drawnFill(RadioButton button) {
        // getCurrent picks the drawable for the button's present state. It is drawn before and
        // after one second of looper time, so the returned centre pixel shows the state after the
        // transition has run out.
        Drawable background = ((StateListDrawable) button.getBackground()).getCurrent();
        background.setBounds(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        background.draw(new Canvas(bitmap));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        background.draw(new Canvas(bitmap));
        return bitmap.getPixel(20, 20);
    }

    private static float[] radii(RadioButton button) {
        // The current state's drawable is a TransitionDrawable, and its layer 0 is the
        // GradientDrawable whose radii are read.
        TransitionDrawable layers = (TransitionDrawable) ((StateListDrawable) button.getBackground()).getCurrent();
        return ((GradientDrawable) layers.getDrawable(0)).getCornerRadii();
    }

    private static int uncheckedTextColour(RadioButton button) {
        // An empty state set asks the colour list for its default, unchecked colour, falling back
        // to 0 if no entry matches.
        return button.getTextColors().getColorForState(new int[0], 0);
    }
}
