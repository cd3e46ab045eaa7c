/*
 * Public fields for one participant: number, type, participant flag, name, email and achMoId.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTPerson {

	public String achParticipantNo;
	public int 	dwParticipantType;
	public boolean	bIsParticipant;
	public String achName;
	public String achEmail;
	public String achMoId;
}
