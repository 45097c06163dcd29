package com.sj4399.gamehelper.wzry.app.ui.hero;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicScreens;
import com.sj4399.gamehelper.wzry.app.ui.hero.detail.HeroDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.hero.list.HeroListActivity;
import com.sj4399.gamehelper.wzry.app.ui.video.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J08 and the hero part of J04: the hero list, and a hero's detail with its intro, skills,
 * equipment and strategies, each tab from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class HeroListActivityTest {

    @Test
    public void listOpensTheHeroWithIntroSkillsEquipmentAndStrategies() throws Exception {
        Screens.startServer();
        HeroListActivity list = Robolectric.buildActivity(HeroListActivity.class).setup().get();
        Screens.waitForText(list, "亚瑟");
        Screens.click(list.findViewById(R.id.text_herolist_top_title));
        Screens.click(Screens.find(shadowOf(list.getApplication()).getLatestPopupWindow().getContentView(), "法师"));
        Screens.click(Screens.waitForText(list, "妲己"));

        HeroDetailActivity detail = Screens.next(HeroDetailActivity.class);
        assertEquals("2", detail.getIntent().getStringExtra("id"));
        Screens.waitForText(detail, "简短介绍一");
        Screens.click(Screens.waitForText(detail, detail.getString(R.string.hero_detail_tab_skill)));
        Screens.waitForText(detail, "回旋打击");
        Screens.click(Screens.waitForText(detail, detail.getString(R.string.hero_detail_tab_equipment)));
        Screens.waitForText(detail, "无尽战刃");
        Screens.click(Screens.waitForText(detail, detail.getString(R.string.hero_detail_tab_strategy)));
        Screens.waitForText(detail, "妲己铭文推荐");
    }
}
