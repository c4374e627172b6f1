/*
 * Parses raw HTTP request text into an HttpRequest. The first CRLF line must match
 * HTTP_REQUEST_REGEX, ignoring case, and supplies the method, URI and version; the text up to the
 * first blank line becomes the header.
 */
package net.garvinia.http;

import java.util.regex.Pattern;

import net.garvinia.http.exception.HttpUnsupportedMethod;

public class HttpParser {

	private HttpParser() {
	}

	public static HttpHeader parseHeader(String input) {
		return new HttpRequestHeader(input);
	}

	public static HttpRequest parseRequest(String input) throws HttpUnsupportedMethod {

		if (input == null || input.isEmpty())
			return null;

		String request = input.split("\\r\\n")[0];
		Pattern pattern = Pattern.compile(HttpConstant.HTTP_REQUEST_REGEX, Pattern.CASE_INSENSITIVE);

		if (pattern.matcher(request).matches()) {

			String[] splitRequest = request.split("\\s");

			HttpMethod method;
			// Method names with no HttpMethod constant become HttpUnsupportedMethod.
			try {
				method = HttpMethod.valueOf(splitRequest[0]);
			} catch (IllegalArgumentException e) {
				throw new HttpUnsupportedMethod();
			}
			String requestedUri = splitRequest[1];
			String httpVersion = splitRequest[2];
			// Math.min keeps the start in range: for input "GET / HTTP/1.1", 14+2 becomes 14, so
			// the header is empty.
			String header = input.substring(Math.min(input.length(), request.length() + "\r\n".length()))
					.split("\r\n\r\n")[0];
			return new HttpRequest(method, requestedUri, httpVersion, new HttpRequestHeader(header),
					HttpUtils.parseQueryParameters(requestedUri));
		}

		return null;
	}
}
