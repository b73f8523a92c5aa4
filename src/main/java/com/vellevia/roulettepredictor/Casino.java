package com.vellevia.roulettepredictor;

/**
 * A casino rating as it is posted to the server.
 */
public class Casino {
	/**
	 * Fields are package-private, so only this package sets them.
	 */
	String name;
	String comment;
	boolean virtual;
	float rating;
}
