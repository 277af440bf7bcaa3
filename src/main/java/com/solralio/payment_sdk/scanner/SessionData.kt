/*
 * Bundles the settings for one camera session: capture and stream surfaces, an optional texture
 * with sizes, focus, LED and zoom values, and a state callback with its handler.
 */
package com.solralio.payment_sdk.scanner

import android.graphics.SurfaceTexture
import android.os.Handler
import android.util.Size
import android.view.Surface

data class SessionData(
    val captureSurfaces: List<Surface>,
    val streamSurfaces: List<Surface>,
    val surfaceTexture: SurfaceTexture? = null,
    val surfaceTextureSize: Size? = null,
    val jpegSize: Size? = null,
    val callbackBufferCnt: Int? = null,
    val focusMode: String? = null,
    val manualFocusPosition: String? = null,
    val ledActive: Boolean,
    val zoom: Float,
    val callback: (SessionState) -> Unit,
    val handler: Handler
) {
/**
 * The states the callback receives.
 */
enum class SessionState {
    CONFIGURED,
    CLOSED,
    FAILED,
    READY,
    ACTIVE
}
    /**
     * Maps focusMode to an integer: for example "macro" gives 2, while null or any unlisted
     * string, including a different casing, gives 0.
     */
    fun getFocusMode2(): Int {
        return when (focusMode) {
            "auto" -> 1
            "macro" -> 2
            "continuous-picture" -> 4
            "edof" -> 5
            else -> 0
        }
    }
}
