/*
 * Immutable snapshot of device and system details: manufacturer, model, OS name and version,
 * memory figures, screen size and Bluetooth support. Instances come only from the nested Builder,
 * whose setters each store one value and return the builder for chaining. build() copies every
 * builder field into the final fields of a new object. Memory and screen values are kept as
 * strings, so any units or formatting come from whoever sets them.
 */
package com.solralio.vim.internal.system_information_collector;

public class SystemInformation {
    private final String deviceManufacturer;
    private final String deviceModel;
    private final String osName;
    private final String osVersion;
    private final String totalMemory;
    private final String freeMemory;
    private final String screenSizeWidth;
    private final String screenSizeHeight;
    /**
     * The only primitive field: it reads false if the builder never set it, while unset string
     * fields stay null.
     */
    private final boolean bluetoothSupport;

    public String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getOsName() {
        return this.osName;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getTotalMemory() {
        return this.totalMemory;
    }

    public String getFreeMemory() {
        return this.freeMemory;
    }

    public String getScreenSizeWidth() {
        return this.screenSizeWidth;
    }

    public String getScreenSizeHeight() {
        return this.screenSizeHeight;
    }

    public boolean getBluetoothSupport() {
        return this.bluetoothSupport;
    }

    /**
     * Private, so the Builder is the only way to construct an instance; it reads the builder's
     * private fields directly, which Java allows within an enclosing class.
     */
    private SystemInformation(Builder builder) {
        this.deviceManufacturer = builder.deviceManufacturer;
        this.deviceModel = builder.deviceModel;
        this.osName = builder.osName;
        this.osVersion = builder.osVersion;
        this.totalMemory = builder.totalMemory;
        this.freeMemory = builder.freeMemory;
        this.screenSizeWidth = builder.screenSizeWidth;
        this.screenSizeHeight = builder.screenSizeHeight;
        this.bluetoothSupport = builder.bluetoothSupport;
    }

    /**
     * Mutable and unsynchronized. Setters may be called in any order, and repeated calls keep the
     * last value.
     */
    public static class Builder {
        private String deviceManufacturer;
        private String deviceModel;
        private String osName;
        private String osVersion;
        private String totalMemory;
        private String freeMemory;
        private String screenSizeWidth;
        private String screenSizeHeight;
        private boolean bluetoothSupport;

        public Builder deviceManufacturer(String value) {
            this.deviceManufacturer = value;
            return this;
        }

        public Builder deviceModel(String value) {
            this.deviceModel = value;
            return this;
        }

        public Builder osName(String value) {
            this.osName = value;
            return this;
        }

        public Builder osVersion(String value) {
            this.osVersion = value;
            return this;
        }

        public Builder totalMemory(String value) {
            this.totalMemory = value;
            return this;
        }

        public Builder freeMemory(String value) {
            this.freeMemory = value;
            return this;
        }

        public Builder screenSizeWidth(String value) {
            this.screenSizeWidth = value;
            return this;
        }

        public Builder screenSizeHeight(String value) {
            this.screenSizeHeight = value;
            return this;
        }

        public Builder bluetoothSupport(boolean value) {
            this.bluetoothSupport = value;
            return this;
        }

        /**
         * Each call makes a new object from the current values, so the builder can be reused and
         * later setter calls do not change objects already built.
         */
        public SystemInformation build() {
            return new SystemInformation(this);
        }
    }
}
