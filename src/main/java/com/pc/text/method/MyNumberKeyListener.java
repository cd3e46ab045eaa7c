package com.pc.text.method;

import android.text.method.NumberKeyListener;

/**
 * A key listener that accepts only the given characters and opens the soft keyboard of the given
 * input type (an android.text.InputType value).
 */
public class MyNumberKeyListener extends NumberKeyListener {

	private final int mInputType;
	private final char[] mAccepted;

	public MyNumberKeyListener(int inputType, String acceptedChars) {
		mInputType = inputType;
		mAccepted = acceptedChars.toCharArray();
	}

	@Override
	public int getInputType() {
		return mInputType;
	}

	@Override
	protected char[] getAcceptedChars() {
		return mAccepted;
	}
}
