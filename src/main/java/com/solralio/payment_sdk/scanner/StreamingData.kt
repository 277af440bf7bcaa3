/*
 * Streaming callbacks, both optional; metaDataHandler is required, while previewFrameHandler may
 * be null.
 */
package com.solralio.payment_sdk.scanner

import android.os.Handler

data class StreamingData(
    val onMetaData: (() -> Unit)? = null,
    val onPreviewFrame: ((ByteArray, Int, Int) -> Unit)? = null,
    val metaDataHandler: Handler,
    val previewFrameHandler: Handler?
)
