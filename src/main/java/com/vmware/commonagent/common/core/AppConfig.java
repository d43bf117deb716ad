package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads a Java properties file and returns values trimmed, with ${NAME} references replaced from
 * the environment. newInstance always returns an initialized instance; the lookup methods reject
 * an instance whose initialization did not complete.
 */
public final class AppConfig {
    private static final Log _log = LogFactory.getLog(AppConfig.class);
    private Properties _properties = null;
    private boolean _isInitialized = false;
    /**
     * Environment captured during initialize and used only for ${NAME} expansion.
     */
    private Map<String, String> _envMap = null;
    private File _appConfigFile = null;

    /////
    // Public
    /////

    /**
     * Creates and initializes a new instance using the path to the app config file that is 
     * specified in the file system environment variable - "CAF_JAVA_APPCONFIG".
     * @return A new instance of AppConfig.
     */
    public static AppConfig newInstance(
    )
    {
        AppConfig appConfig = new AppConfig();

        appConfig.initialize();

        return (appConfig);
    }


    /**
     * Creates and initializes a new instance using the specified app config file.
     * @param configFile The application config file.
     * @return A new instance of AppConfig.
     */
    public static AppConfig newInstance(
            final File configFile
    )
    {
        AppConfig appConfig = new AppConfig();

        appConfig.initialize(configFile);

        return (appConfig);
    }


    /**
     * Get the config path used to create this App Config instance.
     * @return The config path used to create this App Config instance. Can be null if configPath is not used.
     */
    public String getConfigPath()
    {
        String configPath = null;

        if (_appConfigFile != null)
        {
            configPath = _appConfigFile.getAbsolutePath();
        }

        return (configPath);
    }


    /**
     * Find a required string property.
     * @param name The name of the string property to find. Cannot be null or empty.
     * @return The string property value.
     */
    public String findRequiredString(
            final String name
    )
    {
        ValidateParameter.NotNullOrEmpty("name", name);
        ValidateParameter.True("isInitialized", _isInitialized);
        // Checked on the raw key so a missing property fails with its name rather than inside
        // getProperty.
        if (!_properties.containsKey(name))
        {
            throw new CafException("Property not found - \"" + name + "\"");
        }
        return (this.getProperty(name));
    }


    /**
     * Find an optional string property.
     * @param name The name of the string property to find. Cannot be null or empty.
     * @return The string property value if found. Returns null if not found.
     */
    public String findOptionalString(
            final String name
    )
    {
        ValidateParameter.NotNullOrEmpty("name", name);
        ValidateParameter.True("isInitialized", _isInitialized);
        String rc = null;
        if (_properties.containsKey(name))
        {
            rc = this.getProperty(name);
        }
        return (rc);
    }


    /**
     * Find a required int property.
     * @param name The name of the int property to find. Cannot be null or empty.
     * @return The int property value.
     */
    public int findRequiredInt(
            final String name
    )
    {
        ValidateParameter.NotNullOrEmpty("name", name);
        ValidateParameter.True("isInitialized", _isInitialized);
        // A value that is not a decimal int throws NumberFormatException, which is not wrapped in
        // CafException.
        return (Integer.parseInt(this.findRequiredString(name)));
    }


    /**
     * Find an optional int property.
     * @param name The name of the int property to find. Cannot be null or empty.
     * @return The int property value, or 0 if not found.
     */
    public int findOptionalInt(
            final String name
    )
    {
        ValidateParameter.NotNullOrEmpty("name", name);
        ValidateParameter.True("isInitialized", _isInitialized);
        // A missing property yields 0, so callers cannot tell it apart from an explicit 0.
        int rc = 0;
        if (_properties.containsKey(name))
        {
            String value = this.getProperty(name);
            rc = Integer.parseInt(value);
        }
        return (rc);
    }


    /**
     * Displays the contents of the app config in the log.
     */
    public void log(
    )
    {
        for (String propertyName: _properties.stringPropertyNames())
        {
            _log.debug("Property - " + propertyName + " = " + this.getProperty(propertyName));
        }
    }


    /////
    // Private
    /////


    private void initialize(
    )
    {
        // Find the app config file using the environment
        String appConfigFilename = System.getenv("CAF_JAVA_APPCONFIG");

        // An unset or empty variable is an error; there is no default config path.
        if ((appConfigFilename == null) || appConfigFilename.isEmpty())
        {
            throw new CafException("Environment variable not found - \"CAF_JAVA_APPCONFIG\"");
        }
        initialize(new File(appConfigFilename));
    }


    private void initialize(
            final File configFile
    )
    {
        ValidateParameter.NotNull("configFile", configFile);

        InputStream inputStream = null;
        try
        {
            _envMap = System.getenv();

            if (!configFile.exists())
            {
                throw new CafException("File not found - \"" + configFile.getAbsolutePath() + "\"");
            }

            _log.debug("AppConfigFile: " + configFile.getAbsolutePath());
            inputStream = new FileInputStream(configFile.getAbsolutePath());

            _properties = new Properties();
            _properties.load(inputStream);
            // The path and the initialized flag are set only after a successful load; any failure
            // above throws out of newInstance instead.
            _appConfigFile = configFile;

            _isInitialized = true;
        }
        catch (IOException ex)
        {
            throw new CafException(ex);
        }
        finally
        {
            if (null != inputStream)
            {
                try
                {
                    inputStream.close();
                }
                catch (Exception ignore)
                {
                }
            }
        }
    }


    private String getProperty(
            final String name
    )
    {
        ValidateParameter.NotNullOrEmpty("name", name);
        String rc = _properties.getProperty(name).trim(); // Values may have extra whitespace
        // Values are always expanded, so a property whose trimmed value is empty fails the
        // NotNullOrEmpty check in expandVariables.
        rc = expandVariables(rc);
        return (rc);
    }


    private String expandVariables(
            final String value
    )
    {
        ValidateParameter.NotNullOrEmpty("value", value);
        String rc = value;

        // See if we need to perform an environment variable replacement
        Pattern pattern = Pattern.compile("\\$\\{([A-Za-z0-9_]+)\\}");
        // Names are letters, digits and underscore, and lookup is upper-cased, so ${caf_home}
        // reads CAF_HOME. Example: with HOME=/opt/caf, "${home}/conf" becomes "/opt/caf/conf".
        Matcher matcher = pattern.matcher(rc);
        // The matcher scans the original value while rc is rewritten, so references that appear
        // inside substituted environment values are not expanded again. A repeated reference is
        // replaced everywhere at its first match, making later matches no-ops.
        while (matcher.find())
        {
            String envVar = matcher.group(1).toUpperCase();
            String envValue = _envMap.get(envVar);
            if (envValue == null)
            {
                // An unknown variable fails the whole lookup rather than leaving the reference in
                // place.
                throw new CafException("Env variable not found: " + envVar);
            }
            else
            {
                // Backslashes (e.g. Windows directory separators) and dollar signs must be
                // quoted to be taken literally in the regex replacement
                envValue = Matcher.quoteReplacement(envValue);

                // Replace the pattern with the new value
                Pattern subexpr = Pattern.compile(Pattern.quote(matcher.group(0)));
                rc = subexpr.matcher(rc).replaceAll(envValue);
            }
        }

        return (rc);
    }
}
