/*
 * Exchange goods item with the same fields and progress count as GoodsInfoEntity.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

public class ExchangeGoodsEntity extends GoodsInfoEntity {
}
