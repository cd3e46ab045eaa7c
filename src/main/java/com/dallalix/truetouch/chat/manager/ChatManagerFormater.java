/*
 * Renders chat message text into a TextView and prepares message strings for sending. Message text
 * can carry face tokens of the form <\N>, mention tokens of the form <\@jid> and plain links.
 * findMentionIndex rewrites mentions to @name and reports their new ranges, while faceIndex and
 * urlIndexs locate face tokens and links. The setFormater family sets the text as spannable, then
 * colours mentions, lays ImageSpans over face tokens and attaches clickable link spans, in that
 * order. findIndexs, splitMsg and subString work on raw strings: they locate picture placeholders
 * numbered 200 or more, cut a message into text and token pieces, and trim it to a byte budget
 * without leaving a half token at the end.
 */
package com.dallalix.truetouch.chat.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.util.LruCache;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.contact.bean.Contact;
import com.dallalix.truetouch.contact.dao.ContactDao;
import com.dallalix.truetouch.face.FaceConstant;
import com.dallalix.truetouch.historymessage.bean.HistoryMessage;
import com.dallalix.truetouch.organization.bean.MemberInfo;
import com.dallalix.truetouch.organization.dao.MemberInfoDao;
import com.pc.text.TextViewSpanUtil;
import com.pc.utils.StringUtils;
import com.pc.utils.android.sys.AppUtil;
import com.pc.utils.android.sys.TerminalUtils;
import com.pc.utils.imgs.ImageUtil;
import com.utils.exception.SubShorterRuntimeException;
import com.utils.resource.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatManagerFormater {
	public static void setFormaterChatText(Context context,
			TextView messageTextView, String body, boolean isFormaterAtName, boolean isViewHistoryList){
		if(messageTextView == null || StringUtils.isNullNotTrim(body)){
			return;
		}

		// A null context falls back to the view's own context so the resource and bitmap loads
		// below still work.
		if (context == null) {
			context = messageTextView.getContext();
		}
		
		if(isFormaterAtName){
			MentionIem mentionIem = findMentionIndex(body);
			if(mentionIem != null && !StringUtils.isNull(mentionIem.content)){
				// Setting the text as SPANNABLE is what lets getText() below be cast to Spannable.
				// Replacing body means face positions are found in the text actually shown, not in
				// the original with its longer mention tokens.
				messageTextView.setText(mentionIem.content, BufferType.SPANNABLE);
				body = mentionIem.content;
			}else{
				messageTextView.setText(body, BufferType.SPANNABLE);
			}
		} else{
			messageTextView.setText(body, BufferType.SPANNABLE);
		}

		if(!StringUtils.isNull(body)){
			//表情大小
			int baseInt = isViewHistoryList?30:42;
			
			Spannable span = (Spannable)messageTextView.getText();

			//处理表情图片
			List<Integer[]> indexs = faceIndex(body);
			if(indexs != null && !indexs.isEmpty()){
				for (int i = 0; i < indexs.size(); i++) {
					Integer[] index = indexs.get(i);
					if(index != null && index.length>=2 && index[0] != null && index[1] != null){
						// Strips the two-char <\ prefix and the closing >. For example, "hi<\12>"
						// gives start 2, end 7 and face "12".
						String face = body.substring(index[0]+2, index[1]-1);
						if(!StringUtils.isNull(face)){
							int faceInt = -1;
							try{
								// A parse failure leaves faceInt at -1 and the exception is
								// ignored.
								faceInt = Integer.parseInt(face);
							}catch(Exception e){
							}
							
							Bitmap bitmap = null;
							if(faceInt >= FaceConstant.FACE_INDEX_MIN && faceInt <= FaceConstant.FACE_INDEX_MAX){
								String faceField = "face" + face;
								int resourceId = ResourceUtils.getDrawableResourceId(faceField);
								float scale = TerminalUtils.computeScale4DensityDpi(context, DPI);
								int wh = (int)(baseInt * scale);
								bitmap = ImageUtil.getBitmapByResouceId(context, resourceId, wh , wh);
							}
							
							if(bitmap != null){
								ImageSpan imgSpan = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);   
								// The image span covers the whole token from < to >, so the token
								// text is drawn as the image. EXCLUSIVE_EXCLUSIVE keeps text typed
								// at either edge out of the span.
								span.setSpan(imgSpan, index[0], index[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
						}
					}
				}
			}
		}		
	}
	
	/**
	 * 聊天界面-内容链接与表情处理
	 * @param context
	 * @param messageTextView
	 * @param history
	 * @param cache
	 */
	public static void setFormaterChatText(Context context, TextView messageTextView, HistoryMessage history, LruCache<String, Bitmap> cache){
		if(messageTextView == null){
			return;
		}

		if (context == null) {
			context = messageTextView.getContext();
		}
		
		// Routes through the private overload, which shows faces and clickable links but leaves
		// mention tokens untouched.
		setFormater(context, messageTextView, history, true ,cache);
	}

	/**
	 * Full-option entry point. The flags choose mention rewriting, mention colouring and link
	 * spans, and the cache, if given, holds face bitmaps across calls.
	 */
	public static void setFormaterChatText(Context context,
			TextView messageTextView, HistoryMessage history,
			boolean isFormaterAtName, boolean isSpanFormaterAtName,
			boolean isSpanUrl, LruCache<String, Bitmap> cache) {
		if(messageTextView == null){
			return;
		}

		if (context == null) {
			context = messageTextView.getContext();
		}
		
		setFormater(context, messageTextView, history, isFormaterAtName, isSpanFormaterAtName , isSpanUrl, cache); 
	}

	private static void setFormater(Context context,
			TextView messageTextView, HistoryMessage history,
			boolean isSpanFormaterContentLinkText, LruCache<String, Bitmap> cache) {
		if(context == null || messageTextView == null || history == null || StringUtils.isNullNotTrim(history.getContent()) ){
			return;
		}
		
		// Mention handling is turned off here, so the one flag only decides whether links become
		// clickable.
		setFormater(context, messageTextView, history, false, false, isSpanFormaterContentLinkText,cache);
	}
	
	/**
	 * Order matters: the text is set once, mention colour ranges from findMentionIndex are applied
	 * to the rewritten body, then face images, then links, whose positions are searched in the
	 * text already in the view. Colouring has an effect only when isFormaterAtName also ran,
	 * because mentionIem stays null otherwise.
	 */
	public static void setFormater(Context context,
			TextView messageTextView, HistoryMessage history,
			boolean isFormaterAtName, boolean isSpanFormaterAtName, boolean isSpanUrl, LruCache<String, Bitmap> cache) {
		if(context == null || messageTextView == null || history == null || StringUtils.isNullNotTrim(history.getContent()) ){
			return;
		}
		
		MentionIem mentionIem = null;
		String body = history.getContent();
		if(isFormaterAtName){
			mentionIem = findMentionIndex(history.getContent());
			if(mentionIem != null && !StringUtils.isNull(mentionIem.content)){
				body = mentionIem.content;
			}
		}
		
		messageTextView.setText(body, BufferType.SPANNABLE);
		if(!StringUtils.isNull(body)){
			if(isSpanFormaterAtName){
				if(mentionIem!=null && mentionIem.indexList != null && !mentionIem.indexList.isEmpty()){
					TextViewSpanUtil.foregroundColor(messageTextView, mentionIem.indexList, context.getResources().getColor(R.color.blue_17a2fb));
				}
			}
			
			Spannable span = (Spannable)messageTextView.getText();

			//处理表情图片
			List<Integer[]> indexs = faceIndex(body);
			if(indexs != null && !indexs.isEmpty()){
				// Numbers in the message's picture index list that fall outside the face range get
				// the default placeholder image.
				List<String> picIndexs = history.getPicIndexList();
				for (int i = 0; i < indexs.size(); i++) {
					Integer[] index = indexs.get(i);
					if(index != null && index.length>=2 && index[0] != null && index[1] != null){
						String face = body.substring(index[0]+2, index[1]-1);
						if(!StringUtils.isNull(face)){
							int faceInt = -1;
							try{
								faceInt = Integer.parseInt(face);
							}catch(Exception e){
							}
							
							Bitmap bitmap = null;
							if(faceInt >= FaceConstant.FACE_INDEX_MIN && faceInt <= FaceConstant.FACE_INDEX_MAX){
								String faceField = "face" + face;
								
								// Bitmaps are cached under the same "face"+number key used to look
								// up the drawable, so a face repeated across messages is decoded
								// once.
								if(cache != null){
									bitmap = cache.get(faceField);
								}
								if(bitmap == null){
									int resourceId = ResourceUtils.getDrawableResourceId(faceField);
									// Scale is density relative to the 240 dpi baseline in DPI. At
									// 480 dpi, for example, a 42 unit face is drawn 84 pixels
									// square.
									float scale = context.getResources().getDisplayMetrics().densityDpi / (float) DPI;
									bitmap = ImageUtil.getBitmapByResouceId(context, resourceId, (int)(42 * scale) , (int)(42 * scale));
									
									if(cache != null){
										cache.put(faceField, bitmap);
									}
								}
							} else if(picIndexs != null && !picIndexs.isEmpty()){
								if(picIndexs.contains(face)){
									bitmap = ImageUtil.drawableToBitmap(context.getResources().getDrawable(R.drawable.chatface_defalut));
								}
							} 
							
							if(bitmap != null){
								ImageSpan imgSpan = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);   
								span.setSpan(imgSpan, index[0], index[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
						}
					}
				}
			}
			
			if(isSpanUrl){
				//处理文本超链接
				List<Integer[]> urlIndexs = urlIndexs(messageTextView.getText().toString());
				if(urlIndexs != null && !urlIndexs.isEmpty() ){
					for (int i = 0; i < urlIndexs.size(); i++) {
						Integer[] index = urlIndexs.get(i);
						if(index != null && index.length == 2){
							// The link text is captured per span as a final local, so each click
							// opens its own link.
							final String strURL = messageTextView.getText().subSequence(index[0], index[1]).toString();
							TextViewSpanUtil.setTextClickableSpan(context, messageTextView, index[0], index[1], R.style.TextColor_MbolgSpan, new ClickableSpan() {   
					               @Override  
					               public void onClick(View widget) {  
					            	   AppUtil.linkURL(context, strURL);
					               }  
					             
					               @Override  
					               public void updateDrawState(TextPaint ds) {  
					            	   ds.setColor(Color.TRANSPARENT);
					                   ds.setUnderlineText(true);  
					               }  
					           });
						}
					}
				}
			}
		}
	}
	
	/**
	 * Faces-only variant for a plain string at the smaller 30 unit size, with no mention or link
	 * handling and no cache.
	 */
	public static void setFormater(TextView tvMsg, String str, Context context) {
		if(context == null || tvMsg == null || str == null || StringUtils.isNullNotTrim(str) ){
			return;
		}	

		int baseInt = 30;
		
		tvMsg.setText(str, BufferType.SPANNABLE);
		Spannable span = (Spannable)tvMsg.getText();

		//处理表情图片
		List<Integer[]> indexs = faceIndex(str);
		if(indexs != null && !indexs.isEmpty()){
			for (int i = 0; i < indexs.size(); i++) {
				Integer[] index = indexs.get(i);
				if(index != null && index.length>=2 && index[0] != null && index[1] != null){
					String face = str.substring(index[0]+2, index[1]-1);
					if(!StringUtils.isNull(face)){
						int faceInt = -1;
						try{
							faceInt = Integer.parseInt(face);
						}catch(Exception e){
						}
						boolean isFaceUrl = false;
						Bitmap bitmap = null;
						if(faceInt >= FaceConstant.FACE_INDEX_MIN && faceInt <= FaceConstant.FACE_INDEX_MAX){
							String faceField = "face" + face;
							if(!isFaceUrl){
								int resourceId = ResourceUtils.getDrawableResourceId(faceField);
								float scale = context.getResources().getDisplayMetrics().densityDpi / (float) DPI;
								bitmap = ImageUtil.getBitmapByResouceId(context, resourceId, (int)(baseInt * scale) , (int)(baseInt * scale));
							}
						} 
						
						if(bitmap != null){
							ImageSpan imgSpan = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);   
							span.setSpan(imgSpan, index[0], index[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Reference density: bitmap sizes are multiplied by densityDpi / DPI.
	 */
	public final static int DPI = 240;
		
	/**
	 * 链接文字超链接处理
	 * @param body
	 * @return
	 */
	public static List<Integer[]> urlIndexs(String body){
		final List<Integer[]> indexs = new ArrayList<Integer[]>();
		if(StringUtils.isNull(body)){
			return indexs;
		}
		
		//处理文本超链接
		String urlHead = "http:";

		String s = body.toLowerCase();

		if(StringUtils.containsOne(s, new String[]{"http:", "https:", "www.", "ftp:"})){
			boolean isOver = true;	//链接延续到文本末尾时结束循环
			int oldPost = 0;		//下次检索的起始位置
			String tmpBody = s;

			while (isOver) {	
				if(StringUtils.isNullNotTrim(tmpBody)){
					break;
				}
				if(!StringUtils.containsOne(tmpBody, new String[]{"http:", "https:", "www.", "ftp:"}) ){
					break;
				}
				
				// Positions are taken in the full lowercase string from oldPost, so the returned
				// indexes are absolute in body.
				int httpPre = s.indexOf("http:", oldPost);
				int httpsPre =  s.indexOf("https:", oldPost);
				int wPre = s.indexOf("www.", oldPost);
				int ftpPre = s.indexOf("ftp:", oldPost);
				// getMiniPositiveNum reduces the four positions to one. The head whose position
				// equals that value sets urlHead, which in turn sets how many chars to skip before
				// scanning.
				int pre = StringUtils.getMiniPositiveNum(httpPre, httpsPre, wPre, ftpPre);
				if(pre == httpPre){
					urlHead = "http:";
				}else if (pre == httpsPre){
					urlHead = "https:";
				}else if (pre == wPre){
					urlHead = "www.";
				}else if(pre == ftpPre){
					urlHead = "ftp:";
				}

				int offset = urlHead.length();
				String tmp = s.substring(pre + offset);
				
				// An empty tmp means the text ends right after a head, so there is nothing to link
				// and the search stops.
				if(StringUtils.isNull(tmp)){
					break;
				}
				
				char[] cs = tmp.toCharArray();
				if(cs[0] == ' ' || cs[0] == ':' || Character.toString(cs[0]).matches("[\\u4E00-\\u9FA5]+") ){	//链接头后第一个字符是空格、冒号或汉字时,跳过继续检索
					// Moving oldPost one past the rejected char keeps the same head from being
					// found again.
					oldPost = pre + offset + 1;
					tmpBody = s.substring(oldPost);
					continue;
				}
				// Each pass that reaches this loop records exactly one range, since every branch
				// at the last char ends it with a break.
				for (int i = 0; i < cs.length; i++) {
					char c = cs[i];
					if(Character.toString(c).matches("[\\u4E00-\\u9FA5]+")){
						// The end index is the CJK char's own position, and because it is
						// exclusive, that char is left out of the link.
						Integer[] arr = {pre, pre + offset + i};
						indexs.add(arr);
						
						oldPost = pre + offset + i + 1;
						tmpBody = s.substring(oldPost);
						break;
					}else if (c==':'){	//若是冒号:
						if(i==cs.length-1){
							Integer[] arr = {pre, pre + offset + i};
							indexs.add(arr);
							
							oldPost = pre + offset + i + 1;
							tmpBody = s.substring(oldPost);
							break;
						}
						char nextC = cs[i+1];
						if(nextC == ' ' || Character.toString(nextC).matches("[\\u4E00-\\u9FA5]+")){
							Integer[] arr = {pre, pre + offset + i};
							indexs.add(arr);
							
							oldPost = pre + offset + i + 1;
							tmpBody = s.substring(oldPost);
							break;
						}
					}else if (c==' '){	//空格-结束
						Integer[] arr = {pre, pre + offset + i};
						indexs.add(arr);
						
						oldPost = pre + offset + i + 1;
						tmpBody = s.substring(oldPost);
						break;
					}else{
						if(i==cs.length-1){
							// Reaching the last char with no stop char means the link runs to the
							// end of the text. The +1 includes that char, and clearing isOver ends
							// the outer loop.
							Integer[] arr = {pre, pre + offset + i + 1};
							indexs.add(arr );

							isOver=false;
							break;
						}
					}
				}
			}
		}
		return indexs;
	}

	
	/**
	 * 提及(@)链接处理
	 * @param body
	 * @return
	 */
	public static MentionIem findMentionIndex(String body){
		// Replaces each mention token <\@jid> with @ plus the contact name, else the member
		// display name, else the jid itself. It returns the new text with the [start, end) range
		// of each @name in it. If body lacks either marker, content is body and indexList is null.
		// If the markers exist but no token is valid, indexList is empty.
		List<Integer[]> indexs = new ArrayList<Integer[]>();
		MentionIem item = new MentionIem();
		item.content = body;

		if( body!=null && body.contains("<\\@") && body.contains(">")){
			int indexEnd = 0, index1, index2;
			// indexEnd is the absolute start of the unsearched rest of body. The loop ends only on
			// an empty rest or when no further '>' is found.
			while (indexEnd !=-1) {
				String tmp = body.substring(indexEnd);
				if(tmp==null || "".equals(tmp) || tmp.length()==0){
					break;
				}
				index2 = tmp.indexOf(">");
				if(index2==-1){
					break;
				}
				
				if(index2==0){
					indexEnd++;
					continue;
				}
				// Takes the last <\@ before this '>', so in "<\@a <\@b>" only the inner token
				// counts.
				index1 = tmp.substring(0, index2).lastIndexOf("<\\@");

				// index2 > index1+3 requires at least one char between <\@ and >, so "<\@>" is
				// skipped.
				if( index1 != -1 && index2 != -1  && index2> (index1+3) ){
					index1+=indexEnd;
					indexEnd += index2+1;

					String subContent = "";
					try {
						// subContent is '@' followed by the jid.
						subContent=body.substring(index1+2, indexEnd-1);
					} catch (Exception e) {
					}
					if( subContent!=null && !"".equals(subContent) && !"@".equals(subContent)){
						Integer[] arr = {index1, indexEnd};
						indexs.add(arr);		
					}
					
				}else{
					indexEnd += index2 + 1;
				}
			}
			
			item.indexList = indexs;
			
			int preIndex = 0;
			int blankCount = 0;
			int delta = 0;
			StringBuilder contentBuilder = new StringBuilder();
			
			List<Integer[]> indexListFromContentBuilder = new ArrayList<Integer[]>();
			
			if(!indexs.isEmpty()){
				for (int i = 0; i < indexs.size(); i++) {
					Integer[] integers = indexs.get(i);
					if(integers != null && integers.length == 2 && integers[0] != null && integers[1] != null){
						// The jid lies between the three-char <\@ and the closing >.
						String userJid = body.substring(integers[0]+3, integers[1]-1);
						String userName = userJid;
						// Each mention costs a contact lookup and, when that misses, a member
						// lookup.
						Contact c = new ContactDao().queryByJid(userJid);
						if( c != null){
							userName = c.getName();
						} else {
							MemberInfo m = new MemberInfoDao().queryByJid(userJid);
							if( m != null ){
								userName = m.getDisplayName();
							}
						}
							
						contentBuilder.append(body.subSequence(preIndex, integers[0])).append("@").append(userName);
						
						Integer[] arr = new Integer[2];
						// Shifts the start into the rebuilt text. Each earlier token shrank by 3
						// chars plus its jid/name length gap (delta) and may have gained a space
						// (blankCount). For example, "hi <\@bob>x" with name "Bo" gives token {3,
						// 10}, arr {3, 6} and content "hi @Bo x", where [3, 6) is "@Bo".
						arr[0] = integers[0] - (i*3) + blankCount*1 - delta;
						delta += userJid.length() - userName.length();
						// This works out to arr[0] + 1 + userName.length(), which is the length of
						// "@name".
						arr[1] = arr[0] + (integers[1] - integers[0] - 3) - (userJid.length() - userName.length());
						
						String tialContent = body.substring(integers[1]);
						// A space is added after a mention unless the following text already
						// starts with one, and blankCount keeps later starts in step with it.
						if(tialContent != null && !tialContent.startsWith(" ")){
							blankCount ++;
							contentBuilder.append(" ");
						}
						
						// Only the last token appends the tail, because text between tokens is
						// added by the next token through preIndex.
						if(i == indexs.size() - 1){
							contentBuilder.append(tialContent);
						}
						
						indexListFromContentBuilder.add(arr);
						
						preIndex = integers[1];
					}
				}
				item.content = contentBuilder.toString();
			}
			item.indexList = indexListFromContentBuilder;
			return item;
		}
		return item;
	}
	/**
	 * 表情图片记录(返回的Integer[]保存着<\intValue的在body的位置)
	 * 逻辑：在正则的基础上，一个<\必定能唯一对应一个>
	 * @param body
	 * @return
	 */
	public static List<Integer[]> faceIndex(String body){
		// Matches <\N> where N is 0 to 57 with no leading zero. Each match is recorded as a
		// [start, end) range from '<' to just past '>', in text order.
		List<Integer[]> result = new ArrayList<Integer[]>();
		
		if(body == null){
			return result;
		}
		
		String regex = "\\<\\\\([0-9]|[1-4][0-9]|[5][0-7])\\>";
		
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(body);
		while(m.find()){
			int start = m.start();
			int end = m.end();
			Integer[] index = {start, end};
			result.add(index);
		}
		return result;
	}
	
	/**
	 * 图片占位符记录(编号不小于200),mPicIndexs为空时不检索
	 * @param body
	 * @param mPicIndexs
	 * @return
	 */
	public static ArrayList<Integer[]> findIndexs(String body, ArrayList<String> mPicIndexs){
		// Same [start, end) form as faceIndex but for numbers of 200 or more. mPicIndexs is only
		// checked for emptiness and is never matched against.
		ArrayList<Integer[]> result = new ArrayList<Integer[]>(3);
		
		if(body == null || mPicIndexs == null || mPicIndexs.isEmpty()){
			return result;
		}
		
		String regex = "\\<\\\\([1-9][0-9]{3,}|[2-9][0-9][0-9])\\>";
		
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(body);
		while(m.find()){
			int start = m.start();
			int end = m.end();
			Integer[] index = {start, end};
			result.add(index);
		}
		return result;
	}
	
	/**
	 * 返回符合byte大小的子串
	 * @param orignal 原字符串
	 * @param count 截取字节个数
	 * @return 截取的子串
	 */
	public static String subString(String orignal , int count){
		// Truncates to about count bytes in the platform default charset. A count under 5 throws,
		// a string shorter than count bytes comes back unchanged, and a string StringUtils.isNull
		// accepts is returned as is.
		if(!StringUtils.isNull(orignal)){
			if(count < 5){
				throw new SubShorterRuntimeException("截取字节个数太少");
				
			}else if(count <= orignal.getBytes().length){
				int n = 0; // 表示当前的字节数
		        int i = 0; // 当前字符下标
		        StringBuffer buff = new StringBuffer();
		        for (; i < orignal.length() && n < count; i++) {

		            // 得到字符串中第i位字符
		            char c = orignal.charAt(i);
		            
		            // When the cut lands exactly on one of these token chars, the partial token is
		            // dropped. For example, "ab<\12>cd" with count 5 stops at "ab<\1" (5 bytes),
		            // sees <\ plus one digit and returns "ab".
		            if(c == '<'){//避免截出不完整的表情标记
		            	buff.append(c);
		            	if(buff.toString().getBytes().length == count){
		            		buff = buff.deleteCharAt(buff.length()-1);
		            		break;
		            	}else{
		            		n+=String.valueOf(c).getBytes().length;
		            	}
		            }else if(c == '\\'){
		            	buff.append(c);
		            	if(buff.toString().getBytes().length == count){
		            		int len = buff.length();
		            		if(buff.charAt(len-2)=='<'){//末尾为"<\"时去掉
		            			buff = buff.delete(len-2, len);
		            			break;
		            		}else{
				            	n+=String.valueOf(c).getBytes().length;
		            		}
		            	}else{
		            		n+=String.valueOf(c).getBytes().length;
		            	}
		            }else if(c >='0' && c<='9'){
		            	buff.append(c);
		            	if(buff.toString().getBytes().length == count){
		            		int len = buff.length();
		            		if(buff.charAt(len-2)=='\\' && buff.charAt(len-3)=='<'){//末尾为"<\"加一位数字时去掉
		            			buff = buff.delete(len-3, len);
		            			break;
		            		}else if(buff.charAt(len-2) >= '0' && buff.charAt(len-2) <= '9' && buff.charAt(len-3) == '\\' && buff.charAt(len-4)=='<'){//末尾为"<\"加两位数字时去掉
		            			buff = buff.delete(len-4, len);
		            			break;
		            		}else{
				            	n+=String.valueOf(c).getBytes().length;
		            		}
		            	}else{
		            		n+=String.valueOf(c).getBytes().length;
		            	}
		            }else{
		            	buff.append(c);
            			// Other chars are added whole, so a multi-byte char near the limit can
            			// carry n past count, which then ends the loop.
            			n+=String.valueOf(c).getBytes().length;
		            }
		        }
		        orignal = buff.toString();
			}
		}
		return orignal;
	}
	
	/**
	 * 消息切割,获取分隔后的消息
	 * @param entireMsg
	 * @param msgs
	 * @param msgFa
	 */
	public static void splitMsg(String entireMsg , ArrayList<String> msgs  , ArrayList<Integer[]> msgFa){
		// Cuts entireMsg at the ascending, non-overlapping [start, end) ranges in msgFa. It
		// appends to msgs, in order, the leading text, each range, the gaps between ranges and the
		// trailing text. For example, "ab<\200>cd" with {2, 8} adds "ab", "<\200>" and "cd".
		for(int i=0, temp=0 ; i<msgFa.size() || msgFa==null ; ){
			int start = msgFa.get(i)[0];
			int end = msgFa.get(i)[1];
			if(i==0 && start>0){
				msgs.add(entireMsg.substring(0, start));//取初始文字
			}
			
			if(i!=0 && temp<start){
				msgs.add(entireMsg.substring(temp, start));
			}
			
			msgs.add(entireMsg.substring(start, end));
		
			if(i==msgFa.size()-1 && end<entireMsg.length()){
				msgs.add(entireMsg.substring(end));//取末尾文字
			}
			temp = end;
			++i;
			
			if(i>msgFa.size()-1){
				break;
			}
		}
		
		// With no ranges, the whole message becomes a single piece.
		if(msgFa.isEmpty()){
			msgs.add(entireMsg);
		}
	}
	
	public static class MentionIem{
		public String content;
		public List<Integer[]> indexList;
	}
}
