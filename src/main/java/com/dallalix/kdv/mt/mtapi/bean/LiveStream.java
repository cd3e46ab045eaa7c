/*
 * Describes a live stream parsed from JSON: each entry in proList lists width_height resolutions,
 * each with an HLS index. fromJson checks the text with org.json, parses it with Gson, then drops
 * the largest resolution of each main-stream entry that reports four. diviceDef maps width times
 * height to one of three EmConfModeLocal tiers, and the lookup methods compare tiers as ordinals,
 * so the order of that enum's constants matters.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.google.gson.Gson;
import com.dallalix.truetouch.vconf.constant.EmConfModeLocal;
import com.pc.utils.log.PcLog;
import com.pc.utils.log.PcTrace;

import java.util.List;

import org.json.JSONObject;

public class LiveStream extends TMtApi {

    public String      author;
    public String      authority;
    public String      content;
    public long        modifyTime;
    public String      name;
    public boolean     published;
    public String[]    resolutionList;
    public int         streamNum;
    public int         type;
    public List<Pro>   proList;

    private final int SM_DIVIDE = 202752;
    private final int HD_DIVIDE = 608256;

    public LiveStream(){
    }

    /**
     * defin must be an EmConfModeLocal ordinal; the first matching hlsIndex in list order wins,
     * and null means nothing matched.
     */
    public String getStreamPath(int defin,boolean isSecStream){
        if (proList == null || proList.isEmpty()) {
            return null;
        }

        out:for (Pro pro : proList) {
            if (pro.SecStream != isSecStream || pro.resolutionNum <= 0) {
                continue out;
            }
            for (DefinitionIndex index : pro.indexList) {
                if (diviceDef(index.resolution) == defin) {
                    return index.hlsIndex;
                }
            }
        }

        return null;
    }

    /**
     * "1280_720" gives 921600, at least HD_DIVIDE, so HD; "704_576" gives 405504, so DEF; null
     * gives -1, so SMOOTHLY.
     */
    public int diviceDef(String resolution){
        int value = calculateResolution(resolution);
        if (value >= HD_DIVIDE) {
            return EmConfModeLocal.HD.ordinal();
        }else if (value >= SM_DIVIDE) {
            return EmConfModeLocal.DEF.ordinal();
        }else {
            return EmConfModeLocal.SMOOTHLY.ordinal();
        }
    }

    /**
     * Input without '_' or with non-numeric parts throws a runtime exception that is not caught
     * here.
     */
    public int calculateResolution(String resolution){
        if (resolution == null) {
            return -1;
        }
        String[] strs = resolution.split("_");
        return Integer.valueOf(strs[0]) * Integer.valueOf(strs[1]);
    }

    public EmConfModeLocal getSecStreamDef(){
        if (proList == null) {
            return null;
        }
        for (Pro pro : proList) {
            if (pro.SecStream && pro.resolutionNum > 0) {
                return EmConfModeLocal.toConfMode(diviceDef(pro.indexList.get(0).resolution));
            }
        }
        return null;
    }

    /**
     * Tries DEF, then SMOOTHLY, then HD; with no main-stream path at all it still returns
     * SMOOTHLY.
     */
    public EmConfModeLocal getFirstStreamDef(){
        if (getStreamPath(EmConfModeLocal.DEF.ordinal(), false) != null) {
            return EmConfModeLocal.DEF;
        }else if (getStreamPath(EmConfModeLocal.SMOOTHLY.ordinal(), false) != null) {
            return EmConfModeLocal.SMOOTHLY;
        }else if (getStreamPath(EmConfModeLocal.HD.ordinal(), false) != null) {
            return EmConfModeLocal.HD;
        }
        return EmConfModeLocal.SMOOTHLY;
    }

    /**
     * Uses streamNum alone, not the contents of proList.
     */
    public boolean hasSecStream(){
        return streamNum > 1;
    }

    @Override
    public String toJson() {
        // Gson writes all non-static, non-transient fields, the two thresholds included.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public LiveStream fromJson(String jsonString) {
        try {
            // A syntax check only: if this throws, the input is logged and null is returned before
            // Gson runs.
            new JSONObject(jsonString);
        } catch (Exception e) {
            PcLog.syso(e.getMessage()+"    "+jsonString);
            return null;
        }
        Gson gson = new Gson();
        LiveStream ls = gson.fromJson(jsonString, LiveStream.class);
        if (ls != null && ls.proList != null && ls.proList.size() > 0) {
            for (Pro pro : ls.proList) {
                // Main stream with four resolutions: drop the largest one
                if (!pro.SecStream && pro.resolutionNum == 4) {
                    int max = 0;
                    // Strict greater-than keeps the earliest index on ties; resolutionNum stays 4
                    // after the removal.
                    int len = calculateResolution(pro.indexList.get(max).resolution);
                    for(int i = 1; i < pro.indexList.size(); i ++){
                        DefinitionIndex index = pro.indexList.get(i);
                        int lenTemp = calculateResolution(index.resolution);
                        if (lenTemp > len) {
                            max = i;
                            len = lenTemp;
                        }
                    }
                    pro.indexList.remove(max);
                    PcTrace.p("remove pos ="+max);
                }
            }
        }
        return ls;
    }

    public class Pro {
        /**
         * Gson matches the JSON key SecStream exactly, capital S included.
         */
        public boolean                   SecStream;
        public int                       id;
        public String                    name;
        public int                       resolutionNum;
        public List<DefinitionIndex>     indexList;
    }

    public class DefinitionIndex {

        public String hlsIndex;
        public String resolution;
    }

}
