/*
 * Pairs a title string resource with a fragment class and builds that fragment on demand by
 * reflection.
 */
package com.priderel.karnatakarto.Questionair;

import android.support.v4.app.Fragment;

public class ShelfTab {
    private int titleRes;
    private Class<? extends Fragment> fragmentClass;

    public ShelfTab(int titleRes, Class<? extends Fragment> fragmentClass) {
        this.titleRes = titleRes;
        this.fragmentClass = fragmentClass;
    }

    public ShelfTab(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * The class needs a public no-argument constructor. Any exception during creation yields null.
     */
    public Fragment createFragment() {
        try {
            return fragmentClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
