package net.garvinia.web;

import java.io.IOException;

import net.garvinia.http.HttpRequest;
import net.garvinia.http.HttpResponse;
import net.garvinia.http.HttpStatusCode;
import net.garvinia.http.HttpWebServer;
import net.garvinia.logger.Logger;

public class WebServer {

	private final Logger logger = Logger.getLogger();
	private final HttpWebServer httpWebServer;
	private final WebSite webSite;

	public WebServer(int serverPort) {
		// The web site only holds the pages here; the server below listens on every address.
		this.webSite = new WebSite("0.0.0.0", serverPort);
		this.httpWebServer = new HttpWebServer("0.0.0.0", serverPort) {
			@Override
			public void handleConnection(HttpRequest request, HttpResponse response) throws IOException {
				// The URI is lowercased before lookup, so page keys must be lowercase to be found.
				String requestUri = request.getRequestedUri().toLowerCase();
				WebPage webPage = webSite.getPage(requestUri);

				if (webPage != null) {
					// getPage gives no uri matcher, so the page gets none.
					response.setContent(webPage.writePageContent(webSite, null, request, response));
				} else {
					logger.error("Unable to find page with %s", requestUri);
					// An unknown page is logged and answered with 404 instead of content.
					response.throwError(HttpStatusCode.CLIENT_ERROR_NOT_FOUND);
				}
			}
		};
		// The server starts inside the constructor, so the handler is live before construction
		// returns.
		this.httpWebServer.start();
	}

}
