package com.solralio.payment_sdk;

import java.util.ArrayList;

/**
 * Used by a capture and maintenance workflow to prompt to present a card. Used as a part of a PaymentLifecycleSocket card capture and maintenance requests.<BR>
 * In case TokenParameters are supplied by the PSDK_CLIENT the card reader device attempts to tokenize the card if the card BIN matches a range specified withing the TokenParameters.
 */
public final class ReaderParameters
{
    /**
     * All fields are final; the lists are kept as given, not copied.
     */
    final String                    mMessage;
    final ArrayList<PresentationMethod> mPresentationMethodNames;
    final ArrayList<String>         mAidList;
    /**
     * A primitive, so it is never null, unlike the lists beside it.
     */
    final boolean                   mIsBackground;
    final ArrayList<TokenParameters>  mTokenParameters;

    /**
     * The first argument, displayMessage, is stored as mMessage and read back through getMessage.
     */
    public ReaderParameters(
        String                      displayMessage,
        ArrayList<PresentationMethod> presentationMethodNames,
        ArrayList<String>           aidList,
        boolean                     isBackground,
        ArrayList<TokenParameters>  tokenParameters)
    {
        mMessage = displayMessage;
        mPresentationMethodNames = presentationMethodNames;
        mAidList = aidList;
        mIsBackground = isBackground;
        mTokenParameters = tokenParameters;
    }

    /**
     * Returns a string representation of the object. In many implementations, the returned string
     * should provide the logical representation of JSON object.  It's recommended all subclasses
     * override this method (standard behavior).
     */
    @Override
    public String toString()
    {
        // Null fields and null lists print as the text null.
        return "ReaderParameters{" + 
            "mMessage=" + mMessage + "," + 
            "mPresentationMethodNames=" + mPresentationMethodNames + "," + 
            "mAidList=" + mAidList + "," +
            "mIsBackground=" + mIsBackground + "," +
            "mTokenParameters=" + mTokenParameters + "}";
    }

    public ArrayList<String> getAidList()
    {
        return mAidList;
    }

    public boolean getIsBackground()
    {
        return mIsBackground;
    }

    public String getMessage()
    {
        return mMessage;
    }

    public ArrayList<PresentationMethod> getPresentationMethodNames()
    {
        return mPresentationMethodNames;
    }

    /**
     * Returns the list as stored; null and empty both pass through, and callers must handle each.
     */
    public ArrayList<TokenParameters> getTokenParameters()
    {
        return mTokenParameters;
    }
}
