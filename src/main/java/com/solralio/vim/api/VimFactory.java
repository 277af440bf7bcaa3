package com.solralio.vim.api;

import com.solralio.vim.api.configuration.VimConfig;
import com.solralio.vim.internal.VimImpl;
import com.solralio.vim.internal.logging.LogConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used to create the instances implementing {@link Vim} interface. The instance will be
 * initialized with Vim configuration defined in VimConfig object.
 *
 * <p> The class name to be instantiated is taken from the system property
 * "com.solralio.vim.VimImplementationClass", otherwise from the key "VimImplementationClass" of the resource
 * "vimfactory.properties". The class must have a constructor taking a {@link VimConfig}. In case neither is
 * provided, the stock implementation {@link VimImpl} is used.</p>
 */
public class VimFactory
{
    private final static Logger logger = LoggerFactory.getLogger( VimFactory.class );

    private static final String STOCK_VIM_CLASS_NAME = VimImpl.class.getName();

    private static final String VIM_FACTORY_PROPERTIES = "/vimfactory.properties";

    private static final String IMPLEMENTATION_CLASS_SYSTEM_PROPERTY = "com.solralio.vim.VimImplementationClass";

    /**
     * Creates instance of VIM implementation.
     *
     * @param vimConfig
     *            full configuration object as specified in {@link VimConfig} javadoc
     *
     * @return implementation instance, either the configured one or stock one included
     *         into this library.
     *
     * @throws IllegalStateException
     *             if instantiation process fails due to various reasons
     *
     */
    public static Vim createVim(VimConfig vimConfig)
    {

        try
        {
            // Logging is configured first so the banner and all later entries go to the configured
            // location. A null vimConfig fails here and is wrapped below.
            LogConfiguration.configure(vimConfig.getLogLocation(), vimConfig.getLogLevel(), vimConfig.getLogAdditivity());

            logBasicInfo(vimConfig);

            final String className = getImplementationClassName();
            return createVimWithClass(className, vimConfig);

        }
        catch (final Exception e)
        {
            // Every failure, reflective or not, reaches the caller as IllegalStateException. The
            // class name is resolved again just for the message.
            throw new IllegalStateException("Failed to construct Vim instance using " + getImplementationClassName(), e);
        }
    }

    private static void logBasicInfo(VimConfig vimConfig)
    {

        logger.info("========== " + VimInfo.getVimType() + " " + VimInfo.getVimVersion() + " ==========");
        logger.info("Logger: " + logger.getClass());
        logger.info(vimConfig.toString());
    }

    private static String getImplementationClassName()
    {

        String className = System.getProperty(IMPLEMENTATION_CLASS_SYSTEM_PROPERTY);

        if (className == null)
        {

            final Properties properties = new Properties();

            try
            {
                // The leading slash makes the lookup start at the classpath root, not at this
                // class's package.
                final InputStream inputStream = VimFactory.class.getResourceAsStream(VIM_FACTORY_PROPERTIES);
                if (inputStream != null)
                {
                    try (InputStream in = inputStream)
                    {
                        properties.load(in);
                    }
                    // If the file exists but lacks the key, the stock class is used. A missing or
                    // unreadable file also falls back to the stock class.
                    className = properties.getProperty("VimImplementationClass", STOCK_VIM_CLASS_NAME);
                }
                else
                {
                    className = STOCK_VIM_CLASS_NAME;
                }
            }
            catch (final IOException e)
            {
                className = STOCK_VIM_CLASS_NAME;
            }
        }

        return className;
    }

    private static Vim createVimWithClass(String className, VimConfig vimConfig)
        throws ClassNotFoundException, InstantiationException, IllegalAccessException, IllegalArgumentException,
        InvocationTargetException, NoSuchMethodException, SecurityException
    {

        // getConstructor finds only public constructors. If the class does not implement Vim, the
        // cast throws ClassCastException, which createVim wraps.
        final Class<?> c = Class.forName(className);

        if (vimConfig != null)
        {
            final Constructor<?> ctr = c.getConstructor(VimConfig.class);

            return (Vim)ctr.newInstance(vimConfig);
        }
        else
        {
            return (Vim)c.getConstructor().newInstance();
        }
    }

}
