package com.vellevia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's REST server (Base.host), for tests and the start on this machine: HTTPS on
 * localhost with the key of stubs/localhost.p12, whose certificate res/raw/androidkeystore holds.
 * POST /api/rest/casino stores a rating, GET /api/rest/casino lists the stored ones, GET
 * /api/rest/user answers the user it was started with.
 */
public class RestServer {

	static final char[] PASSWORD = "KEYSTORE_PASSWORD".toCharArray();
	private final JsonArray casinos = new JsonArray();
	private final String user;
	private HttpsServer server;

	public RestServer(String user) {
		this.user = user;
	}

	/**
	 * Starts on a free port and returns it.
	 */
	public int start() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream is = new FileInputStream("stubs/localhost.p12")) {
			ks.load(is, PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/api/rest/casino", this::casino);
		server.createContext("/api/rest/user", exchange -> answer(exchange, user));
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void casino(HttpExchange exchange) throws IOException {
		synchronized (casinos) {
			if (exchange.getRequestMethod().equals("POST")) {
				JsonObject posted = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
				JsonObject casino = new JsonObject();
				casino.add("name", posted.get("name"));
				casino.add("desc", posted.get("comment"));
				casino.add("rating", posted.get("rating"));
				casinos.add(casino);
				answer(exchange, casino.toString());
			} else {
				answer(exchange, casinos.toString());
			}
		}
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
