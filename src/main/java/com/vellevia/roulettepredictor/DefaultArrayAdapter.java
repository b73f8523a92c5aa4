/*
 * Array adapter base that serves rows from either the list passed in or a filtered list. It keeps
 * the last constructed adapter and its activity in static fields, so notifyChange can refresh it
 * from any thread.
 */
package com.vellevia.roulettepredictor;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DefaultArrayAdapter<E> extends ArrayAdapter<E> implements Filterable{
	// View lookup cache
    static class ViewHolder {
        protected ImageView portrait;
        protected TextView name;
        protected TextView desc;
        protected ImageButton action;
    }
	
    /**
     * Each constructor call overwrites this, so notifyChange refreshes only the most recently
     * built adapter.
     */
    static DefaultArrayAdapter instance;
    public static void notifyChange(){
    	if(context != null)
	    	context.runOnUiThread(new Runnable(){
	            public void run() {
	            	instance.notifyDataSetChanged();
	            }
	        });    }
    protected static Activity context;
	private List<E> filterList;
	private List<E> originalList;
	
	public DefaultArrayAdapter(Activity context, List<E> list) {
		this(context, list, 0);
	}
	
	public DefaultArrayAdapter(Activity context, List<E> list, int resItemLayout) {
		super(context, resItemLayout, list);
		originalList = list;
		this.context = context;
		instance = this;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	// Matching is not implemented: a non-empty constraint leaves the filtered list empty
	public void filter(String constraint) {
		if (constraint != null && constraint.length() > 0) {
			if (filterList == null)
				filterList = new ArrayList<E>();

			filterList.clear();
			int l = originalList.size();
			for (int i = 0; i < l; i++) {
			}
		} else {
			filterList = null;
		}
	}
	
	/**
	 * Count, items and positions all go through this method, so they follow the filtered list
	 * whenever it is non-null.
	 */
	@SuppressWarnings("unchecked")
	public List<E> getList() { return (filterList != null) ? filterList : originalList; }
	public int getCount() {
		return getList().size();
	}

	public E getItem(int position) {
		return getList().get(position);
	}

	public int getPosition(E item){
		return getList().indexOf(item);		
	}
	
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void sort(Comparator<? super E> comparator) {
		// Sorts the caller's list in place, not the filtered one, and does not notify observers.
		Collections.sort(originalList, comparator);
	}
}
