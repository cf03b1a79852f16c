/* Stand-in for the member that Samsung's SESL build of androidx.wear adds to WearableRecyclerView (not served by any
   registry): it hands the list the adapter that says which items take the fish-eye resize. The plain androidx.wear
   list has no such effect, so the list only keeps the interface it was given. */
package androidx.wear.widget

import java.util.WeakHashMap

private val fishEyeItemInterfaces = WeakHashMap<WearableRecyclerView, SeslwWearableRecyclerViewItemInterface>()

fun WearableRecyclerView.seslwSetFishEyeViewItemInterface(itemInterface: SeslwWearableRecyclerViewItemInterface) {
    fishEyeItemInterfaces[this] = itemInterface
}
