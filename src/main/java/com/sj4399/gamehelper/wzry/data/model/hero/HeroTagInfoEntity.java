/*
 * Hero entry that adds an icon, tag title and tag color to SimpleHeroInfoEntity, and uses that
 * class's heroId and heroName in equals and hashCode.
 */
package com.sj4399.gamehelper.wzry.data.model.hero;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.SimpleHeroInfoEntity;

public class HeroTagInfoEntity extends SimpleHeroInfoEntity {
    @SerializedName("icon")
    public String heroIcon;
    @SerializedName("tag_title")
    public String tagTitle;
    @SerializedName("tag_color")
    public String tagColor;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of any other class, including a subclass, never
        // equals this one.
        if (o == null || o.getClass() != this.getClass()) return false;


        HeroTagInfoEntity temp = (HeroTagInfoEntity) o;

        // Equality covers heroId, heroName and heroIcon, each checked null-safely; tagTitle and
        // tagColor are ignored, so two entries that differ only in their tag are equal.
        return (heroId == temp.heroId || (heroId != null && heroId.equals(temp.heroId))) &&
                (heroName == temp.heroName || (heroName != null && heroName.equals(temp.heroName))) &&
                (heroIcon == temp.heroIcon || (heroIcon != null && heroIcon.equals(temp.heroIcon)));
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Hashes the same three fields as equals, so equal objects get equal hashes; for example,
        // all three fields null gives 0.
        result = 31 * result + (heroId != null ? heroId.hashCode() : 0);
        result = 31 * result + (heroName != null ? heroName.hashCode() : 0);
        result = 31 * result + (heroIcon != null ? heroIcon.hashCode() : 0);

        return result;
    }


    @Override
    public String toString() {
        return "HeroTagInfoEntity{" +
                "heroId='" + heroId + '\'' +
                ", heroName='" + heroName + "'" +
                "icon='" + heroIcon + '\'' +
                ", labelName='" + tagTitle + '\'' +
                ", labelColor='" + tagColor + '\'' +
                "} ";
    }
}
