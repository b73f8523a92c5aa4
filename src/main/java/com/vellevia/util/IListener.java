/*
 * Callback through which a client hands over one received object, which may be null.
 */
package com.vellevia.util;

public interface IListener {
	public void onReceive(Object o);
}
