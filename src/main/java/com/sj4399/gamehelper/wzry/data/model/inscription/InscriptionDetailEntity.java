/*
 * Gson model for an inscription detail response: a map from string keys to lists of
 * InscriptionDetailItemEntity, plus two attribute strings read from attr and attr_adventure.
 */
package com.sj4399.gamehelper.wzry.data.model.inscription;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class InscriptionDetailEntity {

    /**
     * Gson builds one list for each key present in the JSON object.
     */
    @SerializedName("inscription")
    public Map<String, List<InscriptionDetailItemEntity>> inscription;
    @SerializedName("attr")
    public String commonAttr;
    @SerializedName("attr_adventure")
    public String adventureAttr;

    @Override
    public String toString() {
        return "InscriptionDetailEntity{" +
                "inscription=" + inscription +
                ", commonAttr='" + commonAttr + '\'' +
                ", adventureAttr='" + adventureAttr + '\'' +
                '}';
    }
}
