package com.utils.ui.filter.editfilter;

import com.pc.text.method.MyNumberKeyListener;

/**
 * The default set is digits, lowercase letters and ~!@#*, so uppercase letters are rejected.
 */
public class PasswdNumberKeyListener extends MyNumberKeyListener {


	public PasswdNumberKeyListener () {
		super( 144, "0123456789abcdefghijklmnopqrstuvwxyz~!@#*," );
	}
	
	public PasswdNumberKeyListener (String _AcceptedChars) {
		super( 144, _AcceptedChars );
	}

}
