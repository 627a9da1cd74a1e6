/*
 * Holds drawing state for a signature pad in Compose snapshot lists, where each stroke is a
 * PathWrapper of points. insertNewPath begins a stroke and updateLatestPath extends it. Because
 * the lists are snapshot state, readers recompose and snapshotFlow re-emits when they change.
 * trackBitmaps and trackHistory rely on this to capture the view and report stroke counts.
 */
package com.qualalor.oncallformkit.compose.signature.draw

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PathWrapper(val points: SnapshotStateList<Offset>)

data class DrawBoxPayLoad(val bgColor: Color = Color.White, val path: List<PathWrapper> = emptyList())

class DrawController {
    val pathList = mutableStateListOf<PathWrapper>()

    var bgColor by mutableStateOf(Color.White)
        private set

    fun changeBgColor(value: Color) {
        bgColor = value
    }

    fun insertNewPath(newPoint: Offset) {
        pathList.add(PathWrapper(mutableStateListOf(newPoint)))
    }

    fun updateLatestPath(newPoint: Offset) {
        // Before any insertNewPath the list is empty, so the point is dropped.
        pathList.lastOrNull()?.points?.add(newPoint)
    }

    /**
     * Clears strokes only; bgColor keeps its value.
     */
    fun reset() {
        pathList.clear()
    }

    fun importPath(drawBoxPayLoad: DrawBoxPayLoad) {
        reset()
        bgColor = drawBoxPayLoad.bgColor
        pathList.addAll(drawBoxPayLoad.path)
    }

    /**
     * toList copies the outer list, but the payload shares the PathWrapper point lists with this
     * controller.
     */
    fun exportPath() = DrawBoxPayLoad(bgColor, pathList.toList())

    fun trackBitmaps(view: View, scope: CoroutineScope, onCaptured: (ImageBitmap?, Throwable?) -> Unit) {
        scope.launch {
            // A capture runs whenever the total point count changes. drawToBitmap throws
            // IllegalStateException for a view not yet laid out, and that exception is passed as
            // the error argument.
            snapshotFlow { pathList.sumOf { it.points.size } }.collect {
                try {
                    onCaptured(view.drawToBitmap().asImageBitmap(), null)
                } catch (e: IllegalStateException) {
                    onCaptured(null, e)
                }
            }
        }
    }

    fun trackHistory(scope: CoroutineScope, trackHistory: (used: Int, total: Int) -> Unit) {
        scope.launch {
            snapshotFlow { pathList.size }.collect { trackHistory(it, it) }
        }
    }
}

@Composable
fun rememberDrawController(): DrawController = remember { DrawController() }
