/*
 * Drives the hall screens end to end under Robolectric. It covers the list of all posts and the
 * user's own posts, which sit on a two-page ViewPager. It covers a post's detail with comments
 * that load, come back empty, fail, or arrive in pages with a retry. It covers publishing a post
 * with two picked images that then show on both pages and open in a full-screen pager, and a
 * notice page hosted by a swapped-in adapter. Helpers select a pager page and idle the main looper
 * before reading the fragment's view. The test that needs extra comment data starts its own
 * backend and points the proxy back at the shared server in finally.
 */
package com.fenvaro.jkd.activity.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvaro.jkd.AppTest;
import com.fenvaro.jkd.R;
import com.fenvaro.jkd.bean.HallBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** 大厅：浏览帖子、看帖子详情与评论、发布新帖。 */
public class HallActivityTest extends AppTest {

    private static View page(HallActivity a, int position) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Switching without smooth scrolling makes the page change at once, so the idle below is
        // enough to let the work it posts run.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem hands back the fragment the adapter holds for this position, and getView
        // reads its layout; the view only exists once that fragment has been created, which is why
        // the looper is idled first.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** 铺开整个列表后的文字。 */
    private static String listed(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // An empty list has no row 0, so the row call is skipped and only the current text is
        // returned.
        if (list.getAdapter().getItemCount() > 0) {
            // The result is not used; the first row is fetched before the whole root's text is
            // read.
            row(list, 0);
        }
        return texts(root);
    }

    private static HallActivity hall() {
        HallActivity a = open(HallActivity.class);
        // Waits until the first page shows a known seeded post title, so callers get a hall whose
        // list has already loaded.
        waitUntil("帖子", () -> texts(page(a, 0)).contains("本周健康讲座"));
        return a;
    }

    /** 点开列表中标题为 title 的帖子。 */
    private static HallDetailActivity openPost(View page, String title) {
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The loop has no bound and returns only on a match, so the title must be in the list;
        // what happens past the last row is left to row.
        for (int i = 0; ; i++) {
            View row = row(list, i);
            if (texts(row).contains(title)) {
                // performClick returns true only when a click listener ran, so this also asserts
                // that the row opens something before the started detail activity is followed.
                assertTrue(row.performClick());
                return follow(HallDetailActivity.class);
            }
        }
    }

    @Test
    public void hallListsAllPostsAndMine() {
        signIn(PHONE, PASSWORD);
        HallActivity a = hall();
        String all = listed(page(a, 0), R.id.rv_list);
        // The row is matched as one newline-joined block in display order: author, time, title,
        // body, the reply label and a comment count of 2.
        assertTrue(all, all.contains("张三\n2024-03-02 08:10:00\n每天走一万步有用吗\n坚持了一个月，血压稳定了不少。\n回复 \n2"));
        // The second page holds only the user's own posts: it must show the user's post and not
        // the lecture post that the first page lists.
        waitUntil("我的发布", () -> texts(page(a, 1)).contains("每天走一万步有用吗"));
        assertFalse(texts(page(a, 1)).contains("本周健康讲座"));
    }

    @Test
    public void postDetailShowsCommentsOrTheEmptyAndRetryStates() {
        signIn(PHONE, PASSWORD);
        HallActivity a = hall();
        HallDetailActivity detail = openPost(page(a, 0), "每天走一万步有用吗");
        // Comments arrive asynchronously, so the wait for one comment text comes before the whole
        // comment list is read.
        waitUntil("评论", () -> texts(detail).contains("坚持就是胜利！"));
        String shown = listed(detail.getWindow().getDecorView(), R.id.rv_comment_list);
        assertTrue(shown, shown.contains("坚持了一个月，血压稳定了不少。") && shown.contains("老王") && shown.contains("我也在走，一起加油。"));

        HallDetailActivity none = openPost(page(a, 0), "本周健康讲座");
        // A post with no comments hides the divider, and GONE is the visible sign of that empty
        // state.
        waitUntil("无评论", () -> none.findViewById(R.id.view_line).getVisibility() == View.GONE);

        // Builds the bean through its Parcelable CREATOR with the id H-none, whose comment request
        // ends in the retry state checked below; the writes must follow the order createFromParcel
        // reads, seven strings then one int.
        Parcel p = Parcel.obtain();
        for (String s : new String[]{"H-none", "某人", "已删除的帖子", "内容", "2024-03-01 00:00:00", "0", ""}) {
            p.writeString(s);
        }
        p.writeInt(-1);
        // Rewinds the parcel so reading starts at the first written value; without this, reading
        // would begin at the end.
        p.setDataPosition(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HallDetailActivity.class)
                .putExtra("bean", HallBean.InforListBean.CREATOR.createFromParcel(p));
        HallDetailActivity failed = open(HallDetailActivity.class, i);
        // The failure state shows a retry message in place of comments.
        waitUntil("重试", () -> texts(failed).contains("评论加载失败,点击重试"));
    }

    @Test
    public void failedCommentPageIsAskedForAgainOnRetry() throws Exception {
        // 一个有 12 条评论的帖子（每页 10 条），放在另起的后台替身里
        com.google.gson.JsonObject data = seedData();
        // The post starts with two seeded comments; ten copies of the first (ids HC3 to HC12) make
        // 12, so with ten per page the second page holds two.
        com.google.gson.JsonArray comments = data.getAsJsonArray("hallComments");
        for (int i = 3; i <= 12; i++) {
            // deepCopy keeps each copy separate from the first comment, so setting id and content
            // changes only the copy.
            com.google.gson.JsonObject c = comments.get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", "HC" + i);
            c.addProperty("commentContent", "第" + i + "条评论");
            comments.add(c);
        }
        // Passes 0 as the port and reads the actual one back through getPort.
        com.fenvaro.jkd.server.BackendServer many = com.fenvaro.jkd.server.BackendServer.start(0, data);
        try {
            proxyAt(many.getPort());
            signIn(PHONE, PASSWORD);
            HallDetailActivity detail = openPost(page(hall(), 0), "每天走一万步有用吗");
            RecyclerView list = detail.findViewById(R.id.rv_comment_list);
            // Exactly ten adapter items means the first page has arrived and the next has not.
            waitUntil("第 1 页", () -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == 10);
            // 第 2 页断网没取到；网络恢复后点列表底部重试
            offline();
            // Reaching the last row is what triggers the next-page request; settle lets that
            // failing request finish.
            row(list, list.getAdapter().getItemCount() - 1);
            settle();
            proxyAt(many.getPort());
            // Once the proxy points at the backend again, the last row is the retry footer, and
            // clicking it must ask for page two again.
            assertTrue(row(list, list.getAdapter().getItemCount() - 1).performClick());
            // Comment 12 exists only on page two, so seeing it proves the retry loaded that page.
            waitUntil("第 2 页", () -> listed(detail.getWindow().getDecorView(), R.id.rv_comment_list).contains("第12条评论"));
        } finally {
            many.stop();
            // Restores the shared server for later tests, pass or fail.
            proxyAt(server.getPort());
        }
    }

    @Test
    public void publishedPostWithImagesShowsInAllAndMine() throws Exception {
        newCustomer("13915000021");
        signIn("13915000021", PASSWORD);
        HallActivity a = hall();
        // tv_right opens the publish form.
        click(a, R.id.tv_right);
        HallFindActivity find = follow(HallFindActivity.class);
        // Saving with an empty title and then with an empty content each gives its own prompt, so
        // the title is checked before the content.
        tap(find, R.id.tv_save, "请输入标题");
        type(find, R.id.et_hall_title, "晨练打卡");
        tap(find, R.id.tv_save, "请输入内容");
        type(find, R.id.et_content, "今天在公园打了太极拳。");

        // 选两张图片：系统的图片选择器回来两个文件
        assertTrue(row((RecyclerView) find.findViewById(R.id.rv_find_img_list), 0).findViewById(R.id.fiv).performClick());
        // The image slot starts the system picker for a result; its intent is kept so the answer
        // can be routed back to the same request.
        Intent pick = shadowOf(find).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ClipData clip = null;
        // Writes two real 8x8 PNG files into the cache so the form can read them; the first file
        // creates the ClipData and the second is added to it, as a multi-select answer arrives.
        for (String name : new String[]{"a.png", "b.png"}) {
            File f = new File(find.getCacheDir(), name);
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            if (clip == null) {
                clip = new ClipData("图片", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(find).receiveResult(pick, Activity.RESULT_OK, picked);
        // Two picked images plus the add slot make three items.
        assertEquals(3, ((RecyclerView) find.findViewById(R.id.rv_find_img_list)).getAdapter().getItemCount());

        tap(find, R.id.tv_save, "发布成功");
        // A successful publish closes the form.
        assertTrue(find.isFinishing());
        waitUntil("全部", () -> texts(page(a, 0)).contains("今天在公园打了太极拳。"));
        waitUntil("我的发布", () -> texts(page(a, 1)).contains("今天在公园打了太极拳。"));

        // 帖子详情里的第二张图片打开大图，停在这一张
        HallDetailActivity detail = openPost(page(a, 1), "晨练打卡");
        RecyclerView images = detail.findViewById(R.id.rv_desc_content);
        // The detail shows exactly the two uploaded images.
        assertEquals(2, images.getAdapter().getItemCount());
        assertTrue(row(images, 1).findViewById(R.id.iv_image_list).performClick());
        BigImageActivity big = follow(BigImageActivity.class);
        ViewPager pager = big.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Tapping the second image (index 1) opens the viewer on index 1 of 2.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void noticesShowOnThePageTheAdapterHostsThemOn() {
        signIn(PHONE, PASSWORD);
        HallActivity hall = open(HallActivity.class);
        ViewPager pager = hall.findViewById(R.id.viewpager);
        // 第三个标题起是公告页（HallFragmentAdapter）
        pager.setAdapter(new com.fenvaro.jkd.adapter.VpAdapter.HallFragmentAdapter(hall.getSupportFragmentManager(), "全部", "发布", "公告"));
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.rv_list);
        // Two notices are expected, in seed order; trim drops whitespace around the title text.
        waitUntil("公告", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("义诊活动", texts(row(list, 0)).trim());
        assertEquals("系统维护通知", texts(row(list, 1)).trim());
    }
}
