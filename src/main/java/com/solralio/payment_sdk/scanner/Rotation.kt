package com.solralio.payment_sdk.scanner

/**
 * The clockwise rotation a frame is processed at.
 */
enum class Rotation(val degrees: Int) {
    ROTATE_0(0),
    ROTATE_90(90),
    ROTATE_180(180),
    ROTATE_270(270)
}
