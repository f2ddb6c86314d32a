/*
 * Reads every phone-number row from the contacts provider and turns each one into a PhoneDto of
 * display name and number. The content resolver comes from the Context given to the constructor.
 * The provider returns one row per number, so a contact with two numbers yields two entries.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class PhoneContractsUtil {

    private Context context;
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    public PhoneContractsUtil(Context context) {
        this.context = context;
    }

    public List<PhoneDto> getPhone() {
        List<PhoneDto> phoneDtos = new ArrayList<>();
        // Queries only the number and display-name columns, with no selection and no sort order,
        // so every phone row comes back in provider order.
        Cursor cursor = context.getContentResolver().query(phoneUri,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME },
                null, null,null);

        // The finally block closes the cursor even if reading a row throws.
        try {
        while (cursor.moveToNext()) {

            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            PhoneDto dto = new PhoneDto(name, number);
            phoneDtos.add(dto);
        }
        } finally {
            cursor.close();
        }
        return phoneDtos;
    }

    /**
     * NUM and NAME expose the same column names that getPhone uses in its projection.
     */
    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;

    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
}
