/*
 * Serves a fixed contact list to every query. query ignores the URI, projection, selection,
 * arguments and sort order, and returns one cursor row per entry of the static rows table. Each
 * row has the number in the DATA1 column and the name in DISPLAY_NAME. Inserts, updates, deletes
 * and type lookups change nothing. Because rows is public and static, a test can replace it before
 * the code under test queries, and the replacement stays in place for later queries in the same
 * JVM.
 */
package com.calrevia.orangecds;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The phone's address book (the contacts provider) under Robolectric: the start command's phone holds a few made-up
 * contacts, a test sets its own rows.
 */
public class PhoneContacts extends ContentProvider {
    /**
     * Each entry is {display name, phone number}. The numbers mix spaced, plain and dashed forms.
     */
    public static String[][] rows = {{"王建国", "139 1234 0001"}, {"李静", "13912340002"}, {"陈晓明", "13912340003"},
            {"赵会计", "010-62345678"}};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DATA1,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
        for (String[] row : rows) {
            // The cursor's column order is number first, then name, which is the reverse of the
            // entry order. An entry with fewer than two elements throws
            // ArrayIndexOutOfBoundsException here.
            cursor.addRow(new Object[]{row[1], row[0]});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns null, and delete and update report zero rows, so writes never reach rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
