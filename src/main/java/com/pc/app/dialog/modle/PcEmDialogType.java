/*
 * Enumerates the dialog kinds that callers can choose between.
 */
package com.pc.app.dialog.modle;

public enum PcEmDialogType {
	normal, cancel,red
}
