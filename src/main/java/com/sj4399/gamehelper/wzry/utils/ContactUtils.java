/*
 * Reads the device phone-number table through the ContentResolver. It either looks up a display
 * name by exact number or counts the number rows. Both methods swallow query failures and return
 * their default, "未知" or 0.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.sj4399.gamehelper.wzry.app.WzryApplication;

/**
 * description: 通讯录相关工具
 */
public class ContactUtils {

    public static String getContactName(Context context, String phoneNum) {
        String contactName = "未知";
        try {
            ContentResolver cr = context.getContentResolver();
            // The match is exact string equality on the stored NUMBER column, so a number written
            // with different spacing or prefix finds no row.
            Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?",
                    new String[]{phoneNum},
                    null);
            try {
                // Only the first matching row is used when several contacts share the number.
                if (pCur.moveToFirst()) {
                    contactName = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                }
            } finally {
                // A null cursor fails here, and the outer catch then returns the default name.
                pCur.close();
            }

        } catch (Exception e) {
            // 查询失败时保留当前结果
        }
        return contactName;
    }

    public static int getContactCount() {
        int count = 0;
        try {
            String[] columns = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone
                    .NUMBER};
            ContentResolver mContentResolver = WzryApplication.getContext().getContentResolver();
            Cursor cursor = mContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null);
            try {
                // Counts phone-number rows, not contacts, so a contact with two numbers is counted
                // twice.
                int size = cursor.getCount();
                count = size;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            // 查询失败时返回0
        }
        return count;
    }
}
