/*
 * Checks the user's own profile screen against the host account. The first test edits the name,
 * phone and brief on their three sub-screens, each confirmed with the title button and waited on
 * until it finishes. It then checks the values on the host account, in the main menu, and on a
 * newly opened profile. The second test checks that, for bob, the name row opens no editor while
 * the phone row does.
 */
package com.dallalix.truetouch.contact;

import android.view.View;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
import com.dallalix.truetouch.contact.controller.MyProfileIntroduceUI;
import com.dallalix.truetouch.contact.controller.MyProfileMoblePhoneUI;
import com.dallalix.truetouch.contact.controller.MyProfileNickNameUI;
import com.dallalix.truetouch.contact.controller.MyProfileUI;
import com.dallalix.truetouch.main.MainUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** One's own profile from the main menu: the platform's data, and changes that go to the platform. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileJobTest {

	@Before
	public void freshStart() {
		// Both tests read account fields that the first test changes on the host.
		Screens.reset();
	}

	@Test
	public void profileShowsThePlatformDataAndKeepsTheUsersChanges() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.main_menu_portrait);
		MyProfileUI profile = Screens.next(main, MyProfileUI.class);
		View root = profile.getWindow().getDecorView();
		// Seeing the phone and mail shows that the profile came from the host account, not only
		// from login data.
		Screens.until("Alice's profile", () -> Screens.texts(root).contains("Alice\n")
				&& Screens.texts(root).contains("13900000001") && Screens.texts(root).contains("alice@mail.local"));
		// The platform lets Alice change her name.
		Screens.click(profile, R.id.my_profile_nickName);
		MyProfileNickNameUI nick = Screens.next(profile, MyProfileNickNameUI.class);
		Screens.type(nick, R.id.nicknameEditText, "Alice Liddell");
		Screens.click(nick, R.id.titleBtnRightImage);
		Screens.until("the name saved", nick::isFinishing);
		Screens.click(profile, R.id.my_profile_mphone_layout);
		MyProfileMoblePhoneUI phone = Screens.next(profile, MyProfileMoblePhoneUI.class);
		Screens.type(phone, R.id.mphoneEditText, "13900000099");
		Screens.click(phone, R.id.titleBtnRightImage);
		Screens.until("the phone saved", phone::isFinishing);
		Screens.click(profile, R.id.my_profile_self_introduction_layout);
		MyProfileIntroduceUI brief = Screens.next(profile, MyProfileIntroduceUI.class);
		Screens.type(brief, R.id.introduceMyselfEdit, "Back on Monday");
		Screens.click(brief, R.id.titleBtnRightImage);
		Screens.until("the brief saved", brief::isFinishing);
		// Each sub-screen's save must have reached the host account, not just the local view.
		assertEquals("Back on Monday", MtHost.state().account("alice").brief);
		assertEquals("Alice Liddell", MtHost.state().account("alice").name);
		assertEquals("13900000099", MtHost.state().account("alice").mobile);
		// The main menu shows the new name and brief; the profile opened again shows all three.
		View menu = main.getMainMenuFragment().getView();
		Screens.until("the menu's name and brief", () -> Screens.withText(menu, "Alice Liddell") != null
				&& Screens.withText(menu, "Back on Monday") != null);
		Screens.click(main, R.id.main_menu_portrait);
		// Reopening builds a fresh MyProfileUI, so the three values must come back from storage or
		// the host rather than the old screen's views.
		View again = Screens.next(main, MyProfileUI.class).getWindow().getDecorView();
		Screens.until("the changed profile", () -> Screens.texts(again).contains("Alice Liddell\n")
				&& Screens.texts(again).contains("13900000099") && Screens.texts(again).contains("Back on Monday"));
	}

	@Test
	public void nameStaysWhereThePlatformKeepsIt() {
		// Set before login so the number appearing shows that bob's profile from the host has
		// loaded.
		MtHost.state().account("bob").mobile = "13900000002";
		MainUI main = Screens.login("bob", "bob-pw");
		Screens.click(main, R.id.main_menu_portrait);
		MyProfileUI profile = Screens.next(main, MyProfileUI.class);
		// The platform's profile is there (the phone comes with it), and with it the platform's word on the name.
		Screens.until("Bob's profile", () -> Screens.texts(profile.getWindow().getDecorView()).contains("13900000002"));
		Screens.click(profile, R.id.my_profile_nickName);
		Screens.click(profile, R.id.my_profile_mphone_layout);
		// Only the phone's screen opens.
		Screens.next(profile, MyProfileMoblePhoneUI.class);
	}
}
