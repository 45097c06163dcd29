package com.sj4399.gamehelper.wzry.event;

/**
 * Carries nothing: its type alone is the signal.
 */
public class UserStoreRefreshEvent {
}
