/*
 * Holds one cookie: a fixed name, a value and optional attributes. It converts between that object
 * and two text forms. `toHeaderCookie` writes a Set-Cookie style string, which `parseSetCookie`
 * reads back. `parseCookie` splits a request's Cookie header into bare name/value cookies, and
 * `HttpRequestHeader` uses it to fill its cookie map. Date attributes go through `HttpUtils`' GMT
 * header date format in both directions.
 */
package net.garvinia.http;

import java.util.Date;

import net.garvinia.http.exception.HttpCookieParseException;

public class HttpCookie {

    private final String name;
    private String value;
    private Date expire = null;
    private String path = null;
    private String domain = null;
    /**
     * Secure and HttpOnly are nullable Booleans, so "never set" can be told apart from false; the
     * getters and `toHeaderCookie` treat null the same as false.
     */
    private Boolean secure = null;
    private Boolean httpOnly = null;

    public HttpCookie(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public HttpCookie(String name, String value, Date expire) {
        this.name = name;
        this.value = value;
        this.expire = expire;
    }

    public HttpCookie(String name, String value, Date expire, String path) {
        this.name = name;
        this.value = value;
        this.expire = expire;
        this.path = path;
    }

    public HttpCookie(String name, String value, Date expire, String path, String domain) {
        this.name = name;
        this.value = value;
        this.expire = expire;
        this.path = path;
        this.domain = domain;
    }

    public HttpCookie(String name, String value, Date expire, String path, String domain, boolean secure) {
        this.name = name;
        this.value = value;
        this.expire = expire;
        this.path = path;
        this.domain = domain;
        this.secure = secure;
    }

    public HttpCookie(String name, String value, Date expire, String path, String domain, boolean secure, boolean httpOnly) {
        this.name = name;
        this.value = value;
        this.expire = expire;
        this.path = path;
        this.domain = domain;
        this.secure = secure;
        this.httpOnly = httpOnly;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Unlike the constructors, this rejects a null value with an `IllegalArgumentException`.
     */
    public void setValue(String value) {
        if(value != null) {
            this.value = value;
        } else {
            throw new IllegalArgumentException("value is null!");
        }
    }

    public String getValue() {
        return this.value;
    }

    public void setExpire(Date expire) {
        this.expire = expire;
    }

    public Date getExpire() {
        return this.expire;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public boolean isSecure() {
        return this.secure != null && this.secure;
    }

    public void setHttpOnly(boolean httpOnly) {
        this.httpOnly = httpOnly;
    }

    public boolean isHttpOnly() {
        return this.httpOnly != null && this.httpOnly;
    }

    /**
     * Starts with name=value and appends each attribute that is set, in the order Expires, Domain,
     * Path, Secure, HttpOnly. For example, name "id", value "42", path "/" and secure true give
     * "id=42; Path=/; Secure".
     */
    public String toHeaderCookie() {
        StringBuilder builder = new StringBuilder();
        builder.append(name).append("=").append(value);
        if(expire != null) {
            builder.append("; Expires=").append(HttpUtils.dateToHeaderDate(expire));
        }
        if(domain != null) {
            builder.append("; Domain=").append(domain);
        }
        if(path != null) {
            builder.append("; Path=").append(path);
        }
        if(secure != null && secure) {
            builder.append("; Secure");
        }
        if(httpOnly != null && httpOnly) {
            builder.append("; HttpOnly");
        }
        return builder.toString();
    }

    /**
     * Reads a Set-Cookie style string. For example, "id=42; Path=/; Secure" gives name "id", value
     * "42", path "/" and secure true. A first segment without '=' throws, and so does an Expires
     * value the date format can't parse.
     */
    public static HttpCookie parseSetCookie(String rawCookie) throws Exception {
        String[] cookieParameters = rawCookie.split(";");
        String[] cookieNameValue = cookieParameters[0].split("=", 2);
        if(cookieNameValue.length != 2) {
            throw new Exception("Invalid cookie: missing name and value");
        }
        HttpCookie cookie = new HttpCookie(cookieNameValue[0].trim(), cookieNameValue[1].trim());
        for(int i = 1;i < cookieParameters.length;i++) {
            // The split has no limit, so an attribute whose value itself contains '=' gives more
            // than two parts. It then fails the length check and is dropped without an error.
            String[] cookieParameterData = cookieParameters[i].trim().split("=");
            // Names are lower-cased but not trimmed around '='. So "Path = /" gives the name "path
            // " with a trailing space, which matches no known attribute and throws.
            String cookieParameterName = cookieParameterData[0].toLowerCase();
            if(cookieParameterName.equals("secure")) {
                cookie.setSecure(true);
            } else if(cookieParameterName.equals("httponly")) {
                cookie.setHttpOnly(true);
            } else if(cookieParameterData.length == 2) {
                String cookieParameterValue = cookieParameterData[1];
                if(cookieParameterName.equals("expires")) {
                    cookie.setExpire(HttpUtils.headerDateToDate(cookieParameterValue));
                } else if(cookieParameterName.equals("domain")) {
                    cookie.setDomain(cookieParameterValue);
                } else if(cookieParameterName.equals("path")) {
                    cookie.setPath(cookieParameterValue);
                } else {
                    // Any other name=value attribute, such as "Max-Age=60", makes the whole parse
                    // fail.
                    throw new Exception("Invalid cookie attribute name");
                }
            }
        }
        return cookie;
    }

    /**
     * Splits a Cookie header on ';' into name/value cookies with no attributes. For example, "a=1;
     * b=x=y" gives a="1" and b="x=y", because the limit of 2 keeps any later '=' in the value. One
     * segment without '=' fails the whole parse. That includes an empty header, since "" splits to
     * a single empty segment.
     */
    public static HttpCookie[] parseCookie(String rawCookies) throws HttpCookieParseException {
        String[] cookiesArray = rawCookies.split(";");
        HttpCookie[] cookies = new HttpCookie[cookiesArray.length];
        for(int i = 0;i < cookiesArray.length;i++) {
            String[] cookieData = cookiesArray[i].trim().split("=", 2);
            if(cookieData.length != 2) {
                throw new HttpCookieParseException("Invalid cookie!");
            }
            cookies[i] = new HttpCookie(cookieData[0].trim(), cookieData[1].trim());
        }
        return cookies;
    }
}
