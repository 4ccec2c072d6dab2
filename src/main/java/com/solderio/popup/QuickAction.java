/*
 * Builds a popup list beside an anchor view. addActionItem collects entries. show makes a new
 * LinearLayout with one TextView row per entry, in the order they were added, and opens it in a
 * focusable PopupWindow below the anchor. Tapping a row dismisses the window held in the field at
 * that moment, then reports the row's position and action id to the current listener, if one is
 * set.
 */
package com.solderio.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of ActionItems by an anchor view. Items may be added from any thread; the rows are
 * made when the popup is shown.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private Context context;
	private int orientation;
	private List<ActionItem> actionItems = new ArrayList<ActionItem>();
	/**
	 * volatile, so a listener set from another thread is seen by the click handler.
	 */
	private volatile OnActionItemClickListener listener;
	private PopupWindow window;

	/**
	 * orientation takes LinearLayout's values: 1 puts the items one under another.
	 */
	public QuickAction(Context context, int orientation) {
		this.context = context;
		this.orientation = orientation;
	}

	public void addActionItem(ActionItem action) {
		// Locks the list so that adds from other threads cannot clash with show while it reads it.
		synchronized (actionItems) {
			actionItems.add(action);
		}
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(orientation);
		rows.setBackgroundColor(Color.WHITE);
		synchronized (actionItems) {
			for (int i = 0; i < actionItems.size(); i++) {
				rows.addView(makeRow(i, actionItems.get(i)));
			}
		}
		// Every show creates a new window and replaces the field, so a tapped row dismisses the
		// latest window shown.
		window = new PopupWindow(rows, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.showAsDropDown(anchor);
	}

	private View makeRow(final int pos, final ActionItem action) {
		TextView row = new TextView(context);
		row.setText(action.getTitle());
		row.setTextColor(Color.BLACK);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setCompoundDrawablesWithIntrinsicBounds(action.getIcon(), null, null, null);
		row.setCompoundDrawablePadding(16);
		row.setPadding(16, 8, 16, 8);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				window.dismiss();
				// pos is the item's index at the time show built the rows.
				if (listener != null) listener.onItemClick(QuickAction.this, pos, action.getActionId());
			}
		});
		return row;
	}
}
