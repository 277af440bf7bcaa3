/*
 * Turn entries of an AdvancedAdminResponse result map into plain Kotlin values, one function per
 * AdminKeys key. Each returns null when the key is absent or the stored AuxValue lacks the
 * expected shape.
 */
@file:JvmName("AdminResponseUtilities")

package eu.quamera.lab.smartpos.sdk.payload

fun AdvancedAdminResponse.methodResultOrNull(): List<TargetMethod>? {
    val installedMethods = result[AdminKeys.INSTALLED_PAYMENT_METHODS]
    // Names match enum constant names exactly via toString, which for an AuxString is its raw
    // text; a non-list value gives null.
    return if (installedMethods is AuxList) {
        // Entries that name no known TargetMethod are skipped
        installedMethods.value.mapNotNull { name ->
            TargetMethod.values().find { it.name == name.toString() }
        }
    } else null
}

fun AdvancedAdminResponse.currencyResultOrNull(): CurrencyInformation? {
    val value = result[AdminKeys.CARD_CURRENCY] as? AuxMap ?: return null
    val symbol: AuxValue? = value.value["symbol"]
    val scale: AuxValue? = value.value["scale"]
    val multiplier: AuxValue? = value.value["multiplier"]
    // All three fields must be present with these types; for example symbol AuxString and scale
    // AuxNumber with no multiplier gives null.
    return if (symbol is AuxString && scale is AuxNumber && multiplier is AuxNumber) {
        CurrencyInformation(symbol.value, scale.value, multiplier.value)
    } else {
        null
    }
}

fun AdvancedAdminResponse.currencyErrorOrNull(): Pair<String, String>? {
    // Reads the same CARD_CURRENCY map as currencyResultOrNull, but looks for error and cause
    // strings instead.
    val value = result[AdminKeys.CARD_CURRENCY] as? AuxMap ?: return null
    val error: AuxValue? = value.value["error"]
    val cause: AuxValue? = value.value["cause"]
    return if (error is AuxString && cause is AuxString) {
        error.value to cause.value
    } else {
        null
    }
}

fun AdvancedAdminResponse.deviceNameOrNull(): String? =
    result[AdminKeys.DEVICE_NAME].run { if (this !is AuxString) null else this.value }

fun AdvancedAdminResponse.merchantTerminalIdOrNull(): Pair<String, String>? {
    val value = result[AdminKeys.MERCHANT_TERMINAL_ID] as? AuxMap ?: return null
    val mid: AuxValue? = value.value["mid"]
    val tid: AuxValue? = value.value["tid"]
    return if (mid is AuxString && tid is AuxString) {
        mid.value to tid.value
    } else {
        null
    }
}
