/*
 * Database-mapped row of the vod_records table holding one program's viewing progress: an id, the
 * program's total duration and the current position, plus the played share derived from them.
 */
package com.dallalix.truetouch.vrs.bean;

import com.pc.db.orm.annotation.Column;
import com.pc.db.orm.annotation.Id;
import com.pc.db.orm.annotation.Table;

@Table(name = "vod_records")
public class HistoryVodRecord
{
    @Id
    @Column(name = "_id")
    private int _id;
    @Column(name = "dwPrgId")
    private int dwPrgId;
    @Column(name = "dwPrgAllDuration")
    private int dwPrgAllDuration;
    @Column(name = "currPositon")
    private int currPositon;

    public int get_id()
    {
        return _id;
    }

    public void set_id(int _id)
    {
        this._id = _id;
    }

    public int getDwPrgId()
    {
        return dwPrgId;
    }

    public void setDwPrgId(int dwPrgId)
    {
        this.dwPrgId = dwPrgId;
    }

    public int getDwPrgAllDuration()
    {
        return dwPrgAllDuration;
    }

    public void setDwPrgAllDuration(int dwPrgAllDuration)
    {
        this.dwPrgAllDuration = dwPrgAllDuration;
    }

    public int getCurrPositon()
    {
        return currPositon;
    }

    public void setCurrPositon(int currPositon)
    {
        this.currPositon = currPositon;
    }

    /**
     * Rounds to the nearest whole percent, so position 3000 of 9000 gives 33 and 4500 gives 50; a
     * zero or negative duration returns 0 instead of dividing.
     */
    public int getPlayedPercent()
    {
        if (dwPrgAllDuration <= 0)
        {
            return 0;
        } else
        {
            return Math.round(currPositon * 100f / dwPrgAllDuration);
        }
    }

}
