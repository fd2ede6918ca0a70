/*
 * Exercises the post detail screen against rows seeded in the stub database. seedPost has to run
 * first: it logs in, creates the author, an event and a post with three images, and fills the
 * shared me, author and post fields. open starts the screen for that post and waits for the text
 * and the first comment page. row and reply force a layout so that the nested reply lists can be
 * read. The tests cover paging of comments and replies, liking and unliking, and posting a comment
 * and a reply.
 */
package com.torteren.raverproject.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.raverproject.AppTest;
import com.torteren.raverproject.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.server.Db;
import stubs.server.PostRoutes;

public class DynamicDetailsActivityTest extends AppTest {
    /**
     * These are set by seedPost and then read by open and by the test bodies.
     */
    private Map<String, Object> me, author, post;

    /** I am logged in; another user's post on an activity has the given number of comments by its author. */
    private void seedPost(int comments) {
        me = login("小明");
        author = server.db.insert("user", Db.row("nickName", "阿杰", "headImg", ""));
        Object event = server.db.insert("event", Db.row("title", "周末派对", "numberNo", "No.8",
                "imgList", Collections.singletonList(server.url() + "files/e.png"))).get("id");
        post = server.db.insert("dynamic", Db.row("userId", author.get("id"), "eventId", event, "title", "今晚好嗨",
                "type", 0, "showUserIds", Collections.emptyList(), "imgList", Arrays.asList("a", "b", "c"),
                "createTimestamp", System.currentTimeMillis() - 3600_000L));
        for (int i = 1; i <= comments; i++) {
            server.db.insert("dynamicComment", Db.row("dynamicId", post.get("id"), "userId", author.get("id"),
                    "content", "评论" + i, "createTimestamp", System.currentTimeMillis()));
        }
    }

    /**
     * comments is the number expected on the first page, not the total; with 12 seeded comments
     * the test passes 10.
     */
    private DynamicDetailsActivity open(int comments) {
        Intent intent = new Intent(context(), DynamicDetailsActivity.class).putExtra("dongtaiID", "" + post.get("id"));
        DynamicDetailsActivity a = Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
        waitFor(() -> a.tv_dongtaiText.getText().toString().equals("今晚好嗨") && a.dataBeanListPL.size() == comments);
        return a;
    }

    /** The list's row at the position, laid out. */
    private View row(RecyclerView list, int position) {
        // The list is measured with an unspecified height (spec 0) and laid out at its full
        // measured height. This gives every row a view, so findViewByPosition does not return null
        // for rows that would be off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    private String reply(DynamicDetailsActivity a, int position) {
        // Replies live in a nested RecyclerView inside the first comment row. Each child is a
        // TextView of the form name：content.
        RecyclerView replies = row(a.recy_gectcomm_view, 0).findViewById(R.id.discuss_recyc);
        return ((TextView) replies.getChildAt(position)).getText().toString();
    }

    @Test
    public void showsThePostItsActivityAndPagesOfCommentsAndReplies() {
        seedPost(12);
        // all returns rows in insertion order, so index 11 is 评论12, the comment the screen shows
        // at the top.
        List<Map<String, Object>> comments = server.db.all("dynamicComment");
        for (int i = 1; i <= 5; i++) {
            server.db.insert("dynamicReply", Db.row("commentId", comments.get(11).get("id"), "userId", me.get("id"),
                    "replyUserId", author.get("id"), "content", "回复" + i));
        }
        // Only 10 of the 12 comments arrive on the first page.
        DynamicDetailsActivity a = open(10);
        assertEquals("阿杰", a.tv_Nickname.getText().toString());
        assertEquals("周末派对", a.tv_activtiText.getText().toString());
        assertEquals("No.8", a.tv_huodongbiaoq.getText().toString());
        assertEquals(3, a.recyc_image_view.getAdapter().getItemCount());
        assertEquals("12", a.tv_pinglunNum.getText().toString());
        // Both counts show the total of 12, not the 10 loaded so far.
        assertEquals("所有评论 (12)", a.comm_countAllNum.getText().toString());
        assertEquals("评论12", a.dataBeanListPL.get(0).getContent());

        // Pulled up at the bottom, the next page of comments comes.
        pullUp(a.smartrefreshlayout);
        waitFor(() -> a.dataBeanListPL.size() == 12);
        // After the second page, 评论1 is last, so comments are listed newest first.
        assertEquals("评论1", a.dataBeanListPL.get(11).getContent());

        // The newest comment comes with two of its five replies; "查看更多" fetches two at a time.
        assertEquals("小明：回复2", reply(a, 0));
        TextView more = row(a.recy_gectcomm_view, 0).findViewById(R.id.commt_size);
        assertEquals("查看更多", more.getText().toString());
        more.performClick();
        // Each tap adds two replies, taking the count from 2 to 4 and then to 5, when the single
        // remaining reply arrives.
        waitFor(() -> a.dataBeanListPL.get(0).getReplyVOList().size() == 4);
        more.performClick();
        waitFor(() -> a.dataBeanListPL.get(0).getReplyVOList().size() == 5);
        // Position 0 now shows 回复5 instead of 回复2.
        assertEquals("小明：回复5", reply(a, 0));
        more.performClick();
        // With all five replies loaded, a further tap only shows this toast.
        waitForToast("暂无更多回复");
    }

    @Test
    public void likesAndUnlikesThePost() {
        seedPost(0);
        DynamicDetailsActivity a = open(0);
        click(a.findViewById(R.id.ll_likeBtn));
        // recy_ViewHead lists the users who liked the post, so my like brings its count to 1.
        waitFor(() -> a.recy_ViewHead.getAdapter().getItemCount() == 1);
        assertEquals("1", a.tv_dianzanNum.getText().toString());
        assertTrue(a.iv_islikeIcon.isSelected());
        // PostRoutes.liked reads the stub database, so the like is checked on the server side as
        // well as in the icon state.
        assertTrue(PostRoutes.liked(server.db, post.get("id"), me.get("id")));

        click(a.findViewById(R.id.ll_likeBtn));
        waitFor(() -> a.recy_ViewHead.getAdapter().getItemCount() == 0);
        assertEquals("0", a.tv_dianzanNum.getText().toString());
        assertFalse(a.iv_islikeIcon.isSelected());
        assertFalse(PostRoutes.liked(server.db, post.get("id"), me.get("id")));
    }

    @Test
    public void commentsAndRepliesToAComment() {
        seedPost(1);
        DynamicDetailsActivity a = open(1);
        click(a.tv_send_commit);
        // An empty comment is refused with a toast.
        waitForToast("请输入评论内容");

        a.edit_commit.setText("好看");
        click(a.tv_send_commit);
        waitFor(() -> a.dataBeanListPL.size() == 2);
        // The new row is found by my user id, because the seeded comment belongs to the author.
        assertEquals("好看", server.db.where("dynamicComment", "userId", me.get("id")).get(0).get("content"));
        assertEquals("所有评论 (2)", a.comm_countAllNum.getText().toString());

        // Tapping the author's comment turns the send button into a reply to it.
        click(row(a.recy_gectcomm_view, 1).findViewById(R.id.comm_count));
        assertEquals("回复", a.tv_send_commit.getText().toString());
        a.edit_commit.setText("谢谢");
        click(a.tv_send_commit);
        // The reply raises the target comment's replyNum, and the stored reply names that
        // comment's author as replyUserId.
        waitFor(() -> a.dataBeanListPL.get(1).getReplyNum() == 1);
        Map<String, Object> reply = server.db.all("dynamicReply").get(0);
        assertEquals("谢谢", reply.get("content"));
        assertEquals(author.get("id"), reply.get("replyUserId"));
        // After sending, the button label returns to 发送, which ends reply mode.
        assertEquals("发送", a.tv_send_commit.getText().toString());
    }
}
