/*
 * Hands out one shared instance of each remote service used by the app. Every public static getter
 * checks its own private static field, builds the concrete implementation the first time it finds
 * null, stores it, and returns that same object on every later call. Callers see only the
 * interface type, so changing which class backs a service means editing the single new expression
 * in its getter. No getter reads another getter's field, so they can be called in any order. Once
 * built, an instance is kept for as long as the class stays loaded, because nothing here ever sets
 * a field back to null.
 */
package com.sj4399.gamehelper.wzry.data.remote.service;

import com.sj4399.gamehelper.wzry.data.remote.service.banpost.BanPostService;
import com.sj4399.gamehelper.wzry.data.remote.service.banpost.IBanPostService;
import com.sj4399.gamehelper.wzry.data.remote.service.chattinginfo.ChattingInfoService;
import com.sj4399.gamehelper.wzry.data.remote.service.chattinginfo.IChattingInfoService;
import com.sj4399.gamehelper.wzry.data.remote.service.comment.CommentService;
import com.sj4399.gamehelper.wzry.data.remote.service.comment.ICommentService;
import com.sj4399.gamehelper.wzry.data.remote.service.completetask.CompleteTaskService;
import com.sj4399.gamehelper.wzry.data.remote.service.completetask.INotificationTaskCompletionService;
import com.sj4399.gamehelper.wzry.data.remote.service.config.ConfigService;
import com.sj4399.gamehelper.wzry.data.remote.service.config.IConfigService;
import com.sj4399.gamehelper.wzry.data.remote.service.contacts.ContactServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.contacts.IContactService;
import com.sj4399.gamehelper.wzry.data.remote.service.dynamic.DynamicServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.dynamic.IDynamicService;
import com.sj4399.gamehelper.wzry.data.remote.service.dynamic.praise.IPraiseService;
import com.sj4399.gamehelper.wzry.data.remote.service.dynamic.praise.PraiseServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.dynamic.search.DynamicSearchNickNameServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.dynamic.search.IDynamicSearchNickNameService;
import com.sj4399.gamehelper.wzry.data.remote.service.energy.IRequestObtainEnergyService;
import com.sj4399.gamehelper.wzry.data.remote.service.energy.RequestObtainEnergyServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.equipment.EquipmentServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.equipment.IEquipmentService;
import com.sj4399.gamehelper.wzry.data.remote.service.favorite.AddOrDeleteFavoriteServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.favorite.IAddOrDeleteFavoriteSerivice;
import com.sj4399.gamehelper.wzry.data.remote.service.favorite.IQueryFavoriteService;
import com.sj4399.gamehelper.wzry.data.remote.service.favorite.IQueryFavoriteStrategyListService;
import com.sj4399.gamehelper.wzry.data.remote.service.favorite.IQueryFavoriteVideoListService;
import com.sj4399.gamehelper.wzry.data.remote.service.favorite.QueryFavoriteServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.favorite.QueryFavoriteStrategyListServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.favorite.QueryFavoriteVideoListServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.forum.IForumService;
import com.sj4399.gamehelper.wzry.data.remote.service.forum.ForumServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.fund.FundServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.fund.IFundService;
import com.sj4399.gamehelper.wzry.data.remote.service.hero.HeroServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.hero.IHeroService;
import com.sj4399.gamehelper.wzry.data.remote.service.home.HomeServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.home.IHomeSevice;
import com.sj4399.gamehelper.wzry.data.remote.service.honorgame.HonorGameService;
import com.sj4399.gamehelper.wzry.data.remote.service.honorgame.IHonorGameService;
import com.sj4399.gamehelper.wzry.data.remote.service.inscription.IInscriptionService;
import com.sj4399.gamehelper.wzry.data.remote.service.inscription.InscriptionService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.FollowService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.IFollowService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.IMessageManagerService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.MessageManagerService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.comments.DynamicCommentsService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.comments.IDynamicCommentsService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.deletemessage.DeletedMessageServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.message.deletemessage.IDeletedMessageService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.fans.INewFansService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.fans.NewFansService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.leave.ILeaveMessageService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.leave.LeaveMessageService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.mentions.IMentionsMyService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.mentions.MentionsMyService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.praise.IReceivedPraiseListService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.praise.ReceivedPraiseListServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.message.system.ISystemMessageService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.system.SystemMessageServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.myfans.IMyFansService;
import com.sj4399.gamehelper.wzry.data.remote.service.myfans.MyFansServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.myfollow.IMyFollowListService;
import com.sj4399.gamehelper.wzry.data.remote.service.myfollow.MyFollowListServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.myprize.IMyPrizeService;
import com.sj4399.gamehelper.wzry.data.remote.service.myprize.MyPrizeServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.news.INewsService;
import com.sj4399.gamehelper.wzry.data.remote.service.news.NewsServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.personal.EnergyListServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.personal.IEnergyListService;
import com.sj4399.gamehelper.wzry.data.remote.service.personal.IPersonalHomePageService;
import com.sj4399.gamehelper.wzry.data.remote.service.personal.PersonalHomePageServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.record.ExchangeRecordListServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.record.IExchangeRecordListService;
import com.sj4399.gamehelper.wzry.data.remote.service.search.ISearchService;
import com.sj4399.gamehelper.wzry.data.remote.service.search.ISearchVideoService;
import com.sj4399.gamehelper.wzry.data.remote.service.search.SearchServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.search.SearchVideoServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.segment.ISegmentService;
import com.sj4399.gamehelper.wzry.data.remote.service.segment.SegmentServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.settings.FeedbackServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.settings.IFeedbackService;
import com.sj4399.gamehelper.wzry.data.remote.service.settings.IPersonalMessageOpenService;
import com.sj4399.gamehelper.wzry.data.remote.service.settings.PersonalMessageOpenServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.shareapp.IShareAppDataService;
import com.sj4399.gamehelper.wzry.data.remote.service.shareapp.ShareAppDataServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.signIn.ISignInService;
import com.sj4399.gamehelper.wzry.data.remote.service.signIn.SignInServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.skin.ISkinService;
import com.sj4399.gamehelper.wzry.data.remote.service.skin.SkinServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.splash.ISplashService;
import com.sj4399.gamehelper.wzry.data.remote.service.splash.SplashServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.task.ITaskListService;
import com.sj4399.gamehelper.wzry.data.remote.service.task.TaskListServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.tasktip.ITaskTipService;
import com.sj4399.gamehelper.wzry.data.remote.service.tasktip.TaskTipServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.team.ITeamService;
import com.sj4399.gamehelper.wzry.data.remote.service.team.TeamServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.teamapplylist.ITeamApplyListService;
import com.sj4399.gamehelper.wzry.data.remote.service.teamapplylist.TeamApplyListService;
import com.sj4399.gamehelper.wzry.data.remote.service.topic.ITopicService;
import com.sj4399.gamehelper.wzry.data.remote.service.topic.TopicService;
import com.sj4399.gamehelper.wzry.data.remote.service.update.IUpdateService;
import com.sj4399.gamehelper.wzry.data.remote.service.update.UpdateService;
import com.sj4399.gamehelper.wzry.data.remote.service.userbill.IUserIncomeAndExpensesService;
import com.sj4399.gamehelper.wzry.data.remote.service.userbill.UserIncomeAndExpensesServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.video.IVideoService;
import com.sj4399.gamehelper.wzry.data.remote.service.video.VideoServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.videocategory.IVideoCategoryService;
import com.sj4399.gamehelper.wzry.data.remote.service.videocategory.VideoCategoryServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.videodetails.IVideoDetailsService;
import com.sj4399.gamehelper.wzry.data.remote.service.videodetails.VideoDetailsServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.videogroup.IVideoGroupService;
import com.sj4399.gamehelper.wzry.data.remote.service.videogroup.VideoGroupServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.visitor.IVisitorService;
import com.sj4399.gamehelper.wzry.data.remote.service.visitor.VisitorServiceImpl;
import com.sj4399.gamehelper.wzry.data.remote.service.welfare.IWelfareCenterService;
import com.sj4399.gamehelper.wzry.data.remote.service.welfare.WelfareCenterServiceImpl;

/**
 * 所有远程 Service 的懒加载单例
 */

public final class ServiceLocator {

    /**
     * Stays null until the first call to getConfigService. From then on it holds the one
     * ConfigService that every caller shares. Only the getter below can reach it, because the
     * field is private.
     */
    private static IConfigService configService;

    /**
     * Trace of two calls: the first sees null, constructs a ConfigService and stores it; the
     * second skips the branch and returns the identical reference. Any state kept inside the
     * service is therefore seen by all callers. The same check, create and return pattern repeats
     * in every getter below.
     */
    public static IConfigService getConfigService() {
        if (configService == null) {
            // If this constructor throws, the assignment never happens. The field stays null, the
            // exception reaches the caller, and the next call tries construction again instead of
            // returning a half-built object.
            configService = new ConfigService();
        }
        return configService;
    }

    /**
     * Typed with the interface IHomeSevice, spelled exactly as its package declares it. Only that
     * interface's methods are reachable through this field.
     */
    private static IHomeSevice homeService;

    /**
     * Returns a HomeServiceImpl behind the IHomeSevice type. Code that wants members found only on
     * the implementation would need a cast, and that cast would tie it to this choice of class.
     */
    public static IHomeSevice getHomeService() {
        if (homeService == null) {
            homeService = new HomeServiceImpl();
        }
        return homeService;
    }

    /**
     * Each service has its own field, so an instance costs nothing until its own getter is first
     * called. Building the home service, for example, never builds this one.
     */
    private static INewsService newsService;

    public static INewsService getNewsService() {
        if (newsService == null) {
            newsService = new NewsServiceImpl();
        }
        return newsService;
    }

    /**
     * Comes from the settings package, which also supplies the personal message open service near
     * the end of this class. The two are still separate singletons with separate fields.
     */
    private static IFeedbackService feedbackService;

    public static IFeedbackService getFeedbackService() {
        if (feedbackService == null) {
            feedbackService = new FeedbackServiceImpl();
        }
        return feedbackService;
    }

    /**
     * Backs the forum interface with ForumServiceImpl. Like every field here, it is written only
     * inside its getter.
     */
    private static IForumService forumService;

    public static IForumService getForumService() {
        if (forumService == null) {
            forumService = new ForumServiceImpl();
        }
        return forumService;
    }

    /**
     * Video data is split across several singletons: this one, video details, video category,
     * video group, video search and favorite video list. Creating any one of them leaves the
     * others untouched.
     */
    private static IVideoService videoService;

    public static IVideoService getVideoService() {
        if (videoService == null) {
            videoService = new VideoServiceImpl();
        }
        return videoService;
    }

    private static IVideoDetailsService videoDetailsService;

    /**
     * Returns the video details service independently of getVideoService. A caller needing both
     * must call both getters, and each will build its own instance on first use.
     */
    public static IVideoDetailsService getVideoDetailsService() {
        if (videoDetailsService == null) {
            videoDetailsService = new VideoDetailsServiceImpl();
        }
        return videoDetailsService;
    }

    private static IEquipmentService equipmentService;

    public static IEquipmentService getEquipmentService() {
        if (equipmentService == null) {
            equipmentService = new EquipmentServiceImpl();
        }
        return equipmentService;
    }

    /**
     * Created on the first getHeroService call and never replaced afterwards.
     */
    private static IHeroService heroService;

    public static IHeroService getHeroService() {
        if (heroService == null) {
            heroService = new HeroServiceImpl();
        }
        return heroService;
    }

    /**
     * Holds the fund service; it follows the same lazy rule as the fields above.
     */
    private static IFundService fundService;

    public static IFundService getFundService() {
        if (fundService == null) {
            fundService = new FundServiceImpl();
        }
        return fundService;
    }

    private static ISkinService skinService;

    public static ISkinService getSkinService() {
        if (skinService == null) {
            skinService = new SkinServiceImpl();
        }
        return skinService;
    }

    /**
     * The search package supplies two interfaces, general search here and video search below. Each
     * gets its own field, so they are distinct objects even though they share a package.
     */
    private static ISearchService searchService;

    public static ISearchService getSearchService() {
        if (searchService == null) {
            searchService = new SearchServiceImpl();
        }
        return searchService;
    }

    private static ISearchVideoService searchVideoService;

    /**
     * Returns the SearchVideoServiceImpl, built on first request. Its lifetime is independent of
     * the general search service above.
     */
    public static ISearchVideoService getSearchVideoService() {
        if (searchVideoService == null) {
            searchVideoService = new SearchVideoServiceImpl();
        }
        return searchVideoService;
    }

    private static IInscriptionService inscriptionService;

    /**
     * The concrete class here is InscriptionService itself, imported from the inscription package.
     * Several other getters below likewise build a class whose name lacks an Impl suffix.
     */
    public static IInscriptionService getInscriptionService() {
        if (inscriptionService == null) {
            inscriptionService = new InscriptionService();
        }
        return inscriptionService;
    }

    /**
     * Nothing runs when the class loads: this field starts null like all the others. The splash
     * service is created only when getSplashService is first called.
     */
    private static ISplashService splashService;

    public static ISplashService getSplashService() {
        if (splashService == null) {
            splashService = new SplashServiceImpl();
        }
        return splashService;
    }

    private static IWelfareCenterService welfareCenterService;

    /**
     * Builds WelfareCenterServiceImpl on demand and returns it as IWelfareCenterService.
     */
    public static IWelfareCenterService getWelfareCenterService() {
        if (welfareCenterService == null) {
            welfareCenterService = new WelfareCenterServiceImpl();
        }
        return welfareCenterService;
    }

    private static IMyPrizeService myPrizeService;

    public static IMyPrizeService getMyPrizeService() {
        if (myPrizeService == null) {
            myPrizeService = new MyPrizeServiceImpl();
        }
        return myPrizeService;
    }

    /**
     * Holds the update service, whose concrete class is UpdateService from the update package.
     */
    private static IUpdateService updateService;

    public static IUpdateService getUpdateService() {
        if (updateService == null) {
            updateService = new UpdateService();
        }
        return updateService;
    }

    /**
     * First of four favorite-related singletons from the favorite package. Queries, add or delete,
     * strategy lists and video lists each have their own field and getter.
     */
    private static IQueryFavoriteService queryFavoriteService;

    public static IQueryFavoriteService getQueryFavoriteService() {
        if (queryFavoriteService == null) {
            queryFavoriteService = new QueryFavoriteServiceImpl();
        }
        return queryFavoriteService;
    }

    /**
     * The interface type keeps the spelling IAddOrDeleteFavoriteSerivice from its package, while
     * the field and getter names say Service. A search for the field or getter name will not match
     * the type name.
     */
    private static IAddOrDeleteFavoriteSerivice addOrDeleteFavoriteService;

    public static IAddOrDeleteFavoriteSerivice getAddOrDeleteFavoriteService() {
        if (addOrDeleteFavoriteService == null) {
            addOrDeleteFavoriteService = new AddOrDeleteFavoriteServiceImpl();
        }
        return addOrDeleteFavoriteService;
    }

    private static IQueryFavoriteStrategyListService queryFavoriteStrategyListService;

    /**
     * Returns the favorite strategy list service. It is built independently of the general
     * favorite query service, even though both read favorites.
     */
    public static IQueryFavoriteStrategyListService getQueryFavoriteStrategyListService() {
        if (queryFavoriteStrategyListService == null) {
            queryFavoriteStrategyListService = new QueryFavoriteStrategyListServiceImpl();
        }
        return queryFavoriteStrategyListService;
    }

    private static IQueryFavoriteVideoListService queryFavoriteVideoListService;

    /**
     * Same lazy creation as the other favorite getters. The returned instance is shared by all
     * callers.
     */
    public static IQueryFavoriteVideoListService getQueryFavoriteVideoListService() {
        if (queryFavoriteVideoListService == null) {
            queryFavoriteVideoListService = new QueryFavoriteVideoListServiceImpl();
        }
        return queryFavoriteVideoListService;
    }

    private static ICommentService commentService;

    /**
     * Backs ICommentService with CommentService from the comment package. It is a different type
     * from the dynamic comments service in the message package further down.
     */
    public static ICommentService getCommentService() {
        if (commentService == null) {
            commentService = new CommentService();
        }
        return commentService;
    }


    private static IVideoCategoryService videoCategoryService;

    /**
     * Returns the video category service, creating VideoCategoryServiceImpl on first use.
     */
    public static IVideoCategoryService getVideoCategoryService() {
        if (videoCategoryService == null) {
            videoCategoryService = new VideoCategoryServiceImpl();
        }
        return videoCategoryService;
    }

    private static IVideoGroupService videoGroupService;

    /**
     * Returns the video group service; no other video field is touched by this call.
     */
    public static IVideoGroupService getVideoGroupService() {
        if (videoGroupService == null) {
            videoGroupService = new VideoGroupServiceImpl();
        }
        return videoGroupService;
    }

    private static IHonorGameService honorGameService;

    /**
     * Builds HonorGameService from the honorgame package the first time it is asked for.
     */
    public static IHonorGameService getHonorGameService() {
        if (honorGameService == null) {
            honorGameService = new HonorGameService();
        }
        return honorGameService;
    }

    /**
     * 签到
     */
    private static ISignInService signInService;

    /**
     * On first call this stores a SignInServiceImpl in the sign-in field above, then returns it to
     * this and every later caller.
     */
    public static ISignInService getSignInService() {
        if (signInService == null) {
            signInService = new SignInServiceImpl();
        }
        return signInService;
    }

    /**
     * 任务列表
     */
    private static ITaskListService taskListService;

    /**
     * Lazily builds TaskListServiceImpl for the task list field above.
     */
    public static ITaskListService getTaskListService() {
        if (taskListService == null) {
            taskListService = new TaskListServiceImpl();
        }
        return taskListService;
    }

    /**
     * The interface INotificationTaskCompletionService is satisfied here by CompleteTaskService
     * from the completetask package. The two names differ, so the implementation cannot be found
     * by matching names.
     */
    private static INotificationTaskCompletionService notificationTaskCompletionService;

    /**
     * After the first call, this always returns the same CompleteTaskService, typed as the
     * notification interface.
     */
    public static INotificationTaskCompletionService getNotificationTaskCompletionService() {
        if (notificationTaskCompletionService == null) {
            notificationTaskCompletionService = new CompleteTaskService();
        }
        return notificationTaskCompletionService;
    }


    private static IUserIncomeAndExpensesService userIncomeAndExpensesService;

    /**
     * Returns the user income and expenses service from the userbill package, created on demand.
     */
    public static IUserIncomeAndExpensesService getUserIncomeAndExpensesService() {
        if (userIncomeAndExpensesService == null) {
            userIncomeAndExpensesService = new UserIncomeAndExpensesServiceImpl();
        }
        return userIncomeAndExpensesService;
    }

    private static IExchangeRecordListService exchangeRecordListService;

    /**
     * Returns the exchange record list service from the record package. It is separate from the
     * prize and welfare services above.
     */
    public static IExchangeRecordListService getExchangeRecordListService() {
        if (exchangeRecordListService == null) {
            exchangeRecordListService = new ExchangeRecordListServiceImpl();
        }
        return exchangeRecordListService;
    }

    private static IShareAppDataService shareAppDataService;

    /**
     * Shares one ShareAppDataServiceImpl across all callers once it has been created.
     */
    public static IShareAppDataService getShareAppDataService() {
        if (shareAppDataService == null) {
            shareAppDataService = new ShareAppDataServiceImpl();
        }
        return shareAppDataService;
    }

    /*
     * 任务提醒
     * */
    private static ITaskTipService taskTipService;

    /**
     * Builds the task tip service described by the comment above on first request, independent of
     * the task list and task completion services.
     */
    public static ITaskTipService getTaskTipService() {
        if (taskTipService == null) {
            taskTipService = new TaskTipServiceImpl();
        }
        return taskTipService;
    }

    private static IDynamicService dynamicService;

    /**
     * The dynamic package supplies this service plus the praise service and nickname search
     * service further down. Each has its own field, so they are separate objects.
     */
    public static IDynamicService getDynamicService() {
        if (dynamicService == null) {
            dynamicService = new DynamicServiceImpl();
        }
        return dynamicService;
    }

    private static ITopicService topicService;

    /**
     * Holds TopicService, a class without an Impl suffix, behind ITopicService.
     */
    public static ITopicService getTopicService() {
        if (topicService == null) {
            topicService = new TopicService();
        }
        return topicService;
    }

    private static IContactService contactService;

    /**
     * Returns the contact service, created the first time this getter runs.
     */
    public static IContactService getContactService() {
        if (contactService == null) {
            contactService = new ContactServiceImpl();
        }
        return contactService;
    }


    /**
     * First of the message-package singletons. Follow, dynamic comments, deleted messages, new
     * fans, leave messages, mentions, received praise and system messages each follow below with
     * their own field.
     */
    private static IMessageManagerService messageManagerService;

    public static IMessageManagerService getMessageManagerService() {
        if (messageManagerService == null) {
            messageManagerService = new MessageManagerService();
        }
        return messageManagerService;
    }

    private static IReceivedPraiseListService receivedPraiseListService;

    /**
     * The received praise list comes from the message.praise package. It is a different interface
     * from IPraiseService in dynamic.praise, which is held further down.
     */
    public static IReceivedPraiseListService getReceivedPraiseListService() {
        if (receivedPraiseListService == null) {
            receivedPraiseListService = new ReceivedPraiseListServiceImpl();
        }
        return receivedPraiseListService;
    }

    private static INewFansService newFansService;

    /**
     * Creates NewFansService on demand. This is separate from the my-fans service near the end,
     * which comes from the myfans package.
     */
    public static INewFansService getNewFansService() {
        if (newFansService == null) {
            newFansService = new NewFansService();
        }
        return newFansService;
    }

    private static ITeamApplyListService teamApplyListService;

    /**
     * Holds the team apply list service. It is independent of the team service near the end,
     * although both concern teams.
     */
    public static ITeamApplyListService getTeamApplyListService() {
        if (teamApplyListService == null) {
            teamApplyListService = new TeamApplyListService();
        }
        return teamApplyListService;
    }

    private static IChattingInfoService chattingInfoService;

    /**
     * Returns the chatting info service from the chattinginfo package, building
     * ChattingInfoService once.
     */
    public static IChattingInfoService getChattingInfoService() {
        if (chattingInfoService == null) {
            chattingInfoService = new ChattingInfoService();
        }
        return chattingInfoService;
    }

    private static IFollowService followService;

    /**
     * Returns FollowService from the message package. The follow list used by
     * getMyFollowListService is a different interface and object.
     */
    public static IFollowService getFollowService() {
        if (followService == null) {
            followService = new FollowService();
        }
        return followService;
    }

    private static IDynamicCommentsService dynamicCommentsService;

    /**
     * Lazily builds DynamicCommentsService. Do not confuse it with the general comment service
     * held earlier.
     */
    public static IDynamicCommentsService getDynamicCommentsService() {
        if (dynamicCommentsService == null) {
            dynamicCommentsService = new DynamicCommentsService();
        }
        return dynamicCommentsService;
    }

    private static IMentionsMyService mentionsMyService;

    /**
     * Returns the mentions service, created on first use and shared afterwards.
     */
    public static IMentionsMyService getMentionsMyService() {
        if (mentionsMyService == null) {
            mentionsMyService = new MentionsMyService();
        }
        return mentionsMyService;
    }

    private static ISystemMessageService systemMessageService;

    /**
     * Returns the system message service, backed by SystemMessageServiceImpl.
     */
    public static ISystemMessageService getSystemMessageService() {
        if (systemMessageService == null) {
            systemMessageService = new SystemMessageServiceImpl();
        }
        return systemMessageService;
    }

    private static IPraiseService praiseService;

    /**
     * Holds the dynamic.praise implementation. Its lifetime is independent of the received praise
     * list service from the message package.
     */
    public static IPraiseService getPraiseService() {
        if (praiseService == null) {
            praiseService = new PraiseServiceImpl();
        }
        return praiseService;
    }

    private static IPersonalHomePageService personalHomePageService;

    /**
     * The personal package supplies this home page service and the energy list service further
     * down. Each is lazily built in its own getter.
     */
    public static IPersonalHomePageService getPersonalHomePageService() {
        if (personalHomePageService == null) {
            personalHomePageService = new PersonalHomePageServiceImpl();
        }
        return personalHomePageService;
    }

    private static IVisitorService visitorService;

    /**
     * Returns the visitor service, created the first time it is requested.
     */
    public static IVisitorService getVisitorService() {
        if (visitorService == null) {
            visitorService = new VisitorServiceImpl();
        }
        return visitorService;
    }

    private static IMyFollowListService myFollowListService;

    /**
     * Builds MyFollowListServiceImpl from the myfollow package on first call.
     */
    public static IMyFollowListService getMyFollowListService() {
        if (myFollowListService == null) {
            myFollowListService = new MyFollowListServiceImpl();
        }
        return myFollowListService;
    }

    private static IMyFansService myFansService;

    /**
     * Same lazy creation as the others. The blank line inside the branch does not change
     * behaviour.
     */
    public static IMyFansService getMyFansService() {
        if (myFansService == null) {
            myFansService = new MyFansServiceImpl();

        }
        return myFansService;
    }

    private static IDeletedMessageService deletedMessageService;

    /**
     * Holds the deleted message service from message.deletemessage, built on demand.
     */
    public static IDeletedMessageService getDeletedMessageService() {
        if (deletedMessageService == null) {
            deletedMessageService = new DeletedMessageServiceImpl();
        }
        return deletedMessageService;
    }

    private static IBanPostService banPostService;

    /**
     * Returns BanPostService from the banpost package as IBanPostService, creating it only once.
     */
    public static IBanPostService getBanPostService() {
        if (banPostService == null) {
            banPostService = new BanPostService();
        }
        return banPostService;
    }

    private static IDynamicSearchNickNameService dynamicSearchNickNameService;

    /**
     * Nickname search lives under dynamic.search. It is its own singleton, separate from the
     * general and video search services above.
     */
    public static IDynamicSearchNickNameService getDynamicSearchNickNameService() {
        if (dynamicSearchNickNameService == null) {
            dynamicSearchNickNameService = new DynamicSearchNickNameServiceImpl();
        }
        return dynamicSearchNickNameService;
    }

    private static ISegmentService segmentService;

    /**
     * Returns the segment service, constructed on first request.
     */
    public static ISegmentService getSegmentService() {
        if (segmentService == null) {
            segmentService = new SegmentServiceImpl();
        }
        return segmentService;
    }

    private static ITeamService teamService;

    /**
     * Holds TeamServiceImpl. Calling this never builds the team apply list service, and calling
     * that getter never builds this one.
     */
    public static ITeamService getTeamService() {
        if (teamService == null) {
            teamService = new TeamServiceImpl();
        }
        return teamService;
    }

    private static IRequestObtainEnergyService requestObtainEnergyService;

    /**
     * The energy package supplies this request service, while the energy list comes from the
     * personal package. Each has its own getter and instance.
     */
    public static IRequestObtainEnergyService getRequestObtainEnergyService() {
        if (requestObtainEnergyService == null) {
            requestObtainEnergyService = new RequestObtainEnergyServiceImpl();
        }
        return requestObtainEnergyService;
    }

    private static IEnergyListService energyListService;

    /**
     * Returns the energy list service from the personal package, built on first use.
     */
    public static IEnergyListService getEnergyListService() {
        if (energyListService == null) {
            energyListService = new EnergyListServiceImpl();
        }
        return energyListService;
    }

    private static IPersonalMessageOpenService personalMessageOpenService;

    /**
     * Second settings-package singleton, created independently of the feedback service.
     */
    public static IPersonalMessageOpenService getPersonalMessageOpenService() {
        if (personalMessageOpenService == null) {
            personalMessageOpenService = new PersonalMessageOpenServiceImpl();
        }
        return personalMessageOpenService;
    }

    private static ILeaveMessageService leaveMessageService;

    /**
     * Last getter: it builds LeaveMessageService on first call and returns the same object from
     * then on, following the pattern shared by every getter in this class.
     */
    public static ILeaveMessageService getLeaveMessageService() {
        if (leaveMessageService == null) {
            leaveMessageService = new LeaveMessageService();
        }
        return leaveMessageService;
    }
}
