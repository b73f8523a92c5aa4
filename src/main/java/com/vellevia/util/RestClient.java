/*
 * Runs HTTP requests on one background worker thread fed by a bounded queue, through a lazily
 * created shared client built from a raw keystore resource. Callers build Requests with the static
 * helpers, then queue them with sendAsync or use sendSync, which polls until the reply arrives if
 * no listener was given. The worker resolves relative URLs against defaultEndpoint, appends
 * default headers, sends POST or GET through the inherited post/get methods, then passes the
 * Response, possibly null, to the request's listener and to every registered listener. All of this
 * state is static, so endpoint and header settings affect only requests the worker has not yet
 * taken.
 */
package com.vellevia.util;

import android.content.Context;

import com.vellevia.roulettepredictor.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Logger;

public class RestClient extends HttpClient implements IClient{

	static String defaultEndpoint;
	static RestClient instance;
	static Worker worker;
	private static final Logger logger = Logger.getLogger("");
	/**
	 * Holds at most 100 waiting requests; put blocks the caller while it is full.
	 */
	private static BlockingQueue<Request> workingQueue = new LinkedBlockingQueue<Request>(100);
	static Map<String,String> defaultHeaders = new HashMap<String, String>();
	/**
	 * Copy-on-write lets the worker iterate while other threads register or unregister listeners.
	 */
	static List<IListener> listeners= new CopyOnWriteArrayList<IListener>();

	/**
	 * The first call creates the singleton and starts the worker; later calls return it and ignore
	 * the context.
	 */
	public static RestClient getInstance(Context context) {
		if(instance == null) {
			InputStream is = context.getResources().openRawResource(R.raw.androidkeystore);
			instance = new RestClient(is, "KEYSTORE_PASSWORD");
			instance.connect();
		}
		return instance;
	}
	
	public static void close() {
		instance.disconnect();
		instance = null;
	}

	/**
	 * Leaves the method unset, which the worker treats as POST.
	 */
	public static Request createRequest(String url) {
		Request req = new Request();
		req.setUrl(url);
		return req;
	}
	
	public static Request requestGet(String url) {
		Request req = new Request();
		req.setUrl(url);
		req.setMethod(Request.Method.GET);
		return req;
	}

	/**
	 * With a listener, sendSync only queues and returns at once, and the reply arrives on the
	 * worker thread; with null it blocks until the reply.
	 */
	public static void postJsonNow(Context context, String url, Object obj, IListener listener) {
		Request req = new Request();
		req.setUrl(url);
		req.setJsonContent(obj);
		req.setMethod(Request.Method.POST);
		req.setListener(listener);
		RestClient.getInstance(context).sendSync(req);
	}

	public static void postJsonNow(Context context, String url, Object obj) {
		RestClient.postJsonNow(context, url, obj, null);
	}
	
	public static void getNow(Context context, String url, IListener listener) {
		Request req = new Request();
		req.setUrl(url);
		req.setMethod(Request.Method.GET);
		req.setListener(listener);
		RestClient.getInstance(context).sendSync(req);
	}
	
	public static void requestNow(Context context, Request req) {
		RestClient.getInstance(context).sendSync(req);
	}
	
	public static void addDefaultHeader(String header, String value) {
		defaultHeaders.put(header, value);
	}
	
	public static void setDefaultEndpoint(String endpoint) {
		defaultEndpoint = endpoint;
	}
	
	@Override
	public boolean isConnected() {
		return worker != null && worker.running;
	}
	
	@Override
	public void connect() {
		if(worker == null) {
			worker = new Worker();
			worker.start();
		}
	}
	@Override
	public void disconnect() {
		// Clearing running stops the worker loop when it next checks the flag; nulling the field
		// lets connect start a fresh thread.
		if(worker != null) {
			worker.running = false;
			worker = null;
		}
	}
	@Override
	public Response sendSync(Object o) {
		if(o instanceof Request) {
			Request req = (Request) o;
			final ResponseWrapper resp = new ResponseWrapper();
			boolean wait = false;
			// Only block for the response when the caller supplied no listener
			if(req.getListener() == null) {
				wait = true;
				req.setListener(new IListener() {
					
					@Override
					public void onReceive(Object o) {
						resp.setResponse((Response) o);
					}
				});
			} 

			try {
				workingQueue.put(req);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// Polls every 100 ms until the listener has run, even with a null response. It stops
			// early with null if the client disconnects.
			while(isConnected() && !resp.received && wait) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return resp.getResponse();
		}
		return null;
	}
	@Override
	public void sendAsync(Object o) {
		if(o instanceof Request) {
			Request req = (Request) o;

			try {
				workingQueue.put(req);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static void addDefaultListener(IListener listener) {
		listeners.add(listener);
	}

	@Override
	public void register(IListener listener) {
		listeners.add(listener);
	}
	@Override
	public void unregister(IListener listener) {
		listeners.remove(listener);
	}


	public RestClient() {
	}
	
	public RestClient(InputStream is, String password) {
		super(is, password);
	}

	static class Worker extends Thread {
		boolean running;

		public Worker() {
			setName("RestClient");
			// Set before the thread starts, so a sendSync right after connect already waits.
			running = true;
		}

		public void run() {
			while(running) {
				// Requests are executed through instance, so the worker idles until getInstance
				// has created it.
				while(running && instance == null)
					try {
						Thread.sleep(100);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}

				Request req;
				try {
					req = workingQueue.take();
					Response response = null ;

					if(req != null) {
						if(!req.getUrl().startsWith("http")) {
							req.setUrl(defaultEndpoint+req.getUrl());
						}

						// Default headers are appended after any the caller added.
						for(String key : defaultHeaders.keySet()) {
							req.addHeader(key, defaultHeaders.get(key));
						}

						logger.info("Requesting on url: "+req.getUrl()+"with headers: "+req.getHeaders().toString()+"with payload: "+req.getContent().toString());

						if(req.getMethod() == null)
							req.setMethod(Request.Method.POST);
						switch(req.getMethod()) {
						case POST:
							// Every POST gets a JSON content type header, whatever the body.
							req.addHeader("Content-Type", "application/json");
							response = instance.post(req);
							break;
						case GET:
							response = instance.get(req);
							break;
						// PUT, DELETE and HEAD send nothing and leave response null, which the
						// listeners still receive.
						default :
							break;
						}
					} 
		 			// A response code of 0 is logged the same way as no response at all.
		 			if(response != null && response.getResponseCode() != 0) {
		 				logger.info("Responding Size: "+(response.getResponse() != null ? response.getResponse().length() : "0")+"Payload: "+response.getResponse());
		 			} else {
		 				logger.info("Response time out");
		 			}
		 			// The request's own listener runs first, then the global ones, all on the
		 			// worker thread.
		 			if(req.getListener() != null)
		 				req.getListener().onReceive(response);
		 			for(IListener listener : listeners) {
			 			listener.onReceive(response);
		 			}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

/**
 * Both fields are volatile so the polling thread sees the worker's writes, and obj is written
 * before received, so once received is true the response is visible.
 */
class ResponseWrapper {
	volatile Response obj;
	volatile boolean received;
	void setResponse(Response obj) {
		this.obj = obj;
		received = true;
	}

	Response getResponse() {
		return obj;
	}
}

}
