package eu.quamera.lab.smartpos.sdk.payload

/**
 * Payment methods of the selection app; CRASH marks a result made up when no answer came.
 */
enum class TargetMethod { CARD, SIMULATION, EASY, SANTANDER, SWISH, NETS_INVOICE, CRASH }

enum class PaymentStatus { PAYED, AUTHORISED, CANCELLED, DECLINED, NO_RESULT }

enum class RefundStatus { REFUNDED, CANCELLED, DECLINED, NO_RESULT }

enum class ReversalStatus { SUCCESS, MISSING }

/**
 * Keys of an advanced admin response.
 */
enum class AdminKeys { INSTALLED_PAYMENT_METHODS, CARD_CURRENCY, DEVICE_NAME, MERCHANT_TERMINAL_ID }
