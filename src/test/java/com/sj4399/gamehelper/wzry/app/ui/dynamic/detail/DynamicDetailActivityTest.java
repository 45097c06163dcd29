/*
 * Robolectric tests of the post detail screen, each run after ScreenTests.startServer. The first
 * test opens post 1 and waits for the newest-comments title to appear. It then checks the post and
 * comment texts, the praise, picture and award cell geometry, the GIF marks, and the comment input
 * with its emotion keyboard. The second test logs in and taps praise while the screen is still
 * being built, then waits for the post to load. After that it taps praise again and waits for the
 * success toast.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.gamehelper.wzry.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The 3000dp height keeps rows far down the page inside the window, so the sizes read below come
 * from laid-out views rather than off-screen ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h3000dp")
public class DynamicDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void detailShowsThePostWithItsHotAndNewestComments() throws Exception {
        // The "id" extra picks the post whose text and comments the assertions below expect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("id", "1");
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        final String newest = activity.getString(R.string.dynamic_detail_comment_new_title);
        // The assertions read the visible text only after the newest-comments title is showing.
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScreenTests.visibleText(root).contains(newest);
            }
        });
        String text = ScreenTests.visibleText(root);
        assertTrue(text, text.contains("今天又上了一颗星，开心！"));
        assertTrue(text, text.contains(activity.getString(R.string.dynamic_detail)));
        assertTrue(text, text.contains(activity.getString(R.string.dynamic_detail_comment_hot_title)));
        assertTrue(text, text.contains("新皮肤真好看，已经入手了。"));
        // The first child of the first praise cell must fit within that cell's width.
        ViewGroup praiseCell = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.grid_dynamic_praise_layout)).getChildAt(0);
        assertTrue(praiseCell.getChildAt(0).getWidth() <= praiseCell.getWidth());
        View comment = ScreenTests.findText(root, "新皮肤真好看，已经入手了。");
        // Going up to the comment's parent finds the picture grid of that comment, not the post's
        // own grid.
        ViewGroup commentPictures = ((View) comment.getParent()).findViewById(R.id.grid_dynamic_item_content_images);
        View picture = commentPictures.getChildAt(0).findViewById(R.id.sdv_dynamic_item_content_image);
        assertEquals(picture.getWidth(), picture.getHeight());
        // Child index 2 is the third picture cell of the comment, the one expected to carry the
        // award badge and title.
        ViewGroup commentAwardCell = (ViewGroup) commentPictures.getChildAt(2);
        View commentAwardTitle = commentAwardCell.findViewById(R.id.text_award);
        assertTrue(commentAwardTitle.isShown());
        // The award title must sit below the award icon and end inside its cell.
        assertTrue(commentAwardTitle.getTop() >= commentAwardCell.findViewById(R.id.image_icon_award).getBottom());
        assertTrue(commentAwardTitle.getBottom() <= commentAwardCell.getHeight());
        // This comment has a single picture, so its grid holds one cell, and that picture must
        // fill the cell's width and be square.
        ViewGroup loneCell = (ViewGroup) ((ViewGroup) ((View) ScreenTests.findText(root, "求一个靠谱的开黑队友。").getParent())
                .findViewById(R.id.grid_dynamic_item_content_images)).getChildAt(0);
        View lonePicture = loneCell.findViewById(R.id.sdv_dynamic_item_content_image);
        assertEquals(loneCell.getWidth(), lonePicture.getWidth());
        assertEquals(lonePicture.getWidth(), lonePicture.getHeight());
        // activity.findViewById returns the first match in the view tree, which here is the post's
        // own picture grid rather than a comment's.
        ViewGroup awardCell = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.grid_dynamic_item_content_images)).getChildAt(2);
        View awardPicture = awardCell.findViewById(R.id.sdv_dynamic_item_content_image);
        assertEquals(awardCell.getWidth(), awardPicture.getWidth());
        assertEquals(awardCell.getWidth(), awardPicture.getHeight());
        // The post's award title must end no lower than the picture's bottom edge.
        assertTrue(awardCell.findViewById(R.id.text_award).getBottom() <= awardPicture.getBottom());
        // The award pictures are GIFs: the GIF mark stands clear of the badge and the title.
        for (ViewGroup cell : new ViewGroup[]{commentAwardCell, awardCell}) {
            View gif = cell.findViewById(R.id.text_dynamic_gif_flag);
            assertTrue(gif.isShown());
            assertTrue(gif.getBottom() <= cell.findViewById(R.id.text_award).getTop());
            assertTrue(gif.getLeft() >= cell.findViewById(R.id.image_icon_award).getRight());
        }

        // The 写评论… box opens the comment input.
        ScreenTests.click(activity.findViewById(R.id.edit_dynamic_comment_input));
        assertTrue(activity.findViewById(R.id.rlayout_dynamic_comment_input).isShown());
        // A keyboard 260dp high, as a common one is, has been up and its height kept.
        activity.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE).edit()
                .putInt("soft_input_height", 260).commit();
        ScreenTests.click(activity.findViewById(R.id.image_dynamic_emotion));
        // The panel may get its height only after a later layout pass, so the test waits for it
        // before measuring.
        ScreenTests.runUntil(() -> activity.findViewById(R.id.flayout_emotion).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.llayout_container).getHeight() > 0);
        View dots = activity.findViewById(R.id.ll_point_group);
        assertTrue(dots.getHeight() > 0);
        // The page dots must sit below the emotion pager.
        assertTrue(dots.getTop() >= activity.findViewById(R.id.vp_complate_emotion_layout).getBottom());
        View bar = activity.findViewById(R.id.recyclerview_horizontal);
        // Screen Y is compared because the dots and the horizontal bar may sit in different
        // parents, and each view's own top is relative to its parent.
        assertTrue(ScreenTests.screenY(dots) + dots.getHeight() <= ScreenTests.screenY(bar) && bar.getHeight() > 0);
    }

    /** A praise tapped while the post is still loading is sent, and praising works once it has loaded. */
    @Test
    public void praiseTappedWhileThePostLoadsIsSent() throws Exception {
        // The user is logged in before the screen is built, so the early praise tap is made as a
        // logged-in user.
        ScreenTests.logIn();
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("id", "1");
        // A one-element array lets the lambda below store the activity, since a local that a
        // lambda captures must be effectively final.
        final DynamicDetailActivity[] screen = new DynamicDetailActivity[1];
        // The test expects an empty result from crashesFromLateAnswers when the activity is built
        // and praised inside its block.
        assertTrue(ScreenTests.crashesFromLateAnswers(() -> {
            screen[0] = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
            screen[0].findViewById(R.id.llayout_dynamic_btn_praise).performClick();
        }).isEmpty());
        final View root = screen[0].getWindow().getDecorView();
        ScreenTests.runUntil(() -> ScreenTests.visibleText(root).contains("今天又上了一颗星，开心！"));
        // The toast record is cleared so the wait below can match only a toast raised by the
        // second tap.
        ShadowToast.reset();
        ScreenTests.click(screen[0].findViewById(R.id.llayout_dynamic_btn_praise));
        final String praised = screen[0].getString(R.string.dynamic_praise_toast_success);
        ScreenTests.runUntil(() -> praised.equals(ShadowToast.getTextOfLatestToast()));
    }
}
