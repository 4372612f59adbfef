package com.ixledex.ajkerrashifol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixledex.ajkerrashifol.utils.Utility;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import readings.RashifolServer;

/**
 * Serves readings through the stand-in in stubs/server. The app's URL stays as written: the JVM's
 * HTTP proxy settings send its requests for api.example to the stand-in.
 */
public final class Readings implements Closeable {

    private final HttpServer server;

    private Readings(HttpServer server) {
        this.server = server;
        useProxyPort(server.getAddress().getPort());
    }

    /** Each line: id, sign, date and text, tab-separated. */
    public static Readings serve(String... lines) throws IOException {
        Path file = Files.createTempFile("readings", ".tsv");
        Files.write(file, Arrays.asList(lines), StandardCharsets.UTF_8);
        return new Readings(RashifolServer.start(0, file));
    }

    /** Points api.example at a port where nothing listens. */
    public static void unreachable() throws IOException {
        silent().close();
    }

    /** Points api.example at a port that takes requests and answers none; closing it fails them. */
    public static ServerSocket silent() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        useProxyPort(socket.getLocalPort());
        return socket;
    }

    private static void useProxyPort(int port) {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static String today() {
        return Utility.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** Runs the main looper, where Volley and the AsyncTasks deliver, until done or 10 s pass. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
