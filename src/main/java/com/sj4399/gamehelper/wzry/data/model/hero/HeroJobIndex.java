/*
 * Holds a map from string keys to hero tag lists, plus a jobNames list.
 */
package com.sj4399.gamehelper.wzry.data.model.hero;

import java.util.List;
import java.util.Map;

public class HeroJobIndex {
    public Map<String,List<HeroTagInfoEntity>> heroTagMap;
    public List<String> jobNames;
}
