/*
 * A ListView that can be inflated from a layout; it adds nothing beyond the attribute constructor.
 */
package com.vellevia.roulettepredictor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HistoryView extends ListView {
	
	public HistoryView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
}
