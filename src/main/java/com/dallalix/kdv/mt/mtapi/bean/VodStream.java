/*
 * Describes a video-on-demand stream read from JSON, whose proList entries each hold index paths
 * keyed by resolution. fromJson builds the object, drops the largest resolution from main entries
 * that report four resolutions, and copies a secondary entry's start time into secStreamStartTime.
 * The lookup methods turn each "width_height" string into a pixel count, classify it as an
 * EmConfModeLocal ordinal, and search proList for a matching main or secondary entry.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;
import com.dallalix.truetouch.vconf.constant.EmConfModeLocal;
import com.pc.utils.log.PcLog;
import com.pc.utils.log.PcTrace;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class VodStream extends TMtApi {

    public int type;

    public int streamNum;

    public List<Pro> proList;
    public boolean published;

    public String name;

    public String author;

    public String authority;

    public String content;

    public String[] resolutionList;
    public long totalTime;
    public int modifyTime;

    public class Pro {

        public int id;

        public String name;

        public int resolutionNum;

        public boolean SecStream;

        public int startTime;

        public int endTime;

        public List<DefinitionIndex> indexList;

    }

    public class DefinitionIndex {

        public String resolution;

        public String hlsIndex;
    }


    /**
     * Returns the hlsIndex of the first index whose resolution class ordinal equals type. Only
     * entries whose SecStream equals isDS and whose resolutionNum is positive are searched.
     * Returns null if proList is null or empty, or if nothing matches. Example: type HD.ordinal()
     * with a main entry holding "1280_720" returns that entry's hlsIndex.
     */
    public String getStreamPath(int type, boolean isDS) {
        String str = null;
        if (proList == null || proList.isEmpty()) {
            return str;
        }
        for (Pro p : proList) {
            if (isDS == p.SecStream) {
                if (p.resolutionNum > 0) {
                    for (DefinitionIndex defIndex : p.indexList) {
                        if (diviceDef(defIndex.resolution) == type) {
                            return defIndex.hlsIndex;
                        }
                    }
                }
            }
        }
        return str;
    }

    /**
     * Pixel-count thresholds for diviceDef: at or above HD_DIVIDE is HD, at or above SM_DIVIDE is
     * DEF, and anything lower is SMOOTHLY.
     */
    private final int SM_DIVIDE = 202752;
    private final int HD_DIVIDE = 608256;

    /**
     * Examples: "1280_720" gives 921600, which is HD; "640_360" gives 230400, which is DEF;
     * "320_240" gives 76800, which is SMOOTHLY. A null resolution yields -1 and so SMOOTHLY.
     */
    public int diviceDef(String resolution) {
        int val = calculateResolution(resolution);
        return val >= HD_DIVIDE ? EmConfModeLocal.HD.ordinal() :
                val >= SM_DIVIDE ? EmConfModeLocal.DEF.ordinal() : EmConfModeLocal.SMOOTHLY.ordinal();
    }

    /**
     * Expects at least two underscore-separated integers and returns their product. Input with
     * fewer parts or non-numeric parts throws rather than returning a value; only null maps to -1.
     */
    public int calculateResolution(String resolution) {
        if (resolution == null) {
            return -1;
        }
        String[] res = resolution.split("_");
        return Integer.valueOf(res[0]) * Integer.valueOf(res[1]);
    }

    /**
     * Requires proList to be non-null, unlike getStreamPath. Classifies only the first index of
     * the first secondary entry with a positive resolutionNum, and returns null when there is no
     * such entry.
     */
    public EmConfModeLocal getSecStreamDef() {
        EmConfModeLocal str = null;
        for (Pro p : proList) {
            if (p.SecStream) {
                if (p.resolutionNum > 0) {
                    str = EmConfModeLocal.toConfMode(diviceDef(p.indexList.get(0).resolution));
                    break;
                }
            }
        }
        return str;
    }

    /**
     * Probes main entries in the order DEF, SMOOTHLY, HD, so DEF wins whenever it is present. If
     * no class matches, SMOOTHLY is returned as the default.
     */
    public EmConfModeLocal getFirstStreamDef() {
        if (getStreamPath(EmConfModeLocal.DEF.ordinal(), false) != null) {
            return EmConfModeLocal.DEF;
        } else if (getStreamPath(EmConfModeLocal.SMOOTHLY.ordinal(), false) != null) {
            return EmConfModeLocal.SMOOTHLY;
        } else if (getStreamPath(EmConfModeLocal.HD.ordinal(), false) != null) {
            return EmConfModeLocal.HD;
        }
        return EmConfModeLocal.SMOOTHLY;
    }

    public boolean hasSecStream() {
        return streamNum > 1;
    }

    /**
     * Set by fromJson; getSecStreamStartTime recomputes from proList instead of reading this
     * field.
     */
    public int secStreamStartTime;
    /**
     * Returns the startTime of the first secondary entry, or 0 when proList is null, empty or has
     * none.
     */
    public int getSecStreamStartTime() {
        int time = 0;
        if (proList == null || proList.isEmpty()) {
            return time;
        }
        for (Pro p : proList) {
            if (p.SecStream) {
                time = p.startTime;
                break;
            }
        }
        return time;
    }

    @Override
    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public VodStream fromJson(String json) {
        try {
            // The JSONObject only checks that the text parses as an object; it is discarded, and a
            // failure is logged with the raw input.
            new JSONObject(json);
        } catch (Exception e) {
            PcLog.syso(e.getMessage() + "    " + json);
            return null;
        }
        VodStream ls = new Gson().fromJson(json, VodStream.class);
        if (ls != null && ls.proList != null && ls.proList.size() > 0) {
            for (Pro p : ls.proList) {
                if (!p.SecStream) {
                    // with four resolutions the highest one is dropped
                    if (p.resolutionNum == 4) {
                        int pos = 0;
                        // A strictly larger value is needed to move pos, so on ties the earlier
                        // index is kept. Example: "1920_1080", "1280_720", "3840_2160", "640_360"
                        // gives pos 2.
                        int maxResolutionVal = calculateResolution(p.indexList.get(0).resolution);
                        for (int i = 1; i < p.indexList.size(); i++) {
                            DefinitionIndex e = p.indexList.get(i);
                            int value = calculateResolution(e.resolution);
                            if (value > maxResolutionVal) {
                                maxResolutionVal = value;
                                pos = i;
                            }
                        }
                        // After removal resolutionNum still reads 4 while indexList holds one
                        // fewer entry.
                        p.indexList.remove(pos);
                        PcTrace.p("remove pos ="  + pos);
                    }
                } else {
                    // With several secondary entries, the last one's start time is kept.
                    ls.secStreamStartTime = p.startTime;
                }
            }
        }
        return ls;
    }
}
