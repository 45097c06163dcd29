/*
 * Fetches news and strategy data from one Retrofit API proxy. The news call only builds paged
 * parameters and unwraps the result. The strategy call builds a signed page map, adds optional
 * jobId and heroId filters, unwraps the response and rewrites each job's hero list to start with a
 * synthetic "全部" entry whose id is "-1". It then applies RxTransformers.getIoMainTransformer. That
 * "-1" id is the same value getStrategyList refuses to send as heroId, so passing back the
 * synthetic entry's id requests the list with no hero filter.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.news;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.SimpleHeroInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.SimpleHeroJobEntity;
import com.sj4399.gamehelper.wzry.data.model.StrategyInfoEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.NewsApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class NewsServiceImpl implements INewsService {
    private NewsApi api = RetrofitFactory.createService(NewsApi.class);

    @Override
    public Observable<PageListEntity<NewsInfoEntity>> getNewsLists(int page) {
        // Unlike getStrategyList, no thread transformer is applied here, so scheduling is left to
        // the caller.
        return api.getNewsLists(RequestParams.buildPagedParams(page)).compose(ResultTransformers.<PageListEntity<NewsInfoEntity>>unwrapResult());
    }

    @Override
    public Observable<StrategyInfoEntity> getStrategyList(String jobId, String heroId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The map is replaced by whatever buildSignedParams returns. The optional filters below
        // are put into that returned map afterwards, so buildSignedParams sees only page.
        params = RequestParams.buildSignedParams(params);
        // A null or empty jobId leaves jobId out of the request entirely.
        if (StringUtils.isNotEmpty((CharSequence) jobId)) {
            params.put("jobId", jobId);
        }
        // A null or empty heroId, or "-1", is not sent. "-1" is the id given to the synthetic
        // entry added below.
        if (StringUtils.isNotEmpty((CharSequence) heroId) && !heroId.equals("-1")) {
            params.put("heroId", heroId);
        }
        // unwrapResult runs before map, so the mapper receives the bare StrategyInfoEntity.
        // getIoMainTransformer is composed last, after the rewrite.
        return api.getStrategyList(params).compose(ResultTransformers.<StrategyInfoEntity>unwrapResult())
                .map(new Func1<StrategyInfoEntity, StrategyInfoEntity>() {
                    @Override
                    public StrategyInfoEntity call(StrategyInfoEntity strategyInfoEntity) {
                        // A null entity, or one whose heroJob is null or empty, is returned
                        // untouched.
                        if(strategyInfoEntity!=null&&strategyInfoEntity.heroJob!=null&&!strategyInfoEntity.heroJob.isEmpty()){
                            List<SimpleHeroJobEntity> list = new ArrayList<>();
                            for(SimpleHeroJobEntity simpleHeroJobEntity:strategyInfoEntity.heroJob){
                                if(simpleHeroJobEntity.heroes!=null&&!simpleHeroJobEntity.heroes.isEmpty()) {
                                    // The heroes list is copied before inserting, so the list
                                    // object deserialized from the response is not modified in
                                    // place, and the job's field is then pointed at the copy. For
                                    // example, heroes [A, B] become ["全部"(-1), A, B].
                                    List<SimpleHeroInfoEntity> heroes = new ArrayList<>(simpleHeroJobEntity.heroes);
                                    SimpleHeroInfoEntity allHero = new SimpleHeroInfoEntity();
                                    allHero.heroId = "-1";
                                    allHero.heroName = "全部";
                                    heroes.add(0, allHero);
                                    simpleHeroJobEntity.heroes = heroes;
                                }
                                // Jobs whose hero list is null or empty are still added, just
                                // without the extra entry, so the job count and order are kept.
                                list.add(simpleHeroJobEntity);
                            }
                            strategyInfoEntity.heroJob = list;
                        }
                        return strategyInfoEntity;
                    }
                }).compose(RxTransformers.<StrategyInfoEntity>getIoMainTransformer());
    }
}
