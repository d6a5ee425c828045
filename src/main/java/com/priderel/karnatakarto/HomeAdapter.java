/*
 * Binds a list of home menu entries to grid cells: onCreateViewHolder inflates home_item_view into
 * a HomeViewHolder, and onBindViewHolder fills its two texts and icon from the HomeItem at that
 * position. Tapping the icon starts the activity class stored in that item, through the context
 * given to the constructor.
 */
package com.priderel.karnatakarto;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter {

	private Context context;
	/**
	 * The constructor replaces this empty list with the caller's list, so the adapter reads that
	 * same list object rather than a copy.
	 */
	ArrayList<HomeItem> items = new ArrayList<HomeItem>();

	public HomeAdapter(Context context, ArrayList<HomeItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createHolder is the only place holders are made, and it returns a
		// HomeViewHolder.
		bindHolder((HomeViewHolder) holder, position);

	}

	public class HomeViewHolder extends RecyclerView.ViewHolder {
		ImageView iconView;
		TextView textView, localizedTextView;

		public HomeViewHolder(View itemView) {
			super(itemView);
			iconView = (ImageView) itemView.findViewById(R.id.icon);
			textView = (TextView) itemView.findViewById(R.id.text);
			// The textk view shows the localized title under the plain one.
			localizedTextView = (TextView)itemView.findViewById(R.id.textk);
		}

	}

	public void bindHolder(HomeViewHolder holder, final int position) {
		HomeItem item = items.get(position);
		holder.textView.setText(item.getTitle());
		holder.localizedTextView.setText(item.getLocalizedTitle());
		holder.iconView.setImageResource(item.getImageRes());
		// Only the icon responds to taps, not the whole cell.
		holder.iconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is looked up again at tap time, using the position captured when the
				// holder was bound.
				Intent intent = new Intent(context, items.get(position).getTargetActivity());
				context.startActivity(intent);
			}
		});

	}

	public HomeViewHolder createHolder(ViewGroup parent, int i) {
		// attachToRoot is false because RecyclerView adds the returned view to the parent itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.home_item_view, parent, false);

		return new HomeViewHolder(view);
	}

}
