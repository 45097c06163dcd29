/*
 * Sends fire-and-forget statistics requests for page views and download hijacks through one shared
 * service instance. Each call subscribes and observes on the IO scheduler, hands the result to a
 * LoggingSubscriber and returns nothing, so callers, including the UI thread, neither wait nor
 * learn the outcome.
 */
package com.sj4399.gamehelper.wzry.core.statistics;

import com.sj4399.gamehelper.wzry.data.remote.service.statistics.IStatisticsService;
import com.sj4399.gamehelper.wzry.data.remote.service.statistics.StatisticsServiceImpl;
import com.sj4399.gamehelper.wzry.data.subscriber.LoggingSubscriber;

import rx.schedulers.Schedulers;

public class StatisticsManager {

    private IStatisticsService statisticsService = new StatisticsServiceImpl();

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final StatisticsManager INSTANCE = new StatisticsManager();
    }

    /**
     * 统计页面浏览量
     */
    public void trackPageView(String cls, String dataType) {
        // Both subscription and observation use the IO scheduler, so neither the request nor its
        // result handling runs on the calling thread.
        statisticsService.countPageView(cls, dataType).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new LoggingSubscriber());
    }

    /**
     * 统计下载劫持
     */
    public void trackDownloadHijack() {
        statisticsService.countDownloadHijack().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new LoggingSubscriber());
    }
}
