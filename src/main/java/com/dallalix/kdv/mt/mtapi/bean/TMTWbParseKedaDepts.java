/*
 * Holds parsed departments and extracts their ids. createDepartmentId walks the array in order,
 * skips null entries and collects each remaining department id into a new list.
 */
package com.dallalix.kdv.mt.mtapi.bean;

import com.pc.utils.collection.NullCollection;

import java.util.ArrayList;
import java.util.List;

public class TMTWbParseKedaDepts 
{
	public int dwDeptNum;
	public TMTWbParseKedaDept[] atMtWbParseKedaDept;
	
	public TMTWbParseKedaDepts()
	{
		super() ;
	}
	
	public List<Integer> createDepartmentId(){
		List<Integer> mDepartmentIds = null;
		// A null or empty array returns null rather than an empty list. An array holding only
		// nulls returns an empty list, and [A with id 5, null, B with id 9] gives [5, 9].
		if(atMtWbParseKedaDept != null && atMtWbParseKedaDept.length != 0){
			mDepartmentIds = new ArrayList<Integer>();
			for (TMTWbParseKedaDept pDep : atMtWbParseKedaDept) {
				if(pDep != null){
					mDepartmentIds.add(pDep.dwDepartmentId);
				}
			}
			// Any exception thrown by this removeAll call is swallowed, so the list built above is
			// returned either way.
			try {
				mDepartmentIds.removeAll(new NullCollection());
			} catch (Exception e) {

			}
		}
		return mDepartmentIds;
	}
}
