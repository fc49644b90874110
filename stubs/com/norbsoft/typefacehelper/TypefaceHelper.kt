// Stand-in for the TypefaceHelper library (not served): applies the app typeface, the platform
// default as the app ships no font, to every TextView under a view.
package com.norbsoft.typefacehelper

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object TypefaceHelper {
    @JvmStatic
    fun typeface(view: View) {
        when (view) {
            is TextView -> view.typeface = Typeface.DEFAULT
            is ViewGroup -> for (i in 0 until view.childCount) typeface(view.getChildAt(i))
        }
    }
}
