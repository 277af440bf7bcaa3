/*
 * Pairs a device type with one DisplayContent, set through the nested Builder and fixed in final
 * fields; DisplayRequestData and InputRequestData carry instances of it. toString nests the
 * content's own toString, which prints only the payload its format selects.
 */
package com.solralio.vim.api.device_requests.display;

import com.solralio.vim.api.common.DeviceType;

public class DisplayOutput {
    private final DeviceType deviceType;
    private final DisplayContent content;

    /**
     * Getter of {@link DisplayOutput#deviceType}.
     * @return Request's device type.
     */
    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * Getter of {@link DisplayOutput#content}.
     * @return Request's content.
     */
    public DisplayContent getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "DisplayOutput{" +
                "deviceType=" + deviceType +
                ", content=" + content +
                '}';
    }

    private DisplayOutput(Builder builder) {
        deviceType = builder.deviceType;
        content = builder.content;
    }


    public static final class Builder {
        private DeviceType deviceType;
        private DisplayContent content;

        public Builder() {
        }

        public final Builder deviceType(DeviceType val) {
            deviceType = val;
            return this;
        }

        public final Builder content(DisplayContent val) {
            content = val;
            return this;
        }

        /**
         * No field is checked, so a built output may have a null device type or content, which
         * toString then prints as "null".
         */
        public final DisplayOutput build() {
            return new DisplayOutput(this);
        }
    }
}
