/*
 * Checked exception with neither message nor cause, so only its type carries meaning.
 */
package net.garvinia.http.exception;

public class HttpUnsupportedMethod extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpUnsupportedMethod() {
		super();
	}
	
}
