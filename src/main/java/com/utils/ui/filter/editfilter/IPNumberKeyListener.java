/*
 * Key listener accepting digits and dots by default, or caller-given characters.
 */
package com.utils.ui.filter.editfilter;

import com.pc.text.method.MyNumberKeyListener;

public class IPNumberKeyListener extends MyNumberKeyListener {


	public IPNumberKeyListener () {
		super( 16, "0123456789." );
	}
	
	public IPNumberKeyListener (String _AcceptedChars) {
		super( 16, _AcceptedChars );
	}

}
