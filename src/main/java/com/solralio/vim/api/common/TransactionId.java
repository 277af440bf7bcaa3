package com.solralio.vim.api.common;

import com.solralio.vim.api.configuration.VimConfig;
import com.solralio.vim.internal.ErrorCode;
import com.solralio.vim.internal.VimException;
import com.solralio.vim.internal.c.IdGenerator;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Transaction ID together with the timestamp of its creation
 */
public class TransactionId
{
    private final static Logger logger = LoggerFactory.getLogger( TransactionId.class );

    private final String id;
    private final Date timestamp;


    /**
     * Generate next transaction id and timestamp based on previously used transactionId
     *
     * @param lastTransactionId
     *         Previously used ID used as a basis to generate next TransactionId
     *
     * @return ID and timestamp
     *
     */
    public static TransactionId createNext( String lastTransactionId )
    {
        // This value is returned when parsing fails or no config is available. Those errors are
        // logged, never thrown.
        String nextId = "1";

        try
        {
            // Null or empty input takes the configured default, not a generated next id.
            if ( lastTransactionId == null || lastTransactionId.isEmpty() )
            {
                nextId = getDefaultTransactionId();
            }
            else
            {
                nextId = generateNextTransactionId( lastTransactionId );
            }
        }
        catch ( NumberFormatException e )
        {
            logger.error( "Error parsing last TransactionId: ", e );
        }
        catch ( VimException e )
        {
            logger.error( "Default TransactionId not available during generation of new TransactionId: {}",
                    e.getMessage() );
        }

        // The timestamp is the time this id was created, not the time of the previous transaction.
        return new TransactionId( nextId, new Date() );
    }


    private static String generateNextTransactionId( String lastTransactionId ) throws NumberFormatException
    {
        // Needs plain decimal int text. For example, "41" parses, while "41 ", "x" and
        // "2147483648" throw NumberFormatException. Only that exception and VimException are
        // caught in createNext; anything else propagates.
        return String.valueOf( IdGenerator.next( new Integer(lastTransactionId) ) );
    }


    private static String getDefaultTransactionId() throws VimException
    {
        VimConfig config = com.solralio.vim.internal.b.VimConfigHolder.getInstance().getVimConfig();
        // A missing config makes createNext fall back to "1".
        if ( config == null )
        {
            throw new VimException( ErrorCode.VIM_CONFIG_NOT_AVAILABLE );
        }
        return String.valueOf( config.getDefaultTransactionId() );
    }


    public TransactionId( String id, Date timestamp )
    {
        this.id = id;
        this.timestamp = timestamp;
    }


    /**
     * Returns transaction id
     *
     * @return id
     */
    public String getId()
    {
        return id;
    }


    /**
     * Return timestamp of the creation of this transaction id
     *
     * @return timestamp
     */
    public Date getTimestamp()
    {
        return timestamp;
    }


    @Override
    public String toString()
    {
        return "TransactionId{" + "id='" + id + '\'' + ", timestamp=" + timestamp + '}';
    }
}
