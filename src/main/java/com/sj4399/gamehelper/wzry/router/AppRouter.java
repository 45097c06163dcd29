package com.sj4399.gamehelper.wzry.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.detail.DynamicDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.edit.DynamicEditActivity;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.praise.PraiseListActivity;
import com.sj4399.gamehelper.wzry.app.ui.fund.FundActivity;
import com.sj4399.gamehelper.wzry.app.ui.fund.lastprize.LastPrizeActivity;
import com.sj4399.gamehelper.wzry.app.ui.fund.ranking.FundRankingActivity;
import com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.detailslist.DetailsListActivity;
import com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.exchangecoins.QCoinsExchangeActivity;
import com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.taskgetintegral.TaskGetIntegralActivity;
import com.sj4399.gamehelper.wzry.app.ui.home.game.HonorGameActivity;
import com.sj4399.gamehelper.wzry.app.ui.home.game.picturepreview.PicturePreviewActivity;
import com.sj4399.gamehelper.wzry.app.ui.myprize.MyPrizeActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.report.LeaveMessageReportActivity;
import com.sj4399.gamehelper.wzry.app.ui.search.SearchActivity;
import com.sj4399.gamehelper.wzry.app.ui.settings.SettingsActivity;
import com.sj4399.gamehelper.wzry.app.ui.simulator.PersonalSimulateActivity;
import com.sj4399.gamehelper.wzry.app.ui.simulator.SimulatorActivity;
import com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.detail.EquipmentSimulateDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail.InscriptionDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamapplylist.TeamApplyListActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.ChattingPrivateActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.ChattingTeamActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.teamreport.ChattingReportActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit.TeamCreateEditActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit.TeamNickEditActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit.TeamSloganEditActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.tag.TeamTagListActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.detail.TeamDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teammanager.TeamManagerActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teammemberban.TeamMemberBanTimeActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teammemberlist.TeamMemberListActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teammoment.TeamMomentActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamrank.TeamRankActivity;
import com.sj4399.gamehelper.wzry.app.ui.topic.create.TopicCreateActivity;
import com.sj4399.gamehelper.wzry.app.ui.topic.detail.TopicDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.topic.list.TopicListActivity;
import com.sj4399.gamehelper.wzry.app.ui.welfare.mine.MyGiftListActivity;
import com.sj4399.gamehelper.wzry.data.model.GameInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.ShareCardEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.data.model.team.tag.BaseTagEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppRouter {

    /**
     * 荣耀对局页面
     */
    public static void openHonorGame(Activity activity, GameInfoEntity gameInfoEntity) {
        // GameInfoEntity goes in under "data" via putSerializable, so the language requires it to
        // be Serializable, and the target reads it back with the same key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", gameInfoEntity);
        launchActivity(activity, HonorGameActivity.class, bundle);
    }

    /**
     * 我的礼品
     */
    public static void openMyGiftList(Activity activity) {
        // Unlike openActivity, this passes an empty Bundle rather than null, so launchActivity
        // takes the putExtras branch with nothing to add.
        launchActivity(activity, MyGiftListActivity.class, new Bundle());
    }

    /***
     * 赞列表
     */
    public static void openPraiseList(Activity context, String dynamicId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", dynamicId);
        launchActivity(context, PraiseListActivity.class, bundle);
    }

    /***
     * 动态详情
     */
    public static void openDynamicDetail(Activity context, String dynamic, boolean isComment) {
        // Delegates with comment id "0" and an empty nick, so the detail screen always receives
        // "comment_id" and "nick", even when no comment is targeted.
        openDynamicDetailWithComment(context, dynamic, isComment, "0", "");
    }

    /***
     * 动态详情带评论的
     */
    public static void openDynamicDetailWithComment(Activity context, String dynamic, boolean isComment, String commentId, String commentNick) {
        Bundle bundle = new Bundle();
        // "id" is the dynamic id, and "is_comment" is the flag the detail screen gets alongside
        // the comment id and nick.
        bundle.putString("id", dynamic);
        bundle.putBoolean("is_comment", isComment);
        bundle.putString("comment_id", commentId);
        bundle.putString("nick", commentNick);
        launchActivity(context, DynamicDetailActivity.class, bundle);
    }

    /**
     * 装备模拟器具体
     */
    public static void openEquipmentSimulateDetail(Activity activity, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", itemId);
        AppRouter.launchActivity(activity, EquipmentSimulateDetailActivity.class, bundle);
    }

    /**
     * 个人模拟器
     */
    public static void openPersonalSimulate(Activity activity, int tabId) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        AppRouter.launchActivity(activity, PersonalSimulateActivity.class, bundle);
    }

    /**
     * 礼品中心
     */
    public static void openWelfareCenter(final Context context) {
        Routers.open(context, buildScheme("welfare_center"));
    }

    /**
     * 模拟器
     */
    public static void openSimulator(Activity activity, int tabId) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        launchActivity(activity, SimulatorActivity.class, bundle);
    }

    /**
     * 上期奖励
     */
    public static void openLastPrize(Activity activity, int tabId) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        launchActivity(activity, LastPrizeActivity.class, bundle);
    }

    /**
     * The ShareEntity is stored under the same "data" key that openHonorGame uses for its entity,
     * but for a different target screen.
     */
    public static void openTaskGetIntegral(Activity activity, ShareEntity shareEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", shareEntity);
        launchActivity(activity, TaskGetIntegralActivity.class, bundle);
    }

    /**
     * 基金排名
     */
    public static void openFundRanking(Activity activity, String fund_id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", fund_id);
        launchActivity(activity, FundRankingActivity.class, bundle);
    }

    /**
     * 明细列表
     */
    public static void openDetailsList(Activity activity) {
        // openActivity passes a null Bundle, so this screen is started with no extras.
        openActivity(activity, DetailsListActivity.class);
    }

    /**
     * Q币兑换
     */
    public static void openQCoinsExchange(Activity activity) {
        openActivity(activity, QCoinsExchangeActivity.class);
    }

    public static void openFund(final Context context) {
        // Opens the "fund" route through Routers, whereas openFundActivity below starts
        // FundActivity directly with a "type" extra.
        Routers.open(context, buildScheme("fund"));
    }

    /**
     * 基金
     */
    public static void openFundActivity(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        AppRouter.launchActivity(activity, FundActivity.class, bundle);
    }

    /**
     * 铭文详情
     */
    public static void openInscriptionDetail(Activity activity, String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", name);
        launchActivity(activity, InscriptionDetailActivity.class, bundle);
    }

    public static void openHeroList(final Context context) {
        Routers.open(context, buildScheme("hero_list"));
    }

    public static void openHeroDetail(final Context context, String id, String name) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("title", name);
        Routers.open(context, buildUrl("hero_detail", params));
    }

    public static void openSkinList(final Context context) {
        Routers.open(context, buildScheme("skin_list"));
    }

    public static void openMyPrize(Activity activity) {
        openActivity(activity, MyPrizeActivity.class);
    }

    public static void openSkinDetail(final Context context, String id, String title, int position) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("title", title);
        // The map holds only strings, so position 3 is sent as "3" and the receiving screen must
        // parse it back to a number.
        params.put("position", String.valueOf(position));
        Routers.open(context, buildUrl("skin_detail", params));
    }

    public static void openTreasureList(final Context context) {
        Routers.open(context, buildScheme("treasure_list"));
    }

    public static void openExchangeCenter(final Context context) {
        Routers.open(context, buildScheme("exchange_center"));
    }

    public static void openTreasureDetail(final Context context, String id) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Routers.open(context, buildUrl("treasure_detail", params));
    }

    public static void openTeamDetail(Activity context, String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("team_id", teamId);
        launchActivity(context, TeamDetailActivity.class, bundle);
    }

    public static void openPrivateChat(Activity context, String userId, String nick) {
        // The screen opens only when checkChatAvailable returns true; otherwise this method does
        // nothing further itself.
        if (IMManager.getInstance().checkChatAvailable(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", userId);
            bundle.putString("nick", nick);
            AppRouter.launchActivity(context, ChattingPrivateActivity.class, bundle);
        }
    }

    public static void openTeamChat(Activity context) {
        // The store info is read before the team check, but its fields are only used in the branch
        // reached after hasCorps is true.
        UserStoreInfoEntity manager = UserManager.getInstance().getUserStoreInfo();
        if (!UserManager.getInstance().hasCorps()) {
            // With no team, the user gets a toast and no screen is opened; the IM check runs only
            // for members.
            ToastUtils.show(context, "你还没有进入任何战队哦~");
        } else if (IMManager.getInstance().checkTribeChatAvailable(context)) {
            Bundle bundle = new Bundle();
            // corpsId goes under "id" while imId goes under "team_id", so the key names do not
            // mirror the field names.
            bundle.putString("id", manager.corpsId);
            bundle.putString("team_id", manager.imId);
            launchActivity(context, ChattingTeamActivity.class, bundle);
        }
    }

    public static void openChattingReport(Activity activity, String id, String type, File file) {
        // A null file means no screen and no message; the caller gets no sign that nothing was
        // opened.
        if (file != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            // The type argument is stored under the "uid" key, which the report screen must read
            // under that name.
            bundle.putString("uid", type);
            bundle.putSerializable("data", file);
            launchActivity(activity, ChattingReportActivity.class, bundle);
        }

    }

    public static void openLeaveMessageReport(Activity activity, String commentId, String nick, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("comment_id", commentId);
        bundle.putString("nick", nick);
        bundle.putString("content", content);
        launchActivity(activity, LeaveMessageReportActivity.class, bundle);
    }

    public static void openTeamApplyList(Activity activity, String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", teamId);
        launchActivity(activity, TeamApplyListActivity.class, bundle);
    }

    public static void openTeamMemberList(Activity activity, String teamId, String teamNick) {
        Bundle bundle = new Bundle();
        bundle.putString("id", teamId);
        bundle.putString("team_nick", teamNick);
        launchActivity(activity, TeamMemberListActivity.class, bundle);
    }

    public static void openTeamRank(Activity activity) {
        openActivity(activity, TeamRankActivity.class);
    }

    public static void openTeamMemberBanTime(Activity activity, String teamId, String memberId, String nick) {
        Bundle bundle = new Bundle();
        bundle.putString("team_id", teamId);
        bundle.putString("uid", memberId);
        bundle.putString("name", nick);
        launchActivity(activity, TeamMemberBanTimeActivity.class, bundle);
    }

    public static void openTeamManager(Activity activity, String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", teamId);
        launchActivity(activity, TeamManagerActivity.class, bundle);
    }

    public static void openPastTreasureDetail(final Context context, String id) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Routers.open(context, buildUrl("past_treasure_detail", params));
    }

    public static void openPastTreasure(final Context context) {
        Routers.open(context, buildScheme("past_treasure"));
    }

    public static void openExchangeDetail(final Context context, String id) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Routers.open(context, buildUrl("exchange_detail", params));
    }

    public static void openVideoDetail(final Context context, String id) {
        final Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Routers.open(context, buildUrl("video/detail", params));
    }

    public static void openNewsDetail(final Context context, String url, int type, int id, String fid) {
        final Map<String, String> params = new HashMap<>();
        params.put("url", url);
        // type and id are ints turned into strings for the route, and the target screen must parse
        // them back.
        params.put("type", String.valueOf(type));
        params.put("id", String.valueOf(id));
        params.put("fid", fid);
        Routers.open(context, buildUrl("news/detail", params));
    }


    public static void openWeb(final Context context, String url, String title) {
        final Map<String, String> params = new HashMap<>();
        params.put("url", url);
        if (StringUtils.isNotEmpty((CharSequence) title)) {
            params.put("title", title);
        }
        Routers.open(context, buildUrl("web", params));
    }

    public static void openPersonalHomePage(Activity context, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        launchActivity(context, PersonalHomePageActivity.class, bundle);
    }

    public static void openPicturePreview(Activity context, ArrayList<String> picUrls, int position) {
        // Remote pictures are the default; openPicturePreviewWithLocal with true marks the list as
        // local paths.
        openPicturePreviewWithLocal(context, picUrls, position, false);
    }

    public static void openPicturePreviewWithLocal(Activity context, ArrayList<String> picUrls, int position, boolean isLocal) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // putStringArrayList needs an ArrayList, which is why the parameter type is ArrayList and
        // not List.
        bundle.putStringArrayList("picUrlList", picUrls);
        bundle.putBoolean("picture_local", isLocal);
        launchActivity(context, PicturePreviewActivity.class, bundle);
    }

    public static void openTeamMoment(Activity context, String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("team_id", teamId);
        launchActivity(context, TeamMomentActivity.class, bundle);
    }

    public static void openTopicDetail(Activity context, String topicTag) {
        Bundle bundle = new Bundle();
        bundle.putString("id", topicTag);
        launchActivity(context, TopicDetailActivity.class, bundle);
    }

    public static void openTopicList(Activity context, String dynamicEntity, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", dynamicEntity);
        // Started for a result, so the chosen topic comes back to the calling Activity's
        // onActivityResult with this requestCode.
        launchActivityForResult(context, TopicListActivity.class, bundle, requestCode);
    }

    public static void openTopicCreate(Activity context) {
        openActivity(context, TopicCreateActivity.class);
    }

    public static void openTeamNickEdit(Activity activity, String nickName) {
        Bundle bundle = new Bundle();
        bundle.putString("team_nick", nickName);
        launchActivity(activity, TeamNickEditActivity.class, bundle);
    }

    public static void openTeamSloganEdit(Activity activity, String nickName) {
        Bundle bundle = new Bundle();
        // Whatever string is passed in is stored under "team_slogan", not "team_nick".
        bundle.putString("team_slogan", nickName);
        launchActivity(activity, TeamSloganEditActivity.class, bundle);
    }

    public static void openTeamTagList(Activity activity, ArrayList<BaseTagEntity> originTags) {
        Bundle bundle = new Bundle();
        // The whole tag list is stored as one serializable extra under "team_tag".
        bundle.putSerializable("team_tag", originTags);
        launchActivity(activity, TeamTagListActivity.class, bundle);
    }

    public static void openTeamCreateEdit(Activity activity, String payMoney) {
        Bundle bundle = new Bundle();
        // The pay amount travels as a String, not a number.
        bundle.putString("team_create_pay_money", payMoney);
        launchActivity(activity, TeamCreateEditActivity.class, bundle);
    }

    public static void openCreateDynamic(Activity activity) {
        // An empty explain text and isCreateTopic false give the plain create-dynamic screen.
        openDynamicEditWithTopic(activity, "", false);
    }

    public static void openDynamicEdit(Activity activity, String team_dynamic_explain) {
        openDynamicEditWithTopic(activity, team_dynamic_explain, false);
    }

    /**
     * All three text-based edit openers reach DynamicEditActivity through this method, which
     * always sets both "create_topic" and the explain text.
     */
    public static void openDynamicEditWithTopic(Activity activity, String team_dynamic_explain, boolean isCreateTopic) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("create_topic", isCreateTopic);
        bundle.putString("team_team_dynamic_explain", team_dynamic_explain);
        launchActivity(activity, DynamicEditActivity.class, bundle);
    }

    public static void openDynamicEditWithCard(Activity activity, ShareCardEntity dynamicCardEntity) {
        Bundle bundle = new Bundle();
        // This path sets only "content" and neither "create_topic" nor the explain key, so the
        // edit screen must handle a missing flag and a missing explain text.
        bundle.putSerializable("content", dynamicCardEntity);
        launchActivity(activity, DynamicEditActivity.class, bundle);
    }

    /**
     * 设置
     */
    public static void openSettings(Activity activity) {
        // A null Bundle skips putExtras, so SettingsActivity starts with no extras.
        launchActivity(activity, SettingsActivity.class, null);
    }

    /**
     * 打开一个无参的activity
     */
    public static void openActivity(Activity activity, Class<?> pClass) {
        // Shared shortcut for screens that take no arguments; it is the same as launchActivity
        // with a null Bundle.
        launchActivity(activity, pClass, null);
    }

    public static void openSearch(Activity activity, String type, boolean isConnected) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("isconnected", isConnected);
        AppRouter.launchActivity(activity, SearchActivity.class, bundle);
    }

    public static void launchActivityForResult(Activity context, Class<?> pClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, pClass);
        // A null Bundle is allowed and simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The requestCode is handed straight through; the result arrives at this same Activity
        // with that code.
        context.startActivityForResult(intent, requestCode);
    }

    public static void launchActivity(Activity activity, Class<?> pClass, Bundle bundle) {
        // Explicit Intent on the target class. Starting it from an Activity context means no
        // new-task flag is needed, which is why these openers take an Activity.
        Intent intent = new Intent(activity, pClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }


    public static final String buildScheme(final String route) {
        return "wzry4399://" +
                route;
    }

    public static final String buildUrl(final String route,
                                        final Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(buildScheme(route)).append('?');

        // The flag puts '&' before every pair except the first, so {id=5, title=T} gives
        // "id=5&title=T" or "title=T&id=5", depending on HashMap order.
        boolean isFirst = true;
        for (String key : params.keySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append('&');
            }
            // Uri.encode escapes reserved characters such as '&', '=' and '?', so one value cannot
            // break into extra parameters.
            builder.append(key).append('=').append(Uri.encode(params.get(key)));
        }

        // Logs the whole URL, parameter values included, under the "router" tag before returning
        // it.
        Logger.debug("router", builder.toString());
        return builder.toString();
    }
}
