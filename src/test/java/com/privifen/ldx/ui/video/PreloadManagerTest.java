package com.privifen.ldx.ui.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privifen.ldx.ui.video.util.cache.PreloadManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreloadManagerTest {

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private final CountDownLatch slowStarted = new CountDownLatch(1);
    private final CountDownLatch slowRelease = new CountDownLatch(1);
    private final byte[] small = new byte[3000];
    private String base;
    private PreloadManager manager;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < small.length; i++) {
            small[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/small", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(200, small.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(small);
            }
        });
        server.createContext("/slow", ex -> {
            ex.sendResponseHeaders(200, 4000);
            OutputStream out = ex.getResponseBody();
            out.write(new byte[1000]);
            out.flush();
            slowStarted.countDown();
            try {
                slowRelease.await(5, TimeUnit.SECONDS);
                out.write(new byte[3000]);
                out.close();
            } catch (Exception ignored) {
                // the client went away
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        manager = PreloadManager.getInstance(RuntimeEnvironment.getApplication());
        manager.resumePreload(0, false);
    }

    @After
    public void tearDown() {
        slowRelease.countDown();
        server.stop(0);
    }

    /** A bound page's video is fetched ahead, and a video that fits whole then plays from the cache. */
    @Test
    public void preloadsAndPlaysFromCache() throws Exception {
        String url = base + "/small?t=" + System.nanoTime();
        assertEquals(url, manager.getPlayUrl(url));
        manager.addPreloadTask(url, 1);
        waitUntil(() -> !manager.getPlayUrl(url).equals(url));
        assertArrayEquals(small, Files.readAllBytes(new File(manager.getPlayUrl(url)).toPath()));
    }

    /** While the feed scrolls nothing is fetched; when it settles, only pages ahead of the current one are. */
    @Test
    public void pauseHoldsTasksAndResumeFetchesPagesAhead() throws Exception {
        String behind = base + "/small?b=" + System.nanoTime();
        String ahead = base + "/small?a=" + System.nanoTime();
        manager.pausePreload(3, false);
        manager.addPreloadTask(behind, 2);
        manager.addPreloadTask(ahead, 4);
        Thread.sleep(300);
        assertEquals(0, hits.get());

        manager.resumePreload(3, false);
        waitUntil(() -> manager.isPreloaded(ahead));
        assertFalse(manager.isPreloaded(behind));
        assertEquals(1, hits.get());
        manager.removePreloadTask(behind);
        manager.removePreloadTask(ahead);
    }

    /** A page that leaves the screen stops its fetch and leaves nothing in the cache. */
    @Test
    public void removingATaskCancelsItsFetch() throws Exception {
        String url = base + "/slow?t=" + System.nanoTime();
        manager.addPreloadTask(url, 1);
        assertTrue(slowStarted.await(5, TimeUnit.SECONDS));
        manager.removePreloadTask(url);
        slowRelease.countDown();
        Thread.sleep(500);
        assertFalse(manager.isPreloaded(url));
        assertEquals(url, manager.getPlayUrl(url));
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
