/*
 * Key listener using the phone input class, accepting digits, hash, star and comma by default, or
 * caller-given characters.
 */
package com.utils.ui.filter.editfilter;

import android.text.InputType;

import com.pc.text.method.MyNumberKeyListener;

public class E164NumberKeyListener extends MyNumberKeyListener {


	public E164NumberKeyListener () {
		super( InputType.TYPE_CLASS_PHONE, "0123456789#*," );
	}
	
	public E164NumberKeyListener (String _AcceptedChars) {
		super( InputType.TYPE_CLASS_PHONE, _AcceptedChars );
	}

}
