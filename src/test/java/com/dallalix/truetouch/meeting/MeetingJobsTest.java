/*
 * Drives the meeting screens from a login against the MeetingServer that MtHost holds.
 * meetingPage, login, click, clickInDialog, next, waitFor and returnResult come from this
 * package's Screens. Results are read in two places: the UI, through the meeting list's and
 * free-room list's adapters, and the records in the server and the local MeetingDao. Day labels
 * are computed from server.now(), so expectations follow the server's clock. Screens.reset runs
 * after each test.
 */
package com.dallalix.truetouch.meeting;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dallalix.kdv.mt.mtapi.host.MeetingServer;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TrueTouchService;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.meeting.bean.FreeRoom;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.controller.MeetingDetailsUI;
import com.dallalix.truetouch.meeting.dao.MeetingDao;
import com.dallalix.truetouch.meeting.model.FreeRoomAdapter;
import com.dallalix.truetouch.meeting.model.MeetingsListPinnedAdapter;
import com.dallalix.truetouch.notifications.EmNotifyType;
import com.dallalix.truetouch.plugin.base.stub.TTEntryActivity;
import com.pc.app.PcAppStackManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.dallalix.truetouch.meeting.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The meeting jobs, from the login on, against the stand-in's meeting server (stubs/host/host.json). */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {

    /**
     * The tests both drive this server (bookBy, cancelBy, its clock) and read its meeting records
     * to see what the app sent.
     */
    private final MeetingServer server = MtHost.state().meetingServer;

    @After
    public void reset() {
        Screens.reset();
    }

    private static MeetingsListPinnedAdapter adapter(MainUI main) {
        Adapter a = ((ListView) main.findViewById(R.id.sppListView)).getAdapter();
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter;
        // unwrapping gives the app's own MeetingsListPinnedAdapter.
        return (MeetingsListPinnedAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** The list as shown: each section's day and its meetings' subjects. */
    private static List<String> sections(MainUI main) {
        MeetingsListPinnedAdapter a = adapter(main);
        List<String> list = new ArrayList<String>();
        for (int s = 0; s < a.getSectionCount(); s++) {
            // An entry is the section's dateTime followed by each meeting's subject,
            // space-separated, so two meetings on one day read as "<day> Quarterly plan Weekly
            // review".
            StringBuilder b = new StringBuilder(a.getSectionItem(s).dateTime);
            for (Meeting m : a.getMeetinglist(s)) {
                b.append(' ').append(m.getSubject());
            }
            list.add(b.toString());
        }
        return list;
    }

    /** The rooms listed, each with the hours it is free for from the start asked for. */
    private static List<String> freeRooms(Activity rooms) {
        Adapter a = ((ListView) rooms.findViewById(R.id.freenroom_sppListView)).getAdapter();
        // Unwrapped the same way as the meeting list.
        a = a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
        List<String> list = new ArrayList<String>();
        List<FreeRoom> free = ((FreeRoomAdapter) a).getFreeRooms();
        // A null room list gives an empty result, which the waitFor conditions treat as not loaded
        // yet.
        for (int i = 0; free != null && i < free.size(); i++) {
            list.add(free.get(i).name + " " + free.get(i).formateFreeTime());
        }
        // Sorted by natural order, so the comparisons do not depend on the adapter's order.
        list.sort(null);
        return list;
    }

    private String day(int fromToday) {
        // Shifts the server's now by whole days and formats it as MM-dd, the form of the section
        // labels; day(1) is tomorrow by the server's clock.
        return new SimpleDateFormat("MM-dd", Locale.US).format(server.now() + fromToday * DateUtils.DAY_IN_MILLIS);
    }

    @Test
    public void meetingListShowsTheUsersMeetingsByDayWithThoseToAnswerFirst() {
        MainUI main = meetingPage("alice");

        // Today appears in two sections: Design sync, still to answer, comes first in its own
        // section, and Weekly review comes before tomorrow's Planning.
        assertEquals(Arrays.asList(day(0) + " Design sync", day(0) + " Weekly review", day(1) + " Planning"), sections(main));
        assertTrue(shows(main, main.getString(R.string.meeting_unconfirm)));
        List<Integer> stored = new ArrayList<Integer>();
        for (Meeting m : new MeetingDao().queryData()) {
            stored.add(m.getId());
        }
        stored.sort(null);
        // All three of alice's meetings, ids 101 to 103, must also be in MeetingDao; the ids are
        // sorted so the DAO's order does not matter.
        assertEquals(Arrays.asList(101, 102, 103), stored);
    }

    @Test
    public void todayInTheDrawerGoesToTodaysMeetings() {
        // Dave's meeting to answer is tomorrow, listed first; today's accepted one comes after it.
        MainUI main = meetingPage("dave");
        // Dave's Planning is first although it is tomorrow, because it still needs an answer;
        // today's Budget is section 1.
        assertEquals(Arrays.asList(day(1) + " Planning", day(0) + " Budget"), sections(main));
        main.findViewById(R.id.today).performClick();
        // The jump to today is posted, so the looper is idled before the selection is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list goes to today's first meeting.
        assertEquals(adapter(main).getMeetinglist(1).get(0), ((ListView) main.findViewById(R.id.sppListView)).getSelectedItem());
    }

    @Test
    public void aMeetingListedWithoutAnAnswerIsStored() throws Exception {
        meetingPage("alice");
        // Tomorrow in yyyy-MM-dd, the form used for the start and end times in the emitted JSON.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(server.now() + DateUtils.DAY_IN_MILLIS);
        // The user's own meeting, which the server lists without a feedback status.
        MtHost.emit("RestGetShortMeetingNtf", new JSONObject("{nCount: 1, atItems: [{nID: 201, achSubject: 'Retro', nStatus: 1,"
                + " achStartTime: '" + day + " 10:00:00', achEndTime: '" + day + " 11:00:00', achOrganizerMoid: 'alice01',"
                + " tRoomIDs: {nCount: 0}}]}"));
        // Ends the listing after the single item; storing is polled through MeetingDao rather than
        // asserted at once.
        MtHost.emit("RestGetMeetingListFinNtf", new JSONObject());
        waitFor("the meeting stored", () -> new MeetingDao().queryByMeetid(201) != null);
    }

    @Test
    public void detailsShowTheInvitationAndJoiningFromThemAcceptsIt() {
        MainUI main = meetingPage("alice");

        click(main, "Design sync");
        // A row click opens a dialog of choices; Details opens MeetingDetailsUI.
        clickInDialog("Details");
        Activity details = next(main);
        assertTrue(details instanceof MeetingDetailsUI);
        // The details load after the screen opens, so the host's name and room are waited for.
        waitFor("the details", () -> shows(details, "Bob") && shows(details, "Room B1"));
        assertTrue(shows(details, "2"));
        assertTrue(shows(details, details.getString(R.string.meeting_unconfirm)));

        click(details, details.getString(R.string.meeting_details_join));
        waitFor("the answer", () -> shows(details, details.getString(R.string.meeting_confirmed)));
        // Meeting 102 is Design sync; joining from its details must record alice as Participant on
        // the server.
        assertEquals("Participant", server.meeting(102).participants.get("alice"));
    }

    @Test
    public void theUnconfirmedListThatThePluginHostOpensShowsTheInvitationsToAnswer() {
        // Only logged in, because this screen is reached through TTEntryActivity, not the meeting
        // page.
        MainUI main = login("alice", "alice-pw");

        // The program that loads this plug-in opens its entry screen on the meetings to answer.
        Intent entry = new Intent(main, TTEntryActivity.class).putExtra("type", EmNotifyType.meetingUnconfirmNum.getType());
        // The type extra carries meetingUnconfirmNum's value, which selects the list of meetings
        // to answer.
        Robolectric.buildActivity(TTEntryActivity.class, entry).setup();
        // Waits until a start is recorded on main, then next takes that activity.
        waitFor("the list to open", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity list = next(main);
        waitFor("the unconfirmed meetings", () -> shows(list, "Design sync"));
        // Weekly review is already answered, so it must not be listed here.
        assertFalse(shows(list, "Weekly review"));
    }

    @Test
    public void decliningAnInvitationChangesTheAnswerOnTheServerAndInTheList() {
        MainUI main = meetingPage("alice");

        click(main, "Design sync");
        clickInDialog("Decline");
        // The first Decline is the row's choice and the second confirms it in the dialog that
        // follows.
        clickInDialog("Decline");
        // The local record changes first; the server answer and the list are checked after it.
        waitFor("the answer", () -> new MeetingDao().queryByMeetid(102).getFeedbackStatus() == 2);
        assertEquals("Reject", server.meeting(102).participants.get("alice"));
        // Once declined, Design sync moves to the end, after tomorrow's Planning, so the sections
        // are no longer in date order.
        List<String> declinedLast = Arrays.asList(day(0) + " Weekly review", day(1) + " Planning", day(0) + " Design sync");
        waitFor("the list", () -> declinedLast.equals(sections(main)));
    }

    @Test
    public void bookingARoomMeetingStoresItOnTheServerAndListsIt() {
        MainUI main = meetingPage("alice");

        // The title's right button opens the dialog of booking ways.
        main.getTopRightLayout().findViewById(R.id.titleBtnRightImage).performClick();
        clickInDialog("Book a meeting room");
        Activity book = next(main);
        click(book, "Topic");
        Activity subject = next(book);
        ((EditText) subject.findViewById(R.id.subject_edit)).setText("Quarterly plan");
        subject.findViewById(R.id.titleBtnRightImage).performClick();
        // Each child screen's result is handed back with returnResult before the parent is used
        // again.
        returnResult(book, subject);

        click(book, "Room");
        Activity rooms = next(book);
        waitFor("the free rooms", () -> shows(rooms, "Room A1"));
        click(rooms, "Room A1");
        // Picking a room closes the room list only after the lock, hence the wait on isFinishing.
        waitFor("the lock", rooms::isFinishing);
        returnResult(book, rooms);
        assertTrue(shows(book, "Room A1"));

        book.findViewById(R.id.titleBtnRightImage).performClick();
        waitFor("the booking", book::isFinishing);
        returnResult(main, book);
        // The new booking is the last of the server's meetings.
        MeetingServer.Meeting booked = server.meetings.get(server.meetings.size() - 1);
        assertEquals("Quarterly plan", booked.subject);
        // The server stores rooms by id, and Room A1 is 11.
        assertEquals(Arrays.asList(11), booked.rooms);
        // The booking shares today's section with Weekly review and is listed before it.
        waitFor("the list", () -> sections(main).contains(day(0) + " Quarterly plan Weekly review"));
    }

    @Test
    public void theBookingScreenTurnedWhileAPickerShowsComesBackWithThePicker() {
        MainUI main = meetingPage("alice");
        main.getTopRightLayout().findViewById(R.id.titleBtnRightImage).performClick();
        clickInDialog("Book a meeting room");
        Activity book = next(main);
        // Each picker is opened in turn and the activity is recreated while that picker shows.
        for (String field : Arrays.asList("Start date", "Start time", "Duration")) {
            click(book, field);
            Dialog picker = ShadowDialog.getLatestDialog();
            book.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            // recreate makes a new instance, so the current one is fetched again from
            // PcAppStackManager.
            book = (Activity) PcAppStackManager.Instance().currentActivity();
            // A different dialog that shows proves the picker was rebuilt and not just kept; the
            // field name labels a failure.
            assertTrue(field, ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void freeRoomsAreThoseOfTheChosenRegion() {
        MainUI main = meetingPage("alice");
        main.getTopRightLayout().findViewById(R.id.titleBtnRightImage).performClick();
        clickInDialog("Book a meeting room");
        Activity book = next(main);
        click(book, "Room");
        Activity rooms = next(book);
        // Each entry is a room with the hours it is free, e.g. Room A2 for 1.5.
        List<String> all = Arrays.asList("Room A1 2.0", "Room A2 1.5", "Room B1 2.0");
        waitFor("the free rooms", () -> all.equals(freeRooms(rooms)));

        // The right title button opens the regions; choosing Building B narrows the list to Room
        // B1.
        rooms.findViewById(R.id.titleBtnRightImage).performClick();
        Activity regions = next(rooms);
        waitFor("the regions", () -> shows(regions, "Building B"));
        click(regions, "Building B");
        regions.findViewById(R.id.titleBtnRightImage).performClick();
        returnResult(rooms, regions);
        waitFor("the rooms of the region", () -> Arrays.asList("Room B1 2.0").equals(freeRooms(rooms)));
    }

    @Test
    public void aRoomBookedLateInTheEveningStartsAtMidnightWhenTheRoomsAreFree() throws ReflectiveOperationException {
        Calendar evening = Calendar.getInstance();
        evening.set(Calendar.HOUR_OF_DAY, 23);
        evening.set(Calendar.MINUTE, 50);
        // clockStart is private, so it is set through reflection to 23:50 today before the login
        // reads the server's time.
        Field clock = MeetingServer.class.getDeclaredField("clockStart");
        clock.setAccessible(true);
        clock.setLong(server, evening.getTimeInMillis());
        MainUI main = meetingPage("alice");
        main.getTopRightLayout().findViewById(R.id.titleBtnRightImage).performClick();
        clickInDialog("Book a meeting room");
        Activity book = next(main);
        // Ten minutes before midnight, the booking screen proposes 00:00 as the start.
        assertTrue(shows(book, "00:00"));

        click(book, "Room");
        Activity rooms = next(book);
        // All three rooms must be free from that start.
        waitFor("the free rooms", () -> freeRooms(rooms).size() == 3);
    }

    @Test
    public void aMeetingBookedByAnotherUserIsNotifiedAndTheNoticeOpensTheMeetingList() {
        MainUI main = login("alice", "alice-pw");

        // Bob books Offsite two days ahead from 10:00 to 12:00 with alice and carol; the list
        // later shows it under day(2).
        server.bookBy("bob", "Offsite", 2, "10:00", "12:00", "alice", "carol");
        waitFor("the new meeting", () -> new MeetingDao().queryByMeetid(server.meetings.get(server.meetings.size() - 1).id) != null);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification; its text is contentText_meetingagenda_arg1 with a count of 1.
        waitFor("the notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(main.getString(R.string.contentText_meetingagenda_arg1, 1), shadowOf(n).getContentText().toString());

        // The tap is replayed by starting TrueTouchService with the intent saved in the
        // notification's PendingIntent.
        ServiceController<TrueTouchService> tap = Robolectric.buildService(TrueTouchService.class,
                shadowOf(n.contentIntent).getSavedIntent()).create().startCommand(0, 1);
        // The list view exists and has items only once the meeting page is in front.
        waitFor("the meeting list", () -> main.findViewById(R.id.sppListView) != null && !adapter(main).isEmpty());
        assertTrue(sections(main).contains(day(2) + " Offsite"));
        // The service built for the tap is destroyed so it does not outlive the test.
        tap.destroy();
    }
}
