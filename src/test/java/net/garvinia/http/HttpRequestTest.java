/*
 * Tests both request parsers, HttpRequest.parse and HttpParser.parseRequest: the request line
 * splits into method, URI and version, header fields and cookies are read, and GET query
 * parameters are exposed.
 */
package net.garvinia.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.garvinia.http.exception.HttpUnsupportedMethod;

public class HttpRequestTest {

    @Test
    public void parsesGetRequest() throws Exception {
        HttpRequest request = HttpRequest.parse("GET /search?q=java&page=2 HTTP/1.1\r\nHost: example.org\r\n"
                + "Cookie: id=42; theme=dark\r\n\r\n");
        assertEquals(HttpMethod.GET, request.getMethod());
        // The requested URI keeps its query string, while the parameters are taken from it
        // separately.
        assertEquals("/search?q=java&page=2", request.getRequestedUri());
        // Only the number after HTTP/ is kept as the version.
        assertEquals("1.1", request.getHttpVersion());
        assertEquals("example.org", request.getHeader().get("Host"));
        assertEquals("java", request.getParameter("q"));
        assertEquals("2", request.getParameter("page"));
        // The Cookie header is also split into cookies, each found by name through the header.
        assertEquals("dark", request.getHeader().getCookie("theme").getValue());
        // toString lists fields as name=value; the second argument prints the whole text if the
        // check fails.
        assertTrue(request.toString().contains("Host=example.org"), request.toString());
    }

    @Test
    public void postHasNoParametersAndBadLineIsNull() throws Exception {
        HttpRequest request = HttpRequest.parse("POST /form?a=1 HTTP/1.1\r\nHost: example.org\r\n\r\na=2");
        assertEquals(HttpMethod.POST, request.getMethod());
        // For POST neither the query a=1 nor the body a=2 ends up as a parameter.
        assertTrue(request.getParameters().isEmpty());
        // A first line that is not a request line makes parse return null instead of throwing.
        assertNull(HttpRequest.parse("hello there\r\n\r\n"));
    }

    @Test
    public void olderParserReadsRequestAndRefusesLowercaseMethod() throws Exception {
        HttpRequest request = HttpParser.parseRequest("PUT /items?id=7 HTTP/1.0\r\nHost: example.org\r\n\r\n");
        assertEquals(HttpMethod.PUT, request.getMethod());
        assertEquals("/items?id=7", request.getRequestedUri());
        assertEquals("example.org", request.getHeader().get("Host"));
        assertEquals("7", request.getParameter("id"));
        // This parser matches method names by case, so lowercase get throws HttpUnsupportedMethod.
        assertThrows(HttpUnsupportedMethod.class, () -> HttpParser.parseRequest("get / HTTP/1.1\r\nHost: x\r\n\r\n"));
    }
}
