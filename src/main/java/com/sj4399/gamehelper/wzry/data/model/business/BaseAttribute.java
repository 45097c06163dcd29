/*
 * Describes one attribute with a JSON-mapped unit and a newValue field, adding both to the id and
 * name that BaseBusinessEntity supplies.
 */
package com.sj4399.gamehelper.wzry.data.model.business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseAttribute extends BaseBusinessEntity {

    @SerializedName("unit")
    public String unit;

    @Expose
    public String newValue;

    public String getUnit() { return unit; }

    @Override
    public String toString() {
        // Builds a debug string from the inherited id and name plus unit and newValue.
        return "BaseAttribute{" +
                "id=" +id+
                ", name='" +name+
                "'unit='" + unit + '\'' +
                ", newValue=" + newValue +
                "} ";
    }
}
