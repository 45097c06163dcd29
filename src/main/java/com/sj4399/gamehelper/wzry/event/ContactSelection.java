/*
 * Wraps one contact entity reference in a public, reassignable field set by the constructor.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;

public class ContactSelection {
    public ContactEntity contact;

    public ContactSelection(ContactEntity contact) {
        this.contact = contact;
    }

}
