/*
 * Checks that the manager returns an empty list before any save, then an equal list after two
 * items are saved, one of them built from defaults.
 */
package com.torrerix.component

import com.torrerix.component.data.BabyUtilData
import com.torrerix.component.data.BabyUtilManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BabyUtilManagerTest {
    @Test
    fun savesAndGivesBackTheList() {
        // Assumes the store starts empty for this test.
        assertEquals(emptyList<BabyUtilData>(), BabyUtilManager.getSaveData())
        val list = mutableListOf(BabyUtilData("Bottle", true, 2, "pcs"), BabyUtilData("Diapers"))
        BabyUtilManager.saveBaseBookData(list)
        assertEquals(list, BabyUtilManager.getSaveData())
    }
}
