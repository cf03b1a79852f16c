/*
 * Collects tile components into a full-size column, then serves their image resources and routes
 * clicks to them. create clears the list before calling initialize, so repeated creates rebuild
 * the components instead of appending them twice. getResources and onClicked work on whatever
 * components are registered at the time they run, so they see the set left by the latest create.
 */
package com.samsung.android.shealthmonitor.ui.widget.tile

import androidx.wear.tiles.LayoutElementBuilders
import androidx.wear.tiles.ResourceBuilders
import com.samsung.android.shealthmonitor.util.LOG

abstract class BaseTileView {
    private val layoutElements: MutableList<TileComponent> = ArrayList()

    abstract fun getResourceVersion(): String

    abstract fun initialize()

    fun add(element: TileComponent) {
        layoutElements.add(element)
    }

    fun clear() {
        layoutElements.clear()
    }

    fun create(): LayoutElementBuilders.LayoutElement {
        clear()
        initialize()

        val rootBuilder: LayoutElementBuilders.Column.Builder =
            LayoutElementBuilders.Column.Builder()
                .setExpandedWidth()
                .setExpandedHeight()

        for (layout in layoutElements) {
            rootBuilder.addContent(layout.toLayout())
        }

        return rootBuilder.build()
    }

    fun getResources(): ResourceBuilders.Resources {
        val resourceBuilder =
            ResourceBuilders.Resources.Builder()
                .setVersion(getResourceVersion())

        // Each component's (id, drawable) pairs become id-to-image mappings, which is how an
        // Image's resource id in the layout finds its drawable.
        layoutElements.stream()
            .flatMap { layout -> layout.resources.stream() }
            .forEach { (id, res) ->
                resourceBuilder.addIdToImageMapping(
                    id,
                    ResourceBuilders.ImageResource.Builder()
                        .setAndroidResourceByResId(
                            ResourceBuilders.AndroidImageResourceByResId.Builder()
                                .setResourceId(res)
                                .build())
                        .build())
            }

        return resourceBuilder.build()
    }

    /**
     * Only the first component whose id equals the clicked id is notified; an unknown id does
     * nothing beyond the log.
     */
    fun onClicked(id: String) {
        LOG.i(TAG, "onClicked:$id")
        layoutElements.stream()
            .filter { component -> component.id == id }
            .findFirst()
            .ifPresent { obj: TileComponent -> obj.onClicked() }
    }

    companion object {
        private val TAG = "SHWearMonitor-" + javaClass.simpleName
    }

}
