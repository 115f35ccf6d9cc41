package com.privifen.ldx.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.privifen.ldx.R;
import com.privifen.ldx.dialog.DeleteDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SharedToolsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void moneyIsComparedAndComputedInDecimal() {
        assertEquals(2, NumberCompareUtil.compareTo("100.01", "100"));
        assertEquals(1, NumberCompareUtil.compareTo("9", "10"));
        assertEquals(0, NumberCompareUtil.compareTo("100.0", "100"));
        assertEquals(0, NumberCompareUtil.compareTo(".", "0"));
        assertEquals("37.50", NumberCompareUtil.mul("12.50", "3", 2));
        assertEquals("0.34", NumberCompareUtil.mul("0.335", "1", 2));
        assertEquals("0.3", NumberCompareUtil.add("0.1", "0.2"));
    }

    @Test
    public void countdownDisablesTheButtonAndGivesItBackAtZero() {
        CountdownTextView button = new CountdownTextView(context);
        button.setText("获取验证码");
        button.startCountdown(60);
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void cacheIsSizedAndCleared() throws Exception {
        File nested = new File(context.getCacheDir(), "img");
        assertTrue(nested.mkdirs());
        write(new File(nested, "a"), 1536 * 1024);
        write(new File(context.getCacheDir(), "b"), 512 * 1024);
        assertEquals("2.00MB", FileCacheUtils.getTotalCacheSize(context));

        FileCacheUtils.clearAllCache(context);
        assertEquals("0MB", FileCacheUtils.getTotalCacheSize(context));
        assertTrue(context.getCacheDir().isDirectory());
        assertEquals(0, context.getCacheDir().list().length);
    }

    @Test
    public void inviteQrCodeReadsBackAsItsLink() throws Exception {
        String link = "https://m.invite.example/register.html?code=AB12";
        Bitmap bitmap = QRCodeUtils.generateBitmap(link, 200, 200);
        int[] pixels = new int[200 * 200];
        bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void videoDownloadSavesTheFileOrReportsTheFailure() throws Exception {
        byte[] video = new byte[20000];
        video[123] = 7;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", ex -> {
            ex.sendResponseHeaders(200, video.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("ok", download(base + "/v.mp4"));
            assertArrayEquals(video, Files.readAllBytes(new File(savedPath.get()).toPath()));
            assertEquals("failed", download(base + "/missing.mp4"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void deleteDialogConfirmHandsItselfToTheCallbackAndCancelCloses() {
        AtomicReference<Dialog> handed = new AtomicReference<>();
        DeleteDialog dialog = new DeleteDialog.Builder(context).setTitle("确定删除?").setDeleteCallBack(handed::set).build();
        dialog.show();
        dialog.findViewById(R.id.updateOk).performClick();
        assertSame(dialog, handed.get());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.updateCance).performClick();
        assertFalse(dialog.isShowing());
    }

    private final AtomicReference<String> savedPath = new AtomicReference<>();

    private String download(String url) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        DownloadVideoUtil.get().download(url, new DownloadVideoUtil.DownloadListener() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadSuccess(String path) {
                savedPath.set(path);
                outcome.set("ok");
            }

            @Override
            public void onDownloadFailed(String reason) {
                outcome.set("failed");
            }
        });
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(outcome.get());
        return outcome.get();
    }

    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
