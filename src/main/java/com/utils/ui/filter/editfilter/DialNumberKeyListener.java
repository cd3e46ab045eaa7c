/*
 * Key listener accepting digits, dot, comma, star and hash by default, or caller-given characters.
 */
package com.utils.ui.filter.editfilter;

import com.pc.text.method.MyNumberKeyListener;

public class DialNumberKeyListener extends MyNumberKeyListener {


	public DialNumberKeyListener () {
		super( 16, "0123456789.,*#" );
	}

	public DialNumberKeyListener (String _AcceptedChars) {
		super( 16, _AcceptedChars );
	}
	
}
