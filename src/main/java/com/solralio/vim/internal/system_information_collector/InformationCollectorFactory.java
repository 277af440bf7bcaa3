/*
 * Picks and builds an InformationCollector for the running platform. It tests whether an Android
 * framework class can be loaded, chooses the Android or the desktop collector's class name, and
 * creates that class by reflection through its public no-argument constructor. Any exception along
 * the way is logged, and a common collector is returned in its place.
 */
package com.solralio.vim.internal.system_information_collector;

import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class InformationCollectorFactory {
    private static final Logger logger = LoggerFactory.getLogger(InformationCollectorFactory.class);
    /**
     * Loading by name means neither platform collector is referenced at compile time; each is
     * resolved only when chosen.
     */
    private final static String COMPUTER_INFORMATION_COLLECTOR_CLASS =
            "com.solralio.vim.internal.system_information_collector.ComputerInformationCollector";
    private final static String ANDROID_INFORMATION_COLLECTOR_CLASS =
            "com.solralio.vim.internal.system_information_collector.AndroidInformationCollector";

    static InformationCollector createInformationCollector() {
        InformationCollector system_information_collector;
        try {
            system_information_collector = createInformationCollectorWithClass(
                    getSystemInformationCollectorClassName());
        } catch (Exception e) {
            logger.warn("Failed to create system specific information collector: ", e);
            system_information_collector = new CommonInformationCollector();
        }
        return system_information_collector;
    }

    private static InformationCollector createInformationCollectorWithClass(String value)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException, NoSuchMethodException,
            SecurityException {
        // getConstructor finds only a public no-argument constructor; a missing or non-public one
        // throws NoSuchMethodException.
        return (InformationCollector) Class.forName(value).getConstructor().newInstance();
    }

    private static String getSystemInformationCollectorClassName() {
        return isAndroid() ? ANDROID_INFORMATION_COLLECTOR_CLASS : COMPUTER_INFORMATION_COLLECTOR_CLASS;
    }

    private static boolean isAndroid() {
        boolean is_android;
        try {
            // Only whether this class loads matters; the loaded class itself is discarded.
            Class.forName("android.app.Activity");
            is_android = true;
        } catch (ClassNotFoundException e) {
            is_android = false;
        }

        return is_android;
    }
}
