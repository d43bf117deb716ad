/*
 * Checks how AppConfig reads a properties file. Each test writes its text to a temporary file
 * through load, builds the config from that file, and then checks what the required and optional
 * lookups return or throw. The cases are environment variable expansion, an unknown variable, and
 * settings that are missing or hold only spaces.
 */
package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Test;

public final class AppConfigTest
{
    /**
     * Each call makes its own temporary file, deleted when the JVM exits, so no two tests share a
     * config.
     */
    private static AppConfig load(String text) throws Exception
    {
        File file = Files.createTempFile("appconfig", ".properties").toFile();
        file.deleteOnExit();
        Files.writeString(file.toPath(), text);
        return AppConfig.newInstance(file);
    }

    @Test
    public void expandsEnvironmentVariables() throws Exception
    {
        // The test run sets CAF_MAILBOX_DIR and CAF_TEST_DOLLAR; names are upper-cased for the lookup.
        AppConfig config = load("dir = ${caf_mailbox_dir}/x \nbad=${CAF_NO_SUCH_VARIABLE_42}/y\n"
                + "dollar=${CAF_TEST_DOLLAR}\n");

        // The line in the file has a space after "/x", but the expected value does not, so the
        // lookup drops that trailing space.
        Assert.assertEquals(System.getenv("CAF_MAILBOX_DIR") + "/x", config.findRequiredString("dir"));
        // The expanded result holds "$1" as plain text, so the substitution must not read a dollar
        // sign in the value as a group reference.
        Assert.assertEquals("price$1", config.findRequiredString("dollar"));
        // An unset variable makes the lookup of that setting throw instead of leaving the
        // placeholder or an empty part.
        Assert.assertThrows(CafException.class, () -> config.findRequiredString("bad"));
    }

    @Test
    public void rejectsMissingOrEmptySettings() throws Exception
    {
        AppConfig config = load("empty =   \n");

        CafException ex = Assert.assertThrows(CafException.class, () -> config.findRequiredString("absent"));
        Assert.assertTrue(ex.getMessage(), ex.getMessage().contains("absent"));
        // A value of only spaces counts as missing for findRequiredString, while
        // findOptionalString gives null for an absent key instead of throwing.
        Assert.assertThrows(CafException.class, () -> config.findRequiredString("empty"));
        Assert.assertNull(config.findOptionalString("absent"));
    }
}
