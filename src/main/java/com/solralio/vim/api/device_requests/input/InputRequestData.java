/*
 * Describes a request for user input on a terminal: which ECR and terminal, the kind of input, a
 * device type and a DisplayOutput to show, plus optional limits on time and length and a default
 * string. All values pass through the nested Builder into final fields. Nothing here checks that
 * they agree with each other, for example that minLength does not exceed maxLength or that
 * deviceType matches the device type inside displayOutput. The boxed Integer fields let a caller
 * leave a limit unset, which the getters return as null rather than zero.
 */
package com.solralio.vim.api.device_requests.input;

import com.solralio.vim.api.common.DeviceType;
import com.solralio.vim.api.device_requests.display.DisplayOutput;

public class InputRequestData {
    private final String ecrId;
    private final String terminalId;
    private final InputRequestType inputType;
    /**
     * Stored independently of the device type held inside displayOutput; the two values may
     * differ.
     */
    private final DeviceType deviceType;
    /**
     * May be null; toString then prints displayOutput=null.
     */
    private final DisplayOutput displayOutput;
    /**
     * Boxed, so an unset timeout is null and distinct from an explicit 0; a caller that
     * auto-unboxes a null value gets a NullPointerException.
     */
    private final Integer timeoutInSeconds;
    private final Integer minLength;
    private final Integer maxLength;
    /**
     * Not compared with minLength or maxLength by this class.
     */
    private final String defaultInputString;

    /**
     * Getter of {@link InputRequestData#ecrId}.
     * @return ECR's id.
     */
    public String getEcrId() {
        return ecrId;
    }

    /**
     * Getter of {@link InputRequestData#terminalId}.
     * @return Terminal's id.
     */
    public String getTerminalId() {
        return terminalId;
    }

    /**
     * <p>Getter of {@link InputRequestData#inputType}.</p>
     * Defines the type of user interaction.
     *
     * @return Request's input type.
     */
    public InputRequestType getInputType() {
        return inputType;
    }

    /**
     * <p>Getter of {@link InputRequestData#deviceType}.<p/>
     *
     * @return Request's output {@link DeviceType}.
     */
    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * <p>Getter of {@link InputRequestData#displayOutput}.<p/>
     *
     * @return Output to be displayed.
     */
    public DisplayOutput getDisplayOutput() {
        return displayOutput;
    }

    /**
     * <p>Getter of {@link InputRequestData#timeoutInSeconds}.<p/>
     *
     * @return Request's timeout in seconds.
     */
    public Integer getTimeoutInSeconds() {
        return timeoutInSeconds;
    }


    /**
     * <p>Getter of {@link InputRequestData#minLength}.<p/>
     *
     * @return Input's min length.
     */
    public Integer getMinLength() {
        return minLength;
    }

    /**
     * <p>Getter of {@link InputRequestData#maxLength}.<p/>
     *
     * @return Input's max length.
     */
    public Integer getMaxLength() {
        return maxLength;
    }

    /**
     * <p>Getter of {@link InputRequestData#defaultInputString}.<p/>
     *
     * @return Default input string to be changed.
     */
    public String getDefaultInputString() {
        return defaultInputString;
    }

    @Override
    public String toString() {
        // displayOutput is printed last although it is declared earlier, and its nested
        // DisplayContent shows only the payload matching its format. Example: a builder given only
        // an input type and a timeout of 30 prints ecrId='null', terminalId='null',
        // inputType=<that type>, deviceType=null, timeoutInSeconds=30, minLength=null,
        // maxLength=null, defaultInputString='null', displayOutput=null.
        return "InputRequestData{" +
                "ecrId='" + ecrId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", inputType=" + inputType +
                ", deviceType=" + deviceType +
                ", timeoutInSeconds=" + timeoutInSeconds +
                ", minLength=" + minLength +
                ", maxLength=" + maxLength +
                ", defaultInputString='" + defaultInputString + '\'' +
                ", displayOutput=" + displayOutput +
                '}';
    }


    private InputRequestData(Builder builder) {
        ecrId = builder.ecrId;
        terminalId = builder.terminalId;
        inputType = builder.inputType;
        deviceType = builder.deviceType;
        displayOutput = builder.displayOutput;
        timeoutInSeconds = builder.timeoutInSeconds;
        minLength = builder.minLength;
        maxLength = builder.maxLength;
        defaultInputString = builder.defaultInputString;
    }



    public static final class Builder {
        private String ecrId;
        private String terminalId;
        private InputRequestType inputType;
        private DeviceType deviceType;
        private DisplayOutput displayOutput;
        private Integer timeoutInSeconds;
        private Integer minLength;
        private Integer maxLength;
        private String defaultInputString;

        public Builder() {
        }

        public final Builder ecrId(String val) {
            ecrId = val;
            return this;
        }

        public final Builder terminalId(String val) {
            terminalId = val;
            return this;
        }

        public final Builder inputType(InputRequestType val) {
            inputType = val;
            return this;
        }

        public final Builder deviceType(DeviceType val) {
            deviceType = val;
            return this;
        }

        public final Builder displayOutput(DisplayOutput val) {
            displayOutput = val;
            return this;
        }

        public final Builder timeoutInSeconds(Integer val) {
            timeoutInSeconds = val;
            return this;
        }

        public final Builder minLength(Integer val) {
            minLength = val;
            return this;
        }

        public final Builder maxLength(Integer val) {
            maxLength = val;
            return this;
        }

        public final Builder defaultInputString(String val) {
            defaultInputString = val;
            return this;
        }

        /**
         * Creates the request as given; unset boxed limits remain null and no ranges are enforced.
         */
        public final InputRequestData build() {
            return new InputRequestData(this);
        }
    }
}
