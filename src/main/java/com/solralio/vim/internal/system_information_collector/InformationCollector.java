package com.solralio.vim.internal.system_information_collector;

/**
 * Collects the description of the device the VIM runs on.
 */
interface InformationCollector {

    SystemInformation collect();
}
