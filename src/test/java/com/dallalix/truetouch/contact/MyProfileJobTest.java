package com.dallalix.truetouch.contact;

import android.view.View;

import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.Screens;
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
		Screens.reset();
	}

	@Test
	public void profileShowsThePlatformDataAndKeepsTheUsersChanges() {
		MainUI main = Screens.login("alice", "alice-pw");
		Screens.click(main, R.id.main_menu_portrait);
		MyProfileUI profile = Screens.next(main, MyProfileUI.class);
		View root = profile.getWindow().getDecorView();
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
		assertEquals("Alice Liddell", MtHost.state().account("alice").name);
		assertEquals("13900000099", MtHost.state().account("alice").mobile);
		// The profile opened again shows both.
		Screens.click(main, R.id.main_menu_portrait);
		View again = Screens.next(main, MyProfileUI.class).getWindow().getDecorView();
		Screens.until("the changed profile", () -> Screens.texts(again).contains("Alice Liddell\n")
				&& Screens.texts(again).contains("13900000099"));
	}
}
