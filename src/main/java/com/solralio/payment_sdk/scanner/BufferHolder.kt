package com.solralio.payment_sdk.scanner

/**
 * A frame's luminance bytes and size, as handed from the camera to a processing channel.
 */
class BufferHolder(val buffer: ByteArray, val width: Int, val height: Int)
