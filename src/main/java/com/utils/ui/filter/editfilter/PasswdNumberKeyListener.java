/*
 * Key listener using the visible-password variation, accepting digits, lowercase letters and
 * ~!@#*, by default, or caller-given characters. Uppercase letters are excluded.
 */
package com.utils.ui.filter.editfilter;

import android.text.InputType;

import com.pc.text.method.MyNumberKeyListener;

public class PasswdNumberKeyListener extends MyNumberKeyListener {


	public PasswdNumberKeyListener () {
		super( InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, "0123456789abcdefghijklmnopqrstuvwxyz~!@#*," );
	}
	
	public PasswdNumberKeyListener (String _AcceptedChars) {
		super( InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, _AcceptedChars );
	}

}
