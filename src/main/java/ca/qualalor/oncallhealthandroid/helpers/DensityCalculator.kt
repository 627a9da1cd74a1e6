package ca.qualalor.oncallhealthandroid.helpers

import android.content.Context

/**
 * Helper class used to calculate sizes on devices with different screen densities. This is used to convert dimension-
 * independent pixels (dp) to pixel values
 */
class DensityCalculator {
    /**
     * Adds 0.5 before truncating so the pixel count rounds to nearest. For example, 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    companion object {
        /**
         * Calculates the pixel size from a dp value
         *
         * @param context Application context
         * @param value Given dp value
         * @return Returned pixel size
         */
        fun calculate(context: Context, value: Int): Int {
            // Get the metrics
            val metrics = context.resources.displayMetrics
            // Calculate the scale
            val scale = metrics.density
            // Return the result
            return (value * scale + 0.5f).toInt()
        }
    }
}
