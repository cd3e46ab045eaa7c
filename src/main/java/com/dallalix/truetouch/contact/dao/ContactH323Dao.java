/*
 * Stores ContactH323 rows in the database behind H323SQLiteDatabaseHelper, using the same
 * DbDaoImpl open/query/close pattern as the main contact store. Rows are keyed by uuid for saves,
 * single lookups and single deletes, by e164 for number lookups, and by the type column for
 * listing and bulk clearing. Single-row lookups return the first match or null.
 */
package com.dallalix.truetouch.contact.dao;

import com.dallalix.truetouch.contact.bean.ContactH323;
import com.dallalix.truetouch.contact.constant.EmContactType;
import com.dallalix.truetouch.database.H323SQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;
import com.pc.utils.StringUtils;

import java.util.List;

public class ContactH323Dao extends DbDaoImpl<ContactH323> {

    public ContactH323Dao() {
        super(new H323SQLiteDatabaseHelper(), ContactH323.class);
    }

    public long updateOrSaveData(ContactH323 contact) {
        // The save is matched on uuid; String.valueOf turns the uuid value into the bound string.
        return updateOrSaveData(contact, "uuid = ?", new String[]{String.valueOf(contact.getUuid())});
    }

    @Override
    public long delData(int i) {
        // Only delegates to the base delete by integer id.
        return super.delData(i);
    }

    public long delData4UUID(String uuid) {
        long id = 0;
        // A null or blank uuid returns 0 without opening the database; otherwise the return is the
        // value delete reports for uuid matches.
        if (!StringUtils.isNull(uuid)) {
            startWritableDatabase(false);
            id = delete("uuid = ?",
                    new String[]{uuid});
            closeDatabase(false);
        }
        return id;
    }


    public ContactH323 queryByUUID(String uuid) {
        ContactH323 contact = null;
        // First row wins if several share the uuid.
        List<ContactH323> list = queryContactsByUUID(uuid);
        if (null != list && list.size() > 0) {
            contact = list.get(0);
        }
        return contact;
    }

    public List<ContactH323> queryContactsByUUID(String uuid) {
        List<ContactH323> list = null;
        startReadableDatabase(false);
        list = queryList(null, "uuid = ?", new String[]{uuid}, null, null, null, null);
        closeDatabase(false);
        return list;
    }

    public ContactH323 queryByE164(String e164) {
        ContactH323 contact = null;
        List<ContactH323> list = queryContactsByE164(e164);
        if (null != list && list.size() > 0) {
            contact = list.get(0);
        }
        return contact;
    }

    public List<ContactH323> queryContactsByE164(String e164) {
        List<ContactH323> list = null;
        startReadableDatabase(false);
        list = queryList(null, "e164 = ?", new String[]{e164}, null, null, null, null);
        closeDatabase(false);
        return list;
    }

    public List<ContactH323> queryContacts(EmContactType type) {
        List<ContactH323> list = null;
        startReadableDatabase(false);
        // The type is stored and matched as its toString() form, so rows only match when written
        // with the same string; a null type throws NullPointerException here.
        list = queryList(null, "type = ?", new String[]{type.toString()}, null, null, null, null);
        closeDatabase(false);
        return list;
    }

    public void cleanContactsByType(EmContactType type){
        startWritableDatabase(false);;
        // Removes every row of the given type; the delete result is not returned.
        delete("type = ?", new String[]{type.toString()});
        closeDatabase(false);
    }
}
