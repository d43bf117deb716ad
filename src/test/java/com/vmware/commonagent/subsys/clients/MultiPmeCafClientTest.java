/*
 * Runs the helper's client calls against a MultiPmeCafClient that is wired by hand. Its parts are
 * an Eventing instance, a Multiplexor and ManagementAgentCommunicationMock, and all of them share
 * that one eventing object. setUpBeforeClass builds the subscriber and the client once and keeps
 * them in static fields that every test reuses. Each test resets the subscriber and sends one
 * request for three guests. It then polls the subscriber's event count and passes if that count is
 * nonzero within about 2.5 seconds. The helper methods return nothing, so this polling is the only
 * way a test sees an outcome.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;
import com.vmware.commonagent.contracts.ICommunication;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.IMultiPmeCafClient;
import com.vmware.commonagent.contracts.IMultiplexor;
import com.vmware.commonagent.eventing.Eventing;
import com.vmware.commonagent.mocks.ManagementAgentCommunicationMock;
import com.vmware.commonagent.subsys.multiplexor.Multiplexor;

import java.util.UUID;
import java.util.regex.Pattern;

import junit.framework.Assert;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;

//The test case for testing the MultiPmeCafClient class. It is written using JUnit4 and 
//can be run as a normal Java application.
public class MultiPmeCafClientTest {
	private static final Log _log = LogFactory.getLog(MultiPmeCafClientTest.class);
	/**
	 * Passed to every helper call, so it sizes the guest collections and contexts built for each
	 * request.
	 */
	private static int _numGuests = 3; // number of target guests
	/**
	 * Assigned once in setUpBeforeClass. Every test uses this same client and the multiplexor
	 * behind it.
	 */
	private static IMultiPmeCafClient _client;
	/**
	 * Subscribed before any test runs. Its event count is the only result the tests check.
	 */
	private static CafClientSubscriberTest _cafClientTestSubscriber = null;
	/**
	 * Shared by all tests here and also passed to each resetDir call. The Spring suite uses a
	 * different id.
	 */
	private static final UUID _clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a00");

	/**
	 * Lets the class run as a plain Java program. Any exception JUnitCore throws is logged and
	 * rethrown.
	 */
	public static void main(String[] args) throws Exception {
		try {
			// Hands this class's name to the JUnit 4 command-line runner, which runs the @Test
			// methods.
			JUnitCore.main(new String[] { MultiPmeCafClientTest.class.getName() });

		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@BeforeClass
	public static void setUpBeforeClass() {
		try {
			_log.debug("Entering setUpBeforeClass");
			// The subscriber is created and subscribed before the multiplexor and the client
			// exist, so it is registered before either can publish.
			_cafClientTestSubscriber = new CafClientSubscriberTest("multiPmeCafClient");
			
			//Setup the generic eventing subscriber for testing result.
			IEventing eventing = new Eventing();
			// Subscribes to the "CafClientEvent" topic with a compiled pattern for one word
			// character. The same eventing object is then passed to the mock, the multiplexor and
			// the client.
			eventing.subscribe(_cafClientTestSubscriber, "CafClientEvent", Pattern.compile("\\w"));
			
			//Setup the ManagementAgentCommunication mock.
			ICommunication communication = new ManagementAgentCommunicationMock(eventing);
			
			//Start the Multiplexor on the shared eventing and the mock communication.
			IMultiplexor multiplexor = new Multiplexor(eventing, communication);
			
			//Start the MultiPmeCafClient under test.
			_client = new MultiPmeCafClient(eventing, multiplexor);

			//Clean up the existing test data directories.
			UnitTestUtils.resetDir("javaClient", _clientId);
			UnitTestUtils.resetDir("managementAgent", _clientId);
			// These resetDir calls run after the client is built and before any test sends a
			// request.
			UnitTestUtils.resetDir("providerHost", _clientId);
		} catch (Exception ex) {
			// UnitTestUtils.log rethrows, so a setup failure fails the class.
			UnitTestUtils.log(ex);
		}
	}

	/**
	 * Every test follows the same steps: reset the subscriber, send one request through the
	 * helper, then assert on the polled result. An assertion failure is an Error, not an
	 * Exception, so it escapes the catch and fails the test.
	 */
	@Test
	public void collectSchema1() {

		// Each test has its own request id, while the client id is shared by all of them.
		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a01");
		try {
			_log.debug("Entering collectSchema1");

			// The reset comes before the request is sent. If it came after, it could clear the
			// event that this very request produced.
			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.collectSchema1(_clientId, requestId, _client, _numGuests);

			// waitForEvent returns false when no event is counted within five polls, and
			// assertEquals then fails.
			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void collectSchema2() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a02");
		try {
			_log.debug("Entering collectSchema2");

			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.collectSchema2(_clientId, requestId, _client, _numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void collectInstances1() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a03");
		try {
			_log.debug("Entering collectInstances1");

			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.collectInstances1(_clientId, requestId, _client,
					_numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void collectInstances2() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a04");
		try {
			_log.debug("Entering collectInstances2");

			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.collectInstances2(_clientId, requestId, _client,
					_numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void collectInstances3() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a05");
		try {
			_log.debug("Entering collectInstances3");

			_cafClientTestSubscriber.reset();
			// Sends the instance-filter form through a context built for three guests.
			MultiPmeCafClientTestHelper.collectInstances3(_clientId, requestId, _client,
                    _numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void invokeClassOperation1() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a06");
		try {
			_log.debug("Entering invokeClassOperation1");

			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.invokeClassOperation1(_clientId, requestId, _client, _numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void invokeClassOperation2() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a07");
		try {
			_log.debug("Entering invokeClassOperation2");

			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.invokeClassOperation2(_clientId, requestId, _client, _numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void invokeInstanceOperation1() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a08");
		try {
			_log.debug("Entering invokeInstanceOperation1");
			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.invokeInstanceOperation1(_clientId, requestId, _client, _numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void invokeInstanceOperation2() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a09");
		try {
			_log.debug("Entering invokeInstanceOperation2");

			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.invokeInstanceOperation2(_clientId, requestId, _client, _numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void invokeInstanceOperation3() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a10");
		try {
			_log.debug("Entering invokeInstanceOperation3");

			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.invokeInstanceOperation3(_clientId, requestId, _client, _numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void invokeInstanceOperation4() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a020a11");
		try {
			_log.debug("Entering invokeInstanceOperation4");

			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.invokeInstanceOperation4(_clientId, requestId, _client, _numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	/**
	 * Polls up to five times and sleeps 500 ms before each check, so it waits at least 0.5 s and
	 * at most 2.5 s. For example, if the first event is counted at 700 ms, the check at 500 ms
	 * fails and the one at 1000 ms succeeds. The loop then exits with true.
	 */
	private boolean waitForEvent() throws Exception {
		boolean isEventReceived = false;
		for (int intervalNum = 0; intervalNum < 5 && (!isEventReceived); intervalNum++) {
			// Sleeping before the first check gives the reply time to arrive. An
			// InterruptedException leaves through the throws clause to the test's catch.
			Thread.sleep(500); // wait for the response
			// Only zero versus nonzero matters, so one event or several both count as success.
			isEventReceived = _cafClientTestSubscriber.getNumEventReceived() != 0;
		}
		_log.debug("isEventReceived: " + isEventReceived);

		return isEventReceived;
	}
}
