/*
 * Callback contract for reporting that a bezel event timer has finished.
 */
package androidx.recyclerview.widget;

public interface SeslwBezelEventTimerListener {
    void onBezelEventTimerFinished();
}
