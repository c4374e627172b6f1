/*
 * Reads header lines into the inherited fields map. If a Cookie field is present, it also fills
 * the inherited cookie map by name. `generateOutput` adds one extra CRLF after the parent's
 * output.
 */
package net.garvinia.http;

import net.garvinia.http.exception.HttpCookieParseException;

public class HttpRequestHeader extends HttpHeader {

    public HttpRequestHeader(String rawHeader) {
        // Parsing stops at the first line without a colon. Any lines after it are ignored, even if
        // they contain colons.
        for(String line : rawHeader.split("\r\n")) {
            if(!line.contains(":")) {
                break;
            }
            // The limit of 2 keeps later colons in the value. For example, "Host:
            // example.com:8080" gives "Host" and "example.com:8080".
            String[] parsedHeader = line.split(":", 2);
            if(parsedHeader.length == 2) {
                logger.debug("Parsed header field \"%s: %s\"", parsedHeader[0], parsedHeader[1]);
                fields.put(parsedHeader[0].trim(), parsedHeader[1].trim());
            }
        }
        // The lookup matches the key "Cookie" exactly, with that capitalisation.
        if(fields.containsKey("Cookie")) {
            try {
                // `parseCookie` either returns every cookie or throws. A single malformed pair
                // therefore leaves the cookie map without any cookie from this header.
                for(HttpCookie cookie : HttpCookie.parseCookie(fields.get("Cookie"))) {
                    cookies.put(cookie.getName(), cookie);
                }
            } catch(HttpCookieParseException e) {
                // malformed cookies are ignored
            }
        }
    }

    public HttpCookie getCookie(String name) {
        return this.cookies.get(name);
    }

    @Override
    public String generateOutput() {
        StringBuilder builder = new StringBuilder(super.generateOutput());
        builder.append("\r\n");
        return builder.toString();
    }
}
