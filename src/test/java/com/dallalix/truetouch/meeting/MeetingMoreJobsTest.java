/*
 * Continues the meeting jobs in the same way as MeetingJobsTest: the MtHost server, this package's
 * Screens helpers, and a reset after each test. Each test sets up meetings on the server with
 * bookBy, bookRegularBy or cancelBy, before or after reaching alice's meeting page. It then acts
 * through the list, dialogs and child screens and checks the server records, MeetingDao and
 * HistoryMessageDao. people reads the participant rows, listed finds a listed meeting by id, and
 * editText finds the first EditText in a view tree.
 */
package com.dallalix.truetouch.meeting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallalix.kdv.mt.mtapi.host.MeetingServer;
import com.dallalix.kdv.mt.mtapi.host.MtHost;
import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;
import com.dallalix.truelink.R;
import com.dallalix.truetouch.main.MainUI;
import com.dallalix.truetouch.historymessage.dao.HistoryMessageDao;
import com.dallalix.truetouch.meeting.bean.Meeting;
import com.dallalix.truetouch.meeting.constant.EmMeetingStatus;
import com.dallalix.truetouch.meeting.controller.MeetingClashList;
import com.dallalix.truetouch.meeting.controller.MeetingDetailsUI;
import com.dallalix.truetouch.meeting.controller.MeetingHistoryList;
import com.dallalix.truetouch.meeting.controller.MeetingPersonEditUI;
import com.dallalix.truetouch.meeting.dao.MeetingDao;
import com.dallalix.truetouch.meeting.manager.MeetingManager;
import com.dallalix.truetouch.meeting.model.MeetingsListPinnedAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.dallalix.truetouch.meeting.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More meeting jobs from the login on: participants, joining by phone, clashes, regular meetings, the meeting notices, the organizer's start and cancel, booking a video meeting. */
@RunWith(RobolectricTestRunner.class)
public class MeetingMoreJobsTest {

    private final MeetingServer server = MtHost.state().meetingServer;

    @After
    public void reset() {
        Screens.reset();
    }

    /** The people listed, each with the sign of their answer (yes, no, or none). */
    private static List<String> people(Activity persons) {
        ListView list = persons.findViewById(R.id.sListView);
        List<String> shown = new ArrayList<String>();
        // Only the rows laid out as children are read, so a row scrolled out of view would be
        // missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nickname);
            ImageView sign = list.getChildAt(i).findViewById(R.id.status);
            // Rows without a nickname view, such as headers, are skipped.
            if (name != null) {
                int res = shadowOf(sign.getDrawable()).getCreatedFromResId();
                // The sign's resource id gives the answer: sign_yes becomes yes, sign_no becomes
                // no, and any other drawable becomes "-".
                shown.add(name.getText() + " " + (res == R.drawable.sign_yes ? "yes" : res == R.drawable.sign_no ? "no" : "-"));
            }
        }
        return shown;
    }

    @Test
    public void theOrganizerSeesWhoAnsweredAndRemovesAParticipant() {
        MainUI main = meetingPage("alice");
        click(main, "Weekly review");
        MeetingDetailsUI details = (MeetingDetailsUI) next(main);
        TextView count = details.findViewById(R.id.meeting_details_persons);
        // The count is read as text; 3 is alice, bob and carol.
        waitFor("the participants", () -> "3".contentEquals(count.getText()));

        details.findViewById(R.id.meeting_details_persons_layout).performClick();
        Activity persons = next(details);
        assertTrue(persons instanceof MeetingPersonEditUI);
        waitFor("the list", () -> people(persons).size() == 3);
        assertEquals(Arrays.asList("Alice yes", "Bob yes", "Carol -"), people(persons));

        ListView list = persons.findViewById(R.id.sListView);
        // Child and position indexes include the headers, so Carol, the third row, is headers plus
        // 2; the same number serves as view index, position and id.
        int carol = list.getHeaderViewsCount() + 2;
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(carol), carol, carol);
        clickInDialog(persons.getResources().getStringArray(R.array.del_cancel)[0]);
        // del_cancel[0] chooses delete, and ok_and_cancel[0] confirms it.
        clickInDialog(persons.getResources().getStringArray(R.array.ok_and_cancel)[0]);
        waitFor("the change", () -> people(persons).size() == 2);
        // The server's participants must now be alice and bob, in that key order.
        assertEquals(Arrays.asList("alice", "bob"), new ArrayList<String>(server.meeting(101).participants.keySet()));

        // The left title button closes the list; once its result is returned, the details count
        // drops to 2.
        persons.findViewById(R.id.titleBtnLeftImage).performClick();
        returnResult(details, persons);
        waitFor("the details", () -> "2".contentEquals(count.getText()));
    }
    @Test
    public void joiningAVideoMeetingByPhoneGivesTheServerTheNumberToCall() {
        MeetingServer.Meeting video = server.bookBy("bob", "Video check-in", 1, "15:00", "16:00", "alice");
        MainUI main = meetingPage("alice");
        waitFor("the meeting", () -> shows(main, "Video check-in"));

        click(main, "Video check-in");
        // Index 1 in meet_unconfirmed_way and then in meet_join_way_noroom leads to joining by
        // phone.
        clickInDialog(main.getResources().getStringArray(R.array.meet_unconfirmed_way)[1]);
        clickInDialog(main.getResources().getStringArray(R.array.meet_join_way_noroom)[1]);
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        editText(input).setText("12345");
        click(input, main.getString(android.R.string.ok));
        // The five-digit number is refused with this toast and nothing reaches the server, so
        // alice stays NoFeedback; the dialog stays open for the next try.
        assertEquals(main.getString(R.string.meeting_join_phone_wrong), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals("NoFeedback", video.participants.get("alice"));
        editText(input).setText("13900000009");
        click(input, main.getString(android.R.string.ok));

        // The local feedback status is compared with the ordinal of emResponseParticipant.
        waitFor("the answer", () -> new MeetingDao().queryByMeetid(video.id).getFeedbackStatus() == EmParticipatResponse.emResponseParticipant.ordinal());
        assertEquals("Participant", video.participants.get("alice"));
        assertEquals("13900000009", video.phones.get("alice"));
        // The meeting must still be listed and no longer count as unconfirmed.
        waitFor("the list", () -> listed(main, video.id) != null && !MeetingManager.isUnconfirmed(listed(main, video.id)));
    }

    @Test
    public void anInvitationAtTheTimeOfAnotherMeetingShowsTheClashAndIsDeclinedFromIt() {
        // Tomorrow from 11:00 to 12:00 clashes with alice's Planning, as the clash list shows
        // below.
        MeetingServer.Meeting overlap = server.bookBy("bob", "Overlap", 1, "11:00", "12:00", "alice");
        MainUI main = meetingPage("alice");
        waitFor("the meeting", () -> shows(main, "Overlap"));

        click(main, "Overlap");
        // meet_unconfirmed_clash[0] opens MeetingClashList.
        clickInDialog(main.getResources().getStringArray(R.array.meet_unconfirmed_clash)[0]);
        Activity clash = next(main);
        assertTrue(clash instanceof MeetingClashList);
        waitFor("the clashing meetings", () -> shows(clash, "Planning") && shows(clash, "Overlap"));

        click(clash, "Overlap");
        clickInDialog(clash.getResources().getStringArray(R.array.meetingclash_joinandrefush)[1]);
        // meetingclash_joinandrefush[1] declines, and meeting_confirm[0] confirms; with no clash
        // left, the list closes itself.
        clickInDialog(clash.getResources().getStringArray(R.array.meeting_confirm)[0]);
        waitFor("the answer", () -> "Reject".equals(overlap.participants.get("alice")));
        waitFor("no clash left", clash::isFinishing);
    }

    @Test
    public void aRegularMeetingIsShownWithItsDaysAndJoinedForAllItsMeetings() {
        // Days 0 to 6 each week, for the days from tomorrow to the day after, 08:00 to 08:30.
        MeetingServer.Regular standUp = server.bookRegularBy("carol", "Stand-up", "0,1,2,3,4,5,6", 1, 2, "08:00", "08:30", "alice");
        MainUI main = meetingPage("alice");
        waitFor("the meeting", () -> shows(main, "Stand-up"));

        click(main, "Stand-up");
        clickInDialog(main.getResources().getStringArray(R.array.meet_unconfirmed_way)[0]);
        Activity details = next(main);
        TextView time = details.findViewById(R.id.meeting_details_time);
        // The time text must start with the date range and ", every " and end with the hours; the
        // days in between are not checked.
        String days = new SimpleDateFormat("MM-dd", Locale.US).format(server.now() + DateUtils.DAY_IN_MILLIS) + " to "
                + new SimpleDateFormat("MM-dd", Locale.US).format(server.now() + 2 * DateUtils.DAY_IN_MILLIS) + ", every ";
        waitFor("the regular meeting", () -> time.getText().toString().startsWith(days) && time.getText().toString().endsWith("08:00-08:30"));

        click(details, details.getString(R.string.meeting_details_join));
        waitFor("the answer", () -> shows(details, details.getString(R.string.meeting_confirmed)));
        // One join must answer every meeting of the series, both on the server and in the list.
        for (int id : standUp.meetings) {
            assertEquals("Participant", server.meeting(id).participants.get("alice"));
            waitFor("the list", () -> listed(main, id) != null && !MeetingManager.isUnconfirmed(listed(main, id)));
        }
    }

    @Test
    public void aCancelledMeetingIsToldInTheMeetingNoticesWhichOpenItsDetails() {
        MainUI main = meetingPage("alice");
        // cancelBy returns true when the server cancelled meeting 102.
        assertTrue(server.cancelBy("bob", 102));
        String told = main.getString(R.string.meeting_cancel_arg1, "Design sync");
        // The meeting leaves the list, and a notice is stored under the talker "meeting".
        waitFor("the notice", () -> listed(main, 102) == null && !new HistoryMessageDao("meeting").queryDataDesc().isEmpty());

        // The sliding menu is opened first, then its message entry is clicked in the menu
        // fragment's view.
        main.findViewById(R.id.titleLeftLayout).performClick();
        main.getMainMenuFragment().getView().findViewById(R.id.sliding_menu_message).performClick();
        View root = main.getWindow().getDecorView();
        // These calls use the main package's Screens by full name, because this package's Screens
        // is statically imported.
        waitFor("the meeting notices", () -> com.dallalix.truetouch.Screens.withText(root, told) != null);
        com.dallalix.truetouch.Screens.clickRow(com.dallalix.truetouch.Screens.withText(root, told), false);
        Activity history = next(main);
        assertTrue(history instanceof MeetingHistoryList);
        waitFor("the history", () -> shows(history, history.getString(R.string.meetingCancel_contentTitle)) && shows(history, "Design sync"));

        com.dallalix.truetouch.Screens.clickRow(com.dallalix.truetouch.Screens.withText(history.getWindow().getDecorView(), "Design sync"), false);
        Activity details = next(history);
        assertTrue(details instanceof MeetingDetailsUI);
        // The details show the cancelled meeting with the description of EmMeetingStatus.del.
        waitFor("the details", () -> shows(details, "Design sync") && shows(details, EmMeetingStatus.del.getStrDescription(details)));
        // Opening the cancelled meeting's details removes its notice.
        waitFor("the notice of the cancelled meeting gone", () -> new HistoryMessageDao("meeting").queryDataDesc().isEmpty());
    }

    @Test
    public void theOrganizerStartsAMeetingNowFromItsDetails() {
        MainUI main = meetingPage("alice");
        click(main, "Weekly review");
        Activity details = next(main);
        // Only the organizer's details offer the start button, so it is waited for.
        waitFor("the details", () -> shows(details, details.getString(R.string.meeting_details_start)));

        click(details, details.getString(R.string.meeting_details_start));
        waitFor("the start", () -> shows(details, details.getString(R.string.meeting_status_start)));
        assertFalse(shows(details, details.getString(R.string.meeting_details_start)));
        // In yyyy-MM-dd HH:mm:ss form, string order equals time order, so the start must be at or
        // before the server's now.
        assertTrue(server.meeting(101).start.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(server.now())) <= 0);
    }

    @Test
    public void theOrganizerCancelsAMeetingFromItsDetails() {
        MainUI main = meetingPage("alice");
        click(main, "Weekly review");
        Activity details = next(main);
        waitFor("the details", () -> shows(details, details.getString(R.string.meeting_details_cancel)));

        click(details, details.getString(R.string.meeting_details_cancel));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the cancel", details::isFinishing);
        // The cancelled meeting is gone from the server, so meeting(101) returns null.
        assertNull(server.meeting(101));
        returnResult(main, details);
        waitFor("the list", () -> listed(main, 101) == null);
    }

    @Test
    public void bookingAVideoMeetingStoresItOnTheServerAndListsIt() {
        MainUI main = meetingPage("alice");
        main.getTopRightLayout().findViewById(R.id.titleBtnRightImage).performClick();
        // meeting_book_way[1] is the video booking, unlike the room booking chosen by its label
        // elsewhere.
        clickInDialog(main.getResources().getStringArray(R.array.meeting_book_way)[1]);
        Activity book = next(main);
        click(book, "Topic");
        Activity subject = next(book);
        ((EditText) subject.findViewById(R.id.subject_edit)).setText("Remote sync");
        subject.findViewById(R.id.titleBtnRightImage).performClick();
        returnResult(book, subject);

        book.findViewById(R.id.titleBtnRightImage).performClick();
        waitFor("the booking", book::isFinishing);
        returnResult(main, book);
        MeetingServer.Meeting booked = server.meetings.get(server.meetings.size() - 1);
        assertEquals("Remote sync", booked.subject);
        // The last booking must carry the video flag.
        assertTrue(booked.video);
        waitFor("the list", () -> listed(main, booked.id) != null);
    }

    /** The meeting as the meeting page lists it, null when it does not. */
    private static Meeting listed(MainUI main, int id) {
        Adapter a = ((ListView) main.findViewById(R.id.sppListView)).getAdapter();
        // Unwrapped the same way as in MeetingJobsTest when the list has header or footer views.
        MeetingsListPinnedAdapter list = (MeetingsListPinnedAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
        for (int s = 0; s < list.getSectionCount(); s++) {
            for (Meeting m : list.getMeetinglist(s)) {
                // The first meeting with the id, in section order, is returned.
                if (m.getId() == id) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Searches depth first and returns the view itself when it is an EditText; a leaf that is not
     * a ViewGroup fails the loop test and gives null.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }
}
