/*
 * Exposes a set of request settings (input type and subcommand, menu entries, content, length and
 * mask limits, images) whose state is held by a native object, not by Java fields. The static
 * factories hand off to native CppProxy factories, which return a proxy wrapping a handle. Every
 * getter and setter on that proxy forwards the handle plus its argument to a matching private
 * native method, so each read returns whatever the native side currently holds. An atomic flag
 * guards the release of the native object, so the explicit destroy call and the finalizer free it
 * at most once between them.
 */
package com.solralio.payment_sdk;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RequestParameters {

    /**
     * Returns a proxy for a native object built with no arguments; any initial values come from
     * the native factory.
     */
    public static RequestParameters create() {
        return CppProxy.create();
    }

    /**
     * Takes the same path as create, but hands the input type to the native factory at
     * construction instead of through a later setInputType call.
     */
    public static RequestParameters createRequest(InputType _type) {
        return CppProxy.createRequest(_type);
    }

    /**
     * Passes all prompt settings to the native factory in one call; the lengths are boxed Integer
     * values, so a caller can pass null for either at the Java level.
     */
    public static RequestParameters createPrompt(String _title, String _message, String _cardSchemeTitle, CharacterMaskType _characterMask, Integer _minimumLength, Integer _maximumLength, InputType _type) {
        return CppProxy.createPrompt(_title, _message, _cardSchemeTitle, _characterMask, _minimumLength, _maximumLength, _type);
    }

    /**
     * Builds a native object from a question text and three option strings, all passed through
     * unchanged.
     */
    public static RequestParameters createQuestion(String _text, String _option1, String _option2, String _option3) {
        return CppProxy.createQuestion(_text, _option1, _option2, _option3);
    }

    /**
     * Forwards three strings to the native factory; nothing is checked or converted on the Java
     * side.
     */
    public static RequestParameters createQrcodeRequest(String _qrcName, String _qrcHead, String _qrcLegend) {
        return CppProxy.createQrcodeRequest(_qrcName, _qrcHead, _qrcLegend);
    }

    /**
     * The abstract accessors below define the whole public surface; CppProxy is the only subclass
     * in this class, so each call ends in a native method.
     */
    public abstract InputType getInputType();

    public abstract void setInputType(InputType inputType);

    public abstract InputSubcommand getInputSubcommand();

    public abstract void setInputSubcommand(InputSubcommand inputSubcommand);

    public abstract Image getSignature();

    public abstract void setSignature(Image signature);

    public abstract String getDefaultValue();

    public abstract void setDefaultValue(String defaultValue);

    /**
     * Returns the list produced by the native side; addMenuEntry takes one entry and
     * setMenuEntries takes a full list, and each is handed to its own native call.
     */
    public abstract ArrayList<MenuEntry> getMenuEntries();

    public abstract void addMenuEntry(MenuEntry entry);

    public abstract void setMenuEntries(ArrayList<MenuEntry> menuEntries);

    public abstract ContentType getContentType();

    public abstract void setContentType(ContentType contentType);

    public abstract void setContent(String content);

    public abstract String getContent();

    public abstract boolean isResponseRequired();

    public abstract void setResponseRequired(boolean responseRequired);

    /**
     * Integer settings here are boxed, so unlike the primitive boolean flags they can carry null
     * on the Java side.
     */
    public abstract Integer getMaximumInputTime();

    public abstract void setMaximumInputTime(Integer maximumInputTime);

    public abstract boolean shouldRespondImmediately();

    public abstract void setShouldRespondImmediately(boolean shouldRespondImmediately);

    public abstract Integer getMinimumLength();

    public abstract void setMinimumLength(Integer minimumLength);

    public abstract Integer getMaximumLength();

    public abstract void setMaximumLength(Integer maximumLength);

    public abstract Integer getMaximumDecimalLength();

    public abstract void setMaximumDecimalLength(Integer maximumDecimalLength);

    public abstract boolean shouldWaitForUserValidation();

    public abstract void setShouldWaitForUserValidation(boolean shouldWaitForUserValidation);

    public abstract String getStringMask();

    public abstract void setStringMask(String stringMask);

    public abstract boolean isFromRightToLeft();

    public abstract void setFromRightToLeft(boolean isFromRightToLeft);

    public abstract boolean shouldMaskCharacters();

    public abstract void setShouldMaskCharacters(boolean shouldMaskCharacters);

    public abstract Image getImage();

    public abstract void setImage(Image image);

    /**
     * Holds no settings itself: it stores a native handle and routes every accessor to a native
     * method, passing the handle as the first argument so the native side can find its object.
     */
    private static final class CppProxy extends RequestParameters
    {
        /**
         * Handle to the native object; it is set once, is never zero after construction, and is
         * passed to every native call, including nativeDestroy.
         */
        private final long nativeRef;
        /**
         * Starts false and becomes true on the first release; explicit release and finalize share
         * it, and it is atomic so that two threads releasing at once still free the handle a
         * single time.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java callers get proxies from the static factories; a zero handle is refused
         * with a RuntimeException, so no proxy ever holds a zero handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Frees the native object behind the handle; it is reached only from
         * _djinni_private_destroy, which limits it to one call per proxy.
         */
        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet returns the old value and stores true in one atomic step, so the first
            // caller sees false and frees while any later caller sees true and skips. Example: an
            // explicit call sets the flag and frees; the later finalize call sees true and does
            // nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Runs when the garbage collector reclaims the proxy, so the native object is freed even
         * if nobody called _djinni_private_destroy; if it was already released, the flag turns
         * this into a no-op.
         */
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        /**
         * Native counterparts of the public factories; each returns a natively built
         * RequestParameters, which the base-class factories return unchanged.
         */
        public static native RequestParameters create();

        public static native RequestParameters createRequest(InputType _type);

        public static native RequestParameters createPrompt(String _title, String _message, String _cardSchemeTitle, CharacterMaskType _characterMask, Integer _minimumLength, Integer _maximumLength, InputType _type);

        public static native RequestParameters createQuestion(String _text, String _option1, String _option2, String _option3);

        public static native RequestParameters createQrcodeRequest(String _qrcName, String _qrcHead, String _qrcLegend);

        /**
         * Each override has the same shape: it passes nativeRef and any argument to a private
         * native method and returns the result unchanged. Nothing is cached in Java, so every call
         * reaches the native side.
         */
        @Override
        public InputType getInputType()
        {
            return native_getInputType(this.nativeRef);
        }
        /**
         * Instance native methods receive the handle as an explicit argument.
         */
        private native InputType native_getInputType(long nativeRef);

        @Override
        public void setInputType(InputType inputType)
        {
            native_setInputType(this.nativeRef, inputType);
        }
        private native void native_setInputType(long nativeRef, InputType inputType);

        @Override
        public InputSubcommand getInputSubcommand()
        {
            return native_getInputSubcommand(this.nativeRef);
        }
        private native InputSubcommand native_getInputSubcommand(long nativeRef);

        @Override
        public void setInputSubcommand(InputSubcommand inputSubcommand)
        {
            native_setInputSubcommand(this.nativeRef, inputSubcommand);
        }
        private native void native_setInputSubcommand(long nativeRef, InputSubcommand inputSubcommand);

        @Override
        public Image getSignature()
        {
            return native_getSignature(this.nativeRef);
        }
        private native Image native_getSignature(long nativeRef);

        @Override
        public void setSignature(Image signature)
        {
            native_setSignature(this.nativeRef, signature);
        }
        private native void native_setSignature(long nativeRef, Image signature);

        @Override
        public String getDefaultValue()
        {
            return native_getDefaultValue(this.nativeRef);
        }
        private native String native_getDefaultValue(long nativeRef);

        @Override
        public void setDefaultValue(String defaultValue)
        {
            native_setDefaultValue(this.nativeRef, defaultValue);
        }
        private native void native_setDefaultValue(long nativeRef, String defaultValue);

        @Override
        public ArrayList<MenuEntry> getMenuEntries()
        {
            return native_getMenuEntries(this.nativeRef);
        }
        private native ArrayList<MenuEntry> native_getMenuEntries(long nativeRef);

        @Override
        public void addMenuEntry(MenuEntry entry)
        {
            native_addMenuEntry(this.nativeRef, entry);
        }
        private native void native_addMenuEntry(long nativeRef, MenuEntry entry);

        @Override
        public void setMenuEntries(ArrayList<MenuEntry> menuEntries)
        {
            native_setMenuEntries(this.nativeRef, menuEntries);
        }
        private native void native_setMenuEntries(long nativeRef, ArrayList<MenuEntry> menuEntries);

        @Override
        public ContentType getContentType()
        {
            return native_getContentType(this.nativeRef);
        }
        private native ContentType native_getContentType(long nativeRef);

        @Override
        public void setContentType(ContentType contentType)
        {
            native_setContentType(this.nativeRef, contentType);
        }
        private native void native_setContentType(long nativeRef, ContentType contentType);

        @Override
        public void setContent(String content)
        {
            native_setContent(this.nativeRef, content);
        }
        private native void native_setContent(long nativeRef, String content);

        @Override
        public String getContent()
        {
            return native_getContent(this.nativeRef);
        }
        private native String native_getContent(long nativeRef);

        @Override
        public boolean isResponseRequired()
        {
            return native_isResponseRequired(this.nativeRef);
        }
        private native boolean native_isResponseRequired(long nativeRef);

        @Override
        public void setResponseRequired(boolean responseRequired)
        {
            native_setResponseRequired(this.nativeRef, responseRequired);
        }
        private native void native_setResponseRequired(long nativeRef, boolean responseRequired);

        @Override
        public Integer getMaximumInputTime()
        {
            return native_getMaximumInputTime(this.nativeRef);
        }
        private native Integer native_getMaximumInputTime(long nativeRef);

        @Override
        public void setMaximumInputTime(Integer maximumInputTime)
        {
            native_setMaximumInputTime(this.nativeRef, maximumInputTime);
        }
        private native void native_setMaximumInputTime(long nativeRef, Integer maximumInputTime);

        @Override
        public boolean shouldRespondImmediately()
        {
            return native_shouldRespondImmediately(this.nativeRef);
        }
        private native boolean native_shouldRespondImmediately(long nativeRef);

        @Override
        public void setShouldRespondImmediately(boolean shouldRespondImmediately)
        {
            native_setShouldRespondImmediately(this.nativeRef, shouldRespondImmediately);
        }
        private native void native_setShouldRespondImmediately(long nativeRef, boolean shouldRespondImmediately);

        /**
         * Minimum and maximum length go to separate native setters, with no Java-side comparison
         * between them.
         */
        @Override
        public Integer getMinimumLength()
        {
            return native_getMinimumLength(this.nativeRef);
        }
        private native Integer native_getMinimumLength(long nativeRef);

        @Override
        public void setMinimumLength(Integer minimumLength)
        {
            native_setMinimumLength(this.nativeRef, minimumLength);
        }
        private native void native_setMinimumLength(long nativeRef, Integer minimumLength);

        @Override
        public Integer getMaximumLength()
        {
            return native_getMaximumLength(this.nativeRef);
        }
        private native Integer native_getMaximumLength(long nativeRef);

        @Override
        public void setMaximumLength(Integer maximumLength)
        {
            native_setMaximumLength(this.nativeRef, maximumLength);
        }
        private native void native_setMaximumLength(long nativeRef, Integer maximumLength);

        @Override
        public Integer getMaximumDecimalLength()
        {
            return native_getMaximumDecimalLength(this.nativeRef);
        }
        private native Integer native_getMaximumDecimalLength(long nativeRef);

        @Override
        public void setMaximumDecimalLength(Integer maximumDecimalLength)
        {
            native_setMaximumDecimalLength(this.nativeRef, maximumDecimalLength);
        }
        private native void native_setMaximumDecimalLength(long nativeRef, Integer maximumDecimalLength);

        @Override
        public boolean shouldWaitForUserValidation()
        {
            return native_shouldWaitForUserValidation(this.nativeRef);
        }
        private native boolean native_shouldWaitForUserValidation(long nativeRef);

        @Override
        public void setShouldWaitForUserValidation(boolean shouldWaitForUserValidation)
        {
            native_setShouldWaitForUserValidation(this.nativeRef, shouldWaitForUserValidation);
        }
        private native void native_setShouldWaitForUserValidation(long nativeRef, boolean shouldWaitForUserValidation);

        @Override
        public String getStringMask()
        {
            return native_getStringMask(this.nativeRef);
        }
        private native String native_getStringMask(long nativeRef);

        @Override
        public void setStringMask(String stringMask)
        {
            native_setStringMask(this.nativeRef, stringMask);
        }
        private native void native_setStringMask(long nativeRef, String stringMask);

        @Override
        public boolean isFromRightToLeft()
        {
            return native_isFromRightToLeft(this.nativeRef);
        }
        private native boolean native_isFromRightToLeft(long nativeRef);

        @Override
        public void setFromRightToLeft(boolean isFromRightToLeft)
        {
            native_setFromRightToLeft(this.nativeRef, isFromRightToLeft);
        }
        private native void native_setFromRightToLeft(long nativeRef, boolean isFromRightToLeft);

        @Override
        public boolean shouldMaskCharacters()
        {
            return native_shouldMaskCharacters(this.nativeRef);
        }
        private native boolean native_shouldMaskCharacters(long nativeRef);

        @Override
        public void setShouldMaskCharacters(boolean shouldMaskCharacters)
        {
            native_setShouldMaskCharacters(this.nativeRef, shouldMaskCharacters);
        }
        private native void native_setShouldMaskCharacters(long nativeRef, boolean shouldMaskCharacters);

        /**
         * Image values for the image and signature cross the boundary like the other setters'
         * arguments, with no Java-side null check.
         */
        @Override
        public Image getImage()
        {
            return native_getImage(this.nativeRef);
        }
        private native Image native_getImage(long nativeRef);

        @Override
        public void setImage(Image image)
        {
            native_setImage(this.nativeRef, image);
        }
        private native void native_setImage(long nativeRef, Image image);
    }
}
