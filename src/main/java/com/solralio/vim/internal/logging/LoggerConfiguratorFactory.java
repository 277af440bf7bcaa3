/*
 * Picks a logging setup class for whichever SLF4J binding is on the classpath, then creates it.
 * getLoggerConfiguratorClassName reads the bound factory's class name from StaticLoggerBinder and
 * maps it by prefix to one of four configurator class names. createLoggerConfiguratorWithClass
 * then loads that class reflectively and calls its public no-argument constructor.
 * createLoggerConfigurator is the only non-private entry point, and it turns every Exception from
 * either step into a VimConfigException.
 */
package com.solralio.vim.internal.logging;

import com.solralio.vim.api.configuration.VimConfigException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.impl.StaticLoggerBinder;

class LoggerConfiguratorFactory
{
    /**
     * Each prefix is matched with startsWith against the binder's factory class string. No prefix
     * is a prefix of another, so at most one branch can match and the order of the checks does not
     * change the result.
     */
    private static final String LOG4J1_LOGGER_FACTORY_CLASS_STRING_PREFIX = 
            "org.slf4j.impl.Log4jLoggerFactory";
    private static final String LOG4J2_LOGGER_FACTORY_CLASS_STRING_PREFIX = 
            "org.apache.logging.slf4j.Log4jLoggerFactory";
    private static final String LOGBACK_LOGGER_FACTORY_CLASS_STRING_PREFIX = 
            "ch.qos.logback.classic.util.ContextSelectorStaticBinder";
    private static final String JDK14_LOGGER_FACTORY_CLASS_STRING_PREFIX = 
            "org.slf4j.impl.JDK14LoggerFactory";
    
    /**
     * The configurator classes are held as names and loaded with Class.forName only once one is
     * chosen, so this code never loads the three that are not chosen.
     */
    private static final String LOG4J1_CONFIGURATOR_CLASS = "com.solralio.vim.internal.logging.Log4j1Configurator";
    private static final String LOG4J2_CONFIGURATOR_CLASS = "com.solralio.vim.internal.logging.Log4j2Configurator";
    private static final String LOGBACK_CONFIGURATOR_CLASS = "com.solralio.vim.internal.logging.LogbackConfigurator";
    private static final String JDK14_CONFIGURATOR_CLASS = "com.solralio.vim.internal.logging.JDK14Configurator";
    
    static LoggerConfigurator createLoggerConfigurator()
        throws VimConfigException
    {
        try {
            return createLoggerConfiguratorWithClass(getLoggerConfiguratorClassName());
        } 
        catch (Exception exception) {
            // This also catches the VimConfigException for an unknown binding, so the caller
            // receives it as the cause of this one.
            throw new VimConfigException("Failed to configure logging", exception);
        }
    }

    private static LoggerConfigurator createLoggerConfiguratorWithClass(String loggerConfiguratorClassName)
        throws ClassNotFoundException, 
               InstantiationException, 
               IllegalAccessException, 
               IllegalArgumentException, 
               InvocationTargetException, 
               NoSuchMethodException, 
               SecurityException 
    {
        // The cast is unchecked. A class that is not a LoggerConfigurator only fails when its new
        // instance is assigned, and createLoggerConfigurator wraps that ClassCastException.
        @SuppressWarnings("unchecked")
        Class<? extends LoggerConfigurator> loggerConfiguratorClass = (Class<? extends LoggerConfigurator>)
                Class.forName(loggerConfiguratorClassName);
        Constructor<? extends LoggerConfigurator> declaredConstructor = 
                loggerConfiguratorClass.getConstructor();
        // If the constructor itself throws, the error surfaces here as an
        // InvocationTargetException.
        LoggerConfigurator loggerConfigurator = declaredConstructor.newInstance();
        return loggerConfigurator;
    }

    private static String getLoggerConfiguratorClassName() 
        throws VimConfigException 
    {
        StaticLoggerBinder singleton = StaticLoggerBinder.getSingleton();
        String loggerFactoryClassStr = singleton.getLoggerFactoryClassStr();
        
        String configuratorClassName = null;
        if(loggerFactoryClassStr.startsWith(LOGBACK_LOGGER_FACTORY_CLASS_STRING_PREFIX)) {
            configuratorClassName = LOGBACK_CONFIGURATOR_CLASS;
        }
        else if(loggerFactoryClassStr.startsWith(LOG4J1_LOGGER_FACTORY_CLASS_STRING_PREFIX)) {
            configuratorClassName = LOG4J1_CONFIGURATOR_CLASS ;
        }
        else if(loggerFactoryClassStr.startsWith(LOG4J2_LOGGER_FACTORY_CLASS_STRING_PREFIX)) {
            configuratorClassName = LOG4J2_CONFIGURATOR_CLASS;
        }
        else if(loggerFactoryClassStr.startsWith(JDK14_LOGGER_FACTORY_CLASS_STRING_PREFIX)) {
            configuratorClassName = JDK14_CONFIGURATOR_CLASS;
        }
        else {
            throw new VimConfigException("Unknown logging framework detected: " + loggerFactoryClassStr);
        }
        return configuratorClassName;
    }
}
