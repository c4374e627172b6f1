package net.garvinia.example;

import net.garvinia.web.WebSite;

/**
 * Starts a {@link WebSite} on 127.0.0.1 at the port given as first argument,
 * with a home page at {@code /} and a page greeting the name in {@code /hello/name}.
 * 
 */
public class ExampleWebSite {

	public static void main(String[] args) {
		// args[0] must hold the port; without it this throws ArrayIndexOutOfBoundsException, and a
		// non-number throws NumberFormatException.
		WebSite webSite = new WebSite("127.0.0.1", Integer.parseInt(args[0]));
		webSite.addPage("/", (site, uriMatcher, request, response) ->
				"<!DOCTYPE html><html><body><h1>Home</h1><p>Try /hello/ada</p></body></html>");
		// \w+ only matches letters, digits and underscores, so group(1) holds only those.
		webSite.addPage("/hello/(\\w+)", (site, uriMatcher, request, response) ->
				"<!DOCTYPE html><html><body><h1>Hello, " + uriMatcher.group(1) + "!</h1></body></html>");
		webSite.start();
	}
}
