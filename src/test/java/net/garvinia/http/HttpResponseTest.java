/*
 * Checks that throwError writes a whole error response at once, status line, Content-Length and
 * default page, and that the response cannot be sent a second time.
 */
package net.garvinia.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import net.garvinia.util.HtmlUtils;

public class HttpResponseTest {

    @Test
    public void throwErrorSendsDefaultPageOnce() throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        HttpResponse response = new HttpResponse(output, new HttpResponseHeader());
        response.throwError(HttpStatusCode.CLIENT_ERROR_NOT_FOUND);
        String page = HtmlUtils.createDefaultPage(HttpStatusCode.CLIENT_ERROR_NOT_FOUND);
        // No Content-Type is expected here, and Content-Length is the page's char count, equal to
        // its UTF-8 byte count while the page stays ASCII.
        String expected = "HTTP/1.1 404 Not Found\r\nContent-Length: " + page.length() + "\r\n\r\n" + page;
        assertEquals(expected, new String(output.toByteArray(), StandardCharsets.UTF_8));
        // Once the error is out, send returns false and adds no bytes to the stream.
        assertFalse(response.send());
        assertEquals(expected, new String(output.toByteArray(), StandardCharsets.UTF_8));
    }
}
