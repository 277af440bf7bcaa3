package com.alnolix.pclservice;

/**
 * A result status is provided in many PCL callbacks, and outside running
 * callback status, returned by the pcl; they show the commands status.
 */
public enum PCLFileSharingResult {

	/** File sharing successfully finished. */
	PCLFileSharingResultOk(0),

	/** An iternal error has occured. Try to update the PCL or to change the application version. */
	PCLFileSharingResultInternalResourceError(-10000),

	/** A parameter is erroneous ( out of bounds, uninitialized... ). Check the calling arguments */
	PCLFileSharingResultInvalidParameterError(-10001),

	/** An erroneous or not initialized file handler has been given. */
	PCLFileSharingResultInvalidHandlerError(-10002),

	/** The operation is not possible due to limited right access for the file. Check the file settings to allow access */
	PCLFileSharingResultInvalidRightsError(-10003),

	/** The operation has been explicitly aborted */
	PCLFileSharingResultAbortedError(-10004),

	/** An unknown communication error has been detected while transmitting data */
	PCLFileSharingResultCommunicationError(-10005),

	/** A timeout has occurred ( either overall timeout or inter-frame timeout )*/
	PCLFileSharingResultTimeoutError(-10006),

	/** Communication protocol with terminal software has been violated */
	PCLFileSharingResultProtocolError(-10007),

	/** Communication with terminal has been interrupted, for unknown reason */
	PCLFileSharingResultInterruptedError(-10008),

	/** An error occurred while compressing a file before injection */
	PCLFileSharingResultCompressionError(-10009),

	/** Provided source is not a valid package */
	PCLFileSharingResultInvalidPackageError(-10010),

	/** An error occurred while trying to identify injected file(s). Terminal cannot handle the compressed stream */
	PCLFileSharingResultIdentificationError(-10011),

	/** An error occurred while trying to inject file(s). Check storage availability on target terminal */
	PCLFileSharingResultInjectionError(-10012),

	/** There is nothing to be installed. Inject at least one file */
	PCLFileSharingResultNothingToInstallError(-10013),

	/** An error occurred while performing the installation library side. More specific information are notified by callbacks */
	PCLFileSharingResultInstallationError(-10014),

	/** Installation failed while building the list of newly installed files */
	PCLFileSharingResultInvalidPackageListError(-10015),

	/** Current file sharing status doesn't allow requested operation */
	PCLFileSharingResultInvalidCallError(-10016),

	/** An error occurred during the initialization of the device side part of the communication */
	PCLFileSharingResultConnectionError(-10017),

	/** Analysed tree has no item with corresponding parameters and version */
	PCLFileSharingResultPostponedJob(-10018),

	/** An error status has been reported at the end of terminal side activity. Refer to terminal log files to determine origin */
	PCLFileSharingResultServerError(-10019),

	/** The terminal/communication has been disconnected. The operation cannot continue anymore */
	PCLFileSharingResultTerminalDisconnected(-20000),

	/** The status reported by the library isn't known by the application */
	PCLFileSharingResultUnknown(-30000),
	
	/**
	 * Ends the constant list; the trailing comma before it is allowed.
	 */
	;

	/**
	 * Codes must stay unique, because get() returns the first constant whose value matches.
	 */
	final private int value;
	/**
	 * Each constant gets its fixed code once, when the enum class is loaded.
	 */
	PCLFileSharingResult(int aValue){
		value = aValue;
	}

	/**
	 * 0 means success; -10000 to -10019 are operation errors, -20000 a disconnect and -30000 an
	 * unrecognised status.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the enum corresponding to an integer.
	 * @param i : The integer
	 * @return PCLFileSharingResult: The enum corresponding to an integer.
	 */
	static PCLFileSharingResult get(int i) {
		// Linear scan over all constants; an unmatched code such as 5 returns
		// PCLFileSharingResultUnknown, never null.
		for (PCLFileSharingResult e : values()) {
			if (e.getValue() == i) {
				return e;
			}
		}
		// on a testé toutes les valeurs possibles
		return PCLFileSharingResultUnknown;
	}
}
