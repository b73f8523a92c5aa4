package com.vellevia.roulettepredictor;

import static org.junit.Assert.assertEquals;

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

public class RestClientTest extends ServerTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void callWithoutListenerWaitsForAnswer() {
		Response response = RestClient.getInstance(context).sendSync(RestClient.requestGet(Base.getRestEndpoint(context) + "/user"));
		assertEquals(200, response.getResponseCode());
		assertEquals(USER, response.getResponse());
	}

	@Test
	public void relativeUrlGetsDefaultEndpointAndHeaders() throws Exception {
		HttpServer echo = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		echo.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("X-App") + " "
					+ new String(exchange.getRequestBody().readAllBytes())).getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		echo.start();
		RestClient.setDefaultEndpoint("http://localhost:" + echo.getAddress().getPort());
		RestClient.addDefaultHeader("X-App", "roulette");

		Request request = RestClient.createRequest("/spin").addParam("n", "17").setJsonContent(new int[] { 1, 2 });
		assertEquals("POST /spin?n=17 roulette [1,2]", RestClient.getInstance(context).sendSync(request).getResponse());
		echo.stop(0);
	}

	@Test
	public void registeredListenerGetsEveryAnswerInOrder() throws Exception {
		List<Response> answers = Collections.synchronizedList(new ArrayList<>());
		IListener listener = o -> answers.add((Response) o);
		RestClient.getInstance(context).register(listener);
		RestClient.getNow(context, Base.getRestEndpoint(context) + "/casino", null);
		RestClient.getNow(context, Base.getRestEndpoint(context) + "/user", null);
		waitFor(() -> answers.size() == 2);
		RestClient.getInstance(context).unregister(listener);
		assertEquals("[", answers.get(0).getResponse().substring(0, 1));
		assertEquals(USER, answers.get(1).getResponse());
	}

	@Test
	public void noServerGivesCodeZero() {
		Response response = RestClient.getInstance(context).sendSync(RestClient.requestGet("https://localhost:1/api/rest/casino"));
		assertEquals(0, response.getResponseCode());
	}
}
