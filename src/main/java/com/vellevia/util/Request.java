/*
 * Describes one HTTP call, built through chained setters that each return the same Request:
 * method, URL, JSON body, name/value parameters, headers and an optional reply listener. Each
 * instance takes a sequential id from a static counter. The URL and body getters return empty
 * strings when unset, so callers can concatenate and log them without null checks.
 */
package com.vellevia.util;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Request {
	
	/**
	 * Shared by all instances; the first Request gets id 0, the next 1, and so on.
	 */
	static int counter = 0;

	private Method method;
	private Object entity;
	private String url;
	private IListener listener;
	private ArrayList<NameValuePair> params;
	private ArrayList<NameValuePair> headers;
	private int id;
	private ContentType type;

	public enum Method {
		GET, POST, PUT, DELETE, HEAD;
	}
	
	public enum ContentType {
		JSON, TEXT, HTML, FILE, STREAM;
	}

	public Request() {
		id = counter++;
		params = new ArrayList<NameValuePair>();
		headers = new ArrayList<NameValuePair>();
	}

	public Request setListener(IListener listener) {
		this.listener = listener;
		return this;
	}
	
	public Request setMethod(Method m) {
		method = m;
		return this;
	}

	public Request setJsonContent(Object obj) {
		// The object is serialized to a JSON string right away, so changing it afterwards does not
		// change the body.
		entity = new Gson().toJson(obj);
		type = ContentType.JSON;
		return this;
	}
	
	public Request setUrl(String url) {
		this.url = url;
		return this;
	}
	
	public Object getContent() {
		// An empty string when no body was set keeps getContent().toString() in logging from
		// failing.
		return entity == null ? "" : entity;
	}
	
	public Method getMethod() {
		return method;
	}

	public IListener getListener() {
		return listener;
	}
	
	public int getId() {
		return id;
	}
	
	public String getUrl() {
		return url == null ? "" : url;
	}

	public Request addParam(String name, String value) {
		params.add(new BasicNameValuePair(name, value));
		return this;
	}

	public Request addHeader(String name, String value) {
		headers.add(new BasicNameValuePair(name, value));
		return this;
	}
	
	public Request addCookie(String name, String value) {
		return this;
	}

	public ArrayList<NameValuePair> getParams() {
		return params == null ? new ArrayList<NameValuePair>() : params;
	}
	
	public ArrayList<NameValuePair> getHeaders() {
		return headers == null ? new ArrayList<NameValuePair>() : headers;
	}
	
}
