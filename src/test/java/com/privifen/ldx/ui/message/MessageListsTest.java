/*
 * Exercises the message tab fragment and the message list screens against the test backend. setUp
 * starts the backend and publishes one video under user 1. otherActsOnMyVideo then logs in as the
 * second seed user to follow, like and comment through RequestManager, and switches back to the
 * first user. That gives the badges and lists one entry of each kind. Screens are built with
 * Robolectric controllers that are tracked in opened, and tearDown pauses, stops and destroys each
 * one and then clears the login flag. waitFor polls while advancing the main looper, which is how
 * asynchronous replies and UI updates get delivered.
 */
package com.privifen.ldx.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.bean.RegisterBean;
import com.privifen.ldx.fragment.MessageFrament;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.tool.EventConfig;
import com.privifen.ldx.tool.request.LoginUtilsManager;
import com.privifen.ldx.widge.album.App;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.ApiError;
import backend.BackendServer;
import backend.VideoApi;

/** The message tab's badges and the lists it opens; the system-notice and logistics lists. */
@RunWith(RobolectricTestRunner.class)
public class MessageListsTest {
    /** Seed users: me, and another user who acts on my video. */
    private static final String ME = "13800000000";
    private static final String OTHER = "13900000000";

    /**
     * Collects every controller started by open or by the badge test, so tearDown can take each
     * one down in turn.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private BackendServer server;
    /**
     * The video published in setUp; its video_id is the target of the like and the comment.
     */
    private VideoApi.Video video;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Published under user 1, the same id that the follow request uses as author_id, so every
        // notice goes to ME.
        video = server.videos.publish(1, server.url() + "files/v.mp4", "湖", "湖边");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // LoginUtilsManager is a singleton that outlives the test, so the login flag is reset
        // here.
        LoginUtilsManager.newInstance().setLogin(false);
    }

    private static void waitFor(BooleanSupplier condition) {
        TestBackend.await(() -> {
            // Each poll advances the main looper by 20 ms, so delayed posts and callbacks run.
            // Without this step, conditions on the UI would never change.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Sends one request through RequestManager and waits for its reply. */
    private interface Request {
        void send(RequestManager.OnResponseListener listener);
    }

    /**
     * Turns a callback request into a blocking call. onSuccess stores result.toString() and
     * onFailre stores the message, so the method returns either way instead of waiting on a
     * failure.
     */
    private static String call(Request request) {
        AtomicReference<String> reply = new AtomicReference<>();
        request.send(new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                reply.set(result.toString());
            }

            @Override
            public void onFailre(String message) {
                reply.set(message);
            }
        });
        // Waits until one of the two callbacks has set the reply.
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** Logs in as the login screen does. */
    private static void login(String mobile) {
        String reply = call(l -> RequestManager.login(App.context, JSONReqParams.construct().put("type", "1")
                .put("mobile", mobile).put("pwd", "123456").buildRequestBody(), l));
        // The reply is parsed as a RegisterBean and saved before the login flag is set, so later
        // requests go out under this user's session.
        LoginUtilsManager.newInstance().saveUserData(new Gson().fromJson(reply, RegisterBean.class));
        LoginUtilsManager.newInstance().setLogin(true);
    }

    /** The other user follows me, likes my video, comments on it; then I log in. */
    private void otherActsOnMyVideo() {
        // The order matters. The follow, like and comment are sent under OTHER's session, and the
        // final login(ME) makes the screens show ME's notices.
        login(OTHER);
        call(l -> RequestManager.goFollow(App.context, JSONReqParams.construct().put("type", "1")
                .put("author_id", "1").buildRequestBody(), l));
        call(l -> RequestManager.goZan(App.context, JSONReqParams.construct().put("status", "1").put("type", "1")
                .put("value_id", video.video_id + "").buildRequestBody(), l));
        call(l -> RequestManager.goVideoComment(App.context, JSONReqParams.construct().put("video_id", video.video_id + "")
                .put("content", "真好看").buildRequestBody(), l));
        login(ME);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned screen is
        // ready to interact with.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The screen the last click started, opened with its intent. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the recorded intent. The class check that follows makes
        // a wrong target fail here instead of later.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static View row(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // The view holder stays null until the data has arrived and the list has laid out, so the
        // test waits for it.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** How many rows of data the list holds (an empty view aside). */
    private static int count(Activity screen, int list) {
        // This reads the adapter's data list rather than getItemCount, because BaseQuickAdapter
        // counts an empty view as a row when there is no data.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(list)).getAdapter()).getData().size();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void badgesShowUnseenNoticesOnlyWhenLoggedIn() {
        otherActsOnMyVideo();
        // The login flag is cleared before the tab exists, so the tab's first load sees a
        // logged-out user even though the notices are on the backend.
        LoginUtilsManager.newInstance().setLogin(false);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(controller);
        AppCompatActivity host = controller.get();
        MessageFrament tab = new MessageFrament();
        // Marks the fragment as visible to the user before it is attached to the host.
        tab.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        // Ten always-true polls simply idle the looper ten times, about 200 ms of looper time. Any
        // pending load has finished by then, so the no-badge assertion is meaningful.
        for (int i = 0; i < 10; i++) {
            waitFor(() -> true);
        }
        assertFalse(shown(root, R.id.new_fans_number) || shown(root, R.id.new_zan_number) || shown(root, R.id.new_comment_number));
        root.findViewById(R.id.fansRela).performClick();
        // While logged out, the tap starts the login screen through the application context. That
        // intent is therefore recorded on the application's shadow, and nothing is recorded on the
        // host's.
        assertEquals("com.privifen.ldx.ui.user.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        // Back on the tab after logging in.
        LoginUtilsManager.newInstance().setLogin(true);
        // The pause and resume cycle makes the tab reload now that the flag says logged in.
        controller.pause().resume();
        waitFor(() -> shown(root, R.id.new_fans_number));
        assertTrue(shown(root, R.id.new_zan_number) && shown(root, R.id.new_comment_number));

        // Seeing the new fans clears that badge alone.
        root.findViewById(R.id.fansRela).performClick();
        MessageFansListActivity fans = next(host, MessageFansListActivity.class);
        // Waiting for the first fan row confirms that the fans list has loaded, which is what
        // should mark the new fans as seen.
        row(fans, R.id.rvNotifyList, 0);
        // Resuming the tab again makes it reload its badges after the fans were seen.
        controller.pause().resume();
        waitFor(() -> !shown(root, R.id.new_fans_number));
        assertTrue(shown(root, R.id.new_zan_number) && shown(root, R.id.new_comment_number));
        // The tab's hot_rv list holds 11 items.
        assertEquals(11, ((RecyclerView) root.findViewById(R.id.hot_rv)).getAdapter().getItemCount());

        // Logging out, as the settings do, clears the account's badges.
        LoginUtilsManager.newInstance().loginOut();
        // loginOut clears the stored session, and the tab clears its badges in response to the
        // posted LOGINOUTSUCCESS event, in the same way the settings screen signals a logout.
        EventBus.getDefault().post(EventConfig.LOGINOUTSUCCESS);
        assertFalse(shown(root, R.id.new_zan_number) || shown(root, R.id.new_comment_number));
    }

    @Test
    public void followBackAFanAndRemoveARecommendation() {
        otherActsOnMyVideo();
        MessageFansListActivity screen = open(MessageFansListActivity.class, null);
        View fan = row(screen, R.id.rvNotifyList, 0);
        assertEquals("山间小屋", text(fan, R.id.userNameTv));
        assertEquals("回关", text(fan, R.id.stateTv));
        assertEquals("关注了你", text(row(screen, R.id.fans_list_rv, 0), R.id.userReasonTv));

        fan.findViewById(R.id.stateTv).performClick();
        waitFor(() -> "互相关注".equals(text(row(screen, R.id.rvNotifyList, 0), R.id.stateTv)));
        // After following back, user 1 follows user 2.
        assertTrue(server.videos.follows(1, 2));
        // Removing a recommended user who follows me removes that fan too.
        row(screen, R.id.fans_list_rv, 0).findViewById(R.id.deleteTv).performClick();
        // Deleting the recommendation empties that list, and the next line checks that user 2 no
        // longer follows user 1.
        waitFor(() -> count(screen, R.id.fans_list_rv) == 0);
        assertFalse(server.videos.follows(2, 1));
    }

    @Test
    public void followARecommendedUser() {
        // Only ME logs in here with no prior actions, yet the recommended list still offers user
        // 2.
        login(ME);
        MessageFansListActivity screen = open(MessageFansListActivity.class, null);
        View user = row(screen, R.id.fans_list_rv, 0);
        assertEquals("山间小屋", text(user, R.id.userNameTv));
        user.findViewById(R.id.focusTv).performClick();
        waitFor(() -> count(screen, R.id.fans_list_rv) == 0);
        assertTrue(server.videos.follows(1, 2));
    }

    @Test
    public void likesOfMyVideos() {
        otherActsOnMyVideo();
        MessageGiveLikeListActivity screen = open(MessageGiveLikeListActivity.class, null);
        View like = row(screen, R.id.comment_list_rv, 0);
        assertEquals("山间小屋", text(like, R.id.usetNameTv));
        assertEquals("赞了你的作品", text(like, R.id.desTv));
        // Only checks that the time is present, since its exact value depends on the clock.
        assertFalse(text(like, R.id.timeTv).isEmpty());
        assertEquals(1, count(screen, R.id.comment_list_rv));
    }

    @Test
    public void commentsOnMyVideos() {
        otherActsOnMyVideo();
        MessageCommentListActivity screen = open(MessageCommentListActivity.class, null);
        View comment = row(screen, R.id.comment_list_rv, 0);
        assertEquals("山间小屋", text(comment, R.id.usetNameTv));
        assertEquals("真好看", text(comment, R.id.desTv));
        // In this row layout, timeTv holds the action text rather than a time.
        assertEquals("评论了你的作品", text(comment, R.id.timeTv));
    }

    @Test
    public void aRefusedCommentListSaysWhyAndStopsLoading() {
        login(ME);
        // Overrides the notice_comment route so every request to it fails with the message "服务繁忙".
        server.route("GET", "notice_comment", true, call -> {
            throw ApiError.bad("服务繁忙");
        });
        MessageCommentListActivity screen = open(MessageCommentListActivity.class, null);
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        ViewGroup states = screen.findViewById(R.id.stateLayout);
        // The state layout's last child is gone after the failure, so the list is not left in its
        // loading state.
        assertEquals(View.GONE, states.getChildAt(states.getChildCount() - 1).getVisibility());
    }

    @Test
    public void systemNoticeAndLogisticsListsShowTheirFixedRows() {
        // Needs no login, because these lists show fixed rows.
        MessageListActivity messages = open(MessageListActivity.class, null);
        messages.findViewById(R.id.notifyRela).performClick();
        MessageSystemNotifyActivity notices = next(messages, MessageSystemNotifyActivity.class);
        assertEquals(3, count(notices, R.id.system_notify_rv));
        ImageView third = row(notices, R.id.system_notify_rv, 2).findViewById(R.id.userHeadImage);
        // Checks that the third notice row's head image was created from the icon_set drawable.
        assertEquals(R.drawable.icon_set, shadowOf(third.getDrawable()).getCreatedFromResId());

        MessageLogisticsListActivity logistics = open(MessageLogisticsListActivity.class, null);
        assertEquals(6, count(logistics, R.id.lofistics_list_rv));
    }
}
