/*
 * Tests what a logged-in viewer can do on one row of the recommended feed, checked against the
 * test backend: liking, following, reading, paging and posting comments, liking a comment,
 * sharing, saving to the album, collecting, reporting and opening the location. Each test starts a
 * fresh backend with one published video and logs in. openFeed then takes the first row of
 * RecommendNewFragment's ViewPager2. Replies arrive asynchronously, so checks on the row's
 * counters and on backend state go through waitFor rather than reading right after a click.
 * Dialogs are found with lastDialog, so each step acts on the newest window shown.
 */
package com.privifen.ldx.fragment;

import static com.privifen.ldx.fragment.FeedTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privifen.ldx.R;
import com.privifen.ldx.TestBackend;
import com.privifen.ldx.tool.LoadingAllDialog;
import com.privifen.ldx.ui.goods.StoreTests;
import com.privifen.ldx.ui.video.adepter.VideoNewSetRvAdepter;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.VideoApi;

/** What a logged-in viewer does with the video on the recommended feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoActionsTest {
    private BackendServer server;
    private VideoApi.Video video;
    /**
     * The first feed row's ViewHolder, set by openFeed. It is read again after dialogs close,
     * because the comment and share counters are updated on this row.
     */
    private VideoNewSetRvAdepter.ViewHolder row;

    @Before
    public void setUp() {
        // The video is published before any screen opens, so it is the one the feed places on row
        // 0.
        server = TestBackend.start();
        video = publish(server, "早晨的湖");
        login("13800000000");
    }

    @After
    public void tearDown() {
        closeAll();
        // shareOutcome is a static field on UMShareAPI. shareToWeChatCountsTheShare changes it, so
        // it is put back to CANCEL here to keep later tests unaffected.
        UMShareAPI.shareOutcome = UMShareAPI.Outcome.CANCEL;
    }

    private void openFeed() {
        RecommendNewFragment feed = page(openHome(), RecommendNewFragment.class);
        row = row(feed.viewPager2, 0);
    }

    private Dialog openComments() {
        openFeed();
        row.commentLL.performClick();
        Dialog comments = lastDialog();
        // The count label is filled only when the comment reply arrives, so a non-empty label
        // means the first page has loaded before the dialog is returned.
        waitFor(() -> ((TextView) comments.findViewById(R.id.tvMoney)).getText().length() > 0);
        return comments;
    }

    private Dialog openShareSheet() {
        openFeed();
        row.shareLL.performClick();
        // The sheet appears after an asynchronous step, so the wait covers both a dialog existing
        // and that dialog showing.
        waitFor(() -> lastDialog() != null && lastDialog().isShowing());
        return lastDialog();
    }

    @Test
    public void likeThenUnlikeAVideo() {
        openFeed();

        // Like toggles. The first click on the fresh video takes the row's count from 0 to 1 and
        // records the like on the server. The second click undoes both.
        row.likeBtnBase.performClick();
        waitFor(() -> "1".equals(row.zanTv.getText().toString()));
        assertTrue(server.videos.likes(VIEWER, video.video_id));

        row.likeBtnBase.performClick();
        waitFor(() -> "0".equals(row.zanTv.getText().toString()));
        assertFalse(server.videos.likes(VIEWER, video.video_id));
    }

    @Test
    public void followTheAuthorHidesTheFollowButton() {
        openFeed();
        assertEquals(View.VISIBLE, row.iv_focus.getVisibility());

        row.iv_focus.performClick();

        // Server state and the button are waited for separately, because each changes only after
        // the asynchronous follow reply. A fans_num of 1 shows the follow was counted once.
        waitFor(() -> server.videos.follows(VIEWER, AUTHOR));
        waitFor(() -> row.iv_focus.getVisibility() == View.GONE);
        assertEquals(1, server.accounts.user(AUTHOR).fans_num);
    }

    /** Eleven comments, one more than the first page holds. */
    private void addElevenComments() {
        // Odd i go to AUTHOR and even i to VIEWER, so six comments are the author's and five the
        // viewer's. Comment 11, added last, is the author's.
        for (int i = 1; i <= 11; i++) {
            server.videos.addComment(video.video_id, i % 2 == 0 ? VIEWER : AUTHOR, "第" + i + "条评论");
        }
    }

    private static String firstComment(RecyclerView list) {
        return ((TextView) StoreTests.row(list, 0).findViewById(R.id.conentTv)).getText().toString();
    }

    @Test
    public void commentsListNewestFirst() {
        addElevenComments();

        Dialog comments = openComments();

        // The video's total, not the ten of the first page.
        assertEquals("11条评论", ((TextView) comments.findViewById(R.id.tvMoney)).getText().toString());
        RecyclerView list = comments.findViewById(R.id.rv_list);
        // Comment 11 was added last, so newest-first order puts it on row 0.
        assertEquals("第11条评论", firstComment(list));
    }

    @Test
    public void commentIsPostedAndEmptyTextRefused() {
        addElevenComments();
        Dialog comments = openComments();
        RecyclerView list = comments.findViewById(R.id.rv_list);
        // Scrolling to the end loads the second page.
        StoreTests.row(list, 10);
        // The wait passes only once the adapter holds more than 11 items. This makes sure the
        // second page has been appended before the new comment triggers a reload.
        waitFor(() -> list.getAdapter().getItemCount() > 11);
        comments.findViewById(R.id.commentLL).performClick();
        Dialog input = lastDialog();
        EditText text = input.findViewById(R.id.inputContent);
        letToastsShow();

        // Sending with the input empty only shows a prompt toast. The backend still holds the 11
        // seeded comments, so nothing was posted.
        input.findViewById(R.id.sendTv).performClick();
        assertEquals("请输入", lastToast());
        assertEquals(11, server.videos.comments.size());

        text.setText("好美的湖");
        input.findViewById(R.id.sendTv).performClick();

        // The feed row's own counter goes from 11 to 12. After that, the stored comment at index
        // 11, the twelfth, is the text just typed.
        waitFor(() -> "12".equals(row.tv_commentcount.getText().toString()));
        assertEquals("好美的湖", server.videos.comments.get(11).content);
        // The list reloads from the first page, the new comment on top.
        waitFor(() -> "好美的湖".equals(firstComment(list)));
        assertEquals("12条评论", ((TextView) comments.findViewById(R.id.tvMoney)).getText().toString());
    }

    @Test
    public void likeAComment() {
        // The comment is added before the dialog opens, so it is the only row and sits at position
        // 0.
        VideoApi.Comment comment = server.videos.addComment(video.video_id, AUTHOR, "第一条评论");
        Dialog comments = openComments();
        RecyclerView list = comments.findViewById(R.id.rv_list);
        // The count label can fill before the RecyclerView lays out its rows, so the test waits
        // for a holder at position 0 before clicking inside it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeClick).performClick();

        waitFor(() -> comment.likedBy.contains(VIEWER));
        waitFor(() -> "1".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zanTv)).getText().toString()));
    }

    @Test
    public void shareToWeChatCountsTheShare() {
        // Set before the sheet opens so that the share started by the tap finishes with a result.
        // tearDown restores CANCEL.
        UMShareAPI.shareOutcome = UMShareAPI.Outcome.RESULT;
        Dialog sheet = openShareSheet();

        tapEntry(sheet, "微信");

        waitFor(() -> server.videos.shareCount(video.video_id) == 1);
        waitFor(() -> "1".equals(row.tv_sharecount.getText().toString()));
        // The same entry is tapped again on the still-open sheet. The count reaching 2 shows that
        // each finished share adds one, not only the first.
        tapEntry(sheet, "微信");
        waitFor(() -> server.videos.shareCount(video.video_id) == 2);
        waitFor(() -> "2".equals(row.tv_sharecount.getText().toString()));
    }

    @Test
    public void saveTheVideoToTheAlbum() {
        // Both storage permissions are granted before the sheet opens, so the save runs with
        // storage access already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Dialog sheet = openShareSheet();

        tapEntry(sheet, "保存至相册");

        waitFor(() -> "视频已保存在本地".equals(lastToast()));
        // One download into the album, though two storage permissions are granted.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingAllDialog && d.isShowing()));
        // Counts the insert statements recorded by the shadowed ContentResolver. Exactly one means
        // the video was written into the album once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void collectTheVideo() {
        Dialog sheet = openShareSheet();

        tapEntry(sheet, "收藏视频");

        waitFor(() -> server.videos.collected(VIEWER, video.video_id));
    }

    @Test
    public void reportTheVideoAndEmptyReasonRefused() {
        Dialog sheet = openShareSheet();
        tapEntry(sheet, "举报视频");
        Dialog report = lastDialog();
        letToastsShow();

        // Confirming with an empty reason is refused with a toast. The report list's first entry
        // later being the real reason shows that this attempt stored nothing.
        report.findViewById(R.id.updateOk).performClick();
        assertEquals("请输入举报内容", lastToast());
        // Toast state is reset again so that the success toast read below cannot be the earlier
        // refusal.
        letToastsShow();

        ((EditText) report.findViewById(R.id.inputContent)).setText("内容不实");
        report.findViewById(R.id.updateOk).performClick();

        waitFor(() -> !report.isShowing());
        assertEquals("举报成功", lastToast());
        assertEquals("1/" + video.video_id + "/" + VIEWER + ": 内容不实", server.videos.reports.get(0));
    }

    @Test
    public void navigateToTheVideosPlace() {
        // The address is set on the backend's video before the feed opens, so the row receives it
        // in the feed reply and shows the location line.
        video.address = "西湖断桥";
        openFeed();
        assertEquals(View.VISIBLE, row.locationLL.getVisibility());
        assertEquals("西湖断桥", row.locationTv.getText().toString());

        row.locationLL.performClick();

        // Tapping the location only has to open an AlertDialog here. The test does not choose
        // anything in it.
        assertTrue(lastDialog() instanceof AlertDialog && lastDialog().isShowing());
    }
}
