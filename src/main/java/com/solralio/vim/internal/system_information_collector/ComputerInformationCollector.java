package com.solralio.vim.internal.system_information_collector;

/**
 * On a computer: what every platform gives. The JVM names no device maker or model, and gives a
 * screen size only with a display, which a VIM on a server has not.
 */
public class ComputerInformationCollector extends CommonInformationCollector {
}
