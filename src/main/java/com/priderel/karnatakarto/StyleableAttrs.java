package com.priderel.karnatakarto;

/**
 * Styleable attribute arrays that views read by position.
 */
public class StyleableAttrs {

    public static class IndicatorStyleable {
        /**
         * 0 stroke width, 1 checked text colour, 2 corner radius, 3 selected colour, 4 unselected
         * colour, as declared in res/values/attrs.xml.
         */
        public static final int[] SegmentedGroup = R.styleable.SegmentedGroup;
    }
}
