/*
 * Empty listener interface that declares no methods, so implementers owe nothing.
 */
package androidx.recyclerview.widget;

public interface SeslwBezelSmoothScrollListener {
}
