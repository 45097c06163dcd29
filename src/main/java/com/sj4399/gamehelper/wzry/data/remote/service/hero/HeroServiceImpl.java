/*
 * Fetches hero data through HeroApi. For the hero list, it regroups the per-job lists into a
 * HeroJobIndex of tab names and hero lists. getHeroList composes unwrapResult and then maps the
 * entity in one pass over the jobs. The detail and strategy calls only build a signed map with id,
 * plus page where needed, and unwrap the result. heroApi, set in the constructor, is the sole
 * state.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.hero;

import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.hero.HeroJobIndex;
import com.sj4399.gamehelper.wzry.data.model.hero.HeroListEntity;
import com.sj4399.gamehelper.wzry.data.model.hero.HeroListJobEntity;
import com.sj4399.gamehelper.wzry.data.model.hero.HeroTagInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailStrategyEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.HeroApi;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

public class HeroServiceImpl implements IHeroService {
    private HeroApi heroApi;

    public HeroServiceImpl() {
        heroApi = RetrofitFactory.createService(HeroApi.class);
    }

    @Override
    public Observable<HeroJobIndex> getHeroList() {
        Map<String, String> params = RequestParams.buildCommonParams();
        return heroApi.getHeroList(params).compose(ResultTransformers.<HeroListEntity>unwrapResult())
                .map(new Func1<HeroListEntity, HeroJobIndex>() {
                    @Override
                    public HeroJobIndex call(HeroListEntity heroListEntity) {
                        HeroJobIndex jobIndex = new HeroJobIndex();
                        Map<String, List<HeroTagInfoEntity>> map = new LinkedHashMap<>();
                        List<HeroTagInfoEntity> all = new ArrayList<>();

                        LinkedHashMap<String, List<HeroTagInfoEntity>> tagListMap = new LinkedHashMap<>();
                        List<HeroTagInfoEntity> specialTags = new ArrayList<>();
                        List<String> jobList = new ArrayList<>();
                        // special keeps distinct tag titles in first-seen order. specialTags keeps
                        // every tagged hero, so a hero listed under two jobs appears in it twice.
                        Set<String> special = new LinkedHashSet<>();
                        jobList.add("全部");
                        for (HeroListJobEntity jobEntity : heroListEntity.jobs) {
                            mergeUnique(all, jobEntity.heroes);
                            for (HeroTagInfoEntity tagHero : jobEntity.heroes) {
                                if (tagHero.tagTitle != null) {
                                    special.add(tagHero.tagTitle);
                                    specialTags.add(tagHero);
                                }
                            }

                            // jobList gets each job name once. map.put replaces the list, though,
                            // so a repeated job name keeps only the heroes of its last job.
                            if (!jobList.contains(jobEntity.jobName)) {
                                jobList.add(jobEntity.jobName);
                            }
                            map.put(jobEntity.jobName, jobEntity.heroes);
                        }


                        // tag names are inserted right after "全部"
                        for (String ta : special) {
                            // Inserting at index 1 each time reverses the tag order: tags A then B
                            // give 全部, B, A, followed by the job names.
                            jobList.add(1, ta);
                            List<HeroTagInfoEntity> entities = new ArrayList<>();
                            for (HeroTagInfoEntity entity : specialTags) {
                                if (ta.equals(entity.tagTitle)) {
                                    entities.add(entity);
                                }
                            }
                            tagListMap.put(ta, entities);
                        }
                        // 全部 is put after the jobs, replacing any job of that name, and the tag
                        // lists go last. The map order is therefore jobs, 全部, tags, which differs
                        // from the jobList order. A tag title equal to a job name replaces that
                        // job's list.
                        map.put("全部", all);
                        map.putAll(tagListMap);

                        jobIndex.jobNames = jobList;
                        jobIndex.heroTagMap = map;
                        return jobIndex;
                    }
                });
    }

    /**
     * Appends each hero of two that is missing from one, judged by equals, so all keeps first-seen
     * order with no repeats. Each contains check is a linear scan of one.
     */
    private void mergeUnique(List<HeroTagInfoEntity> one, List<HeroTagInfoEntity> two) {
        for (HeroTagInfoEntity twoEntity : two) {
            if (!one.contains(twoEntity)) {
                one.add(twoEntity);
            }
        }
    }

    @Override
    public Observable<HeroDetailEntity> getHeroDetail(String hid) {
        Map<String, String> params = new HashMap<>();
        params.put("id", hid);
        Map<String, String> map = RequestParams.buildSignedParams(params);
        return heroApi.getHeroDetail(map).compose(ResultTransformers.<HeroDetailEntity>unwrapResult());
    }

    @Override
    public Observable<PageListEntity<HeroDetailStrategyEntity>> getHeroDetailStrategy(String hid, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("id", hid);
        // The page travels as a decimal string in the same map as id, and both are passed to
        // buildSignedParams.
        params.put("page", String.valueOf(page));
        Map<String, String> map = RequestParams.buildSignedParams(params);
        return heroApi.getHeroDetailStrategy(map).compose(ResultTransformers.<PageListEntity<HeroDetailStrategyEntity>>unwrapResult());
    }

}
