/*
 * Groups three static nested holders. ValueOne and ValueTwo each hold one int and differ only by
 * type, while LabelledValue adds a label string, taken after the value in its constructor.
 */
package com.sj4399.gamehelper.wzry.event;

public class ValueHolders {
    public static class ValueOne {
        public int value;

        public ValueOne(int value) {
            this.value = value;
        }

    }

    public static class ValueTwo {
        public int value;

        public ValueTwo(int value) {
            this.value = value;
        }

    }

    public static class LabelledValue {
        public int value;
        public String label;

        public LabelledValue(int value, String label) {
            this.value = value;
            this.label = label;
        }

    }
}
