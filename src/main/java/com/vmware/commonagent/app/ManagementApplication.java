package com.vmware.commonagent.app;

/**
 * Management Application entry point.
 */
public class ManagementApplication {

    /**
     * The main entry point for the application.
     * @param arg An array of strings that are the application command line arguments.
     */
    public static void main(final String[] arg)
    {
        // Only prints a fixed greeting; the command line arguments are never read.
        System.out.println("Hello World! - Yo");
    }
}
