/*
 * Describes one participant as public fields: a participant number, name, email, numeric type, the
 * response to an operation, and an achMoId string.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.dallalix.kdv.mt.mtapi.constant.EmParticipatResponse;

public class TMTParticipantInfo {

	/*
	 * 参加者编号
	 */
	public String achParticipantNo;
	/*
	 * 名字
	 */
	public String achName;
	/*
	 * E-mail
	 */
	public String achEmail;
	/*
	 * 参加者类型
	 */
	public int dwParticipantType;
	/*
	 * 对操作的响应
	 */
	public EmParticipatResponse emParticipantResponse;
	/*
	 * MoId
	 */
	public String achMoId;
}
