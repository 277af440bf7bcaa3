/*
 * Builds one class-wide lookup table from LocalizedStringEnum constants to Android string resource
 * ids, so that a code received as an enum value can be shown to the user as text. The table is a
 * static HashMap that one static initializer fills when the class is first initialized, so it is
 * complete before any outside code can read the field. Each entry pairs an enum constant with the
 * R.string field of the same name, which ties the two name lists together at compile time. The map
 * holds only integer ids. Turning an id into text, and picking the locale, happens where a caller
 * resolves it against the app's resources.
 */
package com.solralio.utilities;

import com.solralio.payment_sdk.LocalizedStringEnum;
import com.solralio.payment_sdk.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the string codes used by notification callbacks to the string
 * resources of the messages to be displayed.
 */
public class LocalizedStringMap {


	/**
	 * Does nothing, because every piece of data here is static. An instance carries no state, and
	 * the map can be read through the class name without calling this constructor. Building an
	 * instance, or first touching the field, initializes the class, and that runs the static block
	 * below once per class loader.
	 */
	public LocalizedStringMap()
	{
	}
	
	/**
	 * Keys are enum constants, and values are int resource ids from R.string, boxed to Integer on
	 * each put. This declaration must stay above the static block: Java runs static initializers
	 * in textual order, and the puts need the HashMap to exist already. A get for a constant with
	 * no entry returns null rather than an id, so a caller that unboxes the result straight to int
	 * would throw a NullPointerException; containsKey tells the two cases apart. The field is
	 * public, static and not final, so every reader shares this one instance, and entries changed
	 * elsewhere after initialization are what later lookups see. Iteration follows hashing, not
	 * the order of the puts.
	 */
	static public Map<LocalizedStringEnum, Integer> localizedStringEnumMap = new HashMap<LocalizedStringEnum, Integer>();
	static {

		// Runs once, during class initialization. Each line boxes the int id on the right and
		// stores it under the constant on the left. For example,
		// get(LocalizedStringEnum.PSDK_OPERATION_COMPLETED_SUCCESSFULLY) returns the boxed value
		// of R.string.PSDK_OPERATION_COMPLETED_SUCCESSFULLY. The order of the puts has no effect
		// on lookups. It matters only if one key were put twice: HashMap then keeps the later
		// value and drops the earlier one without warning.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_OPERATION_COMPLETED_SUCCESSFULLY, R.string.PSDK_OPERATION_COMPLETED_SUCCESSFULLY);
		// PSDK_NOT_FOUND, PSDK_DEVICE_NOT_FOUND and PSDK_ERROR_CONDITION_NOT_FOUND are three
		// distinct constants with three separate ids. A caller must look up the exact constant it
		// received, because nothing here falls back from one key to another.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_NOT_FOUND, R.string.PSDK_NOT_FOUND);
		// PSDK_UNSPECIFIED_ERROR, PSDK_UNKNOWN_ERROR and PSDK_ERROR_CONDITION_UNKNOWN are likewise
		// separate keys, and a lookup for one never yields another's id.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNSPECIFIED_ERROR, R.string.PSDK_UNSPECIFIED_ERROR);
		// From here through PSDK_DEVICE_FOUND_AT, the keys name outcomes of finding a device and
		// its network settings. Each maps straight to its own resource, with no state kept about
		// any device.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_LOCATE_A_NETWORK_INTERFACE_OR_IP_ADDRESS, R.string.PSDK_UNABLE_TO_LOCATE_A_NETWORK_INTERFACE_OR_IP_ADDRESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNRECOGNIZED_DEVICE_LISTEN_SETTING, R.string.PSDK_UNRECOGNIZED_DEVICE_LISTEN_SETTING);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNRECOGNIZED_DEVICE_PROTOCOL, R.string.PSDK_UNRECOGNIZED_DEVICE_PROTOCOL);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_NO_NEED_TO_DISCOVER_THE_DEVICE_WHEN_CONNECTS_TO_US, R.string.PSDK_NO_NEED_TO_DISCOVER_THE_DEVICE_WHEN_CONNECTS_TO_US);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_SCAN_ENDED, R.string.PSDK_SCAN_ENDED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_DEVICE_NOT_FOUND, R.string.PSDK_DEVICE_NOT_FOUND);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_DEVICE_FOUND, R.string.PSDK_DEVICE_FOUND);
		// Only the id is stored and the map supplies no arguments. If the resource text carries a
		// format placeholder, the caller fills it after resolving the id.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_DEVICE_FOUND_AT, R.string.PSDK_DEVICE_FOUND_AT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_RECEIPT_DELIVERY_OPTIONS, R.string.PSDK_RECEIPT_DELIVERY_OPTIONS);
		// The next keys name host requests and responses, some received out of sequence. Each
		// still maps to one plain id; this class keeps no record of sequence or of which response
		// came last.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PAYMENT_ADAPTER_REQUIRES_INITIALIZATION, R.string.PSDK_PAYMENT_ADAPTER_REQUIRES_INITIALIZATION);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_HOST_FINALIZATION_REQUEST, R.string.PSDK_HOST_FINALIZATION_REQUEST);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_HOST_AUTHENTICATION_REQUEST, R.string.PSDK_HOST_AUTHENTICATION_REQUEST);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_RECONCILIATION_RESPONSE_RECEIVED_OUT_OF_SEQUENCE, R.string.PSDK_RECONCILIATION_RESPONSE_RECEIVED_OUT_OF_SEQUENCE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_RECONCILIATIONS_LIST_RECEIVED, R.string.PSDK_RECONCILIATIONS_LIST_RECEIVED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_RECEIVED_DEVICE_INFORMATION, R.string.PSDK_RECEIVED_DEVICE_INFORMATION);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_TRANSACTION_STATUS_RESPONSE_RECEIVED_OUT_OF_SEQUENCE, R.string.PSDK_TRANSACTION_STATUS_RESPONSE_RECEIVED_OUT_OF_SEQUENCE);
		// PSDK_TRANSACTION_STATUS_SUCCESSFUL here and PSDK_TRANSACTION_STATUS_SUCCESS further down
		// are different constants with different resources. Swapping one for the other in a caller
		// changes which string is shown.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_TRANSACTION_STATUS_SUCCESSFUL, R.string.PSDK_TRANSACTION_STATUS_SUCCESSFUL);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_GETTOTALS_RESPONSE_OUT_OF_SEQUENCE, R.string.PSDK_GETTOTALS_RESPONSE_OUT_OF_SEQUENCE);
		// A long run of prompts and statuses for a card transaction begins here and goes through
		// the waiting-for-card entries. Grouping by subject is only for reading, since the HashMap
		// keeps no order.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_APPLICATION_SELECTION, R.string.PSDK_APPLICATION_SELECTION);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_AUTHORISING_TRANSACTION, R.string.PSDK_AUTHORISING_TRANSACTION);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_AUTHORISING_RESULT_RECEIVED, R.string.PSDK_AUTHORISING_RESULT_RECEIVED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_AVS_ADDRESS_REQUIRED, R.string.PSDK_AVS_ADDRESS_REQUIRED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_AVS_POST_CODE_REQUIRED, R.string.PSDK_AVS_POST_CODE_REQUIRED);
		// PSDK_CHANGE_CARD, PSDK_CARD_ERROR and PSDK_CHIP_ERROR below are separate keys. The map
		// does not group related failures, so each card state that callers report needs its own
		// put, or its lookup returns null.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CHANGE_CARD, R.string.PSDK_CHANGE_CARD);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CARD_ERROR, R.string.PSDK_CARD_ERROR);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CARD_EXPIRED, R.string.PSDK_CARD_EXPIRED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CARD_INSERTED, R.string.PSDK_CARD_INSERTED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CARD_NOT_ACCEPTED, R.string.PSDK_CARD_NOT_ACCEPTED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CARD_NOT_SUPPORTED, R.string.PSDK_CARD_NOT_SUPPORTED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CARD_PROMPT_TIMEOUT, R.string.PSDK_CARD_PROMPT_TIMEOUT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CARD_PROCESSING, R.string.PSDK_CARD_PROCESSING);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CARD_REMOVED, R.string.PSDK_CARD_REMOVED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CARD_SWIPED, R.string.PSDK_CARD_SWIPED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CARD_TAPPED, R.string.PSDK_CARD_TAPPED);
		// PSDK_CASH_ADVANCE_AMOUNT, PSDK_CASHBACK_AMOUNT and PSDK_IS_CASHBACK_REQUIRED hold only
		// the ids of their texts. Any amount shown with them is added by the caller, not here.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CASH_ADVANCE_AMOUNT, R.string.PSDK_CASH_ADVANCE_AMOUNT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CASHBACK_AMOUNT, R.string.PSDK_CASHBACK_AMOUNT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CHIP_ERROR, R.string.PSDK_CHIP_ERROR);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CONFIRM_AUTHCODE, R.string.PSDK_CONFIRM_AUTHCODE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CONFIRM_TRANSACTION, R.string.PSDK_CONFIRM_TRANSACTION);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_EXPIRY_DATE_REQUIRED, R.string.PSDK_EXPIRY_DATE_REQUIRED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_FAILED_TO_CONNECTHOST, R.string.PSDK_FAILED_TO_CONNECTHOST);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_FINAL_RESULT_RECEIVED, R.string.PSDK_FINAL_RESULT_RECEIVED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_INVALID_AMOUNT, R.string.PSDK_INVALID_AMOUNT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_INVALID_INVOICE_NUMBER, R.string.PSDK_INVALID_INVOICE_NUMBER);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_INVALID_EXPIRY_DATE, R.string.PSDK_INVALID_EXPIRY_DATE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_IS_CASHBACK_REQUIRED, R.string.PSDK_IS_CASHBACK_REQUIRED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_HOST_TRANSACTION_FINALIZING, R.string.PSDK_HOST_TRANSACTION_FINALIZING);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_HOST_TRANSACTION_STARTING, R.string.PSDK_HOST_TRANSACTION_STARTING);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MERCHANT_REFERENCE_MANDATORY, R.string.PSDK_MERCHANT_REFERENCE_MANDATORY);
		// PSDK_PIN_ENTERED and PSDK_PIN_ENTRY sit side by side but are separate keys with separate
		// ids. The same holds for the three PRINTING entries that follow, one per receipt kind.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PIN_ENTERED, R.string.PSDK_PIN_ENTERED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PIN_ENTRY, R.string.PSDK_PIN_ENTRY);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PRINTING_CUSTOMER_RECEIPT, R.string.PSDK_PRINTING_CUSTOMER_RECEIPT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PRINTING_MERCHANT_RECEIPT, R.string.PSDK_PRINTING_MERCHANT_RECEIPT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PRINTING_SIGNATURE_CONFIRMATION_RECEIPT, R.string.PSDK_PRINTING_SIGNATURE_CONFIRMATION_RECEIPT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_REFRESH_STATUS_CHANNEL, R.string.PSDK_REFRESH_STATUS_CHANNEL);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_REMOVE_CARD, R.string.PSDK_REMOVE_CARD);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_RISK_MANAGEMENT, R.string.PSDK_RISK_MANAGEMENT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_SECURITY_CODE_REQUIRED, R.string.PSDK_SECURITY_CODE_REQUIRED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_SENDING_HOST_ONLINE, R.string.PSDK_SENDING_HOST_ONLINE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_SIGNATURE_CONFIRMATION_REQUIRED, R.string.PSDK_SIGNATURE_CONFIRMATION_REQUIRED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_START_DATE_REQUIRED, R.string.PSDK_START_DATE_REQUIRED);
		// PSDK_TRANSACTION_CANCELLED is its own key, distinct from PSDK_CANCEL and
		// PSDK_ERROR_CONDITION_CANCEL further down, so each of the three resolves to its own
		// resource.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_TRANSACTION_CANCELLED, R.string.PSDK_TRANSACTION_CANCELLED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UPDATE_TRANSACTION_VALUE, R.string.PSDK_UPDATE_TRANSACTION_VALUE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_VOICE_REFERRAL, R.string.PSDK_VOICE_REFERRAL);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_WAITING_FOR_RESULT, R.string.PSDK_WAITING_FOR_RESULT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_WAITING_FOR_CARD_INSERT, R.string.PSDK_WAITING_FOR_CARD_INSERT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_WAITING_FOR_CARD_SWIPE, R.string.PSDK_WAITING_FOR_CARD_SWIPE);
		// From PSDK_COMMAND_TIMED_OUT, the keys turn to terminal communication and to requests for
		// customer input such as a phone number or email.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_COMMAND_TIMED_OUT, R.string.PSDK_COMMAND_TIMED_OUT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PLEASE_ENTER_YOUR_PHONE_NUMBER, R.string.PSDK_PLEASE_ENTER_YOUR_PHONE_NUMBER);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_PARSING_THE_RESPONSE_FROM_THE_TERMINAL, R.string.PSDK_ERROR_PARSING_THE_RESPONSE_FROM_THE_TERMINAL);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_TERMINAL_CONNECTION_LOST, R.string.PSDK_ERROR_TERMINAL_CONNECTION_LOST);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_TERMINAL_CONNECTED, R.string.PSDK_TERMINAL_CONNECTED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_WROTE_MESSAGE_SUCCESSFULLY, R.string.PSDK_WROTE_MESSAGE_SUCCESSFULLY);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PLEASE_ENTER_YOUR_EMAIL, R.string.PSDK_PLEASE_ENTER_YOUR_EMAIL);
		// The barcode entries from here run through configuration, start, stop, and data received,
		// valid or invalid. Each is an ordinary key-to-id pair like the rest.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_PERFORM_BARCODE_SCANNING_THROUGH_NEXO_AT_THIS_TIME, R.string.PSDK_UNABLE_TO_PERFORM_BARCODE_SCANNING_THROUGH_NEXO_AT_THIS_TIME);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_BARCODE_SCANNER_CONFIGURED, R.string.PSDK_BARCODE_SCANNER_CONFIGURED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_BARCODE_SCANNER_STARTED, R.string.PSDK_BARCODE_SCANNER_STARTED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_BARCODE_SCANNER_STOPPED, R.string.PSDK_BARCODE_SCANNER_STOPPED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_BARCODE_SCANNER_DATA_RECEIVED, R.string.PSDK_BARCODE_SCANNER_DATA_RECEIVED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_BARCODE_SCANNER_INVALID_DATA_RECEIVED, R.string.PSDK_BARCODE_SCANNER_INVALID_DATA_RECEIVED);
		// PSDK_SESSION_STARTED and PSDK_SESSION_ENDED are separate from PSDK_NO_SESSION_AVAILABLE
		// and PSDK_SESSION_ACTIVE further down. Together they give four independent session texts.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_SESSION_STARTED, R.string.PSDK_SESSION_STARTED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_SESSION_ENDED, R.string.PSDK_SESSION_ENDED);
		// The next keys state what must be present, such as totals, tax, line items and item ids,
		// before a basket change can go ahead. The map only supplies the text id for each message
		// and checks nothing itself.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_THE_CURRENT_TOTAL_IS_REQUIRED_FOR_SCI, R.string.PSDK_THE_CURRENT_TOTAL_IS_REQUIRED_FOR_SCI);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_THE_CURRENT_TAX_IS_REQUIRED_FOR_SCI, R.string.PSDK_THE_CURRENT_TAX_IS_REQUIRED_FOR_SCI);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_LINE_ITEMS_MUST_BE_PRESENT_FOR_SCI, R.string.PSDK_LINE_ITEMS_MUST_BE_PRESENT_FOR_SCI);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_LINE_ITEM_MUST_BE_PRESENT_TO_BE_MODIFIED, R.string.PSDK_LINE_ITEM_MUST_BE_PRESENT_TO_BE_MODIFIED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_LINE_ITEM_ID_MUST_BE_PRESENT_WHEN_REMOVING_AN_ITEM, R.string.PSDK_LINE_ITEM_ID_MUST_BE_PRESENT_WHEN_REMOVING_AN_ITEM);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_GIFT_CARD_RESPONSE_RECEIVED_OUT_OF_SEQUENCE, R.string.PSDK_GIFT_CARD_RESPONSE_RECEIVED_OUT_OF_SEQUENCE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_RESPONSE_FROM_TERMINAL_DID_NOT_CONTAIN_RESULT_CODE, R.string.PSDK_RESPONSE_FROM_TERMINAL_DID_NOT_CONTAIN_RESULT_CODE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PLEASE_ENTER_CODE_ON_THE_PAYMENT_TERMINAL_TO_LINK_THE_DEVICE, R.string.PSDK_PLEASE_ENTER_CODE_ON_THE_PAYMENT_TERMINAL_TO_LINK_THE_DEVICE);
		// PSDK_RECEIVED_LOYALTY_OFFERS and PSDK_RECEIVED_ADJUSTMENTS are followed by the basket
		// registration and purge outcomes. Success and failure of the same step have separate
		// keys, such as PSDK_BASKET_REGISTERED and PSDK_BASKET_REGISTRATION_FAILED.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_RECEIVED_LOYALTY_OFFERS, R.string.PSDK_RECEIVED_LOYALTY_OFFERS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_RECEIVED_ADJUSTMENTS, R.string.PSDK_RECEIVED_ADJUSTMENTS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_BASKET_REGISTRATION_FAILED, R.string.PSDK_BASKET_REGISTRATION_FAILED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_BASKET_REGISTERED, R.string.PSDK_BASKET_REGISTERED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CANNOT_FINALIZE_A_NULL_EMPTY_BASKET, R.string.PSDK_CANNOT_FINALIZE_A_NULL_EMPTY_BASKET);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CANNOT_PURGE_AN_EMPTY_BASKET, R.string.PSDK_CANNOT_PURGE_AN_EMPTY_BASKET);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_FAILED_TO_PURGE_BASKET, R.string.PSDK_FAILED_TO_PURGE_BASKET);
		// The modifier entries pair a null-merchandise case with a general failure for both adding
		// and removing, four keys in all. The successful outcomes, PSDK_MODIFIER_ADDED and
		// PSDK_MODIFIER_REMOVED, come further down.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_ADD_MODIFIER_TO_NULL_MERCHANDISE, R.string.PSDK_UNABLE_TO_ADD_MODIFIER_TO_NULL_MERCHANDISE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_ADD_MODIFIER_TO_MERCHANDISE, R.string.PSDK_UNABLE_TO_ADD_MODIFIER_TO_MERCHANDISE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_REMOVE_MODIFIER_TO_NULL_MERCHANDISE, R.string.PSDK_UNABLE_TO_REMOVE_MODIFIER_TO_NULL_MERCHANDISE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_REMOVE_MODIFIER_FROM_MERCHANDISE, R.string.PSDK_UNABLE_TO_REMOVE_MODIFIER_FROM_MERCHANDISE);
		// From here to PSDK_PAYMENTSDK_TEARDOWN_COMPLETE, the keys name initialization and
		// teardown outcomes of the device, transport and adapter layers, each with its own
		// resource.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_READ_DEVICE_INFORMATION, R.string.PSDK_UNABLE_TO_READ_DEVICE_INFORMATION);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CANNOT_INITIALIZE_FROM_FILE, R.string.PSDK_CANNOT_INITIALIZE_FROM_FILE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_STILL_INITIALIZED_TEAR_DOWN_BEFORE_RE_INITIALIZING, R.string.PSDK_STILL_INITIALIZED_TEAR_DOWN_BEFORE_RE_INITIALIZING);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CONFIGURATION_REQUIRED_NO_DEVICE_REMEMBERED, R.string.PSDK_CONFIGURATION_REQUIRED_NO_DEVICE_REMEMBERED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_TRANSPORT_INITIALIZATION_FAILED, R.string.PSDK_TRANSPORT_INITIALIZATION_FAILED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PAYMENTSDK_INITIALIZATION_FAILED, R.string.PSDK_PAYMENTSDK_INITIALIZATION_FAILED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PAYMENTSDK_HOST_ADAPTER_INITIALIZATION_FAILED, R.string.PSDK_PAYMENTSDK_HOST_ADAPTER_INITIALIZATION_FAILED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CANNOT_PROCESS_DISPLAY_CONFIGURATION_COMMAND, R.string.PSDK_CANNOT_PROCESS_DISPLAY_CONFIGURATION_COMMAND);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_COULD_NOT_TEAR_DOWN_PAYMENT_ADAPTER, R.string.PSDK_COULD_NOT_TEAR_DOWN_PAYMENT_ADAPTER);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PAYMENTSDK_TEARDOWN_COMPLETE, R.string.PSDK_PAYMENTSDK_TEARDOWN_COMPLETE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MODIFIER_ADDED, R.string.PSDK_MODIFIER_ADDED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MODIFIER_REMOVED, R.string.PSDK_MODIFIER_REMOVED);
		// PSDK_WITHOUT_ANY_ITEMS_UNABLE_TO through PSDK_FAILED_TO end in a preposition. Like every
		// other entry, each maps to a single id, and nothing here appends the rest of a sentence,
		// so any joining with further text happens where the string is used.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_WITHOUT_ANY_ITEMS_UNABLE_TO, R.string.PSDK_WITHOUT_ANY_ITEMS_UNABLE_TO);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_WITH_A_NULL_BASKET_UNABLE_TO, R.string.PSDK_WITH_A_NULL_BASKET_UNABLE_TO);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_WITH_AN_EMPTY_BASKET_UNABLE_TO, R.string.PSDK_WITH_AN_EMPTY_BASKET_UNABLE_TO);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_THE_BASKET_DOES_NOT_CONTAIN_THE_ITEMS_FOR, R.string.PSDK_THE_BASKET_DOES_NOT_CONTAIN_THE_ITEMS_FOR);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_FAILED_TO, R.string.PSDK_FAILED_TO);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_NO_SESSION_AVAILABLE, R.string.PSDK_NO_SESSION_AVAILABLE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_SESSION_ACTIVE, R.string.PSDK_SESSION_ACTIVE);
		// The next keys name missing or invalid inputs to a request, such as a payment object,
		// message reference, parameters or query object. They are stored the same way as the
		// status messages around them.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_INVALID_PAYMENT_OBJECT_RECEIVED, R.string.PSDK_INVALID_PAYMENT_OBJECT_RECEIVED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_NO_MESSAGE_REFERENCE, R.string.PSDK_NO_MESSAGE_REFERENCE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_INPUT_REQUEST_NOT_SUPPORTED_FOR_DEVICES, R.string.PSDK_INPUT_REQUEST_NOT_SUPPORTED_FOR_DEVICES);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_REQUEST_PARAMETERS_REQUIRED, R.string.PSDK_REQUEST_PARAMETERS_REQUIRED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PAYMENT_IS_REQUIRED, R.string.PSDK_PAYMENT_IS_REQUIRED);
		// PSDK_UNABLE_TO_RETRIEVE_THE_LIST_OF_RECONCILATIONS and
		// PSDK_UNABLE_TO_RETRIEVE_A_LIST_OF_RECONCILIATIONS further down are spelled differently.
		// They are two keys with two ids, so each must keep its own put.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_RETRIEVE_THE_LIST_OF_RECONCILATIONS, R.string.PSDK_UNABLE_TO_RETRIEVE_THE_LIST_OF_RECONCILATIONS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MISSING_QUERY_OBJECT, R.string.PSDK_MISSING_QUERY_OBJECT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNSUPPORTED_PROTOCOL_VERSION_20, R.string.PSDK_UNSUPPORTED_PROTOCOL_VERSION_20);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNSUPPORTED_PRINTING, R.string.PSDK_UNSUPPORTED_PRINTING);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_NO_RECEIPT_ID_FOUND, R.string.PSDK_NO_RECEIPT_ID_FOUND);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_PERFORM_ENCRYPTION_THROUGH_SCI_AT_THIS_TIME, R.string.PSDK_UNABLE_TO_PERFORM_ENCRYPTION_THROUGH_SCI_AT_THIS_TIME);
		// PSDK_UNABLE_TO_PERFORM_THIS_TYPE_OF_DEVICE_MANAGEMENT and the PEFORM spelling further
		// down are distinct enum constants, each with its own resource. A lookup returns the id
		// for whichever constant the caller holds.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_PERFORM_THIS_TYPE_OF_DEVICE_MANAGEMENT, R.string.PSDK_UNABLE_TO_PERFORM_THIS_TYPE_OF_DEVICE_MANAGEMENT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_REQUEST_DEVICE_VITALS_THROUGH_SCA_AT_THIS_TIME, R.string.PSDK_UNABLE_TO_REQUEST_DEVICE_VITALS_THROUGH_SCA_AT_THIS_TIME);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_DEVICE_VITALS_NOT_AVAILBLE_AT_THIS_TIME, R.string.PSDK_DEVICE_VITALS_NOT_AVAILBLE_AT_THIS_TIME);
		// PSDK_POS_REQUESTED_ABORT is followed by a run of success keys for separate operations,
		// from reconciliation lists to stored value and transaction status. Each operation has its
		// own text rather than sharing a general one.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_POS_REQUESTED_ABORT, R.string.PSDK_POS_REQUESTED_ABORT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_RECONCILIATIONS_LIST_RETRIEVED, R.string.PSDK_RECONCILIATIONS_LIST_RETRIEVED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_RECONCILIATION_SUCCESS, R.string.PSDK_RECONCILIATION_SUCCESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_TRANSACTIONQUERY_SUCCESS, R.string.PSDK_TRANSACTIONQUERY_SUCCESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_DEVICE_MANAGEMENT_SUCCESS, R.string.PSDK_DEVICE_MANAGEMENT_SUCCESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_REQUEST_DEVICE_VITALS_SUCCESS, R.string.PSDK_REQUEST_DEVICE_VITALS_SUCCESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CARD_ACQUISITION_SUCCESS, R.string.PSDK_CARD_ACQUISITION_SUCCESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNKNOWN_ERROR, R.string.PSDK_UNKNOWN_ERROR);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_GETTOTALS_SUCCESS, R.string.PSDK_GETTOTALS_SUCCESS);
		// PSDK_CANCEL, PSDK_CASHIER_RESPONSE and PSDK_PLEASE_SELECT_THE_MERCHANT sit among the
		// result keys but are put the same way. Position in this block carries no meaning for
		// lookups.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CANCEL, R.string.PSDK_CANCEL);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_CASHIER_RESPONSE, R.string.PSDK_CASHIER_RESPONSE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PLEASE_SELECT_THE_MERCHANT, R.string.PSDK_PLEASE_SELECT_THE_MERCHANT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_LOGGED_IN, R.string.PSDK_LOGGED_IN);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_LOGGED_OUT, R.string.PSDK_LOGGED_OUT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PAYMENT_SUCCESS, R.string.PSDK_PAYMENT_SUCCESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_REVERSAL_SUCCESS, R.string.PSDK_REVERSAL_SUCCESS);
		// The STOREDVALUE keys cover an unexpected type, a failure to fill a result from a
		// response, and success, as three separate ids.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNEXPECTED_STOREDVALUETRANSACTION_TYPE, R.string.PSDK_UNEXPECTED_STOREDVALUETRANSACTION_TYPE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_FAILED_TO_POPULATE_STOREDVALUERESULT_FROM_RESPONSE, R.string.PSDK_FAILED_TO_POPULATE_STOREDVALUERESULT_FROM_RESPONSE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_STOREDVALUE_SUCCESS, R.string.PSDK_STOREDVALUE_SUCCESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_TRANSACTION_REPORT_SUCCESS, R.string.PSDK_TRANSACTION_REPORT_SUCCESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_TRANSACTION_STATUS_SUCCESS, R.string.PSDK_TRANSACTION_STATUS_SUCCESS);
		// The entries from here name failures tied to one operation each, such as a void, a refund
		// or a reconciliation size. Each remains a single key-to-id pair with no detail about the
		// failed request.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_VOID_FAIL_MISSING_THE_APP_SPECIFIC_DATA, R.string.PSDK_VOID_FAIL_MISSING_THE_APP_SPECIFIC_DATA);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_REFUND_FAIL_WRONG_EBT_TYPE, R.string.PSDK_REFUND_FAIL_WRONG_EBT_TYPE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_POS_RECON_SIZE_ERROR, R.string.PSDK_POS_RECON_SIZE_ERROR);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_PERFORM_THIS_TYPE_OF_RECONCILIATION, R.string.PSDK_UNABLE_TO_PERFORM_THIS_TYPE_OF_RECONCILIATION);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_RETRIEVE_A_LIST_OF_RECONCILIATIONS, R.string.PSDK_UNABLE_TO_RETRIEVE_A_LIST_OF_RECONCILIATIONS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ATTEMPTING_TO_ADD_LINE_ITEMS_BUT_SOMETHING_WRONG, R.string.PSDK_ATTEMPTING_TO_ADD_LINE_ITEMS_BUT_SOMETHING_WRONG);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_PRESENT_HTML_CONTENT_THROUGH_SCI_AT_THIS_TIME, R.string.PSDK_UNABLE_TO_PRESENT_HTML_CONTENT_THROUGH_SCI_AT_THIS_TIME);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNABLE_TO_PEFORM_THIS_TYPE_OF_DEVICE_MANAGEMENT, R.string.PSDK_UNABLE_TO_PEFORM_THIS_TYPE_OF_DEVICE_MANAGEMENT);
		// The listener, scanning and content-type keys name calls that are refused because of
		// current state or input type. The refusal itself happens elsewhere, and this map only
		// supplies the text.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MISSING_CONNECTION_VALIDATOR, R.string.PSDK_MISSING_CONNECTION_VALIDATOR);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_A_LISTENER_IS_ALREADY_ASSIGNED, R.string.PSDK_A_LISTENER_IS_ALREADY_ASSIGNED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ALREADY_SCANNING, R.string.PSDK_ALREADY_SCANNING);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ONLY_CONTENT_TYPE_TEXT_SUPPORTED, R.string.PSDK_ONLY_CONTENT_TYPE_TEXT_SUPPORTED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_INVALID_AMOUNT_TOTALS, R.string.PSDK_INVALID_AMOUNT_TOTALS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_AID_IS_NOT_SUPPORTED, R.string.PSDK_AID_IS_NOT_SUPPORTED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_BACKGROUND_CARD_READING_IS_NOT_SUPPORTED, R.string.PSDK_BACKGROUND_CARD_READING_IS_NOT_SUPPORTED);
		// The PSDK_ERROR_CONDITION keys from here form their own block. Several share a word with
		// earlier keys, such as PSDK_ERROR_CONDITION_LOGGED_OUT with PSDK_LOGGED_OUT, yet each
		// pair resolves to two separate ids.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_ABORTED, R.string.PSDK_ERROR_CONDITION_ABORTED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_BUSY, R.string.PSDK_ERROR_CONDITION_BUSY);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_CANCEL, R.string.PSDK_ERROR_CONDITION_CANCEL);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_DEVICE_OUT, R.string.PSDK_ERROR_CONDITION_DEVICE_OUT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_INSERTED_CARD, R.string.PSDK_ERROR_CONDITION_INSERTED_CARD);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_IN_PROGRESS, R.string.PSDK_ERROR_CONDITION_IN_PROGRESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_LOGGED_OUT, R.string.PSDK_ERROR_CONDITION_LOGGED_OUT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_MESSAGE_FORMAT, R.string.PSDK_ERROR_CONDITION_MESSAGE_FORMAT);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_NOT_ALLOWED, R.string.PSDK_ERROR_CONDITION_NOT_ALLOWED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_NOT_FOUND, R.string.PSDK_ERROR_CONDITION_NOT_FOUND);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_PAYMENT_RESTRICTION, R.string.PSDK_ERROR_CONDITION_PAYMENT_RESTRICTION);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_REFUSAL, R.string.PSDK_ERROR_CONDITION_REFUSAL);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_UNAVAILIABLE_DEVICE, R.string.PSDK_ERROR_CONDITION_UNAVAILIABLE_DEVICE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_UNAVAILIABLE_SERVICE, R.string.PSDK_ERROR_CONDITION_UNAVAILIABLE_SERVICE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_INVALID_CARD, R.string.PSDK_ERROR_CONDITION_INVALID_CARD);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_UNREACHABLE_HOST, R.string.PSDK_ERROR_CONDITION_UNREACHABLE_HOST);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_WRONG_PIN, R.string.PSDK_ERROR_CONDITION_WRONG_PIN);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_UNKNOWN, R.string.PSDK_ERROR_CONDITION_UNKNOWN);
		// PSDK_MESSAGE_SUCCESS and PSDK_MESSAGE_ERROR are general result texts. They sit apart
		// from the many operation-specific success keys above, and a caller picks between them by
		// the constant it passes.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MESSAGE_SUCCESS, R.string.PSDK_MESSAGE_SUCCESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MESSAGE_ERROR, R.string.PSDK_MESSAGE_ERROR);
		// The next keys name Bluetooth, tethering, network scan and saved-device failures during
		// setup. The PSDK_MESSAGE entries after them hold the title and prompt texts for that
		// setup flow.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_BLUETOOTH_NOT_ENABLED, R.string.PSDK_ERROR_BLUETOOTH_NOT_ENABLED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_BLUETOOTH_AUTH_NOT_ENABLED, R.string.PSDK_ERROR_BLUETOOTH_AUTH_NOT_ENABLED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_NETWORK_SCAN_FAILED, R.string.PSDK_ERROR_NETWORK_SCAN_FAILED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_SAVED_DEVICE_NOT_CONNECTED, R.string.PSDK_ERROR_SAVED_DEVICE_NOT_CONNECTED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_TETHERING_NOT_ENABLED, R.string.PSDK_ERROR_TETHERING_NOT_ENABLED);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_FAILED_TO_SAVE_ADDRESS, R.string.PSDK_ERROR_FAILED_TO_SAVE_ADDRESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_SAVED_DEVICE_MISSING_INFO, R.string.PSDK_ERROR_SAVED_DEVICE_MISSING_INFO);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_FAILED_TO_PAIR_DEVICE, R.string.PSDK_ERROR_FAILED_TO_PAIR_DEVICE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MESSAGE_BLUETOOTH_SETUP_SUCCESS, R.string.PSDK_MESSAGE_BLUETOOTH_SETUP_SUCCESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MESSAGE_BLUETOOTH_SETUP_TITLE, R.string.PSDK_MESSAGE_BLUETOOTH_SETUP_TITLE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MESSAGE_SELECT_TERMINAL_ADDRESS, R.string.PSDK_MESSAGE_SELECT_TERMINAL_ADDRESS);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MESSAGE_CONNECT_NEW_DEVICE, R.string.PSDK_MESSAGE_CONNECT_NEW_DEVICE);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_MESSAGE_LOCATE_TERMINAL_ON_NETWORK, R.string.PSDK_MESSAGE_LOCATE_TERMINAL_ON_NETWORK);
		// The last keys name unsupported request types, a duplicate completion, and internal or
		// configuration errors. Each follows the same pattern as every other entry.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNSUPPORTED_EARLY_CAPTURE_REQUEST_TYPE_FOR_SCA, R.string.PSDK_UNSUPPORTED_EARLY_CAPTURE_REQUEST_TYPE_FOR_SCA);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_PRE_AUTH_COMPLETION_FAIL_MISSING_THE_APP_SPECIFIC_DATA, R.string.PSDK_PRE_AUTH_COMPLETION_FAIL_MISSING_THE_APP_SPECIFIC_DATA);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_DUPLICATE_PRE_AUTH_COMPLETION, R.string.PSDK_DUPLICATE_PRE_AUTH_COMPLETION);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_INTERNAL_STATE_MACHINE_ERROR, R.string.PSDK_INTERNAL_STATE_MACHINE_ERROR);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_UNSUPPORTED_MANUAL_REQUEST_FOR_SCA, R.string.PSDK_UNSUPPORTED_MANUAL_REQUEST_FOR_SCA);
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_RETRY_ABORT, R.string.PSDK_RETRY_ABORT);
		// This put closes the block. A constant added to LocalizedStringEnum is not picked up on
		// its own: it needs a matching R.string resource and its own put inside these braces, or
		// its lookup returns null. A put that names a missing R.string field fails to compile,
		// which keeps the two name lists in step.
		localizedStringEnumMap.put(LocalizedStringEnum.PSDK_ERROR_CONDITION_CONFIG_MISMATCH, R.string.PSDK_ERROR_CONDITION_CONFIG_MISMATCH);
		
	}	
	
}
