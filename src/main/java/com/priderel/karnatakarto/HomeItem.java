/*
 * Plain holder for one home menu entry: a title, a localized title, an icon resource id and the
 * activity class to open; RtoMain fills it through the setters and HomeAdapter reads it through
 * the getters.
 */
package com.priderel.karnatakarto;

public class HomeItem {

	private String title;
	private String localizedTitle;
	private Class<?> targetActivity;
	private int imageRes;

	public String getLocalizedTitle() {
		return localizedTitle;
	}

	public void setImageRes(int res) {
		imageRes = res;

	}

	public void setTargetActivity(Class<?> ta) {
		this.targetActivity = ta;

	}

	public void setLocalizedTitle(String title) {
		this.localizedTitle = title;

	}

	public int getImageRes() {
		return imageRes;
	}

	public void setTitle(String title) {
		this.title = title;

	}

	public String getTitle() {
		return title;
	}

	public Class<?> getTargetActivity() {
		return targetActivity;
	}

}
