/*
 * Turns a picked contact URI into first name, last name and e-mail with three ContentResolver
 * queries: the contact id, then the structured-name row of that id, then its e-mail rows.
 */
package com.belrelia.sdk.ui.data.contacts

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

/**
 * Reads the name and e-mail of a contact picked from the phone's contacts.
 */
internal class ContactProvider(private val context: Context) {

    data class ContactInfo(val firstName: String, val lastName: String, val email: String)

    /** The contact at [contactUri] (a Contacts entry), or null when it is not found. */
    fun getContactInfo(contactUri: Uri): ContactInfo? {
        /**
         * Only a missing contact or a null cursor here yields null; every cursor is closed by use.
         */
        val contactId = context.contentResolver.query(contactUri, arrayOf(ContactsContract.Contacts._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: return null
        /**
         * Without a name row both names are empty strings, and a null column also becomes an empty
         * string.
         */
        val name = context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME),
            "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
            arrayOf(contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE), null
        )?.use { if (it.moveToFirst()) (it.getString(0) ?: "") to (it.getString(1) ?: "") else null } ?: ("" to "")
        /**
         * With several addresses the first row returned is taken; none gives an empty e-mail.
         */
        val email = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Email.ADDRESS),
            "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ?", arrayOf(contactId), null
        )?.use { if (it.moveToFirst()) it.getString(0) else null } ?: ""
        return ContactInfo(name.first, name.second, email)
    }
}
