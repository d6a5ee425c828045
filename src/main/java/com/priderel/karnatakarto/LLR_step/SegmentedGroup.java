/*
 * A RadioGroup that draws its RadioButton children as joined segments: each child gets a
 * background whose outer corners are rounded by its position and the group's orientation, a tinted
 * pressed look, and a fade between unchecked and checked looks. Colours, stroke width and corner
 * radius come from resources and can be overridden by layout attributes. setupChildren does the
 * styling once inflation ends and fills a map from child id to TransitionDrawable. The group's own
 * checked listener uses that map and checkedPosition to fade the new button in and the old one
 * out, then forwards the event to any listener set through setOnCheckedChangeListener.
 */
package com.priderel.karnatakarto.LLR_step;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.priderel.karnatakarto.R;

import java.util.HashMap;

public class SegmentedGroup extends RadioGroup {

	/**
	 * Text colour of the checked button; white unless attribute index 1 sets it in readAttributes.
	 */
	private int checkedTextColor = 0xffffffff;
	/**
	 * View id of the button currently drawn as checked; it stays 0 until a button is found checked
	 * while styling or the checked button changes.
	 */
	private int checkedPosition;

	// default colors
	private int selectedColor;
	/**
	 * selectedColor fills checked segments and draws every stroke and the unchecked text;
	 * unselectedColor fills unchecked segments.
	 */
	private int unselectedColor;

	// styling
	private Float cornerRadius;
	/**
	 * Stroke width in pixels, also used as the negative margin that overlaps neighbouring
	 * segments.
	 */
	private int strokeWidth;
	private CornerRadiusHelper cornerHelper;

	private OnCheckedChangeListener checkedListener;
	/**
	 * Keyed by view id, so children need distinct ids or they would share one entry.
	 */
	private HashMap<Integer, TransitionDrawable> transitionDrawables;
	/**
	 * getResources works in a field initializer because fields are set after the super constructor
	 * has run.
	 */
	private Resources resources = getResources();

	public SegmentedGroup(Context context) {
		super(context);
		selectedColor = resources
				.getColor(R.color.radio_button_selected_color);
		unselectedColor = resources
				.getColor(R.color.radio_button_unselected_color);
		strokeWidth = (int) getResources().getDimension(
				R.dimen.radio_button_stroke_border);
		cornerRadius = getResources().getDimension(
				R.dimen.radio_button_conner_radius);
		// This constructor reads no layout attributes, so only the resource defaults apply.
		cornerHelper = new CornerRadiusHelper(cornerRadius);
	}

	public SegmentedGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedColor = resources.getColor(R.color.radio_button_selected_color);
		unselectedColor = resources
				.getColor(R.color.radio_button_unselected_color);
		strokeWidth = (int) getResources().getDimension(
				R.dimen.radio_button_stroke_border);
		cornerRadius = getResources().getDimension(
				R.dimen.radio_button_conner_radius);
		// Must run before CornerRadiusHelper is built, since the helper copies cornerRadius into
		// its radius arrays when constructed.
		readAttributes(attrs);
		cornerHelper = new CornerRadiusHelper(cornerRadius);
	}

	/**
	 * Reads the attributes sets in the layout xml.
	 * 
	 * @param attrs
	 *            AttributeSet
	 */
	private void readAttributes(AttributeSet attrs) {
		// The attribute indices are 0 stroke width, 1 checked text color, 2 corner radius, 3
		// selected color and 4 unselected color. They must follow the order of the
		// R.styleable.SegmentedGroup array, and each falls back to the resource default when absent.
		TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
				attrs, R.styleable.SegmentedGroup, 0, 0);

		try {
			// read stroke width
			strokeWidth = (int) attributes.getDimension(
					0,
					getResources().getDimension(
							R.dimen.radio_button_stroke_border));

			cornerRadius = attributes
					.getDimension(2,
							getResources().getDimension(
									R.dimen.radio_button_conner_radius));

			selectedColor = attributes
					.getColor(3,
							getResources()
									.getColor(
											R.color.radio_button_selected_color));
			checkedTextColor = attributes
					.getColor(1,
							getResources().getColor(android.R.color.white));

			unselectedColor = attributes.getColor(
					4,
					getResources().getColor(
							R.color.radio_button_unselected_color));
		} finally {
			// In finally so the TypedArray is recycled even if a read throws.
			attributes.recycle();
		}
	}

	/**
	 * Styles the background of a RadioButton based on it's position within the
	 * RadioGroup and it's orientation.
	 * 
	 * @param child
	 *            The RadioButton to style
	 */
	private void styleChild(View child) {

		// These are drawable resource ids; the casts to GradientDrawable below need them to be
		// shape drawables.
		int checked = cornerHelper.getCheckedDrawable();

		int unchecked = cornerHelper.getUncheckedDrawable();

		ColorStateList states = new ColorStateList(new int[][] { { -android.R.attr.state_checked }, // unchecked
						{ android.R.attr.state_checked }// checked
				}, new int[] { selectedColor, checkedTextColor });

		((Button) child).setTextColor(states);

		// mutate gives this button its own drawable state, so recolouring it does not change other
		// drawables loaded from the same resource.
		Drawable backgroundDrawableChecked = resources.getDrawable(checked)
				.mutate();

		Drawable backgroundDrawableUnchecked = resources.getDrawable(unchecked)
				.mutate();

		GradientDrawable checkedDrawable = (GradientDrawable) backgroundDrawableChecked;
		checkedDrawable.setColor(selectedColor);
		checkedDrawable.setStroke(strokeWidth, selectedColor);

		GradientDrawable uncheckedDrawable = (GradientDrawable) backgroundDrawableUnchecked;
		uncheckedDrawable.setStroke(strokeWidth, selectedColor);
		uncheckedDrawable.setColor(unselectedColor);

		checkedDrawable.setCornerRadii(cornerHelper.getRadii(child));
		uncheckedDrawable.setCornerRadii(cornerHelper.getRadii(child));

		GradientDrawable pressedDrawable = (GradientDrawable) resources
				.getDrawable(unchecked).mutate();

		pressedDrawable.setStroke(strokeWidth, selectedColor);

		pressedDrawable.setColor(unselectedColor);

		pressedDrawable.setCornerRadii(cornerHelper.getRadii(child));

		// This fill replaces the unselectedColor set above: selectedColor at alpha 50 of 255,
		// about a fifth opaque.
		pressedDrawable.setColor(Color.argb(50, Color.red(selectedColor),
				Color.green(selectedColor), Color.blue(selectedColor)));

		// Draws the unchecked shape with the translucent tinted shape over it, used while an
		// unchecked button is pressed.
		LayerDrawable ld = new LayerDrawable(new Drawable[] {
				uncheckedDrawable, pressedDrawable });

		Drawable[] drawableArray = new Drawable[2];
		drawableArray[0] = uncheckedDrawable;
		drawableArray[1] = checkedDrawable;

		// Layer 0 is unchecked and layer 1 is checked. Each reverseTransition call flips which
		// layer is shown, and a duration of 0 shows the checked layer at once for a button that
		// starts checked. That button is also kept as checkedPosition, so it flips back when
		// another is checked.
		TransitionDrawable transitionDrawable = new TransitionDrawable(
				drawableArray);

		if (((RadioButton) child).isChecked()) {
			transitionDrawable.reverseTransition(0);
			checkedPosition = child.getId();
		}

		// A StateListDrawable uses the first entry that matches, so the pressed-and-unchecked
		// entry must go in before the WILD_CARD one, which would otherwise match first and hide
		// it; a pressed checked button falls to the wildcard and keeps its checked look.
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(
				new int[] { -android.R.attr.state_checked,
						android.R.attr.state_pressed }, ld);

		stateListDrawable.addState(StateSet.WILD_CARD, transitionDrawable);

		// Stored by id so the checked listener can run this button's fade later.
		transitionDrawables.put(child.getId(), transitionDrawable);

		// setBackground exists from API 16; older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			child.setBackground(stateListDrawable);
		} else {
			child.setBackgroundDrawable(stateListDrawable);
		}

		// Registered on super because this class's own setOnCheckedChangeListener only stores a
		// forwarding target. It runs once per child, each call replacing the last with an
		// equivalent listener.
		super.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				TransitionDrawable checkedTransition = transitionDrawables
						.get(checkedId);
				// Reverses the newly checked button's drawable toward its checked layer over 200
				// ms.
				checkedTransition.reverseTransition(200);

				// 0 means no earlier checked id is recorded, so there is nothing to fade out; the
				// null check covers an id no longer in the map, such as one removed in
				// onViewRemoved.
				if (checkedPosition != 0) {
					TransitionDrawable uncheckedTransition = transitionDrawables
							.get(checkedPosition);
					if (uncheckedTransition != null)
					{
						uncheckedTransition.reverseTransition(200);
					}
				}

				// Recorded so the next change fades this button back to its unchecked layer.
				checkedPosition = checkedId;

				if (checkedListener != null) {
					checkedListener.onCheckedChanged(group, checkedId);
				}
			}
		});
	}

	/**
	 * Applies the segmented style to all RadioButton children.
	 */
	public void setupChildren() {
		// A fresh map on each call, so restyling through setTintColor drops the old drawables.
		transitionDrawables = new HashMap<Integer, TransitionDrawable>();

		// Every child is styled and styleChild casts each to Button and RadioButton, so all
		// children must be RadioButtons.
		int group_count = super.getChildCount();

		for (int i = 0; i < group_count; i++) {
			View child = getChildAt(i);
			styleChild(child);

			// we skip the negative margin for the last item
			if (!(i == group_count - 1)) {
				// Example: with strokeWidth 2 in a horizontal group of three, the first two
				// children get a right margin of -2, so each border overlaps its neighbour's into
				// one 2 px line; the last child keeps its own params.
				LayoutParams layoutParams = (LayoutParams) child
						.getLayoutParams();
				// Only width, height and weight are copied, so any other margins or gravity on the
				// old params are dropped.
				LayoutParams layoutParams_replace = new LayoutParams(
						layoutParams.width, layoutParams.height,
						layoutParams.weight);

				if (getOrientation() == HORIZONTAL) {
					layoutParams_replace.setMargins(0, 0, -strokeWidth, 0);
				} else {
					layoutParams_replace.setMargins(0, 0, 0, -strokeWidth);
				}
				child.setLayoutParams(layoutParams_replace);
			}
		}
	}

	/**
	 * Called whenever this view finished inflating.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Styling happens only here and in setTintColor, so buttons added after inflation stay
		// unstyled until setupChildren runs again.
		setupChildren();
	}

	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		// Drops the removed child's drawable so the checked listener finds null for its id.
		transitionDrawables.remove(child.getId());
	}

	/**
	 * Sets a new onCheckedChangeListener that will be notified when the
	 * checked button changes.
	 * 
	 * @param listener
	 *            OnCheckedChangeListener
	 */
	@Override
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		// Stored, not passed to super; the internal listener calls it after running the fades.
		this.checkedListener = listener;
	}

	/**
	 * Sets the tint color for this group.
	 * 
	 * @param tintColor
	 *            int
	 */
	public void setTintColor(int tintColor) {
		// Changes only selectedColor, then restyles every child with it.
		this.selectedColor = tintColor;
		setupChildren();
	}

	/**
	 * Chooses the eight-value array that GradientDrawable.setCornerRadii takes, x and y pairs for
	 * top-left, top-right, bottom-right and bottom-left, from a child's index and the number of
	 * children.
	 */
	private class CornerRadiusHelper {

		private int lastCount = -1;
		private int lastIndex = -1;
		private float cornerRadius;
		private float[] radii;
		/**
		 * 0.1 dp converted to pixels, used for inner corners; on a screen with density 2.0 it is
		 * 0.2 px.
		 */
		private final float minRadius;
		private final float[] middleRadii;
		private final float[] singleRadii;
		private final float[] horizontalFirstRadii;
		private final float[] horizontalLastRadii;
		private final float[] verticalFirstRadii;
		private final float[] verticalLastRadii;

		private final int checkedDrawableRes = R.drawable.checked;

		private final int uncheckedDrawableRes = R.drawable.unchecked;

		public CornerRadiusHelper(float radius) {
			cornerRadius = radius;
			minRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.1f, getResources()
					.getDisplayMetrics());

			// Rounds only the left corners, values 0, 1, 6 and 7.
			horizontalFirstRadii = new float[] { cornerRadius, cornerRadius,
					minRadius, minRadius, minRadius, minRadius, cornerRadius,
					cornerRadius };

			horizontalLastRadii = new float[] { minRadius, minRadius,
					cornerRadius, cornerRadius, cornerRadius, cornerRadius,
					minRadius, minRadius };

			middleRadii = new float[] { minRadius, minRadius, minRadius,
					minRadius, minRadius, minRadius, minRadius, minRadius };

			singleRadii = new float[] { cornerRadius, cornerRadius,
					cornerRadius, cornerRadius, cornerRadius, cornerRadius,
					cornerRadius, cornerRadius };

			// Rounds only the top corners, values 0 to 3.
			verticalFirstRadii = new float[] { cornerRadius, cornerRadius,
					cornerRadius, cornerRadius, minRadius, minRadius,
					minRadius, minRadius };

			verticalLastRadii = new float[] { minRadius, minRadius, minRadius,
					minRadius, cornerRadius, cornerRadius, cornerRadius,
					cornerRadius };
		}

		private void updateRadii(int count, int index) {
			// Same count and index as the previous call keeps the array already chosen.
			if (lastCount == count && lastIndex == index)
				return;
			lastCount = count;
			lastIndex = index;
			// Example: one child gets singleRadii; in a horizontal group of three, index 0 gets
			// horizontalFirstRadii, index 2 horizontalLastRadii and index 1 middleRadii.
			radii = (lastCount == 1 ? singleRadii
					: lastIndex == 0 ? (getOrientation() == HORIZONTAL ? horizontalFirstRadii
							: verticalFirstRadii) : lastIndex == lastCount - 1 ? (getOrientation() == HORIZONTAL ? horizontalLastRadii
							: verticalLastRadii) : middleRadii);
		}

		private int indexOfView(View v) {
			return indexOfChild(v);
		}

		private int childCount() {
			return getChildCount();
		}

		public int getCheckedDrawable() {
			return checkedDrawableRes;
		}

		/**
		 * Returns the helper's own radii array, the same object for every child with that
		 * position.
		 */
		public float[] getRadii(View view) {
			updateRadii(childCount(), indexOfView(view));
			return radii;
		}

		public int getUncheckedDrawable() {
			return uncheckedDrawableRes;
		}
	}
}
