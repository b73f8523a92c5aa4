package com.vellevia.util;

/**
 * Answer of a server: the status code and the body text. Code 0 means no answer came.
 */
public class Response {

	private int responseCode;
	/**
	 * Null when responseCode is 0. An answer without a body gives empty text, not null.
	 */
	private String response;

	public Response(int responseCode, String response) {
		this.responseCode = responseCode;
		this.response = response;
	}

	public String getResponse() {
		return response;
	}

	public int getResponseCode() {
		return responseCode;
	}
}
