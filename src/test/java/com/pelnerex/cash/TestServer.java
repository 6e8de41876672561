/*
 * Starts one StubServer lazily on the fixed port and returns it on every later call; synchronized
 * so that concurrent first calls start only one server.
 */
package com.pelnerex.cash;

import stubserver.StubServer;

/**
 * The stand-in backend for the tests: started once per test JVM on the port that the app's
 * api_base_url setting names.
 */
public final class TestServer {

    public static final int PORT = 8089;
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(PORT);
        }
        return server;
    }
}
