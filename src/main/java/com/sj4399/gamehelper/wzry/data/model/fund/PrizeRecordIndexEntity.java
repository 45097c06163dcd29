/*
 * An empty type that only implements DisplayItem and carries no data.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class PrizeRecordIndexEntity implements DisplayItem {
}
