/*
 * Contact and delivery details: name, QQ number, phone and address, either read from JSON or built
 * with the four-argument constructor.
 */
package com.sj4399.gamehelper.wzry.data.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class AddressInfoEntity implements DisplayItem {

    @SerializedName("name")
    public String name;

    @SerializedName("qq")
    public String qq;

    @SerializedName("phone")
    public String phone;

    @SerializedName("address")
    public String address;

    /**
     * Needed because declaring the four-argument constructor removes the implicit no-argument one.
     */
    public AddressInfoEntity() {
    }

    /**
     * Takes its values in the order name, qq, phone, address, all as strings.
     */
    public AddressInfoEntity(String name, String qq, String phone, String address) {
        this.name = name;
        this.qq = qq;
        this.phone = phone;
        this.address = address;
    }

    @Override
    public String toString() {
        return "AddressInfoEntity{" +
                "name='" + name + '\'' +
                ", qq='" + qq + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
