/*
 * Adapter for the spin history list. Each row shows "No.<label> <category>", a square image
 * colored by the spin's value and a delete button. The adapter is the click listener for every
 * delete button. Each button's tag is rebound to the spin its row currently shows, so a click
 * removes exactly that spin from the list and refreshes the rows.
 */
package com.vellevia.roulettepredictor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<Data.UserData.Spin> implements OnClickListener {
	
	private final Activity context;
	/**
	 * The same list object is handed to ArrayAdapter, so removing an item here also changes the
	 * count that the adapter reports.
	 */
	public List<Data.UserData.Spin> list;
	
	public HistoryAdapter(Activity context, List<Data.UserData.Spin> list) {
		super(context, R.layout.item_prediction, list);
		this.context = context;
		this.list = list;
	}
	
	/**
	 * Caches the row's child views when the row is inflated, so that recycled rows skip the
	 * findViewById lookups.
	 */
	static class ViewHolder {
		protected TextView desc;
		protected ImageView img;
		protected ImageButton btn;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		// The holder and the click listener are attached only when a row is first inflated.
		// Recycled rows keep both through the view tag.
		if (convertView == null) {
			final LayoutInflater inflater = context.getLayoutInflater();
			view = inflater.inflate(R.layout.item_history, null);
			
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.desc = (TextView) view.findViewById(R.id.hTextView);
			viewHolder.img = (ImageView) view.findViewById(R.id.hImageView);
			viewHolder.btn = (ImageButton) view.findViewById(R.id.btnDelete);
			viewHolder.btn.setOnClickListener(this);
			view.setTag(viewHolder);
		} else {
			view = convertView;
		}
		if (list.size() > 0) {
			ViewHolder holder = (ViewHolder) view.getTag();
			holder.desc.setText("No." + list.get(position).getLabel() + " " + list.get(position).getCategory());
			
			if (RField.BLACK.list.contains(list.get(position).getValue())) {
				holder.img.setImageResource(R.drawable.field_background_black);
			}
			else if (RField.RED.list.contains(list.get(position).getValue())) {
				holder.img.setImageResource(R.drawable.field_background_red);
			} else {
				holder.img.setImageResource(R.drawable.field_background_zero);
			}
			// The tag must be rebound on every call, because a recycled row may now show a
			// different spin than before.
			holder.btn.setTag(list.get(position));
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		if (list.size() > 0) {
			Data.UserData.Spin spin = (Data.UserData.Spin) v.getTag();
			// Removes the spin that this row's tag points to. notifyDataSetChanged then rebuilds
			// the visible rows from the shortened list.
			list.remove(spin);
			this.notifyDataSetChanged();
		}
	}
}
