/*
 * Lists the request methods the server accepts and converts raw method tokens into them. It also
 * builds the regular-expression alternation that `HttpUtils` puts at the start of its request-line
 * pattern.
 */
package net.garvinia.http;

import net.garvinia.http.exception.HttpUnsupportedMethod;

public enum HttpMethod {

    GET,
    POST,
    HEAD,
    OPTIONS,
    CONNECT,
    TRACE,
    PUT,
    PATCH,
    DELETE;

    /**
     * `Enum.valueOf` is case-sensitive, so "get" is rejected with `HttpUnsupportedMethod`. A null
     * argument raises `NullPointerException` instead, which is not caught here.
     */
    public static HttpMethod fromString(String rawMethod) throws HttpUnsupportedMethod {
        try {
            return HttpMethod.valueOf(rawMethod);
        } catch(IllegalArgumentException e) {
            throw new HttpUnsupportedMethod();
        }
    }

    /**
     * Joins the constant names with '|' in declaration order and wraps them in one capturing
     * group. The result is "(GET|POST|HEAD|OPTIONS|CONNECT|TRACE|PUT|PATCH|DELETE)", which becomes
     * group 1 of the request-line pattern.
     */
    protected static String getRegex() {
        StringBuilder builder = new StringBuilder();
        HttpMethod[] methodArray = HttpMethod.values();
        for(int i = 0;i < methodArray.length;i++) {
            builder.append(methodArray[i].toString());
            if(i + 1 < methodArray.length) {
                builder.append('|');
            }
        }
        return "(" + builder.toString() + ")";
    }
}
