package com.common.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.common.baselibrary.progress.ResponseConvertFactory;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.request.Retrofit2ConverterFactory;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.common.baselibrary.state.DataStateLayout;
import com.privifen.ldx.widge.album.App;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    interface EchoService {
        @POST("echo")
        Observable<String> echo(@Body RequestBody body);

        @POST("echo")
        Observable<RequestBean> echoBean(@Body RequestBody body);
    }

    @Test
    public void manifestApplicationIsAppWithItsContext() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertSame(app, BaseLibraryApplication.getBaseApplication());
        assertSame(app, App.context);
    }

    @Test
    public void requestBodyGoesOutAsJsonAndReplyReachesCallbackRaw() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String sent = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] reply = ("{\"code\":200,\"msg\":" + new com.google.gson.Gson().toJson(sent) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            EchoService service = new Retrofit.Builder()
                    .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addConverterFactory(ResponseConvertFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(EchoService.class);
            RequestBody body = JSONReqParams.construct().put("mobile", "13800000000").put("type", 1).buildRequestBody();
            String[] outcome = new String[2];
            service.echo(body).subscribe(new BaseObserver(RuntimeEnvironment.getApplication(), false, new ResponseCallBack() {
                @Override
                public void onSuccess(Object data) {
                    outcome[0] = data.toString();
                }

                @Override
                public void onFault(String errorMsg) {
                    outcome[1] = errorMsg;
                }
            }));
            assertNull(outcome[1]);
            RequestBean reply = new com.google.gson.Gson().fromJson(outcome[0], RequestBean.class);
            assertEquals(200, reply.getCode());
            assertEquals("{\"mobile\":\"13800000000\",\"type\":1}", reply.getMsg());
            // Other reply types are parsed from the JSON.
            assertEquals(200, service.echoBean(body).blockingFirst().getCode());

            server.stop(0);
            service.echo(body).subscribe(new BaseObserver(RuntimeEnvironment.getApplication(), false, new ResponseCallBack() {
                @Override
                public void onSuccess(Object data) {
                    outcome[0] = "unexpected";
                }

                @Override
                public void onFault(String errorMsg) {
                    outcome[1] = errorMsg;
                }
            }));
            assertEquals("网络连接失败", outcome[1]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void dataStateLayoutShowsOneStateAndRetriesFromTheError() {
        DataStateLayout layout = new DataStateLayout(RuntimeEnvironment.getApplication());
        View content = new View(layout.getContext());
        layout.addView(content);
        int[] tries = {0};
        layout.setOnTryAgainListener(() -> tries[0]++);

        layout.showLoadingLayout();
        layout.showErrorLayout();
        TextView error = (TextView) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
        error.performClick();
        assertEquals(1, tries[0]);

        layout.showContentLayout();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
