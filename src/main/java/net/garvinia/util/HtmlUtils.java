package net.garvinia.util;

import net.garvinia.http.HttpStatusCode;

/**
 * Utils related to HTML
 *
 */
public class HtmlUtils {

	private HtmlUtils() {}
	
	/**
	 * Creates a string containing a generic web page
	 * with stylesheet and content for given HTTP status code.
	 * 
	 * @param statusCode HTTP status code of generic page
	 * @return generic web page
	 */
	public static String createDefaultPage(HttpStatusCode statusCode) {
		// For example, "404 Not Found" is used both as the title and as the heading.
		String code = statusCode.getCode() + " " + statusCode.getName();
		// The name and message are inserted without HTML escaping, so they must not contain markup
		// characters.
		return "<!DOCTYPE html><html><head><title>" + code + "</title>" +
				"<style>" + getDefaultStylesheet() + "</style>" + "</head>" + "<body><h1>" + code + "</h1>" +
				"<p>" + statusCode.getMessage() + "</p></body></html>";
	}
	
	/**
	 * Returns a simple stylesheet
	 * 
	 * @return simple stylesheet
	 */
	public static String getDefaultStylesheet() {
		StringBuilder styleSheetBuilder = new StringBuilder();
		// The page loads its font from Google Fonts; without network access the browser uses the
		// sans-serif fallback.
		styleSheetBuilder.append("@import url('https://fonts.googleapis.com/css?family=Roboto:300,400,700');");
		styleSheetBuilder.append("body {");
		styleSheetBuilder.append("background-color:#FAFAFA;");
		styleSheetBuilder.append("color:#424242;");
		styleSheetBuilder.append("text-align:center;");
		styleSheetBuilder.append("font-size:1em;");
		styleSheetBuilder.append("font-family:'Roboto',sans-serif;");
		styleSheetBuilder.append("}");
		return styleSheetBuilder.toString();
	}
	
	
}
