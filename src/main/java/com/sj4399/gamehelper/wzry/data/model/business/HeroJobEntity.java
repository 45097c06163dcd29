package com.sj4399.gamehelper.wzry.data.model.business;

//英雄职业
public class HeroJobEntity extends BaseBusinessEntity{
}
