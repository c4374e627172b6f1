/*
 * Serves a WebSite over a real socket and in memory: a matched page, a late request, a 404 page, a
 * 400 for a bad line, a closed listener after stop, and first-added-match-wins page lookup.
 */
package net.garvinia.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import net.garvinia.http.HttpRequest;
import net.garvinia.http.HttpResponse;
import net.garvinia.http.HttpResponseHeader;

public class WebSiteTest {

	@Test
	public void servesPagesOverSocket() throws Exception {
		int port;
		// Port 0 makes the system choose a free port, closed again so the site can bind it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		WebSite site = new WebSite("127.0.0.1", port);
		site.addPage("/hello/(\\w+)", (webSite, uriMatcher, request, response) -> "Hello " + uriMatcher.group(1));
		site.start();
		try {
			// Content-Length 9 is the byte length of "Hello ada", where ada is group(1) captured
			// by \\w+.
			assertEquals("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=UTF-8\r\nContent-Length: 9\r\n\r\nHello ada",
					request(port, "GET /hello/ada HTTP/1.1\r\nHost: localhost\r\n\r\n", 0));
			// a request that comes a moment after the connection is answered too
			assertTrue(request(port, "GET /hello/bob HTTP/1.1\r\nHost: localhost\r\n\r\n", 200).endsWith("Hello bob"));
			String notFound = request(port, "GET /nothing HTTP/1.1\r\nHost: localhost\r\n\r\n", 0);
			assertTrue(notFound.startsWith("HTTP/1.1 404 Not Found\r\n"), notFound);
			assertTrue(notFound.contains("<h1>404 Not Found</h1>"), notFound);
			assertTrue(request(port, "hello there\r\n\r\n", 0).startsWith("HTTP/1.1 400 Bad Request\r\n"));
		} finally {
			site.stop();
		}
		assertFalse(site.isStarted());
		// the listening socket is released once the accepting thread has left accept()
		assertThrows(ConnectException.class, () -> {
			// Tries for about a second, 50 connects 20 ms apart, until one is refused; if every
			// connect succeeds, assertThrows fails.
			for (int i = 0; i < 50; i++, Thread.sleep(20)) {
				new Socket("127.0.0.1", port).close();
			}
		});
	}

	@Test
	public void firstAddedMatchingPageIsServed() throws Exception {
		// Port 0 is enough because this site is never started and requests go straight to
		// handleConnection.
		WebSite site = new WebSite("127.0.0.1", 0);
		WebPage aboutPage = (webSite, uriMatcher, request, response) -> "about";
		WebPage anyPage = (webSite, uriMatcher, request, response) -> "any " + uriMatcher.group();
		site.addPage("/about", aboutPage);
		// /.* also matches /about, so only the order of adding decides which page answers.
		site.addPage("/.*", anyPage);
		assertEquals("about", serve(site, "/about"));
		assertEquals("any /x", serve(site, "/x"));
		assertSame(aboutPage, site.getPage("/about"));
		assertSame(anyPage, site.getPage("/x"));
	}

	private static String serve(WebSite site, String uri) throws Exception {
		HttpResponse response = new HttpResponse(new ByteArrayOutputStream(), new HttpResponseHeader());
		site.handleConnection(HttpRequest.parse("GET " + uri + " HTTP/1.1\r\nHost: localhost\r\n\r\n"), response);
		return new String(response.getContent(), StandardCharsets.UTF_8);
	}

	/**
	 * Sends a raw request after the given delay and reads the answer until the server closes the connection.
	 */
	private static String request(int port, String rawRequest, long delayMillis) throws IOException, InterruptedException {
		try (Socket socket = new Socket("127.0.0.1", port)) {
			socket.setSoTimeout(5000);
			Thread.sleep(delayMillis);
			socket.getOutputStream().write(rawRequest.getBytes(StandardCharsets.UTF_8));
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			InputStream input = socket.getInputStream();
			byte[] buffer = new byte[4096];
			// Stops when read returns -1 once the server closes the connection; the 5 s timeout
			// turns a hang into an exception.
			for (int read; (read = input.read(buffer)) > 0;) {
				answer.write(buffer, 0, read);
			}
			return new String(answer.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
