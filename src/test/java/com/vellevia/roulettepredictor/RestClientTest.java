/*
 * Tests RestClient against the ServerTest server and a short-lived echo server. It covers a
 * waiting call on a fresh client and how relative requests get the default endpoint and headers.
 * It also covers a listener getting answers in order, and failing calls returning instead of
 * hanging.
 */
package com.vellevia.roulettepredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.vellevia.util.Base;
import com.vellevia.util.IListener;
import com.vellevia.util.Request;
import com.vellevia.util.Response;
import com.vellevia.util.RestClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class RestClientTest extends ServerTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void callWithoutListenerWaitsForAnswer() {
		// A fresh client: the first call after its start waits too.
		RestClient.getInstance(context);
		RestClient.close();
		Response response = RestClient.getInstance(context).sendSync(RestClient.requestGet(Base.getRestEndpoint(context) + "/user"));
		assertEquals(200, response.getResponseCode());
		assertEquals(USER, response.getResponse());
	}

	@Test
	public void relativeUrlGetsDefaultEndpointAndHeaders() throws Exception {
		// Port 0 lets the system pick a free port, read back through getAddress for the endpoint.
		HttpServer echo = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		echo.createContext("/", exchange -> {
			// The echo body is method, path with query, the X-App header and the raw request body,
			// space-separated, so one string checks all four.
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("X-App") + " "
					+ new String(exchange.getRequestBody().readAllBytes())).getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		echo.start();
		RestClient.setDefaultEndpoint("http://localhost:" + echo.getAddress().getPort());
		RestClient.addDefaultHeader("X-App", "roulette");

		// The expected echo shows this request going out as POST, its parameter as the query and
		// the int array as the JSON [1,2].
		Request request = RestClient.createRequest("/spin").addParam("n", "17").setJsonContent(new int[] { 1, 2 });
		assertEquals("POST /spin?n=17 roulette [1,2]", RestClient.getInstance(context).sendSync(request).getResponse());
		echo.stop(0);
	}

	@Test
	public void registeredListenerGetsEveryAnswerInOrder() throws Exception {
		List<Response> answers = Collections.synchronizedList(new ArrayList<>());
		IListener listener = o -> answers.add((Response) o);
		// The getNow calls pass a null listener of their own, so their answers are expected to
		// reach only the registered one.
		RestClient.getInstance(context).register(listener);
		RestClient.getNow(context, Base.getRestEndpoint(context) + "/casino", null);
		RestClient.getNow(context, Base.getRestEndpoint(context) + "/user", null);
		// Answers come on other threads, hence the synchronized list and the polling.
		waitFor(() -> answers.size() == 2);
		RestClient.getInstance(context).unregister(listener);
		// The /casino answer, a JSON array, must come before the /user answer.
		assertEquals("[", answers.get(0).getResponse().substring(0, 1));
		assertEquals(USER, answers.get(1).getResponse());
	}

	/**
	 * The answer of a call without a listener; the test fails where the call still waits after 20 s.
	 */
	Response send(Request request) throws Exception {
		// The call runs on the common pool, so one that never returns fails the test after 20 s
		// instead of blocking it.
		return CompletableFuture.supplyAsync(() -> RestClient.getInstance(context).sendSync(request)).get(20, TimeUnit.SECONDS);
	}

	@Test
	public void failedCallsStillAnswer() throws Exception {
		// Nothing answers on localhost port 1 here, and the refused call must come back as code 0.
		assertEquals(0, send(RestClient.requestGet("https://localhost:1/api/rest/casino")).getResponseCode());
		// A port out of range fails before any connection is tried.
		assertEquals(0, send(RestClient.requestGet("https://localhost:99999/api/rest/casino")).getResponseCode());
		// The worker sends no PUT, so the waiting call gets null.
		assertNull(send(RestClient.createRequest("/casino").setMethod(Request.Method.PUT)));
	}
}
