/*
 * Static lookup constants: a code array, a fixed id list, and three in-app web links to the rules
 * page, one per tab.
 */
package com.sj4399.gamehelper.wzry.router;

import java.util.Arrays;
import java.util.List;

/**
 * Basic Data class in the application
 */

public final class DataConfig {

    public static final class CodeArray {
        public static final Integer[] codes = {100, 101, 102, 103, 200, 201, 202, 300, 301};
    }

    public static final class IdList {
        /**
         * Arrays.asList gives a fixed-size list; add or remove throws
         * UnsupportedOperationException.
         */
        public static final List<Integer> ids = Arrays.asList(2000, 2001, 2002, 2003);
    }

    /**
     * Rule Urls.
     */
    public static final class RuleUrls {

        public static final String ruleUrlTab1 = buildRuleUrl("1");
        public static final String ruleUrlTab2 = buildRuleUrl("2");
        public static final String ruleUrlTab0 = buildRuleUrl("0");

        /**
         * Appends the tab value to a fixed link, e.g. "2" gives a link ending in tab=2.
         */
        private static final String buildRuleUrl(String tab){
            return "wzry4399://web?title=规则&url=http://rules.example/news/common/1_rule.html?tab="+ tab;
        }
    }
}
