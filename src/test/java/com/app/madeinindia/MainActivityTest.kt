package com.app.madeinindia

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsEnglishLabels() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("SCAN NOW", activity.findViewById<TextView>(R.id.buttonScan).text.toString())
    }
}
