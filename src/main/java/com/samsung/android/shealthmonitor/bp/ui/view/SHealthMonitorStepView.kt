/*
 * Declares what each step view must provide to the screen that hosts it. Subclasses supply the
 * background, back handling, connection handling and the two action bar listeners.
 */
package com.samsung.android.shealthmonitor.bp.ui.view

import android.content.Context
import android.widget.FrameLayout

/**
 * Base of a step screen's view: the step names its background and answers back, the phone
 * connection state and the action bar's next and previous buttons.
 */
abstract class SHealthMonitorStepView(context: Context) : FrameLayout(context) {
    abstract val backgroundDrawableId: Int

    abstract fun onBack()

    abstract fun onConnecting(waitConnected: Boolean)

    abstract fun setAbNextListener(listener: OnClickListener)

    abstract fun setAbPrevListener(listener: OnClickListener)
}
