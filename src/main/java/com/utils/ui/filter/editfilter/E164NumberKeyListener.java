package com.utils.ui.filter.editfilter;

import com.pc.text.method.MyNumberKeyListener;

/**
 * The default set is digits, hash, star and comma, with no dot.
 */
public class E164NumberKeyListener extends MyNumberKeyListener {


	public E164NumberKeyListener () {
		super( 3, "0123456789#*," );
	}
	
	public E164NumberKeyListener (String _AcceptedChars) {
		super( 3, _AcceptedChars );
	}

}
