/*
 * Binds each casino of a list to a row inflated from the item_casino layout, filling its image,
 * name, description and rating views from the casino's fields. DefaultArrayAdapter holds the list
 * that getItem reads.
 */
package com.vellevia.roulettepredictor;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

public class CasinoAdapter extends DefaultArrayAdapter<Data.UserData.Casino>{

	// View lookup cache
    static class ViewHolder {
        protected ImageButton action;
        protected ImageView image;
        protected TextView name;
        protected TextView desc;
        protected RatingBar rating;
        protected User user;
    }
	
	public CasinoAdapter(Activity context, List<Data.UserData.Casino> list) {
		super(context, list, R.layout.item_casino);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// getItem reads through DefaultArrayAdapter.getList, so the position indexes the filtered
		// list whenever one is set.
		Data.UserData.Casino value = getItem(position);
		// reuse views
		if (rowView == null) {
	      LayoutInflater inflater = (LayoutInflater) getContext()
	          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      rowView = inflater.inflate(R.layout.item_casino, null);
	      // configure view holder
	      ViewHolder viewHolder = new ViewHolder();
	      viewHolder.image = (ImageView) rowView.findViewById(R.id.casinoImage);
	      viewHolder.name = (TextView) rowView.findViewById(R.id.casinoRateName);
	      viewHolder.desc = (TextView) rowView.findViewById(R.id.casinoText);
	      viewHolder.rating = (RatingBar) rowView.findViewById(R.id.casinoRateScore);
	      // Storing the holder as the tag lets a recycled convertView skip the findViewById
	      // lookups; only freshly inflated rows run this block.
	      rowView.setTag(viewHolder);
	    }
		
		// fill data
	    ViewHolder holder = (ViewHolder) rowView.getTag();
		// Each view is set only when its field is non-null, so a recycled row keeps what the
		// previous casino put in that view when the current field is null.
		if(value!=null){
			if(value.getImage() != null)
				holder.image.setImageURI(Uri.parse(value.getImage()));
			if(value.getName() != null)
				holder.name.setText(value.getName());
			if(value.getDesc() != null)
				holder.desc.setText(value.getDesc());
			if(value.getRating() != null)
				holder.rating.setRating(value.getRating());
		}
		
		return rowView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
