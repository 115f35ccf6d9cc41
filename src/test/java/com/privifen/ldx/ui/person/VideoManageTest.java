/*
 * Tests the video management screens against the test backend, seeding three videos in setUp with
 * statuses 1, 2 and 5 and editing those records to set up each case. Lists are found by the "type"
 * argument of their pager fragment, laid out at a fixed size so view holders exist, and read
 * through tileText, while rows counts adapter data. The per-video popup is found by reflection
 * over the window manager's root views. Payments go through WeChatHost, and share results come
 * from the static UMShareAPI.shareOutcome, which tearDown resets to CANCEL so one test's setting
 * does not carry into the next.
 */
package com.privifen.ldx.ui.person;

import static com.privifen.ldx.ui.user.AccountTests.MOBILE;
import static com.privifen.ldx.ui.user.AccountTests.PWD;
import static com.privifen.ldx.ui.user.AccountTests.click;
import static com.privifen.ldx.ui.user.AccountTests.login;
import static com.privifen.ldx.ui.user.AccountTests.next;
import static com.privifen.ldx.ui.user.AccountTests.open;
import static com.privifen.ldx.ui.user.AccountTests.text;
import static com.privifen.ldx.ui.user.AccountTests.toast;
import static com.privifen.ldx.ui.user.AccountTests.type;
import static com.privifen.ldx.ui.user.AccountTests.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.WeChatHost;
import com.privifen.ldx.tool.TimeFormat;
import com.privifen.ldx.ui.release.ShowAddActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.privifen.ldx.ui.person.fragment.VideoListFragment;
import com.privifen.ldx.ui.user.AccountTests;
import com.umeng.socialize.UMShareAPI;

import razerdp.basepopup.BasePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;
import backend.VideoApi;

/** Renewing a video, my videos by tab (VideoManagerListActivity), searching my works (WorksListActivity), the per-video popup. */
@RunWith(RobolectricTestRunner.class)
public class VideoManageTest {
    private BackendServer server;
    /**
     * The backend changes these same objects in place, as the is_private and video_stop_time
     * checks on morning show.
     */
    private VideoApi.Video morning, failed, reviewing;

    @Before
    public void setUp() {
        server = TestBackend.start();
        assertEquals(200, login(MOBILE, PWD));
        // Status 1 and status 2 both list on tab type 1, the status-2 video with its failure
        // reason; status 5 lists on tab type 5.
        morning = video("山里的早晨", 1);
        failed = video("红糖糍粑", 2);
        failed.reason = "画面模糊";
        reviewing = video("晚霞", 5);
    }

    @After
    public void tearDown() {
        UMShareAPI.shareOutcome = UMShareAPI.Outcome.CANCEL;
        AccountTests.closeAll();
    }

    private VideoApi.Video video(String title, int status) {
        // Each video gets a URL built from its title.
        VideoApi.Video v = server.videos.publish(userId(), "http://video.media.example/" + title + ".mp4", title, "描述");
        v.status = status;
        // Times are in seconds, as the * 1000 conversions for the formatter show, so the stop time
        // falls one hour (3600 s) after publishing.
        v.video_stop_time = v.time + 3600;
        return v;
    }

    /** Lays the list out so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        // Exact 1000 by 4000 pixel specs, so rows beyond 4000 pixels are not bound and have no
        // view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    public static String tileText(RecyclerView list, int position, int id) {
        // Lays the list out on every call, so the holder reflects the adapter's latest data.
        return ((TextView) laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    public static int rows(RecyclerView list) {
        // 0 before any adapter is set; otherwise counts the BaseQuickAdapter's data, which works
        // before layout.
        return list.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private RecyclerView tab(VideoManagerListActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Matches by the fragment's "type" argument, not the pager position: type 1 is at
            // position 0, type 2 at 1 and type 5 at 4 in the tests below.
            if (f instanceof VideoListFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        // Only fragments already created are searched, which is why the tests move the pager
        // before asking for a later tab.
        throw new AssertionError("no tab " + type);
    }

    /** The content of the popup (BasePopupWindow) shown last. */
    private static View popup() {
        // Half a second of main-looper time lets the popup finish showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            // WindowManagerGlobal is a hidden class, so its singleton and its mViews list of root
            // views are reached by reflection.
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<?> roots = (List<?>) views.get(instance);
            // Walks from the newest root backwards, so the most recently shown popup is returned.
            for (int i = roots.size() - 1; i >= 0; i--) {
                Object root = roots.get(i);
                if (root.getClass().getName().equals("razerdp.basepopup.PopupDecorViewProxy")) {
                    // The popup's decor proxy holds a helper, which holds the BasePopupWindow
                    // whose content view carries the popup's buttons.
                    Field helper = root.getClass().getDeclaredField("mHelper");
                    helper.setAccessible(true);
                    Object h = helper.get(root);
                    Field window = h.getClass().getDeclaredField("mPopupWindow");
                    window.setAccessible(true);
                    return ((BasePopupWindow) window.get(h)).getContentView();
                }
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test as an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
        throw new AssertionError("no popup shown");
    }

    @Test
    public void tabsListMyVideosAndAFailedOneShowsItsReason() {
        VideoManagerListActivity screen = open(VideoManagerListActivity.class, new Intent());
        RecyclerView works = tab(screen, 1);
        TestBackend.await(() -> rows(works) == 2);
        // The failed video, seeded after morning, is row 0 and shows the failure-reason label.
        assertEquals("红糖糍粑", tileText(works, 0, R.id.titleTv));
        assertEquals("查看失败原因", tileText(works, 0, R.id.stateTv));
        assertEquals("山里的早晨", tileText(works, 1, R.id.titleTv));
        // The time column is checked with the same formatter, fed milliseconds.
        assertEquals(TimeFormat.getVideoTimeUtils(morning.time * 1000), tileText(works, 1, R.id.timeTv));
        click(laidOut(works).findViewHolderForAdapterPosition(0).itemView);
        Dialog reason = ShadowDialog.getLatestDialog();
        // Tapping the failed row opens a dialog showing the reason set in setUp.
        assertEquals("原因: 画面模糊", ((TextView) reason.findViewById(R.id.reasonTv)).getText().toString());

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(4);
        // Position 4 holds the type-5 tab, whose fragment exists only once the pager has moved
        // there.
        RecyclerView review = tab(screen, 5);
        TestBackend.await(() -> rows(review) == 1);
        assertEquals("审核中", tileText(review, 0, R.id.stateTv));
    }

    @Test
    public void worksAreSearchedByTitle() {
        WorksListActivity screen = open(WorksListActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.fans_list_rv);
        TestBackend.await(() -> rows(list) == 2);
        EditText input = screen.findViewById(R.id.inputText);
        // The search action before anything is typed is refused with the empty-content toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("当前内容不能为空", toast());
        type(screen, R.id.inputText, "早晨");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> rows(list) == 1);
        assertEquals("山里的早晨", tileText(list, 0, R.id.titleTv));
    }

    @Test
    public void popupSharesSetsPrivateAndDeletes() {
        VideoManagerListActivity screen = open(VideoManagerListActivity.class, new Intent());
        RecyclerView works = tab(screen, 1);
        TestBackend.await(() -> rows(works) == 2);

        // Makes the next share report a result instead of CANCEL.
        UMShareAPI.shareOutcome = UMShareAPI.Outcome.RESULT;
        // Row 1 of tab type 1 is morning.
        click(laidOut(works).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickImg));
        click(popup().findViewById(R.id.shareTv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_weixinhaoyou));
        TestBackend.await(() -> "分享成功".equals(toast()));

        click(laidOut(works).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickImg));
        click(popup().findViewById(R.id.setPrivateTv));
        // Making morning private removes it from tab type 1 and sets is_private to 2.
        TestBackend.await(() -> rows(works) == 1);
        assertEquals(2, morning.is_private);
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Tab type 2 lists the private video, once the pager has moved to position 1.
        RecyclerView hidden = tab(screen, 2);
        TestBackend.await(() -> rows(hidden) == 1);
        click(laidOut(hidden).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickImg));
        click(popup().findViewById(R.id.setPublicTv));
        TestBackend.await(() -> rows(hidden) == 0);
        // Making it public again empties tab type 2 and sets is_private back to 1.
        assertEquals(1, morning.is_private);

        // Row 0 is the failed video, which deleting removes from the backend.
        click(laidOut(works).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickImg));
        click(popup().findViewById(R.id.deleteTv));
        TestBackend.await(() -> server.videos.video(failed.video_id) == null);
        assertNull(server.videos.video(failed.video_id));
    }
    @Test
    public void renewalIsLeftUnpaidWhenWeChatCancelsAndRunsLongerOncePaid() {
        WeChatHost.install();
        // Sets a task end two hours (7200 s) after publishing, so the renewal screen has a task
        // time to show.
        morning.task_stop_time = morning.time + 7200;
        VideoManagerListActivity screen = open(VideoManagerListActivity.class, new Intent());
        RecyclerView works = tab(screen, 1);
        TestBackend.await(() -> rows(works) == 2);
        click(laidOut(works).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickImg));
        click(popup().findViewById(R.id.xufeiTv));
        ShowAddActivity renew = next(screen, ShowAddActivity.class);
        // Opened from the popup's renewal item, the screen shows its renewal block with the video
        // and task end times.
        assertEquals(View.VISIBLE, renew.findViewById(R.id.xufeiLL).getVisibility());
        assertTrue(text(renew, R.id.videoTimeTv).startsWith("视频到期: "));
        assertEquals("秀点任务: " + TimeFormat.getVideoTimeUtils(morning.task_stop_time * 1000) + "过期", text(renew, R.id.showPointTimeTv));
        assertEquals("0小时 >", text(renew, R.id.showPointTv));
        RecyclerView durations = renew.findViewById(R.id.rvSecondList);
        // Two duration options load, and picking the first sets the price to 8.00.
        TestBackend.await(() -> rows(durations) == 2);
        click(laidOut(durations).findViewHolderForAdapterPosition(0).itemView);
        assertEquals("¥ 8.00", text(renew, R.id.sunPriceTv));
        click(renew, R.id.sureTv);
        PayReq pay = WeChatHost.request();
        // Cancel is delivered for the request's own prepayId; the screen stays open with the
        // cancel toast.
        WeChatHost.deliver(BaseResp.ErrCode.ERR_USER_CANCEL, pay.prepayId);
        assertEquals("支付取消", toast());
        assertFalse(renew.isFinishing());

        // Paid: WeChat Pay's notice runs the video 168 hours longer; the list reloads and the next renewal shows it.
        long stop = morning.video_stop_time;
        // Snapshot of the adapter's data object; a new object means tab type 1 has reloaded after
        // the paid renewal.
        List<?> shown = ((BaseQuickAdapter<?, ?>) works.getAdapter()).getData();
        click(renew, R.id.sureTv);
        WeChatHost.answer(BaseResp.ErrCode.ERR_OK);
        TestBackend.await(() -> ((BaseQuickAdapter<?, ?>) works.getAdapter()).getData() != shown);
        click(laidOut(works).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickImg));
        click(popup().findViewById(R.id.xufeiTv));
        ShowAddActivity again = next(screen, ShowAddActivity.class);
        // Worked numbers: a stop time of T seconds becomes T + 604800 (168 × 3600), multiplied by
        // 1000 for the formatter.
        assertEquals("视频到期: " + TimeFormat.getVideoTimeUtils((stop + 168 * 3600) * 1000) + "过期", text(again, R.id.videoTimeTv));
    }
}
