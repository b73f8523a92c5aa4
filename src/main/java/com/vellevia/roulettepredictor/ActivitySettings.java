/*
 * Settings screen. A spinner chooses which stored session is current and shows its entered-number
 * count, and one text dialog adds a named session. A delete-all button wipes Data and closes the
 * screen, and a comment button opens the casino list. All buttons share onClick, which records the
 * clicked id so the dialog's save handler knows why it was opened.
 */
package com.vellevia.roulettepredictor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ActivitySettings extends Activity implements View.OnClickListener {
	AlertDialog alert;
	int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Graphics.setDisplay(this);
		setContentView(R.layout.activity_setting);
		((ImageButton) findViewById(R.id.ibAddCasino)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.ibAddSession)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.ibDeleteAll)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.ibShare)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.ibRecommend)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.ibComment)).setOnClickListener(this);
		// Final so the spinner listener and the dialog handler can reach it; the spinner is then
		// placed at the current session's index in the session list.
		final SessionAdapter sessionAdapter = new SessionAdapter(this, Data.userData.getSessionList());
		((Spinner) findViewById(R.id.spinnerSession)).setAdapter(sessionAdapter);
		((Spinner) findViewById(R.id.spinnerSession)).setSelection(Data.userData.getSessionList().indexOf(Data.userData.getCurrentSession()));
		((Spinner) findViewById(R.id.spinnerSession)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Picking an entry makes that session current, so the other screens read it from
				// then on.
				Data.userData.setSessionCurrent(sessionAdapter.getItem(position));
				((TextView) findViewById(R.id.tvSessionInfo)).setText("Entered numbers:" + Data.userData.getCurrentSession().getCount());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		View v = LayoutInflater.from(ActivitySettings.this).inflate(R.layout.dialog_edittext, null);
		final EditText nameText = (EditText) v.findViewById(R.id.editText1);
		// One dialog serves both add buttons; only a save after Add session creates anything,
		// naming the new session from the text field and notifying the spinner adapter.
		alert = new AlertDialog.Builder(this).setCancelable(true).setView(v).setPositiveButton("save", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (id == R.id.ibAddSession) {
					Data.userData.addSession(nameText.getText().toString());
					sessionAdapter.notifyDataSetChanged();
				}
			}
		}).create();
		Toast.makeText(getApplicationContext(), "Setup application ...", 1000).show();
	}

	@Override
	public void onClick(View v) {
		// Stored before branching so the save handler, which runs later, can tell which button
		// opened the dialog.
		id = v.getId();
		if (v.getId() == R.id.ibAddCasino) {
			alert.setMessage("Add casino");
			alert.show();
		} else if (v.getId() == R.id.ibAddSession) {
			alert.setMessage("Add session");
			alert.show();
		} else if (v.getId() == R.id.ibDeleteAll) {
			// After Data.clear, the screen finishes at once so it does not keep showing sessions
			// that were removed.
			Data.clear();
			Toast.makeText(getApplicationContext(), "Data was deleted", 1000).show();
			finish();
		} else if (v.getId() == R.id.ibShare) {
		} else if (v.getId() == R.id.ibRecommend) {
		} else if (v.getId() == R.id.ibComment) {
			startActivity(new Intent(getApplicationContext(), ActivityCasinos.class));
		}
	}
}
