package com.vellevia.roulettepredictor;

import android.app.Activity;

import java.util.List;

/**
 * Spinner adapter over the live session list; each row shows the session's name.
 */
public class SessionAdapter extends DefaultArrayAdapter<Data.UserData.Session> {

	public SessionAdapter(Activity context, List<Data.UserData.Session> list) {
		super(context, list, android.R.layout.simple_spinner_item);
		// The closed spinner uses the compact item layout, and the open list uses the taller
		// dropdown rows.
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
