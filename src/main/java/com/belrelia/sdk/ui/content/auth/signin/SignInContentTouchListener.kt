package com.belrelia.sdk.ui.content.auth.signin

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard

/** A touch on the content outside the fields hides the keyboard; the touch is not consumed. */
internal object SignInContentTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) view.hideKeyboard()
        return false
    }
}
