/*
 * Robolectric tests of the video publish form, run against TestBackend. setUp logs in, grants
 * storage permissions, opens ReleaseVideoActivity and waits for video_auth to answer. The helpers
 * fake what the device would supply: Media serves picture and video rows, video and
 * videoWithoutFrame create files with a duration and optionally a first frame for the shadow
 * retriever, and Places answers geocoder lookups from a static map. Private state that the screen
 * and the backend keep is read or changed through reflection. Each test fills the form, checks the
 * toasts its validation gives, and then checks the video the server stored through published().
 */
package com.privifen.ldx.ui.release;

import static com.privifen.ldx.ui.user.AccountTests.MOBILE;
import static com.privifen.ldx.ui.user.AccountTests.PWD;
import static com.privifen.ldx.ui.user.AccountTests.click;
import static com.privifen.ldx.ui.user.AccountTests.login;
import static com.privifen.ldx.ui.user.AccountTests.next;
import static com.privifen.ldx.ui.user.AccountTests.open;
import static com.privifen.ldx.ui.person.VideoManageTest.laidOut;
import static com.privifen.ldx.ui.person.VideoManageTest.rows;
import static com.privifen.ldx.ui.user.AccountTests.text;
import static com.privifen.ldx.ui.user.AccountTests.toast;
import static com.privifen.ldx.ui.user.AccountTests.type;
import static com.privifen.ldx.ui.user.AccountTests.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.imagepicker.ui.ImageGridActivity;
import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.WeChatHost;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.goods.AddGoodsActivity;
import com.privifen.ldx.ui.order.PayVideoOrderActivityActivity;
import com.privifen.ldx.widge.video.ChooseVideoActivity;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.privifen.ldx.ui.user.AccountTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.PublishApi;
import backend.StoreApi;
import backend.VideoApi;

/** The publish form (ReleaseVideoActivity) with its cover, video, location, goods and paid promotion. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReleaseVideoTest.Places.class)
public class ReleaseVideoTest {
    private BackendServer server;
    /**
     * The form opened in setUp; chosenPlaceIsPublishedWithTheVideo replaces it with a newly opened
     * instance after granting location permission.
     */
    private ReleaseVideoActivity screen;

    @Before
    public void setUp() {
        server = TestBackend.start();
        assertEquals(200, login(MOBILE, PWD));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen = open(ReleaseVideoActivity.class, new Intent());
        // video_auth has answered once the goods row shows.
        TestBackend.await(() -> screen.findViewById(R.id.addGoodsRela).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        AccountTests.closeAll();
    }

    /** The device's pictures and videos: each row is a path and a length in ms. */
    public static class Media extends ContentProvider {
        /**
         * Package-private so a test can add rows to the instance that Robolectric registers; each
         * row is {path, duration ms}.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.Media.DURATION});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the entry at position in the chooser's menu 录制 / 从相册选择. */
    private static void chooseVideo(Activity screen, int position) {
        // The dialog count taken before the tap is what lets the check below tell that exactly one
        // new menu appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        click(screen, R.id.uploadVideo);
        // One menu, though two storage permissions are granted.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // measure(0, 0) uses UNSPECIFIED specs; the 1000×1000 layout then binds the menu rows so a
        // view holder exists for the position.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        click(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A video file of the given length in the cache, with a first frame. */
    private static File video(String name, int ms) throws IOException {
        File video = videoWithoutFrame(name, ms);
        // A 4×4 frame at time 0 registered for this path lets the screen's MediaMetadataRetriever
        // take a first frame from it.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getPath()), 0,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        return video;
    }

    /** A video file of the given length in the cache, of which no frame can be taken. */
    private static File videoWithoutFrame(String name, int ms) throws IOException {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 4096 zero bytes only make the file exist with a non-zero size; the duration comes
            // from the registered metadata, so 12000 shows as 00:12.
            out.write(new byte[4096]);
        }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        return video;
    }

    /** Records a 12 s video through the chooser's system camera and waits until it is uploaded. */
    static Intent recordVideo(Activity screen, BackendServer server) throws IOException {
        // 12000 ms shows as 00:12 on the form; the server argument is not read here.
        return recordVideo(screen, video("recorded.mp4", 12000));
    }

    /** Records the given video through the chooser's system camera and waits until it is uploaded. */
    static Intent recordVideo(Activity screen, File video) {
        // The upload needs the token from upload_chunk, so the chooser is not opened before the
        // token has arrived.
        TestBackend.await(() -> !uploadToken(screen).isEmpty());
        chooseVideo(screen, 0);
        // The camera is never run: the pending startActivityForResult intent is taken and answered
        // with RESULT_OK and the file's Uri as the result data.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // llDeleteVideo appears only once the chosen video has been taken in by the screen. The
        // camera intent is returned so a caller can read its extras, such as EXTRA_DURATION_LIMIT.
        TestBackend.await(() -> screen.findViewById(R.id.llDeleteVideo).getVisibility() == View.VISIBLE);
        return camera;
    }

    /** The upload token the screen got from upload_chunk; a video can be uploaded once it is there. */
    private static String uploadToken(Activity screen) {
        return (String) field(screen, "qinNiuYunToken");
    }

    private static Object field(Activity screen, String name) {
        try {
            // getDeclaredField looks only at ReleaseVideoActivity itself, not at its superclasses;
            // any reflection failure becomes an AssertionError that fails the test.
            Field field = ReleaseVideoActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private VideoApi.Video published() {
        // The newest stored video is the last in the list; calling this while the list is empty
        // throws IndexOutOfBoundsException.
        return server.videos.videos.get(server.videos.videos.size() - 1);
    }

    @Test
    public void publishRefusesAnIncompleteFormThenListsTheVideo() throws IOException {
        // Validation runs in a fixed order: title, then video, then description, then title
        // length, and each step is exercised in turn.
        click(screen, R.id.commitOrderTv);
        assertEquals("标题不能为空", toast());
        type(screen, R.id.titleEt, "山里的早晨");
        click(screen, R.id.commitOrderTv);
        assertEquals("请上传视频", toast());
        recordVideo(screen, server);
        click(screen, R.id.commitOrderTv);
        assertEquals("视频描述不能为空", toast());
        type(screen, R.id.videodesEt, "太阳出来了");
        // Eleven characters, above the eight the toast allows. This check answers asynchronously,
        // hence the await instead of an immediate assert.
        type(screen, R.id.titleEt, "十二个字的标题太长了呀");
        click(screen, R.id.commitOrderTv);
        TestBackend.await(() -> "标题字数不得超过8个".equals(toast()));
        assertTrue(server.videos.videos.isEmpty());

        type(screen, R.id.titleEt, "山里的早晨");
        click(screen, R.id.commitOrderTv);
        TestBackend.await(screen::isFinishing);
        assertEquals("发布成功", toast());
        VideoApi.Video v = published();
        assertEquals("山里的早晨", v.title);
        assertEquals("太阳出来了", v.describe);
        assertEquals(userId(), v.author_id);
        assertEquals(1, v.status);
        // A published video is stored with status 1 and is_private 1.
        assertEquals(1, v.is_private);
    }

    @Test
    public void coverIsUploadedFromTheAlbum() throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // create("media") registers the provider under MediaStore's authority, so the album's
        // MediaStore query reaches these rows. Duration 0 marks the picture.
        Robolectric.buildContentProvider(Media.class).create("media").get().rows.add(new Object[]{picture.getPath(), 0});
        type(screen, R.id.titleEt, "封面");
        click(screen, R.id.uploadCover);
        // The picker started for a result is opened by hand with the same intent, and its result
        // is handed back through receiveResult below.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImageGridActivity album = open(ImageGridActivity.class, picker);
        // Cell 0 takes a photo; the picture follows.
        click(laidOut(album.findViewById(R.id.pickerGrid)).findViewHolderForAdapterPosition(1).itemView);
        assertEquals("完成(1/1)", text(album, R.id.pickerDone));
        click(album, R.id.pickerDone);
        assertTrue(album.isFinishing());
        shadowOf(screen).receiveResult(picker, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // The cover has been taken in once the latest dialog is no longer showing.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((ImageView) screen.findViewById(R.id.uploadCover)).getDrawable() != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llDeletePic).getVisibility());
        // A cover is not the video that the form asks for.
        click(screen, R.id.commitOrderTv);
        assertEquals("请上传视频", toast());
        click(screen, R.id.llDeletePic);
        // Deleting the cover does not change what the form asks for: the video is still missing.
        click(screen, R.id.commitOrderTv);
        assertEquals("请上传视频", toast());
    }

    @Test
    public void videoChosenFromTheAlbumIsUploadedAndTheAlbumForgetsTheScreen() throws IOException {
        File video = video("album.mp4", 9000);
        // 9000 ms is expected to show as 00:09 once the chosen video has been taken in.
        Robolectric.buildContentProvider(Media.class).create("media").get().rows.add(new Object[]{video.getPath(), 9000});
        TestBackend.await(() -> !uploadToken(screen).isEmpty());
        chooseVideo(screen, 1);
        ChooseVideoActivity album = next(screen, ChooseVideoActivity.class);
        click(laidOut(album.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView);
        // Child 2 of the title bar is the button that confirms the choice and finishes the album.
        click(((ViewGroup) album.findViewById(R.id.titleBar)).getChildAt(2));
        assertTrue(album.isFinishing());
        TestBackend.await(() -> "00:09".equals(text(screen, R.id.vidoTimeTv)));
        // Closes the form and the album, so no screen is waiting for a choice when the album is
        // opened again.
        AccountTests.closeAll();

        // A later start without a callback tells no earlier screen of its choice.
        album = open(ChooseVideoActivity.class, new Intent());
        click(laidOut(album.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView);
        click(((ViewGroup) album.findViewById(R.id.titleBar)).getChildAt(2));
        assertTrue(album.isFinishing());
        // No dialog is showing after this second choice.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recordedVideoIsUploadedWithTheRecordLengthTheServerGives() throws IOException {
        Intent camera = recordVideo(screen, server);
        // The camera's duration limit is the record length the server sent, not a constant of the
        // screen.
        assertEquals(PublishApi.RECORD_SECONDS, camera.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        assertEquals("00:12", text(screen, R.id.vidoTimeTv));
        assertEquals(1, server.publish.uploads.size());
        type(screen, R.id.titleEt, "视频");
        type(screen, R.id.videodesEt, "录的");
        click(screen, R.id.commitOrderTv);
        TestBackend.await(screen::isFinishing);
        String key = server.publish.uploads.keySet().iterator().next();
        // The video URL is the upload host followed by the key of the single upload.
        assertEquals("http://video.media.example/" + key, published().video_url);
        // The cover taken from the first frame is stored under the test server's files/ path.
        assertTrue(published().video_image.startsWith(server.url() + "files/"));
    }

    @Test
    public void recordedVideoWithoutAFrameIsUploadedWithoutACover() throws IOException {
        // With no frame to take, the 5000 ms video still shows as 00:05 and is still uploaded
        // once.
        recordVideo(screen, videoWithoutFrame("frameless.mp4", 5000));
        assertEquals("00:05", text(screen, R.id.vidoTimeTv));
        assertEquals(1, server.publish.uploads.size());
    }

    /** The platform geocoder as the test gives it: its addresses by name, and by "latitude,longitude" for a fix. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static and shared by every Geocoder instance; a name with no entry gives an empty list.
         */
        static final Map<String, List<Address>> answers = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return answers.getOrDefault(name, new ArrayList<>());
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The fix is looked up by a string key: 30.2592 and 120.1503 become
            // "30.2592,120.1503", the key the test puts in the map.
            return getFromLocationName(latitude + "," + longitude, maxResults);
        }
    }

    private static Address place(String name, String line, String city, String postcode, double lat, double lon) {
        Address place = new Address(Locale.CHINA);
        place.setFeatureName(name);
        place.setAddressLine(0, line);
        place.setLocality(city);
        place.setPostalCode(postcode);
        place.setLatitude(lat);
        place.setLongitude(lon);
        return place;
    }

    @Test
    public void chosenPlaceIsPublishedWithTheVideo() throws IOException {
        click(screen, R.id.addLocationRela);
        Dialog places = ShadowDialog.getLatestDialog();
        // Without location permission, asking for the current location only gives a toast.
        click(places.findViewById(R.id.current_location_rela));
        assertEquals("定位失败 请打开位置权限", toast());

        Address bridge = place("断桥残雪", "浙江省杭州市西湖区北山街", "杭州市", "310007", 30.2592, 120.1503);
        Address pagoda = place("雷峰塔", "浙江省杭州市西湖区南山路15号", "杭州市", "310002", 30.2311, 120.1488);
        Places.answers.put("30.2592,120.1503", Arrays.asList(bridge));
        Places.answers.put("西湖", Arrays.asList(bridge, pagoda));
        Places.answers.put("杭州市", Arrays.asList(place("杭州市", "浙江省杭州市", "杭州市", "310000", 30.2741, 120.1551)));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A new form is opened after the permission is granted and GPS is enabled, so it can
        // receive location updates.
        screen = open(ReleaseVideoActivity.class, new Intent());
        TestBackend.await(() -> screen.findViewById(R.id.addGoodsRela).getVisibility() == View.VISIBLE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2592);
        fix.setLongitude(120.1503);
        shadowOf(locations).simulateLocation(fix);
        // The screen logs the fix's city once the fix has come with the geocoder's address.
        TestBackend.await(() -> ShadowLog.getLogsForTag("ldx===").stream().anyMatch(log -> "杭州市".equals(log.msg)));
        click(screen, R.id.addLocationRela);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.current_location_rela));
        assertEquals("浙江省杭州市西湖区北山街", text(screen, R.id.locationTv));

        click(screen, R.id.addLocationRela);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.select_map_rela));
        AddLocationActivity picker = next(screen, AddLocationActivity.class);
        type(picker, R.id.searchEdit, "西湖");
        RecyclerView found = picker.findViewById(R.id.rv_address_list);
        TestBackend.await(() -> rows(found) == 2);
        // Position 1 of the two places found for the search is the pagoda, whose name replaces the
        // earlier location.
        click(laidOut(found).findViewHolderForAdapterPosition(1).itemView);
        TestBackend.await(picker::isFinishing);
        assertEquals("雷峰塔", text(screen, R.id.locationTv));

        recordVideo(screen, server);
        type(screen, R.id.titleEt, "雷峰塔");
        type(screen, R.id.videodesEt, "夕照");
        click(screen, R.id.commitOrderTv);
        TestBackend.await(screen::isFinishing);
        assertEquals("雷峰塔", published().address);
        assertEquals("30.2311", published().lat);
        assertEquals("120.1488", published().lon);
        // The pagoda's own postcode is 310002; 310000 is the postcode of the address found by
        // looking up the city name, so the city code comes from that second lookup.
        assertEquals("310000", published().city_code);
    }
    @Test
    public void showcaseGoodsIsAttachedUnlessOffTheShelf() throws Exception {
        AtomicReference<String> added = new AtomicReference<>();
        // The showcase gets goods 1 and 2 first; the await accepts either outcome, since the
        // listener stores success and failure alike.
        RequestManager.addStoreGoods(screen, JSONReqParams.construct().put("goods_id", "1,2").buildRequestBody(),
                new RequestManager.OnResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        added.set(response.toString());
                    }

                    @Override
                    public void onFailre(String failure) {
                        added.set(failure);
                    }
                });
        TestBackend.await(() -> added.get() != null);
        // The operator takes goods 2 off the shelf.
        Field goods = StoreApi.class.getDeclaredField("goods");
        goods.setAccessible(true);
        Object offShelf = ((Map<?, ?>) goods.get(server.stores)).get("2");
        Field status = offShelf.getClass().getDeclaredField("status");
        status.setAccessible(true);
        status.setInt(offShelf, 2);

        click(screen, R.id.addGoodsRela);
        AddGoodsActivity picker = next(screen, AddGoodsActivity.class);
        RecyclerView list = picker.findViewById(R.id.rv_goods_list);
        TestBackend.await(() -> rows(list) == 2);
        click(picker, R.id.sureTv);
        assertEquals("请选择商品", toast());
        // Row 1 is refused as off the shelf and row 0 is then accepted, so the published video
        // carries goods_id 1.
        click(laidOut(list).findViewHolderForAdapterPosition(1).itemView);
        click(picker, R.id.sureTv);
        assertEquals("该商品已下架,不可选择", toast());
        click(laidOut(list).findViewHolderForAdapterPosition(0).itemView);
        click(picker, R.id.sureTv);
        assertEquals("已选择1件商品", text(screen, R.id.goodsCountTv));

        recordVideo(screen, server);
        type(screen, R.id.titleEt, "带货");
        type(screen, R.id.videodesEt, "纯棉T恤");
        click(screen, R.id.commitOrderTv);
        TestBackend.await(screen::isFinishing);
        assertEquals(1, published().goods_id);

        // A user whose is_goods is 1 gets no goods row (video_auth has answered once the record length is set).
        server.accounts.user(userId()).is_goods = 1;
        ReleaseVideoActivity plain = open(ReleaseVideoActivity.class, new Intent());
        // Waiting on recordVideoSecond shows that video_auth has answered before the goods row is
        // checked.
        TestBackend.await(() -> field(plain, "recordVideoSecond").equals(PublishApi.RECORD_SECONDS));
        assertEquals(View.GONE, plain.findViewById(R.id.addGoodsRela).getVisibility());
    }

    @Test
    public void promotionChosenAtPublishIsPaidThroughWeChat() throws IOException {
        WeChatHost.install();
        recordVideo(screen, server);
        type(screen, R.id.titleEt, "推广");
        type(screen, R.id.videodesEt, "曝光");
        // Tapping agreeBox opens the promotion plans, which load two rows from the backend.
        click(screen, R.id.agreeBox);
        ShowAddActivity plans = next(screen, ShowAddActivity.class);
        RecyclerView exposure = plans.findViewById(R.id.rvList);
        TestBackend.await(() -> rows(exposure) == 2);
        // Confirming with no plan chosen is refused with a toast.
        click(plans, R.id.sureTv);
        assertEquals("请选择", toast());
        click(laidOut(exposure).findViewHolderForAdapterPosition(0).itemView);
        click(plans, R.id.sureTv);
        assertEquals("已选择增加曝光量付费服务 ¥ 10.00", text(screen, R.id.showPlusTv));
        // Choosing plan 0 fills in both its price and how long it is valid.
        assertEquals("有效期:24小时", text(screen, R.id.puguangTimeTv));

        // Drops the screens started so far (the camera), so that the next one is WeChat's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        click(screen, R.id.commitOrderTv);
        PayReq pay = WeChatHost.request();
        assertEquals("Sign=WXPay", pay.packageValue);
        // The video is stored before payment: it is already published when the pay request is
        // made.
        assertEquals("推广", published().title);
        // Only a test pays: WeChat answers that the payment went through.
        WeChatHost.deliver(BaseResp.ErrCode.ERR_OK, pay.prepayId);
        TestBackend.await(screen::isFinishing);
        assertEquals("支付成功", toast());
        // WeChat Pay's notice has paid the order: the exposure runs 24 hours, the order is listed as paid.
        assertTrue(published().hot_stop_time >= published().time + 24 * 3600);
        RecyclerView paid = open(PayVideoOrderActivityActivity.class, new Intent()).findViewById(R.id.rv_list);
        // The paid orders list shows two rows from the backend once the order is paid.
        TestBackend.await(() -> rows(paid) == 2);
    }
}
