// Stand-in for an interface of the vendor's wear UI library (androidx.wear.widget SESL, not served
// by any registry), written from its one implementer, SelectSymptomsCardAdaptor: a list adapter
// tells the wearable list which rows take part in its resize (fish-eye) effect.
package androidx.wear.widget;

public interface SeslwWearableRecyclerViewItemInterface {
    boolean seslwIsResizeEnabled(int position);
}
