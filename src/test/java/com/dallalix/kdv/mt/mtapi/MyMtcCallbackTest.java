package com.dallalix.kdv.mt.mtapi;

import com.dallalix.truetouch.upgrade.UpgradeManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The library's answers reach the calback handler that their event names.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMtcCallbackTest {

    @After
    public void reset() {
        UpgradeManager.setUpgradeState(UpgradeManager.UPGRADE_STATE_IDLE);
    }

    /** MtApi JSON as the library sends it: the body travels as a JSON text. */
    private static String answer(String event, String body) throws Exception {
        JSONObject head = new JSONObject().put("SessionID", "0").put("eventname", event).put("eventid", 1);
        return new JSONObject().put("head", head).put("body", body).toString();
    }

    @Test
    public void bodyReachesHandlerTakingBody() throws Exception {
        // waiting for the check result: a found upgrade (basetype 0) moves on to the version info
        UpgradeManager.setUpgradeState(UpgradeManager.UPGRADE_STATE_CHECKING);
        MyMtcCallback.getInstance().Callback(answer("CheckUpgradeResultNtf", "{\"basetype\":0}"));
        assertEquals(2, UpgradeManager.getUpgradeState());
    }

    @Test
    public void unknownEventAndMissingBodyAreIgnored() throws Exception {
        UpgradeManager.setUpgradeState(UpgradeManager.UPGRADE_STATE_CHECKING);
        MyMtcCallback.getInstance().callback(answer("NoSuchEventNtf", "{\"basetype\":0}"));
        // a body that is no JSON object reaches the handler as null, which leaves the state
        MyMtcCallback.getInstance().callback(answer("CheckUpgradeResultNtf", ""));
        assertEquals(1, UpgradeManager.getUpgradeState());
    }
}
