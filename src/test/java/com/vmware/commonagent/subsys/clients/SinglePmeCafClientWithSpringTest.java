/*
 * Runs the SinglePmeCafClient scenarios against a client wired from a Spring XML context and
 * checks, for each scenario, that at least one event reaches a test subscriber. setUpBeforeClass
 * loads spring/SinglePmeCafClient.xml, subscribes a CafClientSubscriberTest to the eventing bean
 * under the name "CafClientEvent", fetches the client bean and resets three working directories
 * for the client id. Each test resets the subscriber, calls the matching
 * SinglePmeCafClientTestHelper method with its own request id, the shared client and the guest
 * count, and then polls with waitForEvent. The subscriber and the client are static and shared, so
 * every test depends on setup having run.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.ISinglePmeCafClient;

import java.util.UUID;
import java.util.regex.Pattern;

import junit.framework.Assert;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class SinglePmeCafClientWithSpringTest
{

    private static final Log _log       =
                                            LogFactory.getLog(SinglePmeCafClientTest.class);
    /**
     * This fixed client id is shared by every test. Setup resets directories keyed on it, and each
     * test pairs it with its own request id.
     */
    private static final UUID _clientId =
                                            UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a00");
    /**
     * The guest count passed to every helper call; nothing in this class changes it from 1.
     */
    private static int _numGuests       = 1;

    /**
     * Shared by all tests. If setUpBeforeClass fails, its exception fails the class and no test
     * runs.
     */
    private static ISinglePmeCafClient _client;
    /**
     * It is created in setup before the Spring context is loaded, so it exists even if loading the
     * context fails afterwards.
     */
    private static CafClientSubscriberTest _cafClientTestSubscriber = null;

    /**
     * Lets the suite run outside a build tool. Failures are logged and rethrown.
     */
    public static void main(String[] args) throws Exception
    {
        try
        {
            // JUnitCore.main ends by calling System.exit with a status taken from the test result.
            JUnitCore.main(SinglePmeCafClientWithSpringTest.class.getName());
        }
        catch (Exception ex)
        {
            UnitTestUtils.log(ex);
        }
    }
    /**
     * Run once for all tests.
     */
    @BeforeClass
    public static void setUpBeforeClass()
    {
        // UnitTestUtils.log rethrows any exception here, so a failed setup fails the class.
        try
        {
            _log.debug("Entering setUpBeforeClass - Spring");
            _cafClientTestSubscriber = new CafClientSubscriberTest("singlePmeCafClient");

            // Seed the containers with the necessary objects
            ApplicationContext context =
                 new ClassPathXmlApplicationContext("spring/SinglePmeCafClient.xml");

            // The subscriber is registered only once, so events from every test land on this same
            // object, which is why each test resets it before sending.
            IEventing eventing = (IEventing)context.getBean("eventing");
            // The pattern \w matches a single letter, digit or underscore.
            eventing.subscribe(_cafClientTestSubscriber, "CafClientEvent", Pattern.compile("\\w"));

            _client = (ISinglePmeCafClient)context.getBean("singlePmeCafClient");

            // The directories are reset only after both beans have been obtained, and all three
            // areas use the same client id.
            UnitTestUtils.resetDir("javaClient", _clientId);
            UnitTestUtils.resetDir("managementAgent", _clientId);
            UnitTestUtils.resetDir("providerHost", _clientId);
        }
        catch (Exception ex)
        {
            UnitTestUtils.log(ex);
        }
    }

    // ---------------------------------------
    // -- Test to collect Schema   begin --
    // ---------------------------------------
    @Test
    public void collectSchema1()
    {
        final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a01");
        try
        {
            _log.debug("Entering collectSchema1");
            // The reset comes before the request so that waitForEvent counts only events from this
            // test. Without it, an event left over from an earlier test would satisfy the check at
            // once.
            _cafClientTestSubscriber.reset();
            // The helper sends the request through the shared client, and the check that follows
            // looks only at whether some event arrived, not at its content.
            SinglePmeCafClientTestHelper.collectSchema1(_clientId, requestId, _client, _numGuests);

            // Inside the try block, an assertion failure is an Error, so it is not caught by catch
            // (Exception) and still fails the test. Other exceptions are logged and rethrown by
            // UnitTestUtils.log, so they fail the test too.
            Assert.assertEquals(true, waitForEvent());
        }
        catch (Exception e)
        {
            UnitTestUtils.log(e);
        }
    }

    @Test
    public void collectSchema2()
    {
        // Each test has its own request id, which differs from the others only in its last digits:
        // a01 through a11.
        final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a02");
        try
        {
            _log.debug("Entering collectSchema2");
            _cafClientTestSubscriber.reset();
            SinglePmeCafClientTestHelper.collectSchema2(_clientId, requestId, _client, _numGuests);

            Assert.assertEquals(true, waitForEvent());
        }
        catch (Exception e)
        {
            UnitTestUtils.log(e);
        }
    }

    // ---------------------------------------
    // -- Test to collect Schema   end --
    // ---------------------------------------

    // ---------------------------------------
    // -- Test to collect instances   begin --
    // ---------------------------------------

    @Test
    public void collectInstances1()
    {
        final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a03");
        try
        {
            _log.debug("Entering collectInstances1");
            _cafClientTestSubscriber.reset();
            SinglePmeCafClientTestHelper.collectInstances1(_clientId, requestId, _client, _numGuests);

            Assert.assertEquals(true, waitForEvent());
        }
        catch (Exception e)
        {
            UnitTestUtils.log(e);
        }
    }

    @Test
    public void collectInstances2()
    {
        final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a04");
        try
        {
            _log.debug("Entering collectInstances2");
            _cafClientTestSubscriber.reset();
            // This is the same pattern as the other tests: reset, send through the helper, then
            // require at least one event.
            SinglePmeCafClientTestHelper.collectInstances2(_clientId, requestId, _client, _numGuests);
            Assert.assertEquals(true, waitForEvent());
        }
        catch (Exception e)
        {
            UnitTestUtils.log(e);
        }
    }

    @Test
    public void collectInstances3()
    {
        final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a05");
        try
        {
            _log.debug("Entering collectInstances3");
            _cafClientTestSubscriber.reset();
            SinglePmeCafClientTestHelper.collectInstances3(_clientId, requestId, _client, _numGuests);
            Assert.assertEquals(true, waitForEvent());
        }
        catch (Exception e)
        {
            UnitTestUtils.log(e);
        }
    }

    // ---------------------------------------
    // -- Test to collect instances   end --
    // ---------------------------------------

    // -----------------------------------------
    // -- Test to InvokeClassOperation   begin --
    // -----------------------------------------
    @Test
    public void invokeClassOperation1()
    {
        // The class-operation tests continue the request id sequence with a06 and a07.
        final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a06");
        try
        {
            _log.debug("Entering invokeClassOperation1");
            _cafClientTestSubscriber.reset();
            SinglePmeCafClientTestHelper.invokeClassOperation1(_clientId, requestId, _client, _numGuests);
            Assert.assertEquals(true, waitForEvent());
        }
        catch (Exception e)
        {
            UnitTestUtils.log(e);
        }
    }

    @Test
    public void invokeClassOperation2()
    {
        final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a07");
        try
        {
            _log.debug("Entering invokeClassOperation2");
            _cafClientTestSubscriber.reset();
            SinglePmeCafClientTestHelper.invokeClassOperation2(_clientId, requestId, _client, _numGuests);
            Assert.assertEquals(true, waitForEvent());
        }
        catch (Exception e)
        {
            UnitTestUtils.log(e);
        }
    }

    // ----------------------------------------
    // -- Test to InvokeClassOperation   end --
    // ----------------------------------------

    // --------------------------------------------
    // -- Test to InvokeInstanceOperation   begin --
    // --------------------------------------------

    @Test
    public void invokeInstanceOperation1()
    {
        // The instance-operation tests use request ids a08 through a11.
        final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a08");
        try
        {
            _log.debug("Entering invokeInstanceOperation1");
            _cafClientTestSubscriber.reset();
            SinglePmeCafClientTestHelper.invokeInstanceOperation1(_clientId, requestId, _client, _numGuests);
            Assert.assertEquals(true, waitForEvent());
        }
        catch (Exception e)
        {
            UnitTestUtils.log(e);
        }
    }

    @Test
    public void invokeInstanceOperation2()
    {
        final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a09");
        try
        {
            _log.debug("Entering invokeInstanceOperation2");
            _cafClientTestSubscriber.reset();
            SinglePmeCafClientTestHelper.invokeInstanceOperation2(_clientId, requestId, _client, _numGuests);
            Assert.assertEquals(true, waitForEvent());
        }
        catch (Exception e)
        {
            UnitTestUtils.log(e);
        }
    }

    @Test
    public void invokeInstanceOperation3()
    {
        final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a10");
        try
        {
            _log.debug("Entering invokeInstanceOperation3");
            _cafClientTestSubscriber.reset();
            SinglePmeCafClientTestHelper.invokeInstanceOperation3(_clientId, requestId, _client, _numGuests);
            Assert.assertEquals(true, waitForEvent());
        }
        catch (Exception e)
        {
            UnitTestUtils.log(e);
        }
    }

    @Test
    public void invokeInstanceOperation4()
    {
        final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a010a11");
        try
        {
            _log.debug("Entering invokeInstanceOperation4");
            _cafClientTestSubscriber.reset();
            SinglePmeCafClientTestHelper.invokeInstanceOperation4(_clientId, requestId, _client, _numGuests);
            Assert.assertEquals(true, waitForEvent());
        }
        catch (Exception e)
        {
            UnitTestUtils.log(e);
        }
    }

    // ------------------------------------------
    // -- Test to InvokeInstanceOperation   end --
    // ------------------------------------------

    private boolean waitForEvent() throws Exception
    {
        // Polls up to five times at 500 ms intervals, so a test waits at most about 2.5 s and
        // stops at the first check that sees a nonzero count. For example, if the event is counted
        // on the second check, the wait ends after about 1 s.
        boolean isEventReceived = false;
        final int maxRetry = 5;
        final long interval = 500;

        for (int intervalNum = 0; intervalNum < maxRetry && !isEventReceived; intervalNum++)
        {
            // The sleep comes before each check, so even an event that has already arrived costs
            // one 500 ms wait. An interruption propagates through the throws clause.
            Thread.sleep(interval);
            // Any count other than zero reads as received, so two or more events still give true.
            isEventReceived = (_cafClientTestSubscriber.getNumEventReceived() == 0) ? false : true;
        }

        _log.debug(new StringBuilder("isEventReceived: ").append(isEventReceived).toString());
        return (isEventReceived);

    }
}
