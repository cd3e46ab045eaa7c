package com.dallalix.truetouch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class KDObjectPoolTest {

	/** How ImMtcCallback uses it: nothing to lend, so it adds its own, which is lent once at a time. */
	@Test
	public void addedObjectIsLentOnlyAfterItIsReturned() {
		KDObjectPool pool = new KDObjectPool(StringBuilder.class);
		assertNull(pool.getObject());
		StringBuilder own = new StringBuilder();
		pool.addObject(own);
		assertNull(pool.getObject());
		pool.returnObject(own);
		assertSame(own, pool.getObject());
		assertNull(pool.getObject());
		assertEquals(1, pool.size());
	}

	/** Objects are told apart by identity: equal strings are still different objects. */
	@Test
	public void growModeMakesNewObjectsAndReusesReturnedOnes() {
		KDObjectPool pool = new KDObjectPool(String.class);
		pool.setIsGrowMode(true);
		Object first = pool.getObject();
		Object second = pool.getObject();
		assertNotNull(first);
		assertNotSame(first, second);
		assertEquals(2, pool.size());

		pool.returnObject(second);
		assertSame(second, pool.getObject());
		Object third = pool.getObject();
		assertNotSame(first, third);
		assertEquals(3, pool.size());

		pool.delObject(third);
		assertEquals(2, pool.size());
		pool.returnObject(third);
		assertEquals(2, pool.size());
		pool.delAllObject();
		assertEquals(0, pool.size());
	}
}
