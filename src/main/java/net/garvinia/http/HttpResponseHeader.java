/*
 * Adds charset tracking to the shared header map, plus typed access to Content-Type and
 * Content-Length. The charset, UTF-8 unless changed, is both written into Content-Type and used by
 * `HttpResponse` to encode its text.
 */
package net.garvinia.http;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class HttpResponseHeader extends HttpHeader {

    private Charset charset = StandardCharsets.UTF_8;

    public HttpResponseHeader() {
    }

    public String getContentType() {
        // Returns only the media type before the first ';'. For example, "text/html;
        // charset=UTF-8" gives "text/html".
        return get("Content-Type").split(";", 2)[0];
    }

    /**
     * Appends the charset held at call time. For example, "text/html" with the default becomes
     * "text/html; charset=UTF-8".
     */
    public void setContentType(String contentType) {
        set("Content-Type", contentType + "; charset=" + charset);
    }

    public String getContentLength() {
        return get("Content-Length");
    }

    public void setContentLength(int contentLength) {
        set("Content-Length", String.valueOf(contentLength));
    }

    public Charset getCharset() {
        return this.charset;
    }

    /**
     * Rebuilds Content-Type from its current media type, so Content-Type must already be set. For
     * example, "text/html; charset=UTF-8" becomes "text/html; charset=ISO-8859-1".
     */
    public void setCharset(Charset charset) {
        this.charset = charset;
        set("Content-Type", getContentType() + "; charset=" + charset);
    }
}
