/*
 * Wraps a list of contact entities; the constructor keeps the caller's list reference, so edits
 * made through either are shared.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;

import java.util.List;

public class ContactList {
    public List<ContactEntity> contacts;

    public ContactList(List<ContactEntity> contacts) {
        this.contacts = contacts;
    }


}
