// Stand-in for the game's own score and recommendation server (see README).
package com.melverio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game's own score and recommendation server, on this machine's loopback.
 * POST /score (game, name, score as a form) keeps the score per game in memory and answers its
 * rank, 1 + the number of higher scores. GET /recommend answers one line of stubs/games.tsv.
 */
public class GameServer {
	private final HttpServer _server;
	private final Map<String, List<Integer>> _scores = new HashMap<>();
	private final List<String> _games;
	private final Random _random = new Random();

	public GameServer() throws IOException {
		_games = Files.readAllLines(Paths.get("stubs", "games.tsv"), StandardCharsets.UTF_8);
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		_server.createContext("/score", this::score);
		_server.createContext("/recommend", this::recommend);
		_server.start();
	}

	public String url(String path) {
		return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
				+ _server.getAddress().getPort() + path;
	}

	public void stop() {
		_server.stop(0);
	}

	private void score(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		int score;
		try {
			score = Integer.parseInt(form.get("score"));
		} catch (NumberFormatException e) {
			answer(exchange, 400, "no score");
			return;
		}
		int rank = 1;
		synchronized (_scores) {
			List<Integer> scores = _scores.computeIfAbsent(form.get("game"), k -> new ArrayList<>());
			for (int other : scores) {
				if (other > score) {
					rank++;
				}
			}
			scores.add(score);
		}
		System.out.println("score " + score + " of " + form.get("name") + ": rank " + rank);
		answer(exchange, 200, String.valueOf(rank));
	}

	private void recommend(HttpExchange exchange) throws IOException {
		answer(exchange, 200, _games.isEmpty() ? "" : _games.get(_random.nextInt(_games.size())));
	}

	private static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = (text + "\n").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
