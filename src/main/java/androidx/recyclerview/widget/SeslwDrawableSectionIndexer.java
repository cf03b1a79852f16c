/*
 * Extends SectionIndexer so that sections can be drawables, mapping list positions to drawable
 * section indexes and back.
 */
package androidx.recyclerview.widget;

import android.graphics.drawable.Drawable;
import android.widget.SectionIndexer;

public interface SeslwDrawableSectionIndexer extends SectionIndexer {
    int getDrawableSectionForPosition(int i);

    Drawable[] getDrawableSections();

    int getPositionForDrawableSection(int i);
}
