/*
 * Parses command-line flags that pick one or more operations, a guest count and a client kind,
 * runs those operations through a single-PME client or through a multi-PME client stacked on a
 * Multiplexor, and waits for the answering events. main checks the flags in turn and builds one
 * Eventing, which it shares between a counting test subscriber, the communication object and the
 * client. sendToSinglePme or sendToMultiPme then runs the operations and returns the client. main
 * closes that client in finally after waitForEvent has polled the subscriber's count. Any flag
 * problem prints usage instead of sending anything.
 */
package com.vmware.commonagent.test;

import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;
import com.vmware.commonagent.contracts.ICafObject;
import com.vmware.commonagent.contracts.ICommunication;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.IMultiPmeCafClient;
import com.vmware.commonagent.contracts.IMultiplexor;
import com.vmware.commonagent.contracts.ISinglePmeCafClient;
import com.vmware.commonagent.contracts.exceptions.CafException;
import com.vmware.commonagent.eventing.Eventing;
import com.vmware.commonagent.subsys.clients.MultiPmeCafClient;
import com.vmware.commonagent.subsys.clients.MultiPmeCafClientTestHelper;
import com.vmware.commonagent.subsys.clients.SinglePmeCafClient;
import com.vmware.commonagent.subsys.clients.SinglePmeCafClientTestHelper;
import com.vmware.commonagent.subsys.clients.TestDataGen;
import com.vmware.commonagent.subsys.communication.ManagementAgentCommunication;
import com.vmware.commonagent.subsys.multiplexor.Multiplexor;

import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Command-line demo that sends requests through a single-PME or multi-PME client.
 */
public class CafIterationDemo
{
    private static final Log _log = LogFactory.getLog(CafIterationDemo.class);

    /**
     * The same client ID is used on every run; each run takes a fresh request ID from TestDataGen.
     */
    private static final UUID _clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a080a00");
    
    /**
     * The Entry point for the application.
     *
     * @param args command-line arguments
     */
    public static void main(final String[] args)
    {
        // Declared outside the try so finally can close whatever was opened: first the
        // communication object, then the client that replaces it.
        ICafObject cafObject = null;
        
        try
        {
            _log.debug("Entering main");
            
            final Options options = new Options();
            
            options.addOption("collectSchema", false, "Collect the Schema");
            options.addOption("collectInstances", false, "Collect Instances");
            options.addOption("invokeClassMethod", false, "Invoke a method on a class");
            options.addOption("invokeInstanceMethod", false, "Invoke a method on an instance of a class");
            options.addOption("numGuests", true, "Number of guests (max of 5)");
            options.addOption("client", true, "Specify the client (singlePme or multiPme)");
            
            final CommandLineParser parser = new BasicParser();
            CommandLine commandLine = null;
            // Once set, the later checks are skipped and usage is printed; the checks run in this
            // order: parse, required flags, guest count, client name.
            boolean isHelpNeeded = false;
            try
            {
                commandLine = parser.parse(options, args);
            }
            catch (final ParseException e)
            {
                // A parse failure leaves commandLine null, which is why every later use of it sits
                // behind !isHelpNeeded.
                isHelpNeeded = true;
            }
            
            if (!isHelpNeeded)
            {
                // Usage is needed unless at least one of the four operation flags and the client
                // flag are both given.
                if (commandLine.hasOption("Help") ||
                    (!commandLine.hasOption("collectSchema") &&
                     !commandLine.hasOption("collectInstances") &&
                     !commandLine.hasOption("invokeClassMethod") &&
                     !commandLine.hasOption("invokeInstanceMethod")) ||
                     !commandLine.hasOption("client"))
                {
                    isHelpNeeded = true;
                }
            }
            
            // Defaults to one guest when numGuests is absent; a non-numeric value makes parseInt
            // throw NumberFormatException, which goes to the outer catch rather than to usage.
            int numGuests = 1;
            if (!isHelpNeeded)
            {
                if (commandLine.hasOption("numGuests"))
                {
                    final String numGuestsStr = commandLine.getOptionValue("numGuests");
                    numGuests = Integer.parseInt(numGuestsStr);
                }
                
                // The accepted range is 1 to 5 inclusive: 5 passes, while 0 and 6 print usage.
                if (numGuests < 1 || numGuests > 5)
                {
                    isHelpNeeded = true;
                }
            }

            String clientOpt = null;
            if (!isHelpNeeded)
            {
                if (commandLine.hasOption("client"))
                {
                    clientOpt = commandLine.getOptionValue("client");
                    // Matching is case-sensitive, so "SinglePme" prints usage.
                    if (!clientOpt.equals("singlePme") && !clientOpt.equals("multiPme"))
                    {
                        isHelpNeeded = true;
                    }
                }
                else
                {
                    isHelpNeeded = true;
                }
            }
            
            if (isHelpNeeded)
            {
                final HelpFormatter formatter = new HelpFormatter();
                formatter.printHelp("CommonAgentIterationDemo", options);
            }
            else
            {
                final CafIterationTestSubscriber cafIterationTestSubscriber = new CafIterationTestSubscriber();
                
                // The test subscriber counts "CafClientEvent" events on this eventing; the same
                // eventing goes to the communication object and the client so their events reach
                // it.
                final IEventing eventing = new Eventing();
                eventing.subscribe(cafIterationTestSubscriber, "CafClientEvent", Pattern.compile("\\w"));
                
                final ICommunication communication = new ManagementAgentCommunication(eventing);
                // Closed in the finally block even if an action throws before the client is handed
                // back; closing the client closes this communication.
                cafObject = (ICafObject)communication;
                
                // clientOpt is non-null here, because reaching this branch needs a valid client
                // value.
                if (clientOpt.equals("singlePme"))
                {
                    // One request ID covers all chosen operations in this run.
                    cafObject = sendToSinglePme(commandLine,
                                               _clientId,
									           TestDataGen.createRequestId(),
									           numGuests,
									           eventing,
									           communication);
                }
                else
                {
                    cafObject = sendToMultiPme(commandLine,
                                               _clientId,
									           TestDataGen.createRequestId(),
									           numGuests,
									           eventing,
									           communication);
                }
                
                // Each chosen action is answered once per guest; the finally block closes the client
                // whether or not the wait succeeds.
                int numActions = 0;
                for (final String action : new String[] { "collectSchema", "collectInstances",
                                                           "invokeClassMethod", "invokeInstanceMethod" })
                {
                    numActions += commandLine.hasOption(action) ? 1 : 0;
                }
                // Example: numGuests 3 with collectSchema and invokeClassMethod waits for 6
                // events.
                waitForEvent(cafIterationTestSubscriber, numGuests * numActions);
            }
        }
        catch (final Exception ex)
        {
            // Failures from parsing the guest count, from setup, from sending, or the CafException
            // from waitForEvent all end up in UnitTestUtils.log, and finally still closes the
            // client.
            UnitTestUtils.log(ex);
        }
        finally
        {
            // cafObject stays null when help is printed or setup fails before the communication is
            // made, so close is skipped then.
            if (cafObject != null)
            {
                _log.debug("Calling close on the client");
                cafObject.cafClose();
            }
        }
        
        _log.debug("Exiting main");
    }

    /**
     * Runs each selected operation through the test helper in a fixed order (schema, instances,
     * class method, instance method), whatever order the flags were typed in. It returns the
     * client as ICafObject so main can close it, and the cast throws ClassCastException if the
     * client does not implement that interface.
     */
    private static ICafObject sendToSinglePme(final CommandLine commandLine,
				   					    final UUID clientId,
									        final UUID requestId,
									        final int numGuests,
									        final IEventing eventing,
									        final ICommunication communication)
    {
        final ISinglePmeCafClient client = new SinglePmeCafClient(eventing, communication);
        
        if (commandLine.hasOption("collectSchema"))
        {
            _log.debug("singlePme - Entering collectSchema");
            SinglePmeCafClientTestHelper.collectSchema2(clientId, requestId, client, numGuests);
        }
        if (commandLine.hasOption("collectInstances"))
        {
            _log.debug("singlePme - Entering collectInstances");
            SinglePmeCafClientTestHelper.collectInstances3(clientId, requestId, client, numGuests);
        }
        if (commandLine.hasOption("invokeClassMethod"))
        {
            _log.debug("singlePme - Entering invokeClassMethod");
            SinglePmeCafClientTestHelper.invokeClassOperation2(clientId, requestId, client, numGuests);
        }
        if (commandLine.hasOption("invokeInstanceMethod"))
        {
            _log.debug("singlePme - Entering invokeInstanceMethod");
            SinglePmeCafClientTestHelper.invokeInstanceOperation4(clientId, requestId, client, numGuests);
        }
        
        return (ICafObject)client;
    }
 
    /**
     * Same flow as sendToSinglePme, but the client sends through a Multiplexor built over the
     * communication object, which splits each multi-PME request into single-PME ones and
     * subscribes its own subscriber on the shared eventing.
     */
    private static ICafObject sendToMultiPme(	final CommandLine commandLine,
											    final UUID clientId,
												final UUID requestId,
												final int numGuests,
												final IEventing eventing,
    			 								final ICommunication communication)
    {
        final IMultiplexor multiplexor = new Multiplexor(eventing, communication);
        
        final IMultiPmeCafClient client = new MultiPmeCafClient(eventing, multiplexor);
        
        if (commandLine.hasOption("collectSchema"))
        {
            _log.debug("singlePme - Entering collectSchema");
            MultiPmeCafClientTestHelper.collectSchema2(clientId, requestId, client, numGuests);
        }
        if (commandLine.hasOption("collectInstances"))
        {
            _log.debug("singlePme - Entering collectInstances");
            MultiPmeCafClientTestHelper.collectInstances3(clientId, requestId, client, numGuests);
        }
        if (commandLine.hasOption("invokeClassMethod"))
        {
            _log.debug("singlePme - Entering invokeClassMethod");
            MultiPmeCafClientTestHelper.invokeClassOperation2(clientId, requestId, client, numGuests);
        }
        if (commandLine.hasOption("invokeInstanceMethod"))
        {
            _log.debug("singlePme - Entering invokeInstanceMethod");
            MultiPmeCafClientTestHelper.invokeInstanceOperation4(clientId, requestId, client, numGuests);
        }
        
        return (ICafObject)client;
    }
    
    /**
     * Polls the subscriber's event count every 500 ms for at most 20 intervals, so it gives up
     * after about 10 seconds.
     */
    private static void waitForEvent(final CafIterationTestSubscriber cafIterationTestSubscriber,
                                     final int numEvents)
            throws Exception
    {
        final int maxIntervals = 20;
        int intervalNum;
        
        // The count is checked before each sleep, so if enough events have already arrived it
        // returns without sleeping.
        for (intervalNum = 0; intervalNum < maxIntervals && cafIterationTestSubscriber.getNumEventReceived() < numEvents; ++intervalNum)
        {
            _log.debug("Waiting for events " +
                       "- intervalNum: " + intervalNum +
                       ", cond: " + cafIterationTestSubscriber.getNumEventReceived() + " < " + numEvents);
            Thread.sleep(500);
        }

        // Checked once more after the loop, so events that arrived during the last sleep still
        // count; anything short throws CafException.
        if (cafIterationTestSubscriber.getNumEventReceived() < numEvents)
        {
            throw new CafException("Did not receive expected number of events " +
                                   "- " + cafIterationTestSubscriber.getNumEventReceived() + " < " + numEvents);
        }
    }
}
