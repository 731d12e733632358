/*
 * Hosts the plan list and the note view on one screen. On a fresh start it adds a PlanFragment
 * whose arguments carry the background and gradient colors. The note view gets its theme color as
 * JSON and then onCreate. The activity forwards resume, pause and destroy to it, since the view's
 * onCreate, onResume, onPause and onDestroy are plain methods that only a host calls.
 */
package com.torrerix.component

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.torrerix.component.data.IdiomNoteViewData
import com.torrerix.component.fragment.PlanFragment
import com.torrerix.component.view.IdiomNoteView

class MainActivity : FragmentActivity() {
    private lateinit var idiomNoteView: IdiomNoteView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Skipped after recreation, because the fragment manager restores the fragment by itself
        // and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            val colors = Bundle()
            colors.putInt("bg", getColor(R.color.plan_bg))
            colors.putInt("startColor", getColor(R.color.plan_start))
            colors.putInt("endColor", getColor(R.color.plan_end))
            supportFragmentManager.beginTransaction().add(R.id.planContainer, PlanFragment::class.java, colors).commit()
        }
        idiomNoteView = findViewById(R.id.idiomNoteView)
        idiomNoteView.setDataJson(Gson().toJson(IdiomNoteViewData(getString(R.string.theme_color))))
        idiomNoteView.onCreate()
    }

    override fun onResume() {
        super.onResume()
        idiomNoteView.onResume()
    }

    override fun onPause() {
        idiomNoteView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        idiomNoteView.onDestroy()
        super.onDestroy()
    }
}
