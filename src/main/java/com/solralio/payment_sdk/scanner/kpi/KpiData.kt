/*
 * A named timing span; endTime stays null until it is assigned later.
 */
package com.solralio.payment_sdk.scanner.kpi

internal data class KpiData(
    val name: String,
    val startTime: Long,
    var endTime: Long? = null
)
