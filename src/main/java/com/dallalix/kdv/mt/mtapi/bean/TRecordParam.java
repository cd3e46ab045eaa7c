/*
 * Describes a recording's file path, with flags for audio, auxiliary video and local recording.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TRecordParam {
    public String achFilePath;
    public boolean bHasAud;
    public boolean bHasAuxVid;
    public boolean bLocal; // true 表示本地录像
}
