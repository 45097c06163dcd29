/*
 * Groups two static nested holders of one int value each; they have the same shape, so only the
 * type tells them apart.
 */
package com.sj4399.gamehelper.wzry.event;

public class IndexedValues {
    public static class IndexedValue {
        public int value;

        public IndexedValue(int value) {
            this.value = value;
        }

    }

    public static class IndexedItem {
        public int value;

        public IndexedItem(int value) {
            this.value = value;
        }

    }

}
