/*
 * Pairs a message text with the package and class data that the parent PhoneInfoEntity keeps; the
 * one constructor fills both at once.
 */
package com.sj4399.gamehelper.wzry.data.model.accessibility;

public class MessageInfoEntity extends PhoneInfoEntity {
    public String message;

    public MessageInfoEntity(String homePackage, String systemPopUpsPkgName, String systemPopUpsClsName, String message, String pkgClsForbidden) {
        super(homePackage, systemPopUpsPkgName, systemPopUpsClsName, pkgClsForbidden);
        this.message = message;
    }
}
