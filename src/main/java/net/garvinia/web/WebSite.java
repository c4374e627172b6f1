package net.garvinia.web;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.garvinia.http.HttpRequest;
import net.garvinia.http.HttpResponse;
import net.garvinia.http.HttpResponseHeader;
import net.garvinia.http.HttpStatusCode;
import net.garvinia.http.HttpWebServer;

/**
 * This class handles the Web site behavior for incoming {@link HttpRequest}.
 * The handling is done by checking the requested uri with {@link Pattern#matches(String, CharSequence) Pattern}
 * <p>
 * The uri and the corresponding {@link WebPage} is called a site and can be stored in a {@link WebSite}.
 * 
 */
public class WebSite extends HttpWebServer {
	
	/**
	 * Saves the uri with corresponding {@link WebPage}, in the order they were added
	 */
	private final Map<Pattern, WebPage> webPageMap = new LinkedHashMap<>();
	
	/**
	 * Web page that is send when no {@link WebPage} was found for the uri
	 */
	private final WebPage errorPage = new DefaultErrorWebPage();
	
	/**
	 * Sets the ip and port of this web site.
	 * 
	 * @param ipAddress Ip address of this web site
	 * @param port port of this web site
	 */
	public WebSite(String ipAddress, int port) {
		super(ipAddress, port);
	}

	/**
	 * Handle the connection of given {@link HttpRequest} by searching the {@link WebPage}
	 * and then send it to response {@link HttpResponse}.
	 * <p>
	 * The {@code Content-Type} is {@code text/html} and the charset {@code UTF-8}.
	 */
	@Override
	public void handleConnection(HttpRequest request, HttpResponse response) throws IOException {
		String requestUri = request.getRequestedUri();
		
		WebPage webPage = null;
		
		Matcher uriMatcher = null;
		// The first added pattern that matches the uri gives the page, as in getPage.
		for (Map.Entry<Pattern, WebPage> entry : webPageMap.entrySet()) {
			Matcher matcher = entry.getKey().matcher(requestUri);
			
			/**
			 * Check if uri is matched with another page.
			 */
			if (matcher.matches()) {
				webPage = entry.getValue();
				uriMatcher = matcher;
				break;
			}
		}
		
		/**
		 * If there was no web page found the not found status is set and
		 * the error web page will be given.
		 */
		if (webPage == null) {
			// The status is set before writePageContent runs, because the error page reads it to
			// build its text.
			response.setStatusCode(HttpStatusCode.CLIENT_ERROR_NOT_FOUND);
			webPage = errorPage;
		}
		
		HttpResponseHeader responseHeader = response.getHeader();
		responseHeader.setContentType("text/html");
		responseHeader.setCharset(StandardCharsets.UTF_8);
		
		// uriMatcher is null whenever the error page is used, so pages used as error pages must
		// not rely on it.
		String content = webPage.writePageContent(this, uriMatcher, request, response);
		response.setContent(content);
	}

	/**
	 * Returns whether the given uri has a {@link #getPage(String) web page} 
	 * 
	 * @param url uri to check
	 * @return {@code true} if {@link #getPage(String)} is not {@code null}
	 */
	public boolean hasPage(String url) {
		if (getPage(url) != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Save an uri with corresponding web page. 
	 * 
	 * @param regex regex to check the uri
	 * @param webPage page to add to the uri
	 */
	public void addPage(String regex, WebPage webPage) {
		// Pattern has no value equality, so a page added again under the same regex replaces the
		// first in place; an invalid regex throws PatternSyntaxException.
		for (Map.Entry<Pattern, WebPage> entry : webPageMap.entrySet()) {
			if (entry.getKey().pattern().equals(regex)) {
				entry.setValue(webPage);
				return;
			}
		}
		this.webPageMap.put(Pattern.compile(regex), webPage);
	}
	
	/**
	 * Get the page of given url in first occurrence.
	 * If the web site does not have the page of given url {@code null} is returned.
	 * 
	 * @param url which page is given
	 * @return web page
	 */
	public WebPage getPage(String url) {
		for (Map.Entry<Pattern, WebPage> entry : webPageMap.entrySet()) {
			if (entry.getKey().matcher(url).matches()) {
				return entry.getValue();
			}	
		}
		return null;
	}
	
	/**
	 * Gets the page of given url in first occurrence.
	 * If the web site does not have the page the given web page is returned.
	 * 
	 * @param url which page is given
	 * @param webPage will be given if no web page was assigned to the url
	 * @return web page
	 */
	public WebPage getPage(String url, WebPage webPage) {
		WebPage page = getPage(url);
		
		if (page != null) {
			return page;
		} else {
			// The fallback is returned as given, even when it is null.
			return webPage;
		}
	}
	
	/**
	 * Returns the web pages of this web site.
	 * 
	 * @return collection of web pages
	 */
	public Collection<WebPage> getPages() {
		// This is a live view of the map, so pages added or cleared later show up in it.
		return webPageMap.values();
	}
	
	/**
	 * Clears all web pages of this web site
	 */
	public void clear() {
		this.webPageMap.clear();
	}
	
	/**
	 * Checks whether this web site has any web page
	 * 
	 * @return true if web site is empty
	 */
	public boolean isEmpty() {
		return webPageMap.isEmpty();
	}
	
	/**
	 * Returns iterator over all web pages of this web site
	 * 
	 * @return webPageMap.values().iterator()
	 */
	public Iterator<WebPage> iterator() {
		// A live iterator; changing the pages while it is in use makes it fail with
		// ConcurrentModificationException.
		return webPageMap.values().iterator();
	}
	
	/**
	 * Returns the amount of web pages this web site has
	 * 
	 * @return amount of web pages
	 */
	public int size() {
		return webPageMap.size();
	}
}
