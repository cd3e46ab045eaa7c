/*
 * Update kinds for account fields, with a lookup from an int ordinal that defaults to `EXTNUM`.
 */
package com.dallalix.truetouch.account.constant;

public enum UpdateAccountInfoType {
		EXTNUM,
		PHONE,
		INTRODUCTION,
		NAME;
		
		
		/**
		 * Matches `type` against each ordinal 0–3 in turn. Any other value, such as -1 or 7, also
		 * yields `EXTNUM`.
		 */
		public static UpdateAccountInfoType getEnumType(int type){
			return type == EXTNUM.ordinal() ? UpdateAccountInfoType.EXTNUM 
					: ( type == PHONE.ordinal() ? UpdateAccountInfoType.PHONE
							: (type == INTRODUCTION.ordinal() ? UpdateAccountInfoType.INTRODUCTION
									: (type == NAME.ordinal() ? UpdateAccountInfoType.NAME
												: UpdateAccountInfoType.EXTNUM)));
		}
	}
