/*
 * Groups three static nested holders that each pair a name string with one int, called score,
 * tally or rank. Only the type and the name of the int field tell them apart, and every
 * constructor takes the name first, then the int.
 */
package com.sj4399.gamehelper.wzry.event;

public class NamedCounters {
    public static class NamedScore {
        public String name;
        public int score;

        public NamedScore(String name, int score) {
            this.name = name;
            this.score = score;
        }
    }

    public static class NamedTally {
        public String name;
        public int tally;

        public NamedTally(String name, int tally) {
            this.name = name;
            this.tally = tally;
        }
    }

    public static class NamedRank {
        public String name;
        public int rank;

        public NamedRank(String name, int rank) {
            this.name = name;
            this.rank = rank;
        }

    }

}
