package com.vmware.commonagent.cafrunner.test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listener for menu item selections; refreshes the CafRunnerApp
 * for its current request when a menu item is selected.
 */
class MenuActionListener implements ActionListener
{
    private static final Log _log = LogFactory.getLog(MenuActionListener.class);

    private CafRunnerApp _cafRunnerApp;


    /*
     * Constructor
     */
    MenuActionListener(
            final CafRunnerApp cafRunnerApp
    )
    {
        // The app is not null-checked here; a null app only fails when a menu item is selected.
        _cafRunnerApp = cafRunnerApp;
    }


    /**
     * The action listener for the selected menu item.
     */
    @Override
    public void actionPerformed(
            final ActionEvent e
    )
    {
        _log.debug("Selected: " + e.getActionCommand());

        // Every menu item triggers the same refresh of the app's current request; the action
        // command is only logged.
        _cafRunnerApp.refresh(_cafRunnerApp._requestId);
    }
}
