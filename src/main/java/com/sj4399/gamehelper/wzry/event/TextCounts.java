/*
 * Groups two static nested holders that each pair a name string with an int, called count or
 * total. Each constructor takes the name first, and only the type and the int field's name differ.
 */
package com.sj4399.gamehelper.wzry.event;

public class TextCounts {
    public static class NamedCount {
        public String name;
        public int count;

        public NamedCount(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    public static class NamedTotal {
        public String name;
        public int total;

        public NamedTotal(String name, int total) {
            this.name = name;
            this.total = total;
        }
    }

}
