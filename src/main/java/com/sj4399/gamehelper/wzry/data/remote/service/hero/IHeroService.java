/*
 * Declares the hero list, detail and strategy reads, each an rx Observable of the bare entity
 * rather than a ResponseData wrapper. HeroServiceImpl sends hid as the id field.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.hero;

import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.hero.HeroJobIndex;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailStrategyEntity;

import rx.Observable;

public interface IHeroService {

    /**
     * 获取英雄列表
     */
    Observable<HeroJobIndex> getHeroList();

    /**
     * 获取英雄详细信息
     */
    Observable<HeroDetailEntity> getHeroDetail(String hid);

    /**
     * 获取英雄攻略列表
     */
    Observable<PageListEntity<HeroDetailStrategyEntity>> getHeroDetailStrategy(String hid, int page);

}
