/*
 * Lists the HTTP statuses the server answers with, each carrying its numeric code, the reason
 * phrase written in the status line, and a longer readable message.
 */
package net.garvinia.http;

public enum HttpStatusCode {

    SUCCESS_OK(200, "OK", "The request has succeeded."),
    CLIENT_ERROR_BAD_REQUEST(400, "Bad Request", "The server could not understand the request."),
    CLIENT_ERROR_NOT_FOUND(404, "Not Found", "The requested page could not be found."),
    CLIENT_ERROR_METHOD_NOT_ALLOWED(405, "Method Not Allowed", "The request method is not supported.");

    private final int code;
    private final String name;
    private final String message;

    HttpStatusCode(int code, String name, String message) {
        this.code = code;
        this.name = name;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Returns the reason phrase, not the enum constant's name(): "Not Found" for
     * CLIENT_ERROR_NOT_FOUND.
     */
    public String getName() {
        return this.name;
    }

    public String getMessage() {
        return this.message;
    }
}
