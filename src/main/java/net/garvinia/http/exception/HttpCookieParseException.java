/*
 * Checked exception carrying only a caller-supplied message, with no wrapped cause.
 */
package net.garvinia.http.exception;

public class HttpCookieParseException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public HttpCookieParseException(String message) {
		super(message);
	}
	
}
