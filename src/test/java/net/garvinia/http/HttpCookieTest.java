/*
 * Tests HttpCookie both ways: a cookie with every attribute set comes back unchanged through
 * toHeaderCookie and parseSetCookie, and parseCookie splits a request Cookie value into name-value
 * pairs in order.
 */
package net.garvinia.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

import net.garvinia.http.exception.HttpCookieParseException;

public class HttpCookieTest {

    @Test
    public void setCookieGoesThroughHeaderAndBack() throws Exception {
        // The value has no sub-second part, so equality does not hang on precision that a written
        // cookie date leaves out.
        Date expire = new Date(1623233894000L);
        HttpCookie cookie = HttpCookie.parseSetCookie(
                new HttpCookie("id", "42", expire, "/", "example.org", true, true).toHeaderCookie());
        assertEquals("id", cookie.getName());
        assertEquals("42", cookie.getValue());
        assertEquals(expire, cookie.getExpire());
        assertEquals("/", cookie.getPath());
        assertEquals("example.org", cookie.getDomain());
        assertTrue(cookie.isSecure());
        assertTrue(cookie.isHttpOnly());
        // A Set-Cookie value whose first part has no =value must be rejected, though any exception
        // type passes.
        assertThrows(Exception.class, () -> HttpCookie.parseSetCookie("id; Path=/"));
    }

    @Test
    public void parsesRequestCookies() throws Exception {
        HttpCookie[] cookies = HttpCookie.parseCookie("a=1; b=2");
        assertEquals("a", cookies[0].getName());
        assertEquals("1", cookies[0].getValue());
        assertEquals("b", cookies[1].getName());
        assertEquals("2", cookies[1].getValue());
        // One pair without = makes the whole list fail with HttpCookieParseException, instead of
        // being skipped.
        assertThrows(HttpCookieParseException.class, () -> HttpCookie.parseCookie("a=1; b"));
    }
}
