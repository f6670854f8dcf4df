/*
 * Reads every phone-number row from the contacts provider, strips spaces from each number, and
 * returns name–number pairs whose number RegexUtils accepts as mobile. The query needs the
 * READ_CONTACTS permission.
 */
package com.calrevia.orangecds.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.calrevia.orangecds.model.PhoneDto;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookUtils {

    private static Uri PHONE_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    /**
     * 通讯录中显示姓名的那一项
     */
    public static final String NAME_COLUMN = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    /**
     * 通讯录中显示号码的那一项
     */
    public static final String NUMBER_COLUMN = ContactsContract.CommonDataKinds.Phone.DATA1;

    public static List<PhoneDto> getPhoneList() {
        List<PhoneDto> list = new ArrayList<>();
        ContentResolver cr = Utils.getApp().getContentResolver();
        /*查询联系人数据*/
        Cursor cursor = cr.query(PHONE_URI, new String[]{NUMBER_COLUMN, NAME_COLUMN}, null, null, null);
        // Each row is one phone entry, so a contact with several numbers yields several PhoneDto,
        // and repeated numbers are not merged.
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(NAME_COLUMN));
            String phone = cursor.getString(cursor.getColumnIndex(NUMBER_COLUMN));
            if (!StringUtils.isEmpty(phone)) {
                // Only spaces are removed, while dashes or brackets stay, so such numbers must
                // pass the mobile check as written.
                phone = phone.replace(" ", "");
            }
            if (RegexUtils.isMobileNumber((CharSequence) phone)) {
                list.add(new PhoneDto(name, phone));
            }
        }
        cursor.close();
        return list;
    }

}
