/*
 * Checks the follow and fans pages against the test backend, using server.videos.follows(a, b) to
 * confirm each follow change by user id. The call helper sends a request through RequestManager as
 * the app would and waits with TestBackend.await until onSuccess or onFailre stores a reply, so a
 * test can act as another user or read the recommended list without a screen. Lists are read from
 * their BaseQuickAdapter data: count gives sizes, and shown gives the list object itself, whose
 * identity marks when a reload has landed.
 */
package com.privifen.ldx.ui.person;

import static com.privifen.ldx.ui.person.WalletTest.row;
import static com.privifen.ldx.ui.person.WalletTest.rowText;
import static com.privifen.ldx.ui.user.AccountTests.MOBILE;
import static com.privifen.ldx.ui.user.AccountTests.PWD;
import static com.privifen.ldx.ui.user.AccountTests.click;
import static com.privifen.ldx.ui.user.AccountTests.login;
import static com.privifen.ldx.ui.user.AccountTests.next;
import static com.privifen.ldx.ui.user.AccountTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.fragment.MineFragmentTest;
import com.privifen.ldx.request.RequestManager;
import com.privifen.ldx.ui.user.AccountTests;
import com.privifen.ldx.widge.album.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/** My follows and recommended users, my fans. Users: 1 me, 2 山间小屋 (OTHER). */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {
    private static final String OTHER = "13900000000";
    /**
     * Started in setUp; each test logs in by itself because the fans test acts as both users in
     * turn.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        AccountTests.closeAll();
    }

    /** One request as the app sends it; returns the reply. */
    private interface Request {
        void send(RequestManager.OnResponseListener listener);
    }

    private static String call(Request request) {
        AtomicReference<String> reply = new AtomicReference<>();
        request.send(new RequestManager.OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // Success stores the result's toString and failure stores the message, so callers
                // see one string either way.
                reply.set(result.toString());
            }

            @Override
            public void onFailre(String message) {
                reply.set(message);
            }
        });
        // Polls until either callback has run.
        TestBackend.await(() -> reply.get() != null);
        return reply.get();
    }

    private static int count(Activity screen, int list) {
        // Size of the adapter's data, so it is correct before the rows are laid out.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(list)).getAdapter()).getData().size();
    }

    /** The rows that list shows; each reply puts in a new list. */
    private static Object shown(Activity screen, int list) {
        // Returned as Object because callers only compare it by identity with a later call.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(list)).getAdapter()).getData();
    }

    private static void search(Activity screen, String text) {
        EditText input = screen.findViewById(R.id.inputEdt);
        // Focuses the field first; the search action then runs on the text just set, and empty
        // text gives the empty-content toast.
        click(input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void myFollowsSearchUnfollowAndFollowARecommendedUser() {
        assertEquals(200, login(MOBILE, PWD));
        Activity tab = MineFragmentTest.mineTab();
        click(tab, R.id.focusRela);
        // The Mine tab's follow entry opens the follow list page.
        MyFocusListActivity page = next(tab, MyFocusListActivity.class);
        RecyclerView recommended = page.findViewById(R.id.likeManRecycleList);
        TestBackend.await(() -> count(page, R.id.likeManRecycleList) == 1);
        // At the start there is no follow and one recommended user.
        assertEquals(0, count(page, R.id.focus_list_rv));
        click(row(recommended, 0).findViewById(R.id.focusTv));
        TestBackend.await(() -> count(page, R.id.focus_list_rv) == 1 && count(page, R.id.likeManRecycleList) == 0);
        // Following moves the user from the recommended list to the follow list, and the backend
        // records user 1 following user 2.
        assertTrue(server.videos.follows(1, 2));

        // Snapshot taken before clearing, compared by identity below.
        Object all = shown(page, R.id.focus_list_rv);
        search(page, "");
        assertEquals("当前内容不能为空", toast());
        // Clearing the text lists every follow again: let that reply arrive before the search.
        TestBackend.await(() -> shown(page, R.id.focus_list_rv) != all);
        search(page, "无此人");
        TestBackend.await(() -> count(page, R.id.focus_list_rv) == 0);
        // Typing and the search key each send a query: let every reply of this search arrive before the next.
        long typed = System.currentTimeMillis();
        // Measured with System.currentTimeMillis, so this is a real half-second pause during which
        // await keeps polling.
        TestBackend.await(() -> System.currentTimeMillis() - typed > 500);
        search(page, "山间");
        TestBackend.await(() -> count(page, R.id.focus_list_rv) == 1);
        RecyclerView focus = page.findViewById(R.id.focus_list_rv);
        assertEquals("山间小屋", rowText(row(focus, 0), R.id.userNameTv));

        click(row(focus, 0).findViewById(R.id.focusTv));
        // Unfollowing takes effect only after the dialog's confirm button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.updateOk));
        // After unfollowing, user 2 moves back to the recommended list.
        TestBackend.await(() -> count(page, R.id.focus_list_rv) == 0 && count(page, R.id.likeManRecycleList) == 1);
        assertFalse(server.videos.follows(1, 2));
        click(row(recommended, 0).findViewById(R.id.closeLL));
        // closeLL removes the recommended user from the list.
        TestBackend.await(() -> count(page, R.id.likeManRecycleList) == 0);
    }

    @Test
    public void myFansFollowBackAndRemove() {
        assertEquals(200, login(OTHER, PWD));
        // As user 2, sends the follow request for author "1" through the app's own RequestManager,
        // so user 2 becomes a fan of user 1.
        call(l -> RequestManager.goFollow(App.context, JSONReqParams.construct().put("type", "1").put("author_id", "1").buildRequestBody(), l));
        // Logs back in as user 1 so the fan shows on user 1's page.
        assertEquals(200, login(MOBILE, PWD));
        Activity tab = MineFragmentTest.mineTab();
        click(tab, R.id.fansRela);
        MyFansListActivity page = next(tab, MyFansListActivity.class);
        RecyclerView fans = page.findViewById(R.id.fans_list_rv);
        TestBackend.await(() -> count(page, R.id.fans_list_rv) == 1);
        assertEquals("山间小屋", rowText(row(fans, 0), R.id.userNameTv));
        assertEquals("回关", rowText(row(fans, 0), R.id.stateTv));
        // Clearing the text reloads the list: let that reply arrive before the follow's reload.
        Object shown = shown(page, R.id.fans_list_rv);
        search(page, "");
        assertEquals("当前内容不能为空", toast());
        TestBackend.await(() -> shown(page, R.id.fans_list_rv) != shown);

        click(row(fans, 0).findViewById(R.id.stateTv));
        // The first tap follows back: the label becomes "互相关注" and the backend records user 1
        // following user 2.
        TestBackend.await(() -> rowText(row(fans, 0), R.id.stateTv).equals("互相关注"));
        assertTrue(server.videos.follows(1, 2));
        click(row(fans, 0).findViewById(R.id.stateTv));
        // The second tap undoes it and restores "回关".
        TestBackend.await(() -> rowText(row(fans, 0), R.id.stateTv).equals("回关"));

        // Remove: the fan leaves my fans and is no longer recommended to me.
        assertTrue(call(l -> RequestManager.getRecommendFriendList(App.context, new HashMap<>(), l)).contains("山间小屋"));
        // Removing the fan deletes user 2's follow of user 1; the recommended reply is checked by
        // name in its raw text before and after.
        click(row(fans, 0).findViewById(R.id.removeTv));
        TestBackend.await(() -> count(page, R.id.fans_list_rv) == 0);
        assertFalse(server.videos.follows(2, 1));
        assertFalse(call(l -> RequestManager.getRecommendFriendList(App.context, new HashMap<>(), l)).contains("山间小屋"));
    }
}
