package com.sj4399.gamehelper.wzry.data.model.message;

/**
 * 关注/取消关注的返回数据（结果只看返回码）
 */
public class FollowEntity {
}
