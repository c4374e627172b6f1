/*
 * Collects a status, a response header and a body, and writes them once to the connection's output
 * stream. Every content setter re-encodes or stores the body and updates Content-Length.
 * `throwError` replaces the body with a default error page and sends at once. `send` refuses to
 * write a second time after a successful send.
 */
package net.garvinia.http;

import java.io.IOException;
import java.io.OutputStream;

import net.garvinia.logger.Logger;
import net.garvinia.util.HtmlUtils;

public class HttpResponse {

    private final Logger logger = Logger.getLogger();

    private final OutputStream outputStream;
    private HttpResponseHeader header;
    private HttpStatusCode statusCode = HttpStatusCode.SUCCESS_OK;
    private byte[] content = new byte[0];
    /**
     * Becomes true only after a complete successful write, and from then on every `send` call
     * returns false without writing.
     */
    private boolean sended = false;

    public HttpResponse(OutputStream outputStream, HttpResponseHeader header) throws IOException {
        this.outputStream = outputStream;
        this.header = header;
    }

    /**
     * The body is encoded with the header's current charset. A later `setCharset` call does not
     * re-encode content that was already set.
     */
    public HttpResponse(OutputStream outputStream, HttpResponseHeader header, String content) throws IOException {
        this.outputStream = outputStream;
        this.header = header;
        this.content = content.getBytes(this.header.getCharset());
        this.header.setContentLength(this.content.length);
    }

    public HttpResponseHeader getHeader() {
        return this.header;
    }

    public void setHeader(HttpResponseHeader header) {
        this.header = header;
    }

    public HttpStatusCode getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(HttpStatusCode code) {
        this.statusCode = code;
    }

    public byte[] getContent() {
        return this.content;
    }

    /**
     * Content-Length counts encoded bytes, not characters. For example, "é" in UTF-8 is 2 bytes,
     * so the length is 2.
     */
    public void setContent(String content) {
        this.content = content.getBytes(header.getCharset());
        this.header.setContentLength(this.content.length);
    }

    /**
     * Stores the given array as the body and sets Content-Length to its length; no charset is
     * applied.
     */
    public void setContent(byte[] content) {
        this.content = content;
        this.header.setContentLength(this.content.length);
    }

    /**
     * Sets the error status and swaps the body for the default error page before sending. When the
     * web server's handler has already called this, the server's own later `send` returns false
     * and writes nothing more.
     */
    public void throwError(HttpStatusCode errorCode) throws IOException {
        logger.warn("Unable to process request (error: %s)", errorCode.toString().toLowerCase());
        this.statusCode = errorCode;
        setContent(HtmlUtils.createDefaultPage(errorCode));
        send();
    }

    /**
     * Writes "HTTP/1.1", the code and the reason phrase, then the header output and a blank CRLF,
     * then the body bytes. The status line always says HTTP/1.1. If an `IOException` occurs, it
     * returns false and leaves sended false, so a later call writes the whole response again.
     */
    public boolean send() {
        if(!sended) {
            logger.debug("Sending response header: HTTP/1.1 %d %s", statusCode.getCode(), statusCode.getName());
            try {
                outputStream.write(new StringBuilder("HTTP/1.1 ")
                        .append(statusCode.getCode())
                        .append(" ")
                        .append(statusCode.getName())
                        .append("\r\n")
                        .append(header.generateOutput())
                        .append("\r\n")
                        .toString().getBytes(header.getCharset()));
                outputStream.flush();
                outputStream.write(content);
                outputStream.flush();
                sended = true;
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }
}
