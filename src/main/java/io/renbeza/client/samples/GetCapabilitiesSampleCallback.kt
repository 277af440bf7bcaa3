/*
 * Receives the outcome of a GetCapabilities request through the interface's success and failure
 * callbacks and writes it to the logger. On success it logs the same field-by-field report as the
 * function-style capabilities logger. That report is built from the delivered Capabilities plus
 * the POS descriptor from the client manager. On failure it logs one entry that names the request
 * when there is one. Success here takes a non-null Capabilities, so no null check precedes the
 * report.
 */
package io.renbeza.client.samples

import io.renbeza.client.Capabilities
import io.renbeza.client.CapabilitiesUtil
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.GetCapabilities
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.transaction.PaymentTransaction

/**
 * Renbeza capabilities sample callback using log [Logger].
 */
class GetCapabilitiesSampleCallback(
    private val client: Client,
    private val logger: Logger
) : GetCapabilities {

    /**
     * Receives non-null request and capabilities; the request itself is not used in any of the
     * output below.
     */
    override fun onSuccess(request: Request, capabilities: Capabilities) {
        // Renbeza and POS descriptors
        val renbeza = capabilities.descriptor
        // The POS descriptor is read from the client manager, so Renbeza and POS descriptors can
        // be compared side by side.
        val pos = client.clientManager.descriptor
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
            invoke("Configured terminal:        %s", capabilities.terminalId ?: "none")
            invoke("Configured store:           %s", capabilities.store ?: "none")
            invoke("Privileges:                 %s", capabilities.privileges)
            // Action entries become SimpleName=value strings sorted alphabetically, so two runs
            // against the same capabilities print identical lines.
            invoke("Supported actions:          %s", capabilities.supportedActions.map { (k, v) -> "${k.simpleName}=$v" }.sorted())
            invoke("Supports local login:       %s", capabilities.contains(LoginRenbeza::class.java))
            invoke("Supports local config:      %s", capabilities.contains(ConfigureRenbeza::class.java))
            invoke("Supports payment:           %s", capabilities.contains(PaymentTransaction::class.java))
            // A class missing from supportedActions yields null here, which the logger prints as
            // the text null.
            invoke("Compatibility local login:  %s", capabilities.supportedActions[LoginRenbeza::class.java])
            invoke("Compatibility local config: %s", capabilities.supportedActions[ConfigureRenbeza::class.java])
            invoke("Compatibility payment:      %s", capabilities.supportedActions[PaymentTransaction::class.java])
            // Only the values of supportedApplicationIds are logged, so its keys never appear in
            // the output.
            invoke("Supported application ids:  %s", capabilities.supportedApplicationIds.values)
            invoke("Supported locales:          %s", capabilities.supportedLocales)
            invoke("Supported currencies:       %s", capabilities.supportedCurrencies)
            invoke("Supported schemes:          %s", capabilities.supportedSchemes)
            invoke("Default scheme:             %s", capabilities.defaultScheme ?: "none")
            invoke("Cancellation interval:      %s", capabilities.cancellationInterval)
            // These five values are derived by CapabilitiesUtil from the whole capabilities object
            // rather than read from a single field.
            invoke("Supported countries:        %s", CapabilitiesUtil.supportedCountries(capabilities))
            invoke("Supported languages:        %s", CapabilitiesUtil.supportedLanguages(capabilities))
            invoke("All application ids:        %s", CapabilitiesUtil.cardApplicationIds(capabilities))
            invoke("All card names:             %s", CapabilitiesUtil.cardNames(capabilities))
            invoke("All card schemes:           %s", CapabilitiesUtil.cardSchemes(capabilities))
        }
    }

    /**
     * When request is non-null, let builds a message embedding it, such as Could not get
     * capabilities: <request> -> %s. Otherwise the fixed fallback text is used. In both cases the
     * failure fills the %s and its exception is passed first.
     */
    override fun onFailure(manager: Manager<*>, request: Request?, failure: Failure) {
        logger(
            failure.asFailureException(request),
            request?.let { "Could not get capabilities: $it -> %s" } ?: "Could not get request id for get capabilities: %s",
            failure
        )
    }
}
