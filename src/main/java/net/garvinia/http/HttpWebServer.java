/*
 * Binds a server socket and runs a thread that accepts connections, with one more thread for each
 * connection. That per-connection thread reads the raw request and parses it into an
 * `HttpRequest`. It passes the request and a fresh `HttpResponse` to the subclass's
 * `handleConnection`, sends the response and closes the socket. A null parse result produces a 400
 * and an unsupported method a 405. `stop` closes the server socket, which ends the accept loop,
 * and `restart` is `stop` followed by `start`.
 */
package net.garvinia.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import net.garvinia.http.exception.HttpUnsupportedMethod;
import net.garvinia.logger.Logger;
import net.garvinia.util.IOUtil;

public abstract class HttpWebServer {

    private final Logger logger = Logger.getLogger();

    private final String ipAddress;
    private final int port;
    private final int backlog;
    private ServerSocket serverSocket;

    public HttpWebServer(String ipAddress, int port) {
        this.ipAddress = ipAddress;
        this.port = port;
        // 511 is the accept backlog used when the caller gives none.
        this.backlog = 511;
    }

    public HttpWebServer(String ipAddress, int port, int backlog) {
        this.ipAddress = ipAddress;
        this.port = port;
        this.backlog = backlog;
    }

    public void start() {
        if(!isStarted()) {
            try {
                logger.info("Starting web server...");
                // A new `ServerSocket` is created on each start, so `setTimeOut` must be called
                // again after a restart.
                serverSocket = new ServerSocket(port, backlog, InetAddress.getByName(ipAddress));
                logger.info("Web server started on " + serverSocket.getLocalPort());
                new Thread("Web Server") {

                    @Override
                    public void run() {
                        try {
                            // Closing the socket in `stop` makes `accept` throw. The catch logs
                            // that as an error, and the thread ends.
                            while(!serverSocket.isClosed()) {
                                logger.debug("Waiting for connection...");
                                initConnection(serverSocket.accept());
                            }
                        } catch (IOException e) {
                            logger.error("An error occurred with the web server: %s", e.getLocalizedMessage());
                        }
                    }
                }.start();
            } catch (IOException e) {
                logger.error("An error occurred while starting web server: %s", e.getLocalizedMessage());
            }
        } else {
            logger.warn("Can't start web server because it is already started");
        }
    }

    private void initConnection(Socket connection) {
        new Thread("Connection " + connection.getRemoteSocketAddress()) {

            @Override
            public void run() {
                try {
                    // These options apply to the accepted connection socket. No-delay sends the
                    // small header and body writes without Nagle buffering.
                    connection.setReuseAddress(true);
                    connection.setTcpNoDelay(true);
                    logger.debug("Connection from " + connection.getInetAddress().getHostAddress() + ":" + connection.getPort());
                    String rawRequest = IOUtil.stringFromInputStream(connection.getInputStream());
                    // An empty read gets no response at all; the connection is only closed.
                    if(!rawRequest.isEmpty()) {
                        HttpRequest request = null;
                        HttpResponseHeader responseHeader = new HttpResponseHeader();
                        HttpResponse response = new HttpResponse(connection.getOutputStream(), responseHeader);
                        try {
                            request = HttpRequest.parse(rawRequest);
                            if (request != null) {
                                logger.debug("User request header: %s", request.getInformations());
                                handleConnection(request, response);
                                // Sent after the handler returns, so handlers only fill the
                                // response. If the handler already sent it, this call writes
                                // nothing.
                                response.send();
                            } else {
                                response.throwError(HttpStatusCode.CLIENT_ERROR_BAD_REQUEST);
                            }
                        } catch (HttpUnsupportedMethod e) {
                            response.throwError(HttpStatusCode.CLIENT_ERROR_METHOD_NOT_ALLOWED);
                        }
                    }
                } catch (IOException e) {
                    logger.error("An error occurred with processing connection: %s", e.getLocalizedMessage());
                } finally {
                    try {
                        connection.close();
                    } catch (IOException e) {
                        logger.error("An error occurred with processing connection: %s", e.getLocalizedMessage());
                    }
                }
            }
        }.start();
    }

    public void stop() {
        if(serverSocket != null && isStarted()) {
            try {
                logger.info("Stopping web server...");
                serverSocket.close();
            } catch (IOException e) {
                logger.error("An error occurred while stopping web server: %s", e.getLocalizedMessage());
            }
        } else {
            logger.warn("Can't stop web server because it is already stopped");
        }
    }

    /**
     * The finally block makes `start` run even when `stop` throws an unchecked exception.
     */
    public void restart() {
        try {
            stop();
        } finally {
            start();
        }
    }

    /**
     * False before the first `start`, and after `stop` has closed the socket.
     */
    public boolean isStarted() {
        return serverSocket != null ? !serverSocket.isClosed() : false;
    }

    /**
     * Only works once `start` has created the socket, otherwise `serverSocket` is null. It sets
     * the `accept` timeout, and an expired `accept` throws an `IOException`, which ends the accept
     * loop.
     */
    public void setTimeOut(int timeOut) throws SocketException {
        this.serverSocket.setSoTimeout(timeOut);
    }

    /**
     * Receives each parsed request. Implementations fill the response and may call `send` or
     * `throwError` themselves. Any `IOException` they throw is logged, and the connection is
     * closed.
     */
    public abstract void handleConnection(HttpRequest request, HttpResponse response) throws IOException;
}
