/*
 * Sends a Request and returns a Response. It appends the request's parameters to its URL and opens
 * an HttpURLConnection with 10 s connect and read timeouts. It adds the headers and, for POST
 * only, writes the content as UTF-8, then reads the status code and body. get and post differ only
 * in the method name they pass to send. The keystore constructor can set a TLS socket factory,
 * which is used for HTTPS URLs. Any exception in send ends as a Response with code 0 and a null
 * body.
 */
package com.vellevia.util;

import org.apache.http.NameValuePair;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Sends a Request over HTTP(S) and returns the server's Response; a request that fails or times
 * out gives code 0.
 */
public class HttpClient {

	/**
	 * Milliseconds, applied separately to connecting and to reading, so a server that never
	 * answers is dropped after 10 s in each phase.
	 */
	static final int TIMEOUT = 10000;
	/**
	 * Null unless the keystore constructor got through every step; while null, HTTPS connections
	 * keep the platform's default trust.
	 */
	private SSLSocketFactory socketFactory;

	public HttpClient() {
	}

	/**
	 * Trusts the certificates of the given PKCS12 keystore for HTTPS.
	 */
	public HttpClient(InputStream keystore, String password) {
		// Any failure here, such as a wrong password or unreadable keystore, is only printed, so
		// the object is still built with socketFactory left null.
		try {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(keystore, password.toCharArray());
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(ks);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, tmf.getTrustManagers(), null);
			socketFactory = context.getSocketFactory();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Response get(Request req) {
		return send(req, "GET");
	}

	public Response post(Request req) {
		return send(req, "POST");
	}

	private Response send(Request req, String method) {
		try {
			String url = req.getUrl();
			for (NameValuePair param : req.getParams()) {
				// The first parameter is joined with "?" and every later one with "&"; base
				// "/spin" with n=17 and m=3 gives "/spin?n=17&m=3". Names and values are
				// form-encoded, so a space becomes "+".
				url += (url.contains("?") ? "&" : "?") + URLEncoder.encode(param.getName(), "UTF-8") + "=" + URLEncoder.encode(param.getValue(), "UTF-8");
			}
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			// Plain HTTP connections never take the factory, even when one was built.
			if (socketFactory != null && con instanceof HttpsURLConnection)
				((HttpsURLConnection) con).setSSLSocketFactory(socketFactory);
			con.setConnectTimeout(TIMEOUT);
			con.setReadTimeout(TIMEOUT);
			con.setRequestMethod(method);
			for (NameValuePair header : req.getHeaders()) {
				con.addRequestProperty(header.getName(), header.getValue());
			}
			if (method.equals("POST")) {
				con.setDoOutput(true);
				OutputStream os = con.getOutputStream();
				os.write(req.getContent().toString().getBytes("UTF-8"));
				os.close();
			}
			int code = con.getResponseCode();
			// For codes of 400 and up the body is read from the error stream, because
			// getInputStream throws for them; a null stream, meaning no body, becomes "".
			InputStream is = code < HttpURLConnection.HTTP_BAD_REQUEST ? con.getInputStream() : con.getErrorStream();
			String body = is == null ? "" : new String(is.readAllBytes(), "UTF-8");
			con.disconnect();
			return new Response(code, body);
		} catch (Exception e) {
			// Covers bad URLs, refused connections and timeouts alike; callers tell these apart
			// from any real status only by code 0.
			return new Response(0, null);
		}
	}
}
