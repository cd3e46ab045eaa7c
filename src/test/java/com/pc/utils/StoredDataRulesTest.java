/*
 * Checks three kinds of stored data under Robolectric. LoginInfo keeps its pwd field in a form
 * that hides the plain text, while getPwd still returns the plain text. IniEditor saves a settings
 * file and loads it back. PingYinUtil and PcCollections.sortStr build pinyin keys and order names.
 * The tests share no state, and only the ini test writes a file, inside the folder of the
 * TemporaryFolder rule.
 */
package com.pc.utils;

import com.dallalix.truetouch.account.bean.LoginInfo;
import com.pc.utils.collection.PcCollections;
import com.pc.utils.pingyin.PingYinUtil;
import com.pc.utils.rhq.core.IniEditor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the app stores and reads back: the saved password, the settings .ini, and pinyin keys. */
@RunWith(RobolectricTestRunner.class)
public class StoredDataRulesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loginInfoStoresThePasswordEncryptedAndReadsItBack() throws Exception {
		LoginInfo info = new LoginInfo();
		info.setPwd("p@ss 中文");
		// The getter decodes the value, so only the private field, read by reflection, shows the
		// form that is actually kept.
		Field pwd = LoginInfo.class.getDeclaredField("pwd");
		pwd.setAccessible(true);
		String stored = (String) pwd.get(info);
		assertFalse(stored.contains("p@ss"));
		assertEquals("p@ss 中文", info.getPwd());
		// a value that is no cipher text (stored by an older version) comes back as it is
		pwd.set(info, "plain123");
		assertEquals("plain123", info.getPwd());
	}

	@Test
	public void iniRoundTripKeepsValuesCommentsAndOrder() throws Exception {
		File file = tmp.newFile("loginsettings.ini");
		IniEditor editor = new IniEditor();
		editor.addSection("login");
		editor.addComment("login", "使用自动配置方式");
		editor.set("login", "autoConfig", "true");
		editor.set("login", "customAddrs", "a.example b.example");
		editor.save(file);

		IniEditor reread = new IniEditor();
		reread.load(file);
		assertTrue(reread.hasSection("login"));
		assertEquals("a.example b.example", reread.get("login", "customAddrs"));
		// Changing one value and saving again must leave the rest of the file as it was. The
		// comment keeps its "# " prefix above the keys, the keys keep the order they were added
		// in, and each key is written as "key = value".
		reread.set("login", "autoConfig", "false");
		reread.save(file);
		List<String> lines = Files.readAllLines(file.toPath());
		assertEquals(Arrays.asList("[login]", "# 使用自动配置方式", "autoConfig = false", "customAddrs = a.example b.example"),
				lines.subList(0, 4));
		assertNull(reread.get("login", "missing"));
		assertNull(reread.get("nosection", "autoConfig"));
	}

	@Test
	public void pinyinKeysAndNameOrder() {
		assertEquals("zhangsana", PingYinUtil.getPingYin("张三a"));
		assertEquals("zs1", PingYinUtil.converterToFirstSpell("张三1"));
		// The mixed-case "LiS" is expected to match the pinyin, which "zhangsana" shows is lower
		// case, so the true flag makes the match ignore case.
		assertTrue(StringUtils.containsOne(PingYinUtil.getPingYin("李四"), true, "LiS"));
		// MeetingBookUI: the own nick first, the others by pinyin
		List<String> names = new ArrayList<String>(Arrays.asList("王五", "阿明", "我", "李四"));
		// sortStr puts the given name first whatever its pinyin, then orders the other names by
		// their pinyin keys, as the expected list shows.
		Collections.sort(names, PcCollections.sortStr("我"));
		assertEquals(Arrays.asList("我", "阿明", "李四", "王五"), names);
	}
}
