/*
 * Groups a BufferHolder channel, a coroutine Job and a Rotation into one data class whose equality
 * compares all three fields.
 */
package com.solralio.payment_sdk.scanner.barcode.zxing

import com.solralio.payment_sdk.scanner.BufferHolder
import com.solralio.payment_sdk.scanner.Rotation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

data class RotateChannelHolder(
    val rotateChannel: Channel<BufferHolder>,
    val receiveChannel: Job,
    val rotation: Rotation
)
