/*
 * Checks that the H.323 settings pages write their choices into the simulated host's
 * configuration, which MtHost.state().config returns by key as JSON text. The first test sets a
 * custom 512 call rate and AES encryption, then switches to auto and reopens the page to see auto
 * kept. The second test sets an alias on the profile and checks that the GK now holds it for
 * 0512001.
 */
package com.dallalix.truetouch.h323;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.contact.controller.MyProfileAliasH323UI;
import com.dallalix.truetouch.contact.controller.MyProfileH323UI;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.main.controller.MainSettingsH323;
import com.dallalix.truetouch.settings.SettingsAESencryptionH323UI;
import com.dallalix.truetouch.settings.SettingsPictureQualityH323UI;
import com.dallalix.truetouch.vconf.constant.EmEncryptArithmetic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the H.323 settings pages set is kept and handed to the terminal. */
@RunWith(RobolectricTestRunner.class)
public class H323SettingsJobTest {

	@Before
	public void freshStart() {
		Screens.reset();
	}

	@Test
	public void pictureQualityAndEncryptionReachTheTerminal() {
		MainUI main = H323LoginJobTest.loginH323("0512001", "alice-pw");
		H323DialJobTest.show(main, R.id.sliding_menu_settings_h323, MainSettingsH323.class);
		Screens.click(main, R.id.picture_quality);
		SettingsPictureQualityH323UI quality = Screens.next(main, SettingsPictureQualityH323UI.class);
		// The custom call-rate switch is turned on before 512 is chosen.
		quality.findViewById(R.id.custom_callrate_sbtn).performClick();
		Screens.click(quality, R.id.caderate_512);
		// Leaving with the title's left button closes the page; the rate is then expected as
		// dwUplinkRate 512 in ASymmetricNetCfg.
		Screens.click(quality, R.id.titleBtnLeftImage);
		assertTrue(quality.isFinishing());
		// The whole config string is also the failure message.
		assertTrue(MtHost.state().config("ASymmetricNetCfg"), MtHost.state().config("ASymmetricNetCfg").contains("\"dwUplinkRate\":512"));

		Screens.click(main, R.id.AESencryption);
		SettingsAESencryptionH323UI aes = Screens.next(main, SettingsAESencryptionH323UI.class);
		// Choosing yes closes the page at once; EncryptTypeCfg then holds basetype set to emAES's
		// ordinal, so the expected value follows the enum's order.
		Screens.click(aes, R.id.AESencryption_yes);
		assertTrue(aes.isFinishing());
		assertEquals("{\"basetype\":" + EmEncryptArithmetic.emAES.ordinal() + "}", MtHost.state().config("EncryptTypeCfg"));
		Screens.click(main, R.id.AESencryption);
		// Auto is chosen on a freshly opened page; a third opening checks, through its selected
		// state, that the choice was kept.
		Screens.click(Screens.next(main, SettingsAESencryptionH323UI.class), R.id.AESencryption_auto);
		Screens.click(main, R.id.AESencryption);
		assertTrue(Screens.next(main, SettingsAESencryptionH323UI.class).findViewById(R.id.AESencryption_auto).isSelected());
	}

	@Test
	public void aNewAliasIsRegisteredAtTheGk() {
		MainUI main = H323LoginJobTest.loginH323("0512001", "alice-pw");
		Screens.click(main, R.id.main_menu_portrait);
		MyProfileH323UI profile = Screens.next(main, MyProfileH323UI.class);
		Screens.click(profile, R.id.my_profile_alias_layout);
		MyProfileAliasH323UI alias = Screens.next(profile, MyProfileAliasH323UI.class);
		Screens.type(alias, R.id.aliasEditText, "Alice room");
		Screens.click(alias, R.id.titleBtnRightImage);
		// The check waits for the alias screen to close; the GK's registered map must then hold
		// the alias as the value for 0512001.
		Screens.until("the alias to be registered", alias::isFinishing);
		assertEquals("Alice room", MtHost.state().gk.registered.get("0512001"));
	}
}
