package net.garvinia.web;

import java.io.IOException;
import java.util.regex.Matcher;

import net.garvinia.http.HttpRequest;
import net.garvinia.http.HttpResponse;

/**
 * A Web Page is a page which receives a {@link HttpRequest}
 * and returns the content for a {@link HttpResponse}.
 * 
 */
public interface WebPage {
	
	/**
	 * Writes content of this web page for given {@link HttpResponse}. 
	 * @param webSite the web site where the response will be send through
	 * @param uriMatcher contains the matched uri of this page
	 * @param request {@link HttpRequest} request containing request that send this request
	 * @param response {@link HttpResponse} response that will be send to the client
	 * @return content of this web page
	 * @throws IOException if an I/O error occurs
	 */
	String writePageContent(WebSite webSite, Matcher uriMatcher, HttpRequest request, HttpResponse response)
	throws IOException;

}
