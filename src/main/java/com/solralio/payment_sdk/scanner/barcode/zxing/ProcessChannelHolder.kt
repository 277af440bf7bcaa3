/*
 * Bundles a channel that takes BufferHolder items, a channel that yields QueueEntry results, and
 * the Rotation they belong to into one value.
 */
package com.solralio.payment_sdk.scanner.barcode.zxing

import com.solralio.payment_sdk.scanner.BufferHolder
import com.solralio.payment_sdk.scanner.QueueEntry
import com.solralio.payment_sdk.scanner.Rotation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

data class ProcessChannelHolder(
    val processChannel: Channel<BufferHolder>,
    val receiveChannel: ReceiveChannel<QueueEntry>,
    val rotation: Rotation
)
