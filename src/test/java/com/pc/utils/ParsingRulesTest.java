/*
 * Checks string and number helpers against fixed inputs in three groups. The first covers number
 * parsing with defaults and meeting id lists. The second covers classification of account, dial
 * and phone input. The third covers emptiness, equality, version comparison and byte-limited cuts.
 */
package com.pc.utils;

import com.dallalix.truetouch.meeting.bean.RegularMeeting;
import com.pc.utils.collection.NullCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** String and number rules that the login, dial, meeting and upgrade code rests on. */
@RunWith(RobolectricTestRunner.class)
public class ParsingRulesTest {

	@Test
	public void numbersParseWithDefaultsAndMeetingIdsKeepOnlyPositiveOnes() {
		RegularMeeting meeting = new RegularMeeting();
		meeting.setSubMeetingIds("12; 7 ;-3;x;;15");
		// Spaces around ids are ignored, and -3, x and the empty entry are dropped, which leaves
		// 12, 7 and 15 in order.
		assertEquals(Arrays.asList(12, 7, 15), meeting.getSubMeetingIdList());
		// A bad string gives the supplied default, and null without a default gives 0.
		assertEquals(-1, StringUtils.str2Int("12a", -1));
		assertEquals(0, StringUtils.str2Int(null));
		// 5 000 000 000 lies above the int range, so only the long parser can hold it.
		assertEquals(5000000000L, StringUtils.str2Long("5000000000", 0));
		// Case and surrounding spaces are ignored, and any other word yields the default.
		assertTrue(StringUtils.str2Boolean(" TRUE "));
		assertFalse(StringUtils.str2Boolean("yes", false));
	}

	@Test
	public void loginAccountAndDialInputAreClassified() {
		// LoginFragment: e-mail or E164 passes, other digit strings are a wrong E164
		assertTrue(ValidateUtils.isEmail("zhang.san@example.com"));
		assertFalse(ValidateUtils.isEmail("zhang.san@example"));
		assertTrue(ValidateUtils.isE164("0512111886001"));
		assertTrue(ValidateUtils.isNumber("12345678901234567"));
		// 17 digits pass as a number but fail the E164 check.
		assertFalse(ValidateUtils.isE164("12345678901234567"));
		// MainDialH323: a dotted number must be an IP address
		assertTrue(ValidateUtils.isIP("192.168.1.254"));
		// 256 exceeds an octet, and three parts are too few.
		assertFalse(ValidateUtils.isIP("192.168.1.256"));
		assertFalse(ValidateUtils.isIP("192.168.1"));
		// VConfDialUI / MeetingPhoneJoinUI
		assertTrue(PhoneNumUtils.isPhoneNum("13912345678"));
		assertTrue(PhoneNumUtils.isPhoneNum("0512-62345678"));
		// Ten digits, one short of the mobile form above, are refused.
		assertFalse(PhoneNumUtils.isPhoneNum("1391234567"));
		assertEquals("+8613912345678", StringUtils.deleteWhiteSpace(" +86 139 1234 5678 "));
		// chat pictures and emoji in names
		assertTrue(ValidateUtils.isPic("<\\200>"));
		assertFalse(ValidateUtils.isPic("<\\12>"));
		assertTrue(ValidateUtils.containsEmoji("会议\uD83D\uDE00"));
		assertFalse(ValidateUtils.containsEmoji("会议 room 1"));
	}

	@Test
	public void emptinessEqualityVersionsAndByteCuts() {
		assertTrue(StringUtils.isNull("  "));
		assertFalse(StringUtils.isNullNotTrim("  "));
		assertTrue(StringUtils.isNULL(" null "));
		assertTrue(StringUtils.equals(null, null));
		// equals treats two nulls as equal, but isEquals does not.
		assertFalse(StringUtils.isEquals(null, null));
		assertTrue(StringUtils.containsOne("Zhang San", true, "SAN"));
		// Parts compare as numbers, so 9 ranks below 10, and missing parts count as 0.
		assertEquals(-1, StringUtils.compareVersion("5.1.0.9", "5.1.0.10"));
		assertEquals(0, StringUtils.compareVersion("5.1", "5.1.0.0"));
		// The smallest positive argument wins, and the -1s are skipped.
		assertEquals(2, StringUtils.getMiniPositiveNum(-1, 7, 2, -1));
		assertEquals("二", StringUtils.convertNumeral2ChineseNum(2));
		// never cuts a character in half: 中 is three bytes
		assertEquals("ab中", StringUtils.substring("ab中文", 6));
		assertEquals("ab", StringUtils.substring("ab中文", 4));
		List<String> ids = new ArrayList<String>(Arrays.asList("a", null, "b", null));
		// Removing a NullCollection strips every null and keeps the order of the rest.
		ids.removeAll(new NullCollection());
		assertEquals(Arrays.asList("a", "b"), ids);
	}
}
