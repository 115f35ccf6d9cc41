package com.privifen.ldx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.privifen.ldx.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Test helper: plays the WeChat app, the payment host, which isn't here. install() puts a package
 * com.tencent.mm into Robolectric's package manager with the signature and pay-screen meta-data the
 * served WeChat SDK checks, so the app's IWXAPI.sendReq(PayReq) goes out as on a device: as an intent
 * to WeChat's pay screen. answer() answers it as WeChat does: a PayResp sent through the SDK's own
 * message channel to the app's wxapi.WXPayEntryActivity, which it then opens with that intent.
 * Without payment the answer is "cancelled"; a paid answer comes only from a test, and before it
 * WeChat Pay's notice tells the backend stand-in (POST pay_notify {prepay_id}) that the prepay is paid.
 */
public final class WeChatHost {
    public static final String PACKAGE = "com.tencent.mm";
    private static final String PAY_SCREEN = PACKAGE + ".PayScreen";

    private WeChatHost() {
    }

    public static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature(sdkConstant("WX_APP_SIGNATURE"))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_SCREEN);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The pay request the app has sent to WeChat, once it has. */
    public static PayReq request() {
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PAY_SCREEN, sent == null ? null : sent.getComponent().getClassName());
        PayReq req = new PayReq();
        req.fromBundle(sent.getExtras());
        return req;
    }

    /** Takes the app's pay request and answers it with errCode (BaseResp.ErrCode); returns the opened entry screen. */
    public static WXPayEntryActivity answer(int errCode) {
        return deliver(errCode, request().prepayId);
    }

    /** Delivers a pay result for prepayId to the app's WXPayEntryActivity, as WeChat does. */
    public static WXPayEntryActivity deliver(int errCode, String prepayId) {
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            notice(prepayId);
        }
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        MMessageActV2.send(app, args);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(args.targetClassName, result.getComponent().getClassName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
    }

    /** WeChat Pay's payment notice to the merchant server; what the server answers is its own business. */
    private static void notice(String prepayId) {
        RequestBody form = new FormBody.Builder().add("prepay_id", prepayId).build();
        try {
            new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("ldx.api.base") + "pay_notify")
                    .post(form).build()).execute().close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String sdkConstant(String name) {
        try {
            Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField(name);
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
