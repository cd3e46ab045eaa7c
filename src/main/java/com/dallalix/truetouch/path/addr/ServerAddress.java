/*
 * Reads preset server addresses from the bundled serveraddr.ini asset, section serverAddr, as
 * space-separated lists under the keys addrs and commerce. Each call reopens and parses the asset,
 * with nothing cached. The first, last and isLastAddr helpers build on addrArr, and nextAddr walks
 * the addrs list cyclically to choose the next address to try.
 */
package com.dallalix.truetouch.path.addr;

import android.content.res.AssetManager;

import com.dallalix.truetouch.app.TTBaseApplicationImpl;
import com.pc.utils.StringUtils;
import com.pc.utils.rhq.core.IniEditor;

import java.io.IOException;
import java.io.InputStream;

public class ServerAddress {

	public final String FILE_NAME = "serveraddr.ini";
	
	/**
	 * 从文件中读取地址列表
	 * @return
	 */
	public final String[] addrArr(){
		IniEditor editor = new IniEditor();
		AssetManager am = null;
		String[] strs = null;
		try {
			am = TTBaseApplicationImpl.getContext().getAssets();
			InputStream in = am.open(FILE_NAME);
			try {
				editor.load(in);
			} finally {
				try { in.close(); } catch (IOException ignored) { }
			}
			// The split is on single spaces, so "a  b" gives [a, "", b] and entries may be empty,
			// which nextAddr skips; an IOException leaves the result null.
			strs = editor.get("serverAddr", "addrs").split(" ");
		} catch (IOException e) {
		} catch(Throwable e){
			// Only IOException is absorbed; anything else reaches the caller.
			throw e;
		}
		return strs;
	}
	
	public final String addrArrFirst(){
		String[] strs = addrArr();
		if(strs == null || strs.length == 0){
			return "";
		}
		return strs[0] == null ? "" : strs[0];
	}
	
	public final String addrArrLast(){
		String[] strs = addrArr();
		if(strs == null || strs.length == 0){
			return "";
		}
		return strs[strs.length-1] == null ? "" : strs[strs.length-1];
	}
	
	/**
	 * 是否是地址列表的最后一个地址
	 * @param addr
	 * @return
	 */
	public final boolean isLastAddr(String addr){
		String lastAddr = addrArrLast();
		return StringUtils.isEquals(lastAddr, addr);
	}
	
	/**
	 * 从文件中读取会商地址列表
	 * @return
	 */
	public final String[] commerceAddrArr(){
		IniEditor editor = new IniEditor();
		AssetManager am = null;
		String[] strs = null;
		try {
			am = TTBaseApplicationImpl.getContext().getAssets();
			InputStream in = am.open(FILE_NAME);
			try {
				editor.load(in);
			} finally {
				try { in.close(); } catch (IOException ignored) { }
			}
			strs = editor.get("serverAddr", "commerce").split(" ");
		} catch (IOException e) {
		} catch(Throwable e){
			throw e;
		}
		return strs;
	}

	/**
     * 获取下一个可用的地址列表
     * @param addr
     * @return
     */
	public String nextAddr(String addr) {
		String nextAddr = "";
		String[] addrs = addrArr();
		if(addrs == null || addrs.length == 0){
			return addr;
		}
		// With no current address, the walk starts at the head of the list.
		if(addr == null || addr.length() == 0){
			return addrs[0];
		}
		if(addrs.length == 1){
			if(StringUtils.isNull(addrs[0])){
				return addr;
			}else{
				return addrs[0];
			}
		}

		// Example with addrs [a, b, c]: b gives c, c wraps to a, and an address not in the list
		// such as x leaves nextAddr empty, so a is returned below.
		for (int i = 0; i < addrs.length; i++) {
			String string = addrs[i];
			if(string == null || string.length() == 0)continue;
			if(StringUtils.equals(addr, string)){
				if(i == addrs.length-1){
					nextAddr = addrs[0];
					break;
				}else{
					nextAddr = addrs[i+1];
					break;
				}
			}
		}
		
		if(StringUtils.isNull(nextAddr)){
			return StringUtils.isNull(addrs[0]) ? addr : addrs[0];
		}
		return nextAddr;
	}
}
