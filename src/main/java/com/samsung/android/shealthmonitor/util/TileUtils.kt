/*
 * Converts Android resources into Wear tile dimension and colour props, and computes font scale
 * factors. Dimensions are read in pixels and divided by display density to get dp. The factor
 * helpers divide by the system fontScale so callers can hold an sp size steady or reduce it under
 * user font scaling.
 */
package com.samsung.android.shealthmonitor.util

import android.content.Context
import androidx.wear.tiles.ColorBuilders
import androidx.wear.tiles.DimensionBuilders

class TileUtils {
    companion object {
        private val TAG = "SHWearMonitor-" + TileUtils::class.java.simpleName

        fun getDpProp(context: Context, dimensionId: Int): DimensionBuilders.DpProp {
            LOG.d(TAG, "getDpProp")
            // Example: a 24 px dimension on a density-2 screen yields a 12 dp prop.
            return DimensionBuilders.DpProp.Builder()
                .setValue(
                    context.resources.getDimension(dimensionId) /
                            context.resources.displayMetrics.density
                ).build()
        }

        fun getSpProp(context: Context, sizeId: Int, scaleFactor: Float): DimensionBuilders.SpProp {
            LOG.d(TAG, "getSpProp")
            // This is the same dp conversion multiplied by scaleFactor. The result goes to SpProp
            // as is, so the caller's factor decides how font scaling applies.
            val value = context.resources.getDimension(sizeId) /
                    context.resources.displayMetrics.density * scaleFactor
            return DimensionBuilders.SpProp.Builder()
                .setValue(value)
                .build()
        }

        fun getColorProp(context: Context, colorId: Int): ColorBuilders.ColorProp {
            LOG.d(TAG, "getSpProp")
            return ColorBuilders.ColorProp.Builder()
                .setArgb(context.getColor(colorId))
                .build()
        }

        /**
         * convert dp value from px
         */
        fun getDp(context: Context, dimensionId: Int): Float {
            return context.resources.getDimension(dimensionId) /
                    context.resources.displayMetrics.density
        }

        /**
         * fix specific dp value even if font size scaled
         */
        fun getFixedSizeScaleFactorForDp(context: Context): Float {
            // Multiplying an sp size by this cancels fontScale; for example, a fontScale of 1.3
            // gives about 0.77.
            return 1 / context.resources.configuration.fontScale
        }


        /**
         * limit the max font scale
         */
        fun getFontScaleFactorWithMaxScaleForSp(context: Context, maxScale: Float): Float {
            val fontScale = context.resources.configuration.fontScale

            // Example: with maxScale 1.2 and fontScale 1.5, the result is 1.2 / 2.25 ≈ 0.533. At
            // or below maxScale the result is 1/fontScale, matching getFixedSizeScaleFactorForDp.
            if (fontScale > maxScale) {
                return (maxScale / (fontScale * fontScale))
            }

            return (1 / context.resources.configuration.fontScale)
        }


        /**
         * scale factor for blood pressure title
         */
        fun getScaleFactorForBpTitle(context: Context, stringId: Int): Float {
            val maxLetter = 14
            val string = context.resources.getString(stringId)
            val length = string.length
            var stringFactor = 1f
            // Strings longer than 14 characters are scaled by 12/length, so 15 characters gives
            // 0.8 and 20 gives 0.6. Shorter strings keep 1. The factor is then multiplied by
            // 1/fontScale.
            if (length > maxLetter) {
                stringFactor = 12f / context.resources.getString(stringId).length
            }

            LOG.i(TAG, "string: $string, length = $length, stringFactor = $stringFactor")
            return (1 / context.resources.configuration.fontScale) * stringFactor
        }
    }

}
