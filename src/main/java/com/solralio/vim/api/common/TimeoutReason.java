/*
 * Immutable timeout reason carrying the ECR id and terminal id as plain strings. Instances come
 * only from the nested Builder, whose chained setters collect the ids that build() copies in.
 */
package com.solralio.vim.api.common;

/**
 * This class provides reason of timeout
 */
public class TimeoutReason
{
    private final String ecrId;
    private final String terminalId;

    public String getEcrId()
    {
        return ecrId;
    }

    public String getTerminalId()
    {
        return terminalId;
    }

    /**
     * Both ids are wrapped in quotes, so an unset id prints as null with no quotes and an empty
     * one as ''.
     */
    @Override
    public String toString()
    {
        return "TimeoutReason{" +
                "ecrId='" + ecrId + '\'' +
                ", terminalId='" + terminalId + '\'' +
                '}';
    }

    /**
     * Either id left unset on the builder is null here.
     */
    private TimeoutReason(Builder builder)
    {
        ecrId = builder.ecrId;
        terminalId = builder.terminalId;
    }

    public static final class Builder
    {
        private String ecrId;
        private String terminalId;

        public Builder()
        {
        }

        public final Builder ecrId(String val)
        {
            ecrId = val;
            return this;
        }

        public final Builder terminalId(String val)
        {
            terminalId = val;
            return this;
        }

        public final TimeoutReason build()
        {
            return new TimeoutReason(this);
        }
    }
}
