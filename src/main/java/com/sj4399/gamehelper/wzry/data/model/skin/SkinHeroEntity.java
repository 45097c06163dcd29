/*
 * Extends the hero summary with an icon and that hero's skins, and defines equality on heroId,
 * heroName and icon, so equal instances hash alike and can serve as map keys or be deduplicated.
 */
package com.sj4399.gamehelper.wzry.data.model.skin;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.SimpleHeroInfoEntity;

import java.util.List;
import java.util.Objects;

/**
 * 皮肤-英雄信息
 */
public class SkinHeroEntity extends SimpleHeroInfoEntity {

    @SerializedName("icon")
    public String icon;

    @SerializedName("skin")
    public List<SkinEntity> skins;

    /**
     * True only for the exact same class with matching heroId, heroName and icon; each pair counts
     * as equal when both are null or equals agrees, and skins is ignored, so two entries that
     * differ only in their skin lists compare equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean retVal = false;

        if (this == o) {
            retVal = true;
        } else if (o == null || o.getClass() != this.getClass()) {
            retVal = false;
        } else {
            SkinHeroEntity heroEntity = (SkinHeroEntity) o;

            retVal = (this.heroId == heroEntity.heroId || (this.heroId != null && this.heroId.equals(heroEntity.heroId)))
                    && (this.heroName == heroEntity.heroName || (this.heroName != null && this.heroName.equals(heroEntity.heroName)))
                    && (this.icon == heroEntity.icon || (this.icon != null && this.icon.equals(heroEntity.icon)));
        }
        return retVal;
    }

    @Override
    public int hashCode() {
        return Objects.hash(heroId, heroName, icon);
    }

    @Override
    public String toString() {
        return "SkinHeroEntity{" + "heroId='" + heroId + '\'' + ", heroName='" +
                heroName + '\'' + "icon='" + icon + "', skins=" + skins + "} ";
    }
}
