/*
 * Command-line driver that submits request files to a single- or multi-PME client and blocks until
 * enough CafClientEvents arrive. main parses the options, splits the request list, and picks one
 * of two near-identical send paths; each builds a Spring context, subscribes a
 * CafClientSubscriberTest to "CafClientEvent", submits every file's text, then polls the
 * subscriber's counter in waitForEvent. Any failure, including too few events, is logged and
 * rethrown from main, and a client handed back on success is closed in main's finally block.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.FileSystemUtils;
import com.vmware.commonagent.contracts.ICafObject;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.IMultiPmeCafClient;
import com.vmware.commonagent.contracts.ISinglePmeCafClient;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.CafException;

import java.io.File;
import java.util.regex.Pattern;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CafClientCmdline
{
    private static final Log _log = LogFactory.getLog(CafClientCmdline.class);

    /**
     * CafClientCmdline - Command utility used to test CAF
     */
    public static void main(String[] args) throws Exception
    {
        // Declared outside the try so the finally block can reach it; stays null when help is
        // printed or anything fails before a send path returns.
        ICafObject cafObject = null;

        try
        {
            // Build the command line options
            Options options = new Options();
            // Every option takes a value, e.g. -request a.xml:b.xml -client multiPme -numEvents 2.
            options.addOption("request", true,
                    "Paths to colon-separated request files");
            options.addOption("client", true,
                    "Specify the client (singlePme or multiPme)");
            options.addOption("numEvents", true, "Number of expected events");
            options.addOption("intervalSleepMs", true,
                    "Milliseconds to sleep between intervals (defaults to 500)");
            options.addOption("totalIntervals", true,
                    "Number of intervals to poll (defaults to 20)");

            // Parse command line attributes
            CommandLineParser parser = new BasicParser();
            CommandLine commandLine = null;
            // Set by a parse error, a missing -request, or an unknown -client; any of these skips
            // the send and prints usage instead.
            boolean isHelpNeeded = false;

            try
            {
                // On a parse error commandLine stays null; isHelpNeeded then guards every later
                // use of it, so the help text is printed instead of a NullPointerException.
                commandLine = parser.parse(options, args);
            }
            catch (ParseException ex)
            {
                _log.warn("Caught Exception", ex);
                isHelpNeeded = true;
            }

            // Validate command line
            String areaDir = null;
            // At most one of these is filled once validation passes, and that one selects the send
            // path below.
            String[] singlePmeRequestTokens = null;
            String[] multiPmeRequestTokens = null;

            if (!isHelpNeeded)
            {
                if ((!commandLine.hasOption("Help"))
                        && commandLine.hasOption("request"))
                {
                    // Without -client, requests go to the single-PME path; a -request option is
                    // required, otherwise help is printed.
                    String clientOpt = "singlePme";

                    if (commandLine.hasOption("client"))
                    {
                        clientOpt = commandLine.getOptionValue("client");
                    }

                    String requests = commandLine.getOptionValue("request");

                    // Only the exact strings singlePme and multiPme are accepted; areaDir names
                    // the subfolder the subscriber later writes OK responses under.
                    if (clientOpt.equals("singlePme"))
                    {
                        singlePmeRequestTokens = parseRequests(requests);
                        areaDir = "singlePmeCafClient";
                    }
                    else if (clientOpt.equals("multiPme"))
                    {
                        multiPmeRequestTokens = parseRequests(requests);
                        areaDir = "multiPmeCafClient";
                    }
                    else
                    {
                        _log.warn(new StringBuilder("Invalid client - ").append(
                                clientOpt).toString());
                        isHelpNeeded = true;
                    }
                }
                else
                {
                    isHelpNeeded = true;
                }
            }

            // Determine expected number of events
            int numEvents = 1;
            // Defaults: one event, polled every 500 ms for up to 20 intervals, so a missing event
            // fails after about 10 seconds.
            int intervalSleepMs = 500;
            int totalIntervals = 20;

            if (!isHelpNeeded)
            {
                if (commandLine.hasOption("numEvents"))
                {
                    String val = commandLine.getOptionValue("numEvents");
                    // A non-numeric value makes Integer.parseInt throw NumberFormatException,
                    // which the outer catch logs and rethrows.
                    numEvents = Integer.parseInt(val);
                }

                if (commandLine.hasOption("intervalSleepMs"))
                {
                    String val = commandLine.getOptionValue("intervalSleepMs");
                    intervalSleepMs = Integer.parseInt(val);
                }

                if (commandLine.hasOption("totalIntervals"))
                {
                    String val = commandLine.getOptionValue("totalIntervals");
                    totalIntervals = Integer.parseInt(val);
                }
            }

            // Help is printed without contacting any client, and main then returns normally.
            if (isHelpNeeded)
            {
                HelpFormatter formatter = new HelpFormatter();
                formatter.printHelp("CafClientCmdline", options);
            }
            else
            {
                // Declare subscriber
                CafClientSubscriberTest cafClientTestSubscriber = new CafClientSubscriberTest(
                        areaDir);

                // Process request
                if (singlePmeRequestTokens != null)
                {
                    // The returned client is kept in cafObject so the finally block can close it
                    // once the wait has succeeded.
                    cafObject = sendToSinglePme(singlePmeRequestTokens,
                            cafClientTestSubscriber, numEvents, intervalSleepMs,
                            totalIntervals);
                }
                else if (multiPmeRequestTokens != null)
                {
                    cafObject = sendToMultiPme(multiPmeRequestTokens,
                            cafClientTestSubscriber, numEvents, intervalSleepMs,
                            totalIntervals);
                }
                else
                {
                    // Reached when the request list held only colons, since parseRequests then
                    // returns null.
                    throw new CafException("tokens object not populated");
                }
            }
        }
        catch (Exception ex)
        {
            // Errors are logged and rethrown, so the process exit status shows the failure.
            _log.fatal("Caught Exception", ex);
            throw ex;
        }
        finally
        {
            // Allow the caf client to close
            if (cafObject != null)
            {
                _log.debug("Calling close on the client");
                // The client is returned only after waitForEvent succeeds; when a request or the
                // wait fails, sendToSinglePme or sendToMultiPme has closed it already.
                cafObject.cafClose();
            }
        }
    }

    /**
     * Splits the -request value on colons. String.split drops trailing empty strings, so
     * "a.xml:b.xml" gives two tokens while "::" gives none, and null is returned for that case; an
     * empty middle token, as in "a.xml::b.xml", is kept and passed on as an empty path. Tokens are
     * not trimmed here; the send paths trim each one.
     */
    private static String[] parseRequests(String requests)
    {
        // Verify parameter
        ValidateParameter.NotNullOrEmpty("requests", requests);

        String[] rc = null;
        String[] requestTokens = requests.split(":");

        if (requestTokens.length > 0)
        {
            rc = requestTokens;
        }

        return rc;
    }

    /**
     * Builds a new Spring context on every call and closes it on return. The subscriber must be
     * attached before any request is submitted so that early events are not missed.
     */
    private static ICafObject sendToSinglePme(String[] requestTokens,
            CafClientSubscriberTest cafClientTestSubscriber, int numEvents,
            int intervalSleepMs, int totalIntervals) throws Exception
    {
        // Verify parameters
        ValidateParameter.NotNull("cafClientTestSubscriber",
                cafClientTestSubscriber);
        ValidateParameter.NotNullOrEmpty("requestTokens", requestTokens);

        // Send request to single PME
        _log.debug(new StringBuilder("Submitting ").append(
                requestTokens.length).append(" request to single-PME")
                .toString());

        // Create app context
        ConfigurableApplicationContext appContext = new ClassPathXmlApplicationContext(
                "CafClientCmdline.xml");

        // Wire objects from application context
        IEventing eventing = (IEventing) appContext.getBean("eventing");
        // Bean names come from CafClientCmdline.xml; the cast throws ClassCastException if the
        // bean has another type.
        ISinglePmeCafClient client = (ISinglePmeCafClient) appContext
                .getBean("singlePmeCafClient");

        try
        {
            // Attach the subscriber
            eventing.subscribe(cafClientTestSubscriber, "CafClientEvent",
                    Pattern.compile("\\w"));

            // Send the request
            for (String requestPath : requestTokens)
            {
                // Trimmed so a list like "a.xml : b.xml" still resolves both paths.
                requestPath = requestPath.trim();

                // Each file is read whole and submitted in list order.
                String requestMem = FileSystemUtils.loadTextFile(new File(
                        requestPath));

                _log.debug(new StringBuilder(
                        "Submitting Single-PME request - path: ").append(
                        requestPath).toString());
                client.submitRequest(requestMem);
            }

            // Allow the event to return
            waitForEvent(cafClientTestSubscriber, numEvents, intervalSleepMs,
                    totalIntervals);
        }
        catch (Exception ex)
        {
            // The client is handed back only after the wait, so it is closed here when a request
            // or the wait fails.
            ((ICafObject) client).cafClose();
            throw ex;
        }
        finally
        {
            // The context is closed on success too; the client is still returned and afterwards
            // used only for cafClose in main.
            appContext.close();
        }

        return (ICafObject) client;
    }

    /**
     * Same steps as sendToSinglePme, but fetches the multiPmeCafClient bean and submits through
     * IMultiPmeCafClient; its responses go under the multiPmeCafClient area.
     */
    private static ICafObject sendToMultiPme(String[] requestTokens,
            CafClientSubscriberTest cafClientTestSubscriber, int numEvents,
            int intervalSleepMs, int totalIntervals) throws Exception
    {
        // Verify parameters
        ValidateParameter.NotNull("cafClientTestSubscriber",
                cafClientTestSubscriber);
        ValidateParameter.NotNullOrEmpty("requestTokens", requestTokens);

        // Send request to multi PME
        _log.debug(new StringBuilder("Submitting ").append(
                requestTokens.length).append(" request to multi-PME")
                .toString());

        // Create app context
        ConfigurableApplicationContext appContext = new ClassPathXmlApplicationContext(
                "CafClientCmdline.xml");

        // Wire objects from application context
        IEventing eventing = (IEventing) appContext.getBean("eventing");
        IMultiPmeCafClient client = (IMultiPmeCafClient) appContext
                .getBean("multiPmeCafClient");

        try
        {
            // Attach the subscriber
            eventing.subscribe(cafClientTestSubscriber, "CafClientEvent",
                    Pattern.compile("\\w"));

            // Send the request
            for (String requestPath : requestTokens)
            {
                requestPath = requestPath.trim();

                String requestMem = FileSystemUtils.loadTextFile(new File(
                        requestPath));

                _log.debug(new StringBuilder(
                        "Submitting Multi-PME request - path: ").append(requestPath)
                        .toString());
                client.submitRequest(requestMem);
            }

            // Allow the event to return
            waitForEvent(cafClientTestSubscriber, numEvents, intervalSleepMs,
                    totalIntervals);
        }
        catch (Exception ex)
        {
            // The client is handed back only after the wait, so it is closed here when a request
            // or the wait fails.
            ((ICafObject) client).cafClose();
            throw ex;
        }
        finally
        {
            appContext.close();
        }

        return (ICafObject) client;
    }

    /**
     * Polls the subscriber's count up to totalIntervals times, sleeping intervalSleepMs before
     * each recount, and throws if fewer than numEvents arrived. The count is checked before each
     * sleep, so nothing sleeps when events are already in; with numEvents 2, 500 ms and 20
     * intervals, a run that gets one event sleeps 20 times, about 10 s, then throws "1 < 2". A
     * numEvents of zero or less never throws.
     */
    private static void waitForEvent(
            CafClientSubscriberTest cafClientTestSubscriber, int numEvents,
            int intervalSleepMs, int totalIntervals) throws Exception
    {
        // Wait for event(s)
        int intervalNum = 0;

        while ((intervalNum < totalIntervals)
                && (cafClientTestSubscriber.getNumEventReceived() < numEvents))
        {
            _log.debug(new StringBuilder(
                    "Waiting for events - intervalNum: ").append(intervalNum)
                    .append(", cond: ").append(
                            cafClientTestSubscriber.getNumEventReceived())
                    .append(" < ").append(numEvents).toString());
            // InterruptedException from sleep propagates to the caller like any other failure.
            Thread.sleep(intervalSleepMs);
            ++intervalNum;
        }

        // Are we a bit short?
        if (cafClientTestSubscriber.getNumEventReceived() < numEvents)
        {
            // Checked again after the loop because the loop also ends when the intervals run out.
            throw new CafException(
                    new StringBuilder(
                            "Did not receive expected number of events - ")
                            .append(
                                    cafClientTestSubscriber
                                            .getNumEventReceived())
                            .append(" < ").append(numEvents).toString());
        }
    }
}
