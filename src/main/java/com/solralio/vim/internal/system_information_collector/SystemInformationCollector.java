package com.solralio.vim.internal.system_information_collector;

/**
 * Describes the device the VIM runs on, with the collector that fits the platform.
 */
public class SystemInformationCollector {

    public static SystemInformation getSystemInformation() {
        return InformationCollectorFactory.createInformationCollector().collect();
    }
}
