/*
 * Gift item that adds nothing to BaseGiftActivityEntity; it gives the gift list its own type.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

public class GiftEntity extends BaseGiftActivityEntity {
}
