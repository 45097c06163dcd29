/*
 * Turns named user actions into analytics events and forwards page-lifecycle calls, all through
 * one IAnalytic delegate that is backed by UmengAnalytic and created along with the single shared
 * instance. Each track method sends a fixed event id. Methods that take a string wrap it with
 * buildNameParams into a one-entry map under the key "name", whatever the parameter is called; the
 * others call the id-only onEvent overload. The class keeps no state besides that delegate, so it
 * is up to the caller to pair onResume with onPause and onPageStart with onPageEnd.
 */
package com.sj4399.android.sword.extsdk.analytics;

import android.content.Context;

import com.sj4399.android.sword.extsdk.analytics.umeng.UmengAnalytic;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {

    /**
     * The nested holder defers creating the instance until getInstance first touches it, and JVM
     * class initialization makes that creation happen exactly once, even when several threads make
     * the first call at the same time.
     */
    private static class Holder {
        public static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }

    /**
     * Every caller gets the same object, so all events in the process go through one shared
     * analytics delegate.
     */
    public static AnalyticsManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Assigned only here and never replaced, so every method of this class reports through the
     * Umeng-backed implementation; this line is the one place the provider is chosen.
     */
    private IAnalytic analytic = new UmengAnalytic();

    /**
     * 页面统计，可以记录页面的时间
     * 只需要Activity的onResume/onPause里设置即可
     *
     * @param context activity
     */
    public void onResume(Context context) {
        // Passes the context straight through; this class does not track which contexts are
        // resumed, so a missing onPause is not detected here.
        analytic.onResume(context);
    }

    public void onPause(Context context) {
        // Forwarded without checks; nothing here verifies that onResume ran first for the same
        // context.
        analytic.onPause(context);
    }

    /**
     * 页面统计，需要手动设置
     * 在需要记录时间的地方设置，比如Fragment的setUserVisibleHint
     *
     * @param pageName 名称
     */
    public void onPageStart(String pageName) {
        // The page name is forwarded as is; no null or empty check is made before it reaches the
        // delegate.
        analytic.onPageStart(pageName);
    }

    public void onPageEnd(String pageName) {
        // No record of started pages is kept here, so matching each onPageEnd to its onPageStart
        // by name is left to the caller and the delegate.
        analytic.onPageEnd(pageName);
    }

    public void onKillProcess(Context context) {
        // Only forwards the call; the class holds no buffered events of its own that would need
        // flushing at this point.
        analytic.onKillProcess(context);
    }

    //--------------------------------------------应用使用情况统计------------------------------------------------------//
    /**
     * 主页 底部栏 点击事件
     *
     * @param name [首页，视频，关注，我的]
     */
    public void trackHomeBottomLayout(Context context, String name) {
        // Example: trackHomeBottomLayout(ctx, "视频") sends id "home_bottom_layout" with {name=视频}.
        // The four trackHomeBottomLayoutXxx methods further down send a separate id per tab
        // instead of varying this value.
        analytic.onEvent(context, "home_bottom_layout", buildNameParams(name));
    }

    /**
     * 主页首页面tab 点击事件
     *
     * @param name[推荐，热门，开服]
     */
    public void trackHomeIndexFragmentTab(Context context, String name) {
        // One id covers all three tabs, and the tab is told apart only by the value, e.g. "热门"
        // gives {name=热门}.
        analytic.onEvent(context, "home_index_fragment_tab", buildNameParams(name));
    }

    /**
     * 搜索点击事件
     *
     * @param context
     */
    public void trackHomeSearch(Context context) {
        // Uses the id-only overload, so the event carries no parameter map at all.
        analytic.onEvent(context, "home_search");
    }

    /**
     * 主页"推荐"tab下banner 点击事件
     *
     * @param name[]
     */
    public void trackHomeIndexBanner(Context context, String name) {
        // The banner is identified only through the name value; an empty string is sent as is,
        // since buildNameParams does no check.
        analytic.onEvent(context, "home_index_banner", buildNameParams(name));
    }

    /**
     * 主页"热门"tab下模块列表点击事件
     *
     * @param name(头条、最热资讯  最新活动、最新开服)
     */
    public void trackHomeHotFragmentModule(Context context, String name) {
        // For "最新开服" this sends {name=最新开服} under "home_hot_fragment_module".
        analytic.onEvent(context, "home_hot_fragment_module", buildNameParams(name));
    }

    /**
     * 主页"热门"tab下最热列表开服信息点击事件
     *
     * @param name[开服名称，开服类型，开服时间]
     */
    public void trackHomeHotRecommendList(Context context, String name) {
        // The id is spelled "home_hot_recommed_list", which differs from the method name; it is
        // sent verbatim, so any respelling starts a separate event id.
        analytic.onEvent(context, "home_hot_recommed_list", buildNameParams(name));
    }

    /**
     * 主页"热门"tab下最新列表点击事件
     *
     * @param context
     */
    public void trackHomeNewsList(Context context) {
        // No name is taken, so clicks on different news items are not told apart in this event.
        analytic.onEvent(context, "home_news_list");
    }

    /**
     * 视频tab页面banner 点击事件
     *
     * @param context
     * @param name[名称]
     */
    public void trackVideoBanner(Context context, String name) {
        // Same single-key shape as the home banner event, but under its own id "video_banner", so
        // the two banners are counted apart.
        analytic.onEvent(context, "video_banner", buildNameParams(name));
    }

    /**
     * 视频tab页面搜索点击事件
     *
     * @param context
     */
    public void trackVideoSearch(Context context) {
        // Distinct from "home_search", so searches started from the video tab are counted
        // separately from those on the home page.
        analytic.onEvent(context, "video_search");
    }

    /**
     * 视频tab页面换一批点击事件
     *
     * @param context
     * @param name[视频名称]
     */
    public void trackVideoChangeBatch(Context context, String name) {
        analytic.onEvent(context, "video_change_batch", buildNameParams(name));
    }

    /**
     * 视频tab页面分区内容更多点击事件
     *
     * @param context
     * @param name[最多名称]
     */
    public void trackVideoSectionMore(Context context, String name) {
        analytic.onEvent(context, "video_section_more", buildNameParams(name));
    }

    /**
     * 视频tab页面分区列表点击事件
     *
     * @param context
     * @param name[视频名称]
     */
    public void trackVideoSectionList(Context context, String name) {
        analytic.onEvent(context, "video_section_list", buildNameParams(name));
    }

    /**
     * 视频tab页中分区列表头部点击事件
     *
     * @param context
     * @param name[分区名称]
     */
    public void trackVideoSectionListTitle(Context context, String name) {
        // Header clicks use "video_section_list_title" while item clicks use "video_section_list",
        // so the two never share a count.
        analytic.onEvent(context, "video_section_list_title", buildNameParams(name));
    }

    /**
     * 我的tab页面收藏点击事件
     *
     * @param context
     */
    public void trackMineCollection(Context context) {
        // Like the other no-argument "mine_" events, this sends the id alone.
        analytic.onEvent(context, "mine_collection");
    }

    /**
     * 我的tab页面徽章点击事件
     *
     * @param context
     */
    public void trackMineAward(Context context) {
        analytic.onEvent(context, "mine_award");
    }

    /**
     * 我的tab页面个人模拟器点击事件
     *
     * @param context
     */
    public void trackMinePersonSimulator(Context context) {
        analytic.onEvent(context, "mine_person_simulator");
    }

    /**
     * 我的tab页面设置页点击事件
     *
     * @param context
     */
    public void trackMineSetting(Context context) {
        // Covers only opening the settings page; rows inside it go through trackMineSettingModule,
        // which adds a name.
        analytic.onEvent(context, "mine_setting");
    }

    /**
     * 设置页面列表点击事件
     *
     * @param context
     * @param name[名称]
     */
    public void trackMineSettingModule(Context context, String name) {
        analytic.onEvent(context, "mine_setting_module", buildNameParams(name));
    }

    /**
     * 设置页面退出登录点击事件
     *
     * @param context
     * @param name[]
     */
    public void trackSettingLoginOrLogout(Context context, String name) {
        // One id serves both login and logout, so only the name value can distinguish the two
        // actions.
        analytic.onEvent(context, "setting_login_or_logout", buildNameParams(name));
    }

    /**
     * 我的收藏tab点击事件
     *
     * @param context
     * @param name[模拟器，浏览记录]
     */
    public void trackFavoriteTab(Context context, String name) {
        // For the 浏览记录 tab this sends "favorite_tab" with {name=浏览记录}.
        analytic.onEvent(context, "favorite_tab", buildNameParams(name));
    }

    /**
     * 我的收藏 编辑 点击事件
     *
     * @param context
     */
    public void trackFavoriteEdit(Context context) {
        analytic.onEvent(context, "favorite_edit");
    }

    /**
     * 我的收藏—个人模拟器tab 点击事件
     *
     * @param name [收藏列表，已收藏列表]
     */
    public void trackPersonSimulatorTab(Context context, String name) {
        // Example: "已收藏列表" gives {name=已收藏列表} under "person_simulator_tab".
        analytic.onEvent(context, "person_simulator_tab", buildNameParams(name));
    }

    /**
     * 我的收藏—个人模拟器 编辑 点击事件
     *
     * @param context
     */
    public void trackPersonSimulatorEdit(Context context) {
        analytic.onEvent(context, "person_simulator_edit");
    }

    /**
     * 皮肤选取弹框消失事件
     *
     * @param context
     */
    public void trackHeroskinWindowDisappear(Context context) {
        // Takes no name, so this event only counts occurrences.
        analytic.onEvent(context, "heroskin_window_disappear");
    }

    /**
     * 个人模拟器选取皮肤选项卡头像点击事件
     *
     * @param name[英雄名称]
     */
    public void trackHeroskinTabsModule(Context context, String name) {
        // The hero name is the only detail sent, and it goes under the key "name".
        analytic.onEvent(context, "heroskin_tabs_module", buildNameParams(name));
    }

    /**
     * 个人模拟器中装备模拟器tab 点击事件
     *
     * @param context
     */
    public void trackEquipmentSimulatorPersonSimulator(Context context) {
        analytic.onEvent(context, "equipment_simulator_person_simulator");
    }

    /**
     * 选用装备模拟器tab选项卡点击事件
     *
     * @param name[标签名]
     */
    public void trackEquipmentSimulatorTabModule(Context context, String name) {
        // The tab label becomes the name value, while the id stays the same for all tabs.
        analytic.onEvent(context, "equipment_simulator_tab_module", buildNameParams(name));
    }

    /**
     * 装备模拟器选择英雄点击事件
     *
     * @param context
     */
    public void trackEquipmentSimulatorSelectorHero(Context context) {
        analytic.onEvent(context, "equipment_simulator_selector_hero");
    }

    /**
     * 选用装备模拟器身上数据选项点击事件
     *
     * @param context
     */
    public void trackEquipmentSimulatorAttr(Context context) {
        analytic.onEvent(context, "equipment_simulator_attr");
    }

    /**
     * 选用装备模拟器重置点击事件
     *
     * @param context
     */
    public void trackEquipmentSimulatorReset(Context context) {
        // Reset and save in the equipment simulator use separate ids, so each action is counted on
        // its own.
        analytic.onEvent(context, "equipment_simulator_reset");
    }

    /**
     * 选用装备模拟器保存点击事件
     *
     * @param context
     */
    public void trackEquipmentSimulatorSave(Context context) {
        analytic.onEvent(context, "equipment_simulator_save");
    }

    /**
     * 弹出保存装备模板确认点击事件
     *
     * @param context
     */
    public void trackEquipmentSimulatorSaveWindowConfirm(Context context) {
        // Kept under its own id, apart from "equipment_simulator_save", so pressing save and
        // confirming in the dialog are counted separately.
        analytic.onEvent(context, "equipment_simulator_save_window_confirm");
    }

    /**
     * 使用其他英雄别人装备模拟数据按钮点击事件
     *
     * @param name[标签名]
     */
    public void trackEquipmentShowTabModule(Context context, String name) {
        analytic.onEvent(context, "equipment_show_tab_module", buildNameParams(name));
    }

    /**
     * 个人模拟器中仆役模拟器点击事件
     *
     * @param context
     */
    public void trackPosyPersonSimulator(Context context) {
        // The id contains a capital P ("posy_Person_simulator") and is sent exactly as written;
        // changing the case produces a different string and so a different id.
        analytic.onEvent(context, "posy_Person_simulator");
    }

    /**
     * 选用仆役模拟器仆役品级点击事件添加
     *
     * @param context
     */
    public void trackPosyPosygrade(Context context) {
        analytic.onEvent(context, "posy_posygrade");
    }

    /**
     * 选用仆役模拟器重置点击事件
     *
     * @param context
     */
    public void trackPosyReset(Context context) {
        analytic.onEvent(context, "posy_reset");
    }

    /**
     * 选用仆役模拟器保存点击事件
     *
     * @param context
     */
    public void trackPosySave(Context context) {
        analytic.onEvent(context, "posy_save");
    }

    /**
     * 弹出保存仆役方案确认点击事件
     *
     * @param context
     */
    public void trackPosySaveWindowConfirm(Context context) {
        analytic.onEvent(context, "posy_save_window_confirm");
    }

    /**
     * 使用其他英雄别人仆役数据按钮点击事件
     *
     * @param name[仆役数据名称]
     */
    public void trackPosyGradeModule(Context context, String name) {
        // The data name travels in the map under "name", not in the id, so all entries share
        // "posy_grade_module".
        analytic.onEvent(context, "posy_grade_module", buildNameParams(name));
    }

    /**
     * 使用其他英雄别人仆役数据跳转英雄选择器
     *
     * @param name[点击按钮]
     */
    public void trackPosyColorSelectorModule(Context context, String name) {
        analytic.onEvent(context, "posy_color_selector_module", buildNameParams(name));
    }


    /**
     * 选择器中热门英雄榜点击事件
     *
     * @param name[名称]
     */
    public void trackQueryHeroModule(Context context, String name) {
        analytic.onEvent(context, "query_hero_module", buildNameParams(name));
    }

    /**
     * 福利领取点击事件
     *
     * @param context
     */
    public void trackWelfareGift(Context context) {
        // Gift and party clicks under 福利 have separate ids, and neither carries parameters.
        analytic.onEvent(context, "welfare_gift");
    }

    /**
     * 福利开启点击事件
     *
     * @param context
     */
    public void trackWelfareParty(Context context) {
        analytic.onEvent(context, "welfare_party");
    }

    /**
     * 攻略选择器地位位置点击
     *
     * @param name[名称]
     */
    public void trackHomeStrategyHeroSelector(Context context, String name) {
        analytic.onEvent(context, "home_strategy_hero_selector", buildNameParams(name));
    }

    /**
     * 攻略列表点击事件 局部统计（资讯，攻略）
     *
     * @param context
     * @param name    [资讯，攻略]
     */
    public void trackHomeStrategyList(Context context, String name) {
        // "资讯" and "攻略" share this id and differ only by the value, e.g. {name=攻略}.
        analytic.onEvent(context, "home_strategy_list", buildNameParams(name));
    }

    /**
     * 热门游戏下载点击事件
     *
     * @param context
     */
    public void trackHomeHotGameDown(Context context) {
        // Download, update and start of a hot game are three separate ids with no parameters, so
        // the game itself is not recorded.
        analytic.onEvent(context, "home_hot_game_down");
    }

    /**
     * 热门游戏更新点击事件
     *
     * @param context
     */
    public void trackHomeHotGameUpdate(Context context) {
        analytic.onEvent(context, "home_hot_game_update");
    }

    /**
     * 热门游戏启动点击事件
     *
     * @param context
     */
    public void trackHomeHotGameStart(Context context) {
        analytic.onEvent(context, "home_hot_game_start");
    }

    /**
     * 视频分区页面点击事件
     *
     * @param context
     * @param name    [专属攻略，全部视频，S级英雄]
     */
    public void trackHomeVideoCategory(Context context, String name) {
        // For "S级英雄" the map sent is {name=S级英雄}.
        analytic.onEvent(context, "home_video_category", buildNameParams(name));
    }

    /**
     * 视频收藏点击事件
     *
     * @param context
     * @param name    [视频收藏本地统计]
     */
    public void trackHomeVideoCollection(Context context, String name) {
        // The id is "homevideo_collection", with no separator after "home", unlike the method
        // name; it is sent verbatim, so any respelling counts as a new event.
        analytic.onEvent(context, "homevideo_collection", buildNameParams(name));
    }

    /**
     * 活动中心banner点击事件
     *
     * @param context
     * @param name    [banner名称]
     */
    public void trackActivityCenterBanner(Context context, String name) {
        analytic.onEvent(context, "activity_center_banner", buildNameParams(name));
    }

    /**
     * 活动中心party参与按钮点击事件
     *
     * @param context
     * @param name    [party名称]
     */
    public void trackActivityCenterParty(Context context, String name) {
        // The party name is the only detail sent, and it goes under the key "name".
        analytic.onEvent(context, "activity_center_party", buildNameParams(name));
    }

    /**
     * 活动中心gift领取按钮点击事件
     *
     * @param context
     * @param name    [礼包名称]
     */
    public void trackActivityCenterGift(Context context, String name) {
        analytic.onEvent(context, "activity_center_gift", buildNameParams(name));
    }

    /**
     * 携皮币兑换点击数量
     *
     * @param context
     * @param name    [兑换次数]
     */
    public void trackSkinCoinExchange(Context context, String name) {
        // The exchange count arrives as a String and goes into the map as a label, not through
        // onEventValue, so no numeric value argument reaches the delegate.
        analytic.onEvent(context, "skin_coin_exchange", buildNameParams(name));
    }

    /**
     * 携皮币兑换点击事件
     *
     * @param context
     * @param name    [皮肤名称]
     */
    public void trackSkinFragmentExchange(Context context, String name) {
        analytic.onEvent(context, "skin_fragment_exchange", buildNameParams(name));
    }

    /**
     * 携皮币兑换记录点击事件
     *
     * @param context
     */
    public void trackSkinExchangeRecord(Context context) {
        // Viewing the exchange record sends the id alone, unlike the two exchange events above,
        // which carry a name.
        analytic.onEvent(context, "skin_exchange_record");
    }

    /**
     * 金币中心页面点击事件
     *
     * @param context
     * @param name    [导航图点击量]
     */
    public void trackMineNavigation(Context context, String name) {
        analytic.onEvent(context, "mine_navigation", buildNameParams(name));
    }

    /**
     * 收支记录点击事件
     *
     * @param context
     */
    public void trackMineIncomeAndExpense(Context context) {
        analytic.onEvent(context, "mine_income_and_expense");
    }

    /**
     * 签到是否设置闹钟总数量
     *
     * @param context
     * @param name    [点击量]
     */
    public void trackSignAlarmClockRemind(Context context, String name) {
        // The value is sent as a string label, so a caller holding a number must convert it first,
        // e.g. "3" rather than 3.
        analytic.onEvent(context, "sign_alarm_clock_remind", buildNameParams(name));
    }

    /**
     * 规则按钮点击事件（签到，分享，兑换，任务）
     *
     * @param context
     * @param name    [签到，分享，兑换，任务]
     */
    public void trackRuleButton(Context context, String name) {
        // One id covers all four rule buttons; "分享" gives {name=分享}.
        analytic.onEvent(context, "rule_button", buildNameParams(name));
    }

    /**
     * 签到挑战列表点击事件
     *
     * @param context
     * @param name    [签到挑战]
     */
    public void trackSignList(Context context, String name) {
        analytic.onEvent(context, "sign_list", buildNameParams(name));
    }

    /**
     * 签到天数点击事件
     *
     * @param context
     * @param name    [本地计算的天数]
     */
    public void trackSignDays(Context context, String name) {
        // The day count is computed by the caller and passed as text; e.g. "7" becomes {name=7}.
        analytic.onEvent(context, "sign_days", buildNameParams(name));
    }

    /**
     * 兑换中心商品列表点击事件
     *
     * @param context
     */
    public void trackExchangeCenterList(Context context) {
        analytic.onEvent(context, "exchange_center_list");
    }

    /**
     * 立即兑换点击事件
     *
     * @param context
     * @param name    [商品名称]
     */
    public void trackExchangeButton(Context context, String name) {
        // The product name goes under "name"; the list click above, "exchange_center_list",
        // carries no name.
        analytic.onEvent(context, "exchange_button", buildNameParams(name));
    }

    /**
     * 任务列表点击事件
     * 局部统计
     *
     * @param context
     * @param name    [编号]
     */
    public void trackTasksListItem(Context context, String name) {
        // The task is identified by the number string the caller passes, stored as the name value.
        analytic.onEvent(context, "tasks_list_item", buildNameParams(name));
    }

    /**
     * 分享APP和游戏点击事件（游戏王者荣耀分享）
     *
     * @param context
     * @param name    [数目]
     */
    public void trackShareAppAndGame(Context context, String name) {
        analytic.onEvent(context, "share_app_and_game", buildNameParams(name));
    }

    /**
     * 游戏管理页面视频玩攻略点击事件
     *
     * @param context
     */
    public void trackGameManagePlayVideo(Context context) {
        analytic.onEvent(context, "game_manage_play_video");
    }

    /**
     * 个人资料页面点击事件
     * 局部统计（昵称，生日，个性签名，性别）
     *
     * @param context
     * @param name    [昵称，生日，个性签名，性别]
     */
    public void trackMineDatamodify(Context context, String name) {
        // Every profile field edit shares this id; "生日" yields {name=生日}.
        analytic.onEvent(context, "mine_datamodify", buildNameParams(name));
    }

    /**
     * qq号保存点击事件
     *
     * @param context
     */
    public void trackUserQqSave(Context context) {
        analytic.onEvent(context, "user_qq_save");
    }

    /**
     * 游戏管理页面下载点击事件
     * 局部统计（下载【局部统计3个下载按钮】）
     *
     * @param context
     * @param name    [下载]
     */
    public void trackGamemanageDownloadButton(Context context, String name) {
        // The three download buttons share this id and can only be told apart by the name the
        // caller passes.
        analytic.onEvent(context, "gamemanage_download_button", buildNameParams(name));
    }

    /**
     * 修改淘宝收货信息点击事件
     * 局部统计
     *
     * @param context
     * @param name    [收货信息]
     */
    public void trackUserReceiptInfo(Context context, String name) {
        analytic.onEvent(context, "user_receipt_info", buildNameParams(name));
    }

    /**
     * 修改收货信息 提交按钮 点击事件
     * 局部统计
     *
     * @param context
     * @param name    [提交按钮]
     */
    public void trackReceiptInfoSubmit(Context context, String name) {
        analytic.onEvent(context, "receipt_info_submit", buildNameParams(name));
    }

    /**
     * 我的淘宝页面 我的奖励[兑换历史][中奖历史]  点击事件
     * 局部统计
     *
     * @param context
     * @param name    [兑换历史][中奖历史]
     */
    public void trackMytreasureAndMyexchangeButton(Context context, String name) {
        // The id keeps a capital B in "_Button" and is sent exactly as written.
        analytic.onEvent(context, "mytreasure_and_myexchange_Button", buildNameParams(name));
    }

    /**
     * 携币兑换页面列表点击事件
     * 局部统计
     *
     * @param context
     * @param name    [点击量]
     */
    public void trackCoinTreasureList(Context context, String name) {
        analytic.onEvent(context, "coin_treasure_list", buildNameParams(name));
    }

    /**
     * 我的淘宝兑换记录页面列表点击事件
     *
     * @param context
     */
    public void trackMyTreasureList(Context context) {
        analytic.onEvent(context, "my_treasure_list");
    }

    /**
     * 往期淘宝页面列表点击事件
     * 局部统计
     *
     * @param context
     * @param name    [点击量]
     */
    public void trackTreasureCenterPastList(Context context, String name) {
        // Shares its Javadoc wording with trackTreasurePastList but sends
        // "treasure_center_past_list", so the two methods feed different ids.
        analytic.onEvent(context, "treasure_center_past_list", buildNameParams(name));
    }

    /**
     * 往期淘宝页面更多点击事件
     *
     * @param context
     */
    public void trackTreasurePastMore(Context context) {
        analytic.onEvent(context, "treasure_past_more");
    }

    /**
     * 往期淘宝页面列表点击事件
     * 局部统计
     *
     * @param context
     * @param name    [点击量]
     */
    public void trackTreasurePastList(Context context, String name) {
        // Sends "treasure_past_list", separate from the "treasure_center_past_list" id above.
        analytic.onEvent(context, "treasure_past_list", buildNameParams(name));
    }

    /**
     * 携币兑换页面列表商品详情页面立即兑换点击事件
     * 局部统计
     *
     * @param context
     * @param name    [点击量]
     */
    public void trackExchangeDetailExchangeButton(Context context, String name) {
        analytic.onEvent(context, "exchange_detail_exchange_button", buildNameParams(name));
    }

    /**
     * 视频收藏列表点击事件
     *
     * @param context
     * @param name    [点击量]
     */
    public void trackVideoCollectionListItem(Context context, String name) {
        // Clicks in the video collection list carry the caller's string as the name value.
        analytic.onEvent(context, "video_collection_list_item", buildNameParams(name));
    }

    // 局部统计消息通知功能点击
    public void trackDynamicMessageButton(Context context, String name) {
        analytic.onEvent(context, "dynamic_message_button", buildNameParams(name));
    }

    //个人中心消息管理
    public void trackMessageManager(Context context, String name) {
        // Sends "message_manager"; the tab-level variant trackMessageManagerTab sends
        // "message_manager_tab" instead.
        analytic.onEvent(context, "message_manager", buildNameParams(name));
    }

    // 局部统计编辑消息通知功能点击
    public void trackDynamicEditMessageButton(Context context, String name) {
        analytic.onEvent(context, "dynamic_edit_message_button", buildNameParams(name));
    }

    // 局部统计删除快捷功能评论点击
    public void trackDynamicDynamicDeleteButton(Context context, String name) {
        analytic.onEvent(context, "dynamic_dynamic_delete_button", buildNameParams(name));
    }

    // 局部统计快捷功能评论点击
    public void trackDynamicCommentButton(Context context, String name) {
        // Comment clicks and praise clicks on the quick-action bar use separate ids, so they are
        // counted apart.
        analytic.onEvent(context, "dynamic_comment_button", buildNameParams(name));
    }

    // 局部统计快捷功能赞点击
    public void trackDynamicPraiseButton(Context context, String name) {
        analytic.onEvent(context, "dynamic_praise_button", buildNameParams(name));
    }

    // 局部统计赞功能赞点击
    public void trackDynamicCommentPraiseButton(Context context, String name) {
        analytic.onEvent(context, "dynamic_comment_praise_button", buildNameParams(name));
    }

    // 局部统计点赞列表按钮
    public void trackDynamicPraiseListClick(Context context, String name) {
        analytic.onEvent(context, "dynamic_praise_list_click", buildNameParams(name));
    }

    // 局部统计评论功能删除评论点击
    public void trackDynamicCommentDeleteButton(Context context, String name) {
        analytic.onEvent(context, "dynamic_comment_delete_button", buildNameParams(name));
    }

    // 局部统计编辑动态图片删除点击
    public void trackDynamicEditImageDelete(Context context, String name) {
        analytic.onEvent(context, "dynamic_edit_image_delete", buildNameParams(name));
    }

    // 局部统计编辑动态图片添加点击
    public void trackDynamicEditImageAdd(Context context, String name) {
        analytic.onEvent(context, "dynamic_edit_image_add", buildNameParams(name));
    }

    // 局部统计动态列表点击（局部统计【点击全部游戏信息+游戏名，点击我的关注游戏信息+游戏名，点击推荐信息+推荐名称，点击热血沸点+话题】）
    public void trackHomeDynamicList(Context context, String name) {
        // The caller's combined label, such as a category followed by a game or topic name, goes
        // in whole as the single name value.
        analytic.onEvent(context, "home_dynamic_list", buildNameParams(name));
    }

    // 局部统计关注按钮点击事件
    public void trackFollowButton(Context context, String name) {
        analytic.onEvent(context, "follow_button", buildNameParams(name));
    }

    // 局部统计个人主页模块点击（局部统计【点击动态，我的图集，我关注的游戏，点击关注的人，点击粉丝】）
    public void trackPersonalHomePageSection(Context context, String name) {
        // All five profile sections share this id, and the section is told apart only by the
        // value.
        analytic.onEvent(context, "personal_home_page_section", buildNameParams(name));
    }
    //我的图集
    public void trackPictureListEnter(Context context, String name) {
        analytic.onEvent(context, "picture_list_enter", buildNameParams(name));
    }

    // 局部统计点击用户头像
    public void trackUserIcon(Context context, String name) {
        analytic.onEvent(context, "user_icon", buildNameParams(name));
    }

    // 局部统计点击用户名（局部统计【我的关注里面的用户名，16级的用户名称，下面评论区域的用户名称】）
    public void trackUserName(Context context, String name) {
        // Usernames clicked in different places share this id, and the name value tells them
        // apart.
        analytic.onEvent(context, "user_name", buildNameParams(name));
    }

    /**
     * Sends "dan_certification_view" with {name=...}; the no-argument trackMineDanCertification
     * uses a different id.
     */
    public void trackDanCertificationView(Context context, String name) {
        analytic.onEvent(context, "dan_certification_view", buildNameParams(name));
    }

    // 局部统计点击好友头像
    public void trackRecommendFriendAvatar(Context context, String label) {
        // The parameter is called label but is still stored under the key "name", like every other
        // labelled event in this class.
        analytic.onEvent(context, "recommend_friend_avatar", buildNameParams(label));
    }

    // 局部统计段位说明按钮点击
    public void trackDanDescriptionButton(Context context, String label) {
        analytic.onEvent(context, "dan_description_button", buildNameParams(label));
    }

    public void trackMineDanCertification(Context context) {
        // Sends the id alone, with no parameter map.
        analytic.onEvent(context, "mine_dan_certification");
    }

    //消息管理
    public void trackMessageManagerTab(Context context, String name) {
        analytic.onEvent(context, "message_manager_tab", buildNameParams(name));
    }

    // 闪屏广告曝光[name=广告id]
    public void trackSplashModule(Context context, String name) {
        // Here the name value is an ad id, so each splash ad is counted by its id under the single
        // key "name".
        analytic.onEvent(context, "splash_module", buildNameParams(name));
    }

    /**
     * 主页 底部栏 首页点击事件
     *
     * @param context
     * @param name    [首页]
     */
    public void trackHomeBottomLayoutIndex(Context context, String name) {
        // Together with the three methods below, this gives each bottom tab its own id, unlike
        // trackHomeBottomLayout, which shares one id across all tabs.
        analytic.onEvent(context, "home_bottom_layout_index", buildNameParams(name));
    }

    /**
     * 主页 底部栏 视频点击事件
     *
     * @param context
     * @param name    [视频]
     */
    public void trackHomeBottomLayoutVideo(Context context, String name) {
        analytic.onEvent(context, "home_bottom_layout_video", buildNameParams(name));
    }

    /**
     * 主页 底部栏 动态点击事件
     *
     * @param context
     * @param name    [动态]
     */
    public void trackHomeBottomLayoutDynamic(Context context, String name) {
        analytic.onEvent(context, "home_bottom_layout_dynamic", buildNameParams(name));
    }

    /**
     * 主页 底部栏 我的点击事件
     *
     * @param context
     * @param name    [我的]
     */
    public void trackHomeBottomLayoutMine(Context context, String name) {
        analytic.onEvent(context, "home_bottom_layout_mine", buildNameParams(name));
    }

    /**
     * 签到页面-签到挑战是否设置闹钟总数量
     *
     * @param context
     */
    public void trackAlarmClockNums(Context context) {
        // Takes no argument, so the event only counts how often it fires.
        analytic.onEvent(context, "alarm_clock_nums");
    }

    /**
     * 动态列表头部 用户头像点击
     *
     * @param context
     */
    public void trackDynamicHeaderUserIcon(Context context) {
        analytic.onEvent(context, "dynamic_header_user_icon");
    }

    /**
     * 动态页 好友搜索按钮点击
     *
     * @param context
     * @param name    [点击量]
     */
    public void trackDynamicFriendSearchButton(Context context, String name) {
        analytic.onEvent(context, "dynamic_friend_search_button", buildNameParams(name));
    }

    /**
     * 动态页未登录页
     *
     * @param context
     * @param name    [点击量]
     */
    public void trackDynamicUserLogin(Context context, String name) {
        analytic.onEvent(context, "dynamic_user_login", buildNameParams(name));
    }

    //发现战队（默认页显示全部）
    public void trackFindTeamSearch(Context context, String label) {
        analytic.onEvent(context, "find_team_search", buildNameParams(label));
    }

    //发现战队（点击创建战队，点击图标）
    public void trackFindTeamCreate(Context context, String label) {
        analytic.onEvent(context, "find_team_create", buildNameParams(label));
    }

    //战队（进入战队后，点击战队聊天图标）
    public void trackTeamChattingAbout(Context context, String label) {
        analytic.onEvent(context, "team_chatting_about", buildNameParams(label));
    }

    //战队（点击解散申请列表（俱乐部），点击申请加入列表（普通团））
    public void trackTeamApplyListAbout(Context context, String label) {
        analytic.onEvent(context, "team_apply_list_about", buildNameParams(label));
    }

    //战队（点击发布公告图标/修改公告/点击换队长/换队长确定）
    public void trackTeamManagerAbout(Context context, String label) {
        // One id covers several management actions, and which one happened is visible only from
        // the label.
        analytic.onEvent(context, "team_manager_about", buildNameParams(label));
    }

    //战队（进入页面后，中心按钮，点击查看战队成员）
    public void trackTeamMemberListAbout(Context context, String label) {
        analytic.onEvent(context, "team_member_list_about", buildNameParams(label));
    }

    //发现战队
    public void trackFindTeamItem(Context context, String label) {
        analytic.onEvent(context, "find_team_item", buildNameParams(label));
    }

    /*
    创建战队提示创建条件部分
     */
    public void trackConditionImmediateCertificate(Context context, String label) {
        analytic.onEvent(context, "condition_immediate_certificate", buildNameParams(label));
    }

    /*
    资质认证信息创建战队
     */
    public void trackTeamCreateRecertificate(Context context, String label) {
        analytic.onEvent(context, "team_create_recertificate", buildNameParams(label));
    }

    //创建战队的资质认证页面——————关注游戏
    public void trackTeamCreateToFollow(Context context, String label) {
        analytic.onEvent(context, "team_create_to_follow", buildNameParams(label));
    }

    //创建战队的资质认证页面———————立即认证按钮
    public void trackTeamCreateMakeMoney(Context context, String label) {
        analytic.onEvent(context, "team_create_make_money", buildNameParams(label));
    }

    //创建战队的创建战队页面———————立即认证按钮
    public void trackTeamCreateImmediate(Context context, String label) {
        analytic.onEvent(context, "team_create_immediate", buildNameParams(label));
    }

    //战队ICON
    public void trackTeamCreateIcon(Context context, String label) {
        analytic.onEvent(context, "team_create_icon", buildNameParams(label));
    }

    //战队名称编辑框
    public void trackTeamCreateNick(Context context, String label) {
        analytic.onEvent(context, "team_create_nick", buildNameParams(label));
    }

    //战队口号编辑框
    public void trackTeamCreateSlogan(Context context, String label) {
        analytic.onEvent(context, "team_create_slogan", buildNameParams(label));
    }

    //战队类型选择
    public void trackTeamCreateTags(Context context, String label) {
        analytic.onEvent(context, "team_create_tags", buildNameParams(label));
    }

    //创建成功页面
    public void trackTeamCreateSuccessCopy(Context context, String label) {
        analytic.onEvent(context, "team_create_success_copy", buildNameParams(label));
    }

    //创建成功页面———立即进群
    public void trackCreateSuccessIntoChat(Context context, String label) {
        // The create-success page reports entering chat, posting a dynamic and quitting under
        // three separate ids.
        analytic.onEvent(context, "create_success_into_chat", buildNameParams(label));
    }

    //创建成功页面———发动态按钮
    public void trackCreateSuccessSendDynamic(Context context, String label) {
        analytic.onEvent(context, "create_success_send_dynamic", buildNameParams(label));
    }

    //创建成功页面———中断创建
    public void trackCreateSuccessQuit(Context context, String label) {
        analytic.onEvent(context, "create_success_quit", buildNameParams(label));
    }

    //战队详情-点击头像
    public void trackTeamDetailUserIcon(Context context, String label) {
        analytic.onEvent(context, "team_detail_user_icon", buildNameParams(label));
    }

    //战队详情-申请入队按钮
    public void trackTeamDetailRequest(Context context, String label) {
        analytic.onEvent(context, "team_detail_request", buildNameParams(label));
    }

    //话题详情-响应点击战队title
    public void trackTopicMorePage(Context context, String label) {
        analytic.onEvent(context, "topic_more_page", buildNameParams(label));
    }

    //话题详情-响应点击战队四个title
    public void trackTopicCreatePage(Context context, String label) {
        analytic.onEvent(context, "topic_create_page", buildNameParams(label));
    }


    //话题详情-响应点击战队话题名字
    public void trackTopicDetailPage(Context context, String label) {
        analytic.onEvent(context, "topic_detail_page", buildNameParams(label));
    }

    //我的页面列表点击
    public void trackHomeMineListItem(Context context, String label) {
        analytic.onEvent(context, "home_mine_list_item", buildNameParams(label));
    }

    //视频详情页点击播放
    public void trackVideoDetailPlay(Context context) {
        // Playback from the detail page takes no label, so which video was played is not recorded.
        analytic.onEvent(context, "video_detail_play");
    }

    //无障碍自定义动态点击事件打点
    public void trackAccessibilityClickEvent(Context context, String label) {
        analytic.onEvent(context, "accessibility_click_event", buildNameParams(label));
    }

    //无障碍自定义动态详情点击事件打点
    public void trackAccessibilityDetailClickEvent(Context context, String label) {
        analytic.onEvent(context, "accessibility_detail_click_event", buildNameParams(label));
    }

    //模拟器，头像点击事件打点
    public void trackSimulatorTabClickEvent(Context context, String label) {
        // Avatar taps in the simulator tab bar carry the label under "name".
        analytic.onEvent(context, "simulator_tab_click_event", buildNameParams(label));
    }

    /**
     * 点击收藏按钮
     */
    public void trackClickFavoriteButton(Context context, String label) {
        analytic.onEvent(context, "click_favorite_button", buildNameParams(label));
    }

    /**
     * 点击皮肤领取
     */
    public void trackClickSkinModule(Context context, String label) {
        analytic.onEvent(context, "click_skin_module", buildNameParams(label));
    }

    /**
     * 点击榜单领取
     */
    public void trackFundRankModule(Context context, String label) {
        analytic.onEvent(context, "fund_rank_module", buildNameParams(label));
    }

    /**
     * 点击武则天领取
     */
    public void trackFundWuzetianModule(Context context, String label) {
        analytic.onEvent(context, "fund_wuzetian_module", buildNameParams(label));
    }

    /**
     * 点击任务模块
     */
    public void trackFundTaskModule(Context context, String label) {
        analytic.onEvent(context, "fund_task_module", buildNameParams(label));
    }

    /**
     * 点击激活模块
     */
    public void trackHomePageEnergyModule(Context context, String label) {
        analytic.onEvent(context, "home_page_energy_module", buildNameParams(label));
    }

    /**
     * 点击确认奖励
     */
    public void trackClickFundLastPrizeModule(Context context, String label) {
        analytic.onEvent(context, "click_fund_last_prize_module", buildNameParams(label));
    }

    /**
     * 游戏安装完成统计
     */

    public void trackGameInstallComplete(Context context, String label) {
        // Sent with whatever label the caller supplies; nothing checks that the label is
        // non-empty.
        analytic.onEvent(context, "game_install_complete", buildNameParams(label));
    }

    /**
     * 战队入口
     */
    public void trackTeamEntrance(Context context) {
        // Sends the id alone, so entries into the team page are counted without any detail.
        analytic.onEvent(context, "team_entrance");
    }

    /*
    已加入战队点击战队名次tab
     */
    public void trackTeamJoinedTeamRankTab(Context context, String label) {
        // Joined and non-joined users trigger different ids for the same rank tab, so the caller
        // must pick the method that matches the user's membership.
        analytic.onEvent(context, "team_joined_team_rank_tab", buildNameParams(label));
    }

    /*
    未加入战队点击战队名次tab
     */
    public void trackTeamNotAddedTeamRankTab(Context context, String label) {
        analytic.onEvent(context, "team_not_added_team_rank_tab", buildNameParams(label));
    }

    /*
    点击战队名次列表项
     */
    public void trackTeamClickTeamRankItem(Context context, String label) {
        analytic.onEvent(context, "team_click_team_rank_item", buildNameParams(label));
    }

    /*
    进入个人主页点击留言按钮
     */
    public void trackPersonalLeavingMessageModule(Context context, String label) {
        analytic.onEvent(context, "personal_leaving_message_module", buildNameParams(label));
    }

    /*
    留言列表中点击一条留言
     */
    public void trackLeaveMessageClickItem(Context context, String label) {
        analytic.onEvent(context, "leave_message_click_item", buildNameParams(label));
    }

    /*
    新版皮肤抽奖入口
     */
    public void trackNewVersionSkinLottery(Context context, String label) {
        analytic.onEvent(context, "new_version_skin_lottery", buildNameParams(label));
    }

    /*
    战队宝箱点击
     */
    public void trackTeamTreasureBoxClick(Context context, String label) {
        // The box click is reported with the caller's label stored as the name value.
        analytic.onEvent(context, "team_treasure_box_click", buildNameParams(label));
    }

    /**
     * Allocates a fresh single-entry map on each call, so one event's parameters never share a map
     * with another's; e.g. "首页" gives {name=首页}. HashMap accepts a null value, so a null name is
     * stored as {name=null} and passed on to the delegate.
     */
    private Map<String, String> buildNameParams(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        return map;
    }
}
