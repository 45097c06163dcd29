/*
 * Activity item that adds nothing to BaseGiftActivityEntity; it gives the activity list its own
 * type.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

public class ActivityEntity extends BaseGiftActivityEntity {
}
