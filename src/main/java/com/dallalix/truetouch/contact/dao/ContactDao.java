/*
 * Reads and writes Contact rows through the DbDaoImpl base, backed by TTSQLiteDatabaseHelper. Each
 * lookup opens a readable database, runs queryList with one or two column equalities, then closes
 * it, so callers never manage the connection. Single-row lookups take the first row of the
 * resulting list or return null when nothing matches. Saves hand the base updateOrSaveData a
 * selection keyed on moId or MemberSn, and deletes by MemberSn open a writable database instead.
 */
package com.dallalix.truetouch.contact.dao;

import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.database.TTSQLiteDatabaseHelper;
import com.pc.db.orm.dao.DbDaoImpl;
import com.pc.utils.StringUtils;
import com.pc.utils.collection.NullCollection;

import java.util.ArrayList;
import java.util.List;

public class ContactDao extends DbDaoImpl<Contact> {

	public ContactDao() {
		super(new TTSQLiteDatabaseHelper(), Contact.class);
	}

	public long updateOrSaveData(Contact t){
		// The row is located by the moId column, using the value from forceMoId() as the only
		// bound argument.
		return updateOrSaveData(t, "moId = ?", new String[]{String.valueOf(t.forceMoId())});
	}
	
	public long updateDataBySn(Contact t){
		// Same save path, but keyed on the MemberSn column with the contact's getSn() value.
		return updateOrSaveData(t, "MemberSn = ?", new String[]{t.getSn()});
	}

	@Override
	public List<Contact> queryData() {
		// Only delegates to the base query; it exists so the ids helpers below share one entry
		// point.
		return super.queryData();
	}
	
	/**@return
	 *	@see [获取本地联系人JID集合]
	 */
	public List<String> queryJidsFromData(){
		// An empty ArrayList comes back, never null, when the table is empty or the query returns
		// null.
		List<String> jids = new ArrayList<String>();
		List<Contact> contacts = queryData();
		if(contacts != null && !contacts.isEmpty()){
			for (Contact contact : contacts) {
				if(contact != null){
					jids.add(contact.getJid());
				}
			}
			if(jids != null){
				// removeAll drops every entry that NullCollection reports as contained, so
				// contacts without a matching value do not reach the result.
				jids.removeAll(new NullCollection());
			}
		}	
		return jids;
	}
	
	/**@return
	 *	@see [获取本地联系人moid集合]
	 */
	public List<String> queryMoidsFromData(){
		List<String> jids = new ArrayList<String>();
		List<Contact> contacts = queryData();
		if(contacts != null && !contacts.isEmpty()){
			for (Contact contact : contacts) {
				if(contact != null){
					// Same loop as queryJidsFromData, collecting forceMoId() values instead of
					// jids.
					jids.add(contact.forceMoId());
				}
			}
			if(jids != null){
				jids.removeAll(new NullCollection());
			}
		}	
		return jids;
	}

	public Contact queryByJid(String jid) {
		Contact contact = null;
		// The jid is matched against the MemberNo column; when several rows share it, the first
		// row in query order wins.
		List<Contact> list = queryContactsByJid(jid);
		if (null != list && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	public List<Contact> queryContactsByJid(String jid) {
		List<Contact> list = null;
		// The open/query/close bracket is repeated in every lookup; closeDatabase runs right after
		// queryList, so the returned list must not depend on an open cursor.
		startReadableDatabase(false);
		list = queryList(null, "MemberNo = ?", new String[] { jid }, null, null, null, null);
		closeDatabase(false);
		return list;
	}

	public Contact queryByE164(String e164) {
		Contact contact = null;
		List<Contact> list = queryContactsByE164(e164);
		if (null != list && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	public List<Contact> queryContactsByE164(String e164) {
		List<Contact> list = null;
		startReadableDatabase(false);
		// Matches the e164 column exactly; there is no normalisation of the number before binding.
		list = queryList(null, "e164 = ?", new String[] { e164 }, null, null, null, null);
		closeDatabase(false);
		return list;
	}

	public Contact queryByMoId(String moId) {
		Contact contact = null;
		List<Contact> list = queryContactsByMoId(moId);
		if (null != list && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	public List<Contact> queryContactsByMoId(String moId) {
		List<Contact> list = null;
		startReadableDatabase(false);
		list = queryList(null, "moId = ?", new String[] { moId }, null, null, null, null);
		closeDatabase(false);
		return list;
	}

	public Contact queryBySn(String memberSn) {
		Contact contact = null;
		startReadableDatabase(false);
		// Same bracket as the list lookups, but inlined so only the first matching MemberSn row is
		// returned.
		List<Contact> list = queryList(null, "MemberSn = ?", new String[] { memberSn }, null, null, null, null);
		closeDatabase(false);
		if (null != list && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	public Contact queryByGsnAndJid(String sn, String contactSn) {
		Contact contact = null;
		startReadableDatabase(false);
		// Arguments bind in placeholder order, so contactSn fills MemberSn and sn fills GroupSn;
		// queryByGsnAndJid("g1", "m7") finds the row with MemberSn m7 in group g1.
		List<Contact> list = queryList(null, "MemberSn = ? AND GroupSn = ?",
				new String[] { contactSn, sn }, null, null, null, null);
		closeDatabase(false);
		if (null != list && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	public Contact queryByGsnAndMoid(String sn, String contactMoId) {
		Contact contact = null;
		startReadableDatabase(false);
		// As above, contactMoId binds to moId and sn binds to GroupSn.
		List<Contact> list = queryList(null, "moId = ? AND GroupSn = ?",
				new String[] { contactMoId, sn }, null, null,
				null, null);
		closeDatabase(false);
		if (null != list && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	public List<Contact> queryContactsByGroupSn(String groupSn) {
		List<Contact> list = null;
		startReadableDatabase(false);
		list = queryList(null, "GroupSn = ?", new String[] { groupSn }, null, null, null, null);
		closeDatabase(false);
		return list;
	}

	public boolean deleteBySn(String sn) {
		boolean result = false;
		// A null or blank sn (per StringUtils.isNull) returns false without opening the database;
		// otherwise the result is true only when delete removed at least one row.
		if (!StringUtils.isNull(sn)) {
			startWritableDatabase(false);
			long count = delete("MemberSn = ?", new String[] { sn });
			result = count > 0;
			closeDatabase(false);
		}
		return result;
	}

	/**通过MoID查询是否存在本地(联系人Dao)
	 * @param moID 联系人ID
	 * @return boolean 是否存在
	 */
	public boolean existsInDBByMoid(String moID) {
		boolean exists = false;
		// A null or blank moID answers false without a query; any non-empty match list means the
		// contact exists.
		if (!StringUtils.isNull(moID)) {
			List<Contact> contacts = queryContactsByMoId(moID);
			exists = null != contacts && !contacts.isEmpty();
		}
		return exists;
	}
}
