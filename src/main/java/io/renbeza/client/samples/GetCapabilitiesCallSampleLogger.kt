/*
 * Logs the result of a capabilities call as a function taking a nullable Capabilities and a
 * nullable Failure. If a failure is present or no capabilities arrived, it writes one error entry.
 * Otherwise it reads the Renbeza descriptor from the capabilities and the POS descriptor from the
 * client's manager. It then writes one log call per field, including values derived through
 * CapabilitiesUtil. No state is kept between calls.
 */
package io.renbeza.client.samples

import io.renbeza.client.Capabilities
import io.renbeza.client.CapabilitiesUtil
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.transaction.PaymentTransaction

/**
 * Renbeza capabilities sample call using method call and log using [Logger].
 */
class GetCapabilitiesCallSampleLogger(
    private val logger: Logger,
    private val client: Client
) : (Capabilities?, Failure?) -> Unit {

    override fun invoke(capabilities: Capabilities?, failure: Failure?) {
        // A null capabilities without a failure also lands here, and failure?.asFailureException()
        // then passes a null exception to the logger.
        if (failure != null || capabilities == null) {
            logger(failure?.asFailureException(), "Could not get capabilities")
        } else {
            // Renbeza and POS descriptors
            val renbeza = capabilities.descriptor
            val pos = client.clientManager.descriptor
            // Inside with, each invoke is the logger's own invoke, so every line below is a
            // separate log entry filling a single %s.
            with(logger) {
                invoke("Renbeza app id:             %s", renbeza.appId)
                invoke("Renbeza app version:        %s", renbeza.sdk)
                invoke("Renbeza sdk version:        %s", renbeza.app)
                invoke("POS app version:            %s", pos.sdk)
                invoke("POS sdk version:            %s", pos.app)
                invoke("Renbeza descriptor:         %s", renbeza)
                invoke("Renbeza compatibility:      %s", capabilities.compatibility)
                invoke("Renbeza authenticated:      %s", capabilities.authenticated)
                invoke("Renbeza locked:             %s", capabilities.locked)
                // Nullable fields fall back to the literal none so the entry never shows null;
                // terminal, store and default scheme do this.
                invoke("Configured terminal:        %s", capabilities.terminalId ?: "none")
                invoke("Configured store:           %s", capabilities.store ?: "none")
                invoke("Privileges:                 %s", capabilities.privileges)
                // Each action class is rendered by simple name with its value, such as
                // LoginRenbeza=X, and the strings are then sorted, so the printed order does not
                // depend on map iteration order.
                invoke("Supported actions:          %s", capabilities.supportedActions.map { (k, v) -> "${k.simpleName}=$v" }.sorted())
                invoke("Supports local login:       %s", capabilities.contains(LoginRenbeza::class.java))
                invoke("Supports local config:      %s", capabilities.contains(ConfigureRenbeza::class.java))
                invoke("Supports payment:           %s", capabilities.contains(PaymentTransaction::class.java))
                // Indexing by class returns null for an action absent from the map, which is
                // logged as null rather than none.
                invoke("Compatibility local login:  %s", capabilities.supportedActions[LoginRenbeza::class.java])
                invoke("Compatibility local config: %s", capabilities.supportedActions[ConfigureRenbeza::class.java])
                invoke("Compatibility payment:      %s", capabilities.supportedActions[PaymentTransaction::class.java])
                // Only the map's values are printed; its keys are dropped.
                invoke("Supported application ids:  %s", capabilities.supportedApplicationIds.values)
                invoke("Supported locales:          %s", capabilities.supportedLocales)
                invoke("Supported currencies:       %s", capabilities.supportedCurrencies)
                invoke("Supported schemes:          %s", capabilities.supportedSchemes)
                invoke("Default scheme:             %s", capabilities.defaultScheme ?: "none")
                invoke("Cancellation interval:      %s", capabilities.cancellationInterval)
                invoke("Supported countries:        %s", CapabilitiesUtil.supportedCountries(capabilities))
                invoke("Supported languages:        %s", CapabilitiesUtil.supportedLanguages(capabilities))
                invoke("All application ids:        %s", CapabilitiesUtil.cardApplicationIds(capabilities))
                invoke("All card names:             %s", CapabilitiesUtil.cardNames(capabilities))
                invoke("All card schemes:           %s", CapabilitiesUtil.cardSchemes(capabilities))
            }
        }
    }
}
