/*
 * Turns an arbitrary object into a Request to send.
 */
package com.vellevia.util;

public interface IRequestResolver {
	
	public Request resolve(Object obj);
}
