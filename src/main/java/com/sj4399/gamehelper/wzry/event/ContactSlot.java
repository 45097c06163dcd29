/*
 * Pairs a contact entity reference with an int position; the constructor takes the contact first,
 * then the position.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;

public class ContactSlot {
    public ContactEntity contact;
    public int position;

    public ContactSlot(ContactEntity contact, int position) {
        this.contact = contact;
        this.position = position;
    }
}
