/*
 * Holds the request-line pattern and the helpers that parse query strings and convert between Date
 * values and header date text. A new GMT formatter in US locale is built for each conversion.
 */
package net.garvinia.http;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class HttpUtils {

    /**
     * Groups: 1 is the method, 2 is the URI, and 3 is the dotted version. For example, "GET
     * /index.html?a=1 HTTP/1.1" gives "GET", "/index.html?a=1" and "1.1".
     */
    public static final Pattern HTTP_REQUEST_REGEX = Pattern.compile("^" + HttpMethod.getRegex() + " (.+) HTTP/((\\d\\.?)+)$");

    private HttpUtils() {
    }

    public static String dateToHeaderDate(Date date) {
        return headerDateFormat().format(date);
    }

    public static Date headerDateToDate(String headerDate) throws ParseException {
        return headerDateFormat().parse(headerDate);
    }

    /**
     * A new formatter per call keeps concurrent connection threads from sharing one
     * `SimpleDateFormat`, which is not thread-safe. Fixing the GMT zone and US locale keeps day
     * and month names in English.
     */
    private static SimpleDateFormat headerDateFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat;
    }

    /**
     * Reads what follows the first '?'. Each '&' piece splits at its first '='. Keys without '='
     * get "", and a repeated key keeps its last value. For example, "/p?a=1&b&a=2" gives a="2" and
     * b="". A URI without '?' gives an empty map.
     */
    public static Map<String, String> parseQueryParameters(String rawQuery) {
        Map<String, String> parameters = new HashMap<String, String>();
        if(rawQuery.contains("?")) {
            rawQuery = rawQuery.substring(rawQuery.indexOf('?') + 1);
            for(String parameter : rawQuery.split("&")) {
                String[] splitParameter = parameter.split("=", 2);
                parameters.put(splitParameter[0], splitParameter.length == 2 ? splitParameter[1] : "");
            }
        }
        return parameters;
    }
}
