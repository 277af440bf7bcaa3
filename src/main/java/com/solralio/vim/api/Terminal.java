package com.solralio.vim.api;

import com.solralio.vim.api.listeners.VimApiListener;
import com.solralio.vim.api.terminal_information.TerminalInformation;
import com.solralio.vim.internal.VimApiImpl;
import com.solralio.vim.internal.protocol.ProtocolHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * Terminal represents specific terminal in POS system in your control
 */
public class Terminal
{

    private final static Logger logger = LoggerFactory.getLogger( Terminal.class );
    private final TerminalInformation terminalInformation;
    private final ProtocolHandler protocolHandler;
    private VimApi vimApi;
    private VimApiListener apiListener;

    public Terminal(TerminalInformation terminalInformation, ProtocolHandler protocolHandler)
    {
        this.terminalInformation = terminalInformation;
        this.protocolHandler = protocolHandler;
        // Log entries are routed by the terminal serial number
        MDC.put("VIM_ROUTING_KEY", terminalInformation.getSerialNumber());
    }

    public TerminalInformation getTerminalInformation()
    {
        return terminalInformation;
    }

    /**
     * Returns reference to {@link VimApi} for interacting with your Vim.
     *
     * @param apiListener   callback interface for monitoring calls from Vim to your POS system
     *
     * @return {@link VimApi} interface for interacting with Vim.
     */
    public VimApi getVimApi(VimApiListener apiListener)
    {

        // Only the first call's listener is used. Later calls return the same instance and ignore
        // their argument.
        if (this.vimApi != null)
        {
            return vimApi;
        }

        this.apiListener = apiListener;

        // The listener is attached to the protocol handler before the API object is built.
        protocolHandler.setListener(apiListener);

        this.vimApi = new VimApiImpl(protocolHandler, terminalInformation);

        return vimApi;
    }

    public VimApiListener getApiListener()
    {
        return apiListener;
    }
}
