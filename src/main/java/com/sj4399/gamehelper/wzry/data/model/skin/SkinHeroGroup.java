/*
 * Pairs a list of keys with a map from key to SkinHeroEntity lists.
 */
package com.sj4399.gamehelper.wzry.data.model.skin;

import java.util.List;
import java.util.Map;

public class SkinHeroGroup {

    public List<String> heroKeys;
    public Map<String, List<SkinHeroEntity>> heroesByKey;
}
