/*
 * Home screen: builds one HomeItem per entry from four parallel static arrays, then shows them in
 * a two-column grid through HomeAdapter, so tapping an icon opens that entry's activity. Pressing
 * back shows a custom dialog that asks before closing the screen.
 */
package com.priderel.karnatakarto;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.priderel.karnatakarto.LLR_step.LLR_step_Main;
import com.priderel.karnatakarto.Questionair.QuizSummaryListActivity;
import com.priderel.karnatakarto.Road_Sign.MainActivity;
import com.priderel.karnatakarto.RtoAddress.RtoAddressMainActivity;

import java.util.ArrayList;

public class RtoMain extends AppCompatActivity {
	/**
	 * Parallel to titles, localizedTitles and iconIds: index i of each array describes one entry.
	 * loadItems loops to titles.length, so any shorter array would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private final static Class<?>[] activityClasses = {MainActivity.class,
			QuizSummaryListActivity.class, RtoAddressMainActivity.class, LLR_step_Main.class};
	private final static String[] titles = { "Road Sign", "Questionnaires",
			"RTO Address", "How to obtain LLR" };

	/**
	 * Each entry is shown beneath the title at the same index.
	 */
	private final static String[] localizedTitles = {
			"\u0cb0\u0cb8\u0ccd\u0ca4\u0cc6 \u0cb8\u0c82\u0c9a\u0cbe\u0cb0 \u0cb8\u0c82\u0c95\u0cc6\u0cd5\u0ca4",
			"\u0c8e\u0cb2\u0ccd.\u0c8e\u0cb2\u0ccd.\u0c86\u0cb0\u0ccd.\u0caa\u0ccd\u0cb0\u0cb6\u0ccd\u0ca8\u0cbe\u0cb5\u0cb3\u0cbf",
			"\u0cb8\u0cbe\u0cb0\u0cbf\u0c97\u0cc6 \u0c95\u0c9b\u0cc7\u0cb0\u0cbf \u0cb5\u0cbf\u0cb3\u0cbe\u0cb8",
			"\u0c8e\u0cb2\u0ccd.\u0c8e\u0cb2\u0ccd.\u0c86\u0cb0\u0ccd.\u0caa\u0ca1\u0cc6\u0caf\u0cc1\u0cb5\u0cc1\u0ca6\u0cc1 \u0cb9\u0cc6\u0cd5\u0c97\u0cc6" };

	private final static int[] iconIds = { R.mipmap.road_sign,
			R.mipmap.questions, R.mipmap.f_address_locator,
			R.mipmap.steps_main };

	HomeAdapter adapter;

	private RecyclerView recyclerView;

	private ArrayList<HomeItem> items;

	private void setupRecycler() {
		recyclerView = (RecyclerView) findViewById(R.id.rv_list);
		adapter = new HomeAdapter(this, items);
		// A span count of 2 lays the four entries out as two rows of two.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
	}

	private void loadItems() {
		items = new ArrayList();

		for (int i = 0; i < titles.length; ++i) {
			HomeItem item = new HomeItem();
			item.setTitle(titles[i]);
			item.setLocalizedTitle(localizedTitles[i]);
			item.setTargetActivity(activityClasses[i]);
			item.setImageRes(iconIds[i]);
			items.add(item);
		}
	}

	@Override
	public void onBackPressed() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated with no parent because the dialog hosts the view once setView is called.
		final View layout = inflater.inflate(R.layout.dialog, null);
		final AlertDialog alert = new AlertDialog.Builder(this).create();
		Button no = (Button) layout.findViewById(R.id.no);
		Button yes = (Button) layout.findViewById(R.id.yes);
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closes this dialog. A new dialog and layout are built on every back press.
				alert.dismiss();

			}
		});
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				alert.dismiss();
				// Dismisses the dialog before finishing so it is not left showing as the activity
				// closes.
				finish();

			}
		});
		alert.setView(layout);
		alert.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rto_main);
		// loadItems must run first, since setupRecycler hands items to the adapter.
		loadItems();
		setupRecycler();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
