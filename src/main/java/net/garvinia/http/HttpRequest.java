/*
 * Turns raw request text into a method, a URI, a version string, parsed headers and a parameter
 * map. `parse` matches only the first line against `HttpUtils.HTTP_REQUEST_REGEX`. It passes the
 * lines up to the first blank line to `HttpRequestHeader`, and it reads query parameters from the
 * URI for GET only. The web server calls `parse` for each connection and hands the result to its
 * handler.
 */
package net.garvinia.http;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import net.garvinia.http.exception.HttpUnsupportedMethod;

public class HttpRequest {

    private HttpMethod method;
    private String requestedUri;
    private String httpVersion;
    private HttpRequestHeader header;
    private Map<String, String> parameters;

    protected HttpRequest(HttpMethod method, String requestedUri, String httpVersion, HttpRequestHeader header, Map<String, String> parameters) {
        this.method = method;
        this.requestedUri = requestedUri;
        this.httpVersion = httpVersion;
        this.header = header;
        this.parameters = parameters;
    }

    /**
     * Returns null, not an exception, for null or empty input and for a first line that does not
     * match the pattern. The caller answers null with a bad-request response.
     */
    public static HttpRequest parse(String rawRequest) throws HttpUnsupportedMethod {
        if(rawRequest != null && !rawRequest.isEmpty()) {
            String request = rawRequest.split("\r\n")[0];
            Matcher matcher = HttpUtils.HTTP_REQUEST_REGEX.matcher(request);
            if (matcher.matches()) {
                // The pattern only admits the enum's names in group 1, so a line starting with any
                // other method fails the match, and parse returns null.
                HttpMethod method = HttpMethod.fromString(matcher.group(1));
                String requestedUri = matcher.group(2);
                // Group 3 is the version without its prefix. For example, "GET /a?x=1 HTTP/1.1"
                // gives "1.1".
                String httpVersion = matcher.group(3);
                // Skips the request line and its CRLF, then keeps everything before the first
                // blank line as header text. Math.min covers input that has only a request line.
                // For example, "GET / HTTP/1.1" is 14 chars, so min(14, 16) = 14, and the
                // substring is empty.
                HttpRequestHeader requestHeader = new HttpRequestHeader(rawRequest.substring(Math.min(rawRequest.length(), request.length() + "\r\n".length())).split("\r\n\r\n")[0]);
                Map<String, String> queryParameters;
                // Only GET takes parameters, read from the URI's query string. Other methods get
                // an empty mutable map, and their body is not parsed.
                if(method == HttpMethod.GET) {
                    queryParameters = HttpUtils.parseQueryParameters(requestedUri);
                } else {
                    queryParameters = new HashMap<String, String>();
                }
                return new HttpRequest(method, requestedUri, httpVersion, requestHeader, queryParameters);
            }
        }
        return null;
    }

    public HttpMethod getMethod() {
        return this.method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public String getRequestedUri() {
        return this.requestedUri;
    }

    public void setRequestedUri(String requestedUri) {
        this.requestedUri = requestedUri;
    }

    public String getHttpVersion() {
        return this.httpVersion;
    }

    public void setHttpVersion(String version) {
        this.httpVersion = version;
    }

    public HttpRequestHeader getHeader() {
        return this.header;
    }

    public void setHeader(HttpRequestHeader header) {
        this.header = header;
    }

    /**
     * Returns null for a missing key. A key given without '=' in the query maps to an empty
     * string.
     */
    public String getParameter(String key) {
        return parameters.get(key);
    }

    public Map<String, String> getParameters() {
        return this.parameters;
    }

    /**
     * Parameters are comma-joined in the map's iteration order. For the `HashMap` that `parse`
     * supplies, that order is not defined.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int i = 0, size = parameters.size();
        for(Map.Entry<String, String> entry : parameters.entrySet()) {
            ++i;
            builder.append(entry.getKey()).append('=').append(entry.getValue());
            if(i < size) {
                builder.append(',');
            }
        }
        return "HttpRequest(method=" + method.toString() + ",requestedUri=" + requestedUri + ",httpVersion=" + httpVersion +
                ",header=" + header.toString() + ",parameters=[" + builder.toString() + "])";
    }

    /**
     * Rebuilds the request line without the "HTTP/" prefix. For example, GET, "/x" and "1.1" give
     * "GET /x 1.1".
     */
    public String getInformations() {
        return method.name() + " " + requestedUri + " " + httpVersion;
    }
}
