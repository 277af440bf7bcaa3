package eu.quamera.lab.smartpos.sdk.utility.printer

/**
 * A page is the list of lines to send to the printer.
 */
class Page(val lines: MutableList<Line> = ArrayList())
