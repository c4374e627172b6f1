/*
 * Keeps header fields by name and writes them back as HTTP header lines; setting a name again
 * replaces its value.
 */
package net.garvinia.http;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.garvinia.logger.Logger;

public class HttpHeader {

    protected final Logger logger = Logger.getLogger();

    /**
     * A LinkedHashMap, so generateOutput writes fields in the order each name was first set, and a
     * reset name keeps its place.
     */
    protected final Map<String, String> fields = new LinkedHashMap<>();
    protected final Map<String, HttpCookie> cookies = new HashMap<>();

    public String get(String name) {
        // Lookup is exact and case-sensitive, so "host" does not find a field set as "Host".
        return this.fields.get(name);
    }

    public void set(String name, String value) {
        this.fields.put(name, value);
    }

    public String generateOutput() {
        StringBuilder builder = new StringBuilder();
        for(Map.Entry<String, String> field : this.fields.entrySet()) {
            // Each field becomes "Name: value" followed by CRLF; the blank line that ends a header
            // is not added here.
            builder.append(field.getKey()).append(": ").append(field.getValue()).append("\r\n");
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return "HttpHeader(fields=" + this.fields + ")";
    }
}
