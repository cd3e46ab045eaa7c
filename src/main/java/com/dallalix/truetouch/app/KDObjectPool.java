package com.dallalix.truetouch.app;

import java.util.ArrayList;
import java.util.List;

/**
 * 对象池: objects of one class that are lent out and handed back. getObject lends a free one (in
 * grow mode it makes a new one when none is free, otherwise it gives null); an object added with
 * addObject counts as lent until it is returned. Objects are told apart by identity.
 */
public class KDObjectPool {

	private final Class<?> mClass;
	private final List<Object> mFree = new ArrayList<Object>();
	private final List<Object> mBusy = new ArrayList<Object>();
	private boolean mIsGrowMode;

	public KDObjectPool(Class<?> cls) {
		mClass = cls;
	}

	public synchronized void setIsGrowMode(boolean isGrowMode) {
		mIsGrowMode = isGrowMode;
	}

	/** Lends a free object; null when none is free and the pool may not grow. */
	public synchronized Object getObject() {
		Object obj = null;
		if (!mFree.isEmpty()) {
			obj = mFree.remove(mFree.size() - 1);
		} else if (mIsGrowMode) {
			try {
				obj = mClass.newInstance();
			} catch (Exception e) {
				return null;
			}
		}
		if (obj != null) {
			mBusy.add(obj);
		}
		return obj;
	}

	/** Takes a lent object back; an object that is not lent from this pool is ignored. */
	public synchronized void returnObject(Object obj) {
		if (removeSame(mBusy, obj)) {
			mFree.add(obj);
		}
	}

	/** Puts an object into the pool as lent: the caller hands it back with returnObject. */
	public synchronized void addObject(Object obj) {
		if (obj != null && !containsSame(mBusy, obj) && !containsSame(mFree, obj)) {
			mBusy.add(obj);
		}
	}

	public synchronized void delObject(Object obj) {
		if (!removeSame(mBusy, obj)) {
			removeSame(mFree, obj);
		}
	}

	public synchronized void delAllObject() {
		mFree.clear();
		mBusy.clear();
	}

	/** Number of objects the pool holds, lent or free. */
	public synchronized int size() {
		return mFree.size() + mBusy.size();
	}

	private static boolean containsSame(List<Object> list, Object obj) {
		for (Object o : list) {
			if (o == obj) {
				return true;
			}
		}
		return false;
	}

	private static boolean removeSame(List<Object> list, Object obj) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == obj) {
				list.remove(i);
				return true;
			}
		}
		return false;
	}
}
