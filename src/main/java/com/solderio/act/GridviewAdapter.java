/*
 * Feeds a grid with text cells. getCount comes from names. getView reuses the recycled TextView or
 * builds a new one, then sets the name and puts the image at the same index above it.
 */
package com.solderio.act;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One cell per name, in order, with the image at the same index where there is one. Each cell
 * blinks with Homescreennew.animation.
 */
public class GridviewAdapter extends BaseAdapter {

	private Activity activity;
	private String[] names;
	private int[] images;

	public GridviewAdapter(Activity activity, String[] names, int[] images) {
		this.activity = activity;
		this.names = names;
		this.images = images;
	}

	public int getCount() {
		return names.length;
	}

	public Object getItem(int position) {
		return names[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = (TextView) convertView;
		if (cell == null) {
			cell = new TextView(activity);
			cell.setGravity(Gravity.CENTER);
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
			// The shared animation starts only when a cell is first built, and a recycled cell
			// keeps the one it already had.
			cell.startAnimation(Homescreennew.animation);
		}
		cell.setText(names[position]);
		// images may be shorter than names. Resource id 0 sets no top drawable, so a reused cell
		// drops any icon it showed before.
		int image = position < images.length ? images[position] : 0;
		cell.setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0);
		return cell;
	}
}
