/*
 * Runs the same eleven helper calls as MultiPmeCafClientTest, but takes the eventing and the
 * client from a Spring XML context instead of building them by hand. setUpBeforeClass subscribes
 * the test subscriber to the eventing bean and keeps the client bean in static fields that every
 * test shares. Each test resets the subscriber and sends one request for a single guest. It passes
 * once waitForEvent sees a nonzero event count within about 2.5 seconds.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.unitTestUtils.UnitTestUtils;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.IMultiPmeCafClient;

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

//The test case for testing the MultiPmeCafClient created from the Spring framework. 
//It is written using JUnit4 and can be run as a normal Java application.
public class MultiPmeCafClientWithSpringTest {
	private static final Log _log = LogFactory.getLog(MultiPmeCafClientTest.class);
	/**
	 * Set to 1, unlike the hand-wired suite's three guests, so each request is built for one
	 * guest.
	 */
	private static int _numGuests = 1; // number of target guests
	/**
	 * Assigned from the bean named "multiPmeCafClient". If that bean does not implement
	 * IMultiPmeCafClient, the cast throws a ClassCastException during setup, and the catch there
	 * receives it.
	 */
	private static IMultiPmeCafClient _client;
	private static CafClientSubscriberTest _cafClientTestSubscriber = null;
	/**
	 * Differs from the hand-wired suite's client id, and every request id below differs from that
	 * suite's ids too.
	 */
	private static final UUID _clientId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a00");

	/**
	 * Runs the class as a plain Java program. An exception from JUnitCore is logged and rethrown.
	 */
	public static void main(String[] args) throws Exception {
		try {
			// Runs this class's tests through the JUnit 4 command-line runner.
			JUnitCore.main(new String[] { MultiPmeCafClientWithSpringTest.class.getName() });

		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	/**
	 * Runs once, so every test shares the one Spring-built client and subscriber.
	 */
	@BeforeClass
	public static void setUpBeforeClass() {
		try {
			_log.debug("Entering setUpBeforeClass - Spring");
			// The subscriber gets the same name string as in the hand-wired suite.
			_cafClientTestSubscriber = new CafClientSubscriberTest("multiPmeCafClient");
			
			// Loads the XML from the classpath. A missing or bad file fails here, and so does the
			// class.
			ApplicationContext context = new ClassPathXmlApplicationContext("spring/MultiPmeCafClient.xml");

			// The subscription is made on this eventing bean, so events reach the test only if the
			// client bean publishes on this same instance.
			IEventing eventing = (IEventing) context.getBean("eventing");
			//Subcribe to testing subscriber for receiving the test result.
			eventing.subscribe(_cafClientTestSubscriber, "CafClientEvent", Pattern.compile("\\w"));

			//The client under test comes from the Spring context.
			_client = (IMultiPmeCafClient) context.getBean("multiPmeCafClient");

			//Clean up the existing test data directories.
			UnitTestUtils.resetDir("javaClient", _clientId);
			UnitTestUtils.resetDir("managementAgent", _clientId);
			// These resetDir calls run after the context is loaded and before any test sends a
			// request.
			UnitTestUtils.resetDir("providerHost", _clientId); 
		} catch (Exception ex) {
			UnitTestUtils.log(ex); 
		}
	}

	/**
	 * Same flow as the hand-wired suite: reset, one helper call, then an assertion on the polled
	 * result. A failed assertion is an Error, so the catch below does not swallow it.
	 */
	@Test
	public void collectSchema1() {

		// Each request id here is distinct within this suite and from the hand-wired suite's ids.
		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a01");
		try {
			_log.debug("Entering collectSchema1");

			// The reset precedes the call, so it cannot clear an event produced by this request.
			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.collectSchema1(_clientId, requestId, _client, _numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void collectSchema2() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a02");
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

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a03");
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

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a04");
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

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a05");
		try {
			_log.debug("Entering collectInstances3");

			_cafClientTestSubscriber.reset();
			// The context for this call is built for one guest, not three.
			MultiPmeCafClientTestHelper.collectInstances3(_clientId, requestId, _client,
                    _numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void invokeClassOperation1() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a06");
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

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a07");
		try {
			_log.debug("Entering invokeClassOperation2");

			_cafClientTestSubscriber.reset();
			MultiPmeCafClientTestHelper.invokeClassOperation2(_clientId, requestId, _client, _numGuests);
			// No pause is needed between the call and the poll, because waitForEvent sleeps before
			// its first check.
			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	@Test
	public void invokeInstanceOperation1() {

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a08");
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
		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a09");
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

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a10");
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

		final UUID requestId = UUID.fromString("7ef667d0-800e-11e0-b278-08002a030a11");
		try {
			_log.debug("Entering invokeInstanceOperation4");

			_cafClientTestSubscriber.reset();
			// The last test follows the same order: reset, the context-form instance operation,
			// then the poll.
			MultiPmeCafClientTestHelper.invokeInstanceOperation4(_clientId, requestId, _client, _numGuests);

			Assert.assertEquals(true, waitForEvent());
		} catch (Exception ex) {
			UnitTestUtils.log(ex);
		}
	}

	/**
	 * Uses the same polling as the hand-wired suite: five checks, each after a 500 ms sleep.
	 * Suppose a reply is counted at 1.2 s. The checks at 0.5 s and 1.0 s fail, and the third, at
	 * 1.5 s, returns true.
	 */
	private boolean waitForEvent() throws Exception {
		boolean isEventReceived = false;
		for (int intervalNum = 0; intervalNum < 5 && (!isEventReceived); intervalNum++) {
			Thread.sleep(500); // wait for the response
			// Any nonzero count passes, so duplicate events do not change the outcome.
			isEventReceived = _cafClientTestSubscriber.getNumEventReceived() != 0;
		}
		// The outcome is logged before it is returned, so a failed assertion can be matched with
		// this log line.
		_log.debug("isEventReceived: " + isEventReceived);

		return isEventReceived;
	}
}
