/*
 * Checks ItemHelper.getItem for the hammer entry and for a key it does not know.
 */
package com.brivarix.survivor_zombie_outbreak.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ItemHelperTest {

	@Test
	public void hammerKeepsItsLiteralPathsAndUnknownTypesGiveNull() {
		// new String makes the lookup go by equals; assertSame shows the stored HAMMER constant
		// comes back, keyed "hummer", so "hammer" gives null.
		ItemHelper.Item hammer = ItemHelper.getItem(new String("hummer"));
		assertSame(ItemHelper.HAMMER, hammer.type);
		assertEquals("things/80/hammer.png", hammer.path80);
		assertEquals("things/256/hammer.png", hammer.path256);
		assertNull(ItemHelper.getItem("hammer"));
	}
}
