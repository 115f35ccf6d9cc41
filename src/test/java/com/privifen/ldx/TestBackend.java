package com.privifen.ldx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test helper: the backend stand-in, started once per JVM on a free loopback port, with the app's
 * base URLs (system properties ldx.api.base, ldx.api.other, ldx.api.video) and the video storage's
 * upload URL (ldx.qiniu.upload) pointed at it.
 * RetrofitHelper reads its URLs once, so every test talks to this one server, reset between tests.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** The server with its state reset to the seed; call it in @Before, before any request is made. */
    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            for (String key : new String[]{"ldx.api.base", "ldx.api.other", "ldx.api.video"}) {
                System.setProperty(key, server.apiUrl());
            }
            System.setProperty("ldx.qiniu.upload", server.url() + "qiniu/");
        } else {
            server.reset();
        }
        return server;
    }

    /** Runs the main looper until the condition holds (e.g. the reply has arrived); fails after about 10 s. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out waiting for the reply");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
