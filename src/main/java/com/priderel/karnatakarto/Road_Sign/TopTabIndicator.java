/*
 * Draws a row of tab titles over a background strip and slides a highlight under them as a bound
 * ViewPager scrolls. setViewPager makes this view the pager's page listener, so onPageScrolled
 * stores position and offset and redraws. onDraw lays the row out from the adapter's count and
 * titles and records it in tabRow, which onTouchEvent hit-tests to switch pages. Other code that
 * wants page events has to register through setOnPageChangeListener, because this view takes the
 * pager's own listener slot.
 */
package com.priderel.karnatakarto.Road_Sign;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.priderel.karnatakarto.R;

public class TopTabIndicator extends LinearLayout implements PagerIndicator {
	
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	// Attribute
	private int tabSpacing;
	private int selectedColor;
	private int unselectedColor;
	private Drawable background;
	private int contentPadding;
	private int contentMargin;
    private int tabWidth;

    // User state
	private ViewPager pager;
	private ViewPager.OnPageChangeListener pageListener;
	
	// Runtime State
	private int currentPosition;
	private float offset;
	// The tab row as the last onDraw placed it, padding and centring included
	private final Rect tabRow = new Rect();
	
	//--------------------------------------------------------------------------------------------------
	public TopTabIndicator(Context context) {
		this(context, null);
	}
	
	public TopTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if (isInEditMode()) { 
			// Do not do anything more in editor
			return; 
		}
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopTabIndicator);
		// Both dimensions default to 0 when unset; onDraw needs at least one to be non-zero and
		// derives the other.
		tabWidth = a.getDimensionPixelOffset(1, 0);
		tabSpacing = a.getDimensionPixelOffset(0, 0);
		a.recycle();
		
		contentPadding = getResources().getDimensionPixelSize(R.dimen.top_tab_content_area_padding);
		contentMargin = getResources().getDimensionPixelSize(R.dimen.top_tab_content_area_margin_extra);
		selectedColor = getResources().getColor(R.color.top_tab_text_on);
		unselectedColor = getResources().getColor(R.color.top_tab_text_off);
		
		paint.setTextSize(getResources().getDimension(R.dimen.top_tab_btn_textsize));
		background = getResources().getDrawable(R.drawable.title_bg_co_area);
	}
	
	@Override
	protected void onDraw( Canvas canvas ) {
		super.onDraw(canvas);
		
		if (pager == null)
			return;
		
		final int tabCount = pager.getAdapter().getCount();
		if (tabCount == 0)
			return;
		
		if (tabWidth == 0 && tabSpacing == 0)
			return;
		
		// Calculate the Extra Extent
		Rect extent = new Rect();
		extent.left = getPaddingLeft();
		extent.right = getWidth() - getPaddingRight();
		// Centres the background in the height less contentMargin: height 100, margin 10 and
		// intrinsic height 40 give top 25 and bottom 65.
		extent.top = (getHeight() - contentMargin - background.getIntrinsicHeight()) / 2;
		extent.bottom = extent.top + background.getIntrinsicHeight();

		background.setBounds(extent);
		background.draw(canvas);

		// Calculate the Tab Content Extent
		extent.left += contentPadding;
		extent.right -= contentPadding;
		extent.top += contentPadding;
		extent.bottom -= contentPadding;
		// Calculate the correct "tabWidth" and/or "tabSpacing"
		int remainW = 0;
		if (tabWidth > 0 && tabSpacing > 0) {
			// With both set, the row is centred: width 300 and three tabs of 80 with spacing 10
			// leave 40, so left moves by 20.
			remainW = extent.width() - (tabWidth * tabCount) - (tabSpacing * (tabCount - 1));
			if (remainW > 1)
				extent.left += remainW / 2;
		} else if (tabSpacing > 0) {
			// Only spacing set: tabWidth is derived and written back, so later draws take the
			// first branch. Width 300, three tabs and spacing 10 give tabWidth 93; the next draw
			// leaves 1, which is not over 1, so nothing shifts.
			remainW = extent.width() -  (tabSpacing * (tabCount - 1));
			if (remainW > tabCount)
				tabWidth = remainW / tabCount;
		} else if (tabWidth > 0) {
			remainW = extent.width() -  (tabWidth * tabCount);
			// Only width set: with several tabs the leftover becomes tabSpacing and is stored, so
			// it persists through later size changes; a single tab is centred instead.
			if (tabCount > 1) {
				if (remainW > tabCount)
				tabSpacing = remainW / (tabCount - 1);
			} else {
				extent.left += remainW / 2;
			}
		}
		
		tabRow.set(extent);

		// Draw the indicator of current selected
		Rect curRegion = new Rect(extent);
		// The offset slides the highlight between tabs: position 1, offset 0.5, width 93 and
		// spacing 10 put it 154 pixels right of the row's left edge.
		int x = (int)(curRegion.left + (this.currentPosition + this.offset) * (tabWidth + tabSpacing));
		curRegion.left = x;
		curRegion.right = x + tabWidth;
		Drawable current = getResources().getDrawable(R.drawable.title_it_selected);
		current.setBounds(curRegion);
		current.draw(canvas);		
		
		// Draw the title of each tab
		for (int i = 0; i < tabCount; i++) {
			Rect region = new Rect(extent);
			region.left +=(tabWidth + tabSpacing) * i;
			region.right = region.left + tabWidth;
			// The cast requires getPageTitle to return a String for every position.
			String tt =  (String) pager.getAdapter().getPageTitle(i);
			RectF tabRect = new RectF(region);
			// right and bottom first hold the text's width and height, and then left and top shift
			// to centre the text in the tab.
			tabRect.right = paint.measureText(tt);
			tabRect.bottom = paint.descent() - paint.ascent();
			tabRect.left += (region.width() - tabRect.right) / 2;
			tabRect.top += (region.height() - tabRect.bottom) / 2;
			// Colour follows the pager's current item rather than the scroll position, so it
			// changes only when the selection changes.
			paint.setColor(i == pager.getCurrentItem() ? selectedColor : unselectedColor);
			canvas.drawText(tt, tabRect.left, tabRect.top - paint.ascent(), paint);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pager == null)
			return false;
		final int tabCount = pager.getAdapter().getCount();
		if (tabCount == 0)
			return false;
		
		// Every event is consumed once a pager with tabs is bound, so the ACTION_UP arrives; only
		// ACTION_UP switches pages.
		if (ev.getAction() != MotionEvent.ACTION_UP)
			return true;
		
		// Hit-tests against the tab row, width and spacing as left by the last onDraw, so each tab
		// is hit where it is drawn.
		Rect extent = tabRow;
		for (int i = 0; i < tabCount; i++) {
			RectF region = new RectF(extent);
			region.left +=(tabWidth + tabSpacing) * i;
			region.right = region.left + tabWidth;
			if (region.contains(ev.getX(), ev.getY())) {
				setCurrentItem(i);
				break;
			}
		}
		
		return true;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.currentPosition = position;
		this.offset = positionOffset;
		invalidate();
		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}
	
	public void setCurrentItem(int item) {
		if (pager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		pager.setCurrentItem(item);
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager pager) {
		// Rebinding the same pager does nothing, so the initial onPageSelected(0) is not sent
		// again.
		if (this.pager == pager) {
			return;
		}
		if (this.pager != null) {
			this.pager.setOnPageChangeListener(null);
		}
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		this.pager = pager;
		this.pager.setOnPageChangeListener(this);
		
		if (pageListener != null) {
			// Reports page 0 whatever the pager's current item is; set the listener before binding
			// to receive it.
			pageListener.onPageSelected(0);
		}
		invalidate();
	}
	
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		// Only one listener is kept, and a later call replaces it.
		this.pageListener = listener;
	}
}
