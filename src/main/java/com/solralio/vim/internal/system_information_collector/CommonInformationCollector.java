package com.solralio.vim.internal.system_information_collector;

/**
 * Works on any Java platform: the OS from the system properties, the memory of this JVM.
 */
class CommonInformationCollector implements InformationCollector {

    @Override
    public SystemInformation collect() {
        return common().build();
    }

    /**
     * What every platform gives, for a platform's collector to add to.
     */
    SystemInformation.Builder common() {
        Runtime runtime = Runtime.getRuntime();
        return new SystemInformation.Builder()
                .osName(System.getProperty("os.name"))
                .osVersion(System.getProperty("os.version"))
                .totalMemory(String.valueOf(runtime.totalMemory()))
                .freeMemory(String.valueOf(runtime.freeMemory()));
    }
}
