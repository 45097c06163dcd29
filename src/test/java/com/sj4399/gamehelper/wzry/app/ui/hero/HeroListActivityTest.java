/*
 * Walks one path from the hero list into a hero's detail screen, with data from the server that
 * ScreenTests.startServer runs. The list is filtered to one job through a popup opened from its
 * title. Tapping a hero's row starts HeroDetailActivity, and each detail tab is then opened in
 * turn and checked for text its data brings. The survival ability view is drawn into a recording
 * Canvas, so its label and its bar widths can be checked without reading pixels.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero;

import static org.junit.Assert.assertNotNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.hero.detail.HeroDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.hero.list.HeroListActivity;
import com.sj4399.gamehelper.wzry.app.widget.HeroAbilityView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The hero list, and a hero's detail with its intro, skills,
 * equipment and strategies, each tab from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class HeroListActivityTest {

    @Test
    public void listOpensTheHeroWithIntroSkillsEquipmentAndStrategies() throws Exception {
        // The server is started before the activity is built, so the list's first load has a
        // server to reach.
        ScreenTests.startServer();
        HeroListActivity list = Robolectric.buildActivity(HeroListActivity.class).setup().get();
        // The test waits for a hero name and for the all-heroes title, so the list and its title
        // exist before the title is clicked.
        ScreenTests.waitForView(list, "亚瑟");
        ScreenTests.waitForView(list, list.getString(R.string.all_hero));
        ScreenTests.click(list.findViewById(R.id.text_herolist_top_title));
        // The job menu opens in a PopupWindow outside the activity's view tree, so its content
        // comes from the application shadow's latest popup.
        ScreenTests.click(ScreenTests.findText(shadowOf(list.getApplication()).getLatestPopupWindow().getContentView(), "法师"));
        ScreenTests.click(ScreenTests.waitForView(list, "妲己"));

        // The row's click must have started HeroDetailActivity, and the hero picked carries id "2"
        // as an intent extra.
        HeroDetailActivity detail = ScreenTests.next(HeroDetailActivity.class);
        assertEquals("2", detail.getIntent().getStringExtra("id"));
        ScreenTests.waitForView(detail, "简短介绍一");
        HeroAbilityView survival = (HeroAbilityView) detail.findViewById(R.id.hav_herodetail_ability_survival);
        final StringBuilder drawn = new StringBuilder();
        final List<Float> bars = new ArrayList<>();
        // This Canvas overrides only drawText and drawRoundRect. It records the label text and
        // each rounded rectangle's width in call order, so bars.get(0) is read as the track and
        // bars.get(1) as its fill.
        survival.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }

            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                bars.add(rect.width());
            }
        });
        // The bar and its fill: a survival of 60 fills 60 of the view's 100.
        assertEquals("60", ((TextView) detail.findViewById(R.id.text_herodetail_ability_survival_value)).getText().toString());
        // The fill's share of the track is 60 / 100 = 0.6, and the check allows 0.01 either way.
        assertEquals(0.6f, bars.get(1) / bars.get(0), 0.01f);
        assertTrue(survival.getHeight() > 0);
        // The ability view and its number text must sit on the same row, not wrap onto separate
        // lines.
        assertTrue(ScreenTests.sameRow(survival, detail.findViewById(R.id.text_herodetail_ability_survival_value)));
        assertEquals(detail.getString(R.string.hero_ability_survival), drawn.toString());
        ScreenTests.click(ScreenTests.waitForView(detail, detail.getString(R.string.hero_detail_tab_skill)));
        // The intro text must still have a laid-out height after the skill tab is chosen.
        assertTrue(detail.findViewById(R.id.text_herodetail_intro_content).getHeight() > 0);
        ScreenTests.waitForView(detail, "回旋打击");
        // The skill-point triangle must have an image set, not just an empty ImageView.
        assertNotNull(((ImageView) detail.findViewById(R.id.img_herodetail_skill_point_triangle)).getDrawable());
        ScreenTests.click(ScreenTests.waitForView(detail, detail.getString(R.string.hero_detail_tab_equipment)));
        ScreenTests.waitForView(detail, "无尽战刃");
        RecyclerView equipment = (RecyclerView) detail.findViewById(R.id.common_recylcer_view);
        // The first equipment row is as wide as the list, so the rows span the list's full width.
        assertEquals(equipment.getWidth(), equipment.getChildAt(0).getWidth());
        ScreenTests.click(ScreenTests.waitForView(detail, detail.getString(R.string.hero_detail_tab_strategy)));
        ScreenTests.waitForView(detail, "妲己铭文推荐");
    }
}
