/*
 * Converts between emoticon text and index tokens of the form "<\n>", using two string-array
 * resources. A face's position in smiley_values becomes its token. copyToClipboardForChatmessage
 * parses a token back and copies the matching face text. A null context yields an empty array,
 * list or string.
 */
package com.dallalix.truetouch.face;

import android.content.ClipboardManager;
import android.content.Context;

import com.dallalix.truetouchlibs.R;
import com.pc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FaceConstant {

	public static final int FACE_INDEX_MIN = 0;
	public static final int FACE_INDEX_MAX = 57;// <\57>
	public static int MAXLENGTH = 6;

	public static String[] getSmileyValues(Context context) {
		if(context == null)
			return new String[] {};
		
		return context.getResources().getStringArray(R.array.smiley_values);
	}
	
	public static String[] getSmileyIndexValues(Context context) {
		if(context == null)
			return new String[] {};
		
		return context.getResources().getStringArray(R.array.smiley_indexValues);
	}
	
	public static List<String> getSmileyIndexValueList(Context context) {
		List<String> list = new ArrayList<String>();
		String[] originalArray = getSmileyIndexValues(context);
		
		if(originalArray == null || originalArray.length == 0)
			return list;
		
		for(String s : originalArray) {
			// Blank entries are skipped, so the list can be shorter than the resource array.
			if(s == null || s.length() == 0)
				continue;
			
			list.add(s);
		}
		
		return list;
	}
	
	public static String getSmileyIndexValue(Context context, String face) {
		if(context == null || StringUtils.isNull(face))
			return "";
		
		String[] array = getSmileyValues(context);
		
		if(array == null || array.length == 0)
			return "";
		
		// The first match wins, e.g. a face at position 5 yields "<\5>"; no match returns "".
		for(int i=0; i<array.length; i++)
			if(StringUtils.equals(face, array[i]))
				return "<\\" + i + ">";
		
		return "";
	}
	
	public static void copyToClipboardForChatmessage(Context context, String msg) {
		if (context != null && !StringUtils.isNull(msg)) {
			String[] array = context.getResources().getStringArray(R.array.smiley_values);
			int index = -1;
			try {
				// 取出"<\"与">"之间的表情序号
				String strIndex = msg.substring(msg.indexOf("<\\") + "<\\".length(), msg.indexOf(">"));
				if(!StringUtils.isNull(strIndex)) {
					index = StringUtils.str2Int(strIndex, -1);
				}
			} catch (Exception e) {
			}

			// Only an index inside the array copies anything; otherwise the clipboard is left
			// untouched.
			if (index >= 0 && index < array.length) {
				ClipboardManager cmb = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				if (cmb != null) {
					cmb.setText(array[index]);
				}
			}
		}
	}
}
