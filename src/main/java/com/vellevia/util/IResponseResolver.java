/*
 * Turns a received Response into an arbitrary result object.
 */
package com.vellevia.util;

public interface IResponseResolver {
	
	public Object resolve(Response resp);
}
