/*
 * Participant count plus an array of TMTPerson entries, held as separate public fields.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTPersons {
	public int dwParticipantCount;
	public TMTPerson[] atItems;
}
