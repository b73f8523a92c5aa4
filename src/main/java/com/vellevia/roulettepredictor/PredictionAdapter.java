/*
 * Binds each prediction model in the list to a row of the item_prediction layout, showing its
 * label, statistic and prediction in three text views. A new row is inflated only when the list
 * view offers no row to reuse, and that row's views are cached in a holder stored as its tag.
 */
package com.vellevia.roulettepredictor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class PredictionAdapter extends ArrayAdapter<Data.UserData.Session.Model> {
	private final Activity context;

	public final List<Data.UserData.Session.Model> list;

	/**
	 * Caches the three text views of one row so that a reused row skips the findViewById lookups.
	 */
	static class ViewHolder {
		protected TextView desc;
		protected TextView stat;
		protected TextView pred;
	}

	public PredictionAdapter(Activity context, List<Data.UserData.Session.Model> list) {
		super(context, R.layout.item_prediction, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			LayoutInflater inflator = context.getLayoutInflater();
			view = inflator.inflate(R.layout.item_prediction, null);
			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.desc = (TextView) view.findViewById(R.id.tPredictionDesc);
			viewHolder.stat = (TextView) view.findViewById(R.id.tPredictionStat);
			viewHolder.pred = (TextView) view.findViewById(R.id.tPredictionPred);
			view.setTag(viewHolder);
		} else {
			view = convertView;
		}
		// Both branches leave a holder in the tag, because any reused row was first built by the
		// inflating branch.
		ViewHolder holder = (ViewHolder) view.getTag();

		holder.desc.setText(list.get(position).getLabel());
		holder.stat.setText(list.get(position).getStat());
		holder.pred.setText(list.get(position).getPrediction());
		return view;
	}
}
