/*
 * Subscribes an anonymous subscriber to CommEventingNativeImpl, then sends a message through
 * MessageCenterNativeImpl, receives it and acknowledges it. It expects a CODE_MESSAGE_DELIVERED
 * event carrying the received message's id and the sent correlation id and smid. It then checks
 * that subscribing the same subscriber again throws IllegalArgumentException, and that after
 * closeSubscriber a second acknowledged send raises nothing within a second.
 */
package com.vmware.commonagent.subsys.communication.eventing.test;

import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.communication.QueueSession;
import com.vmware.commonagent.contracts.communication.eventing.CommServiceEventSubscriber;
import com.vmware.commonagent.subsys.communication.MessageCenterNativeImpl;
import com.vmware.commonagent.subsys.communication.eventing.CommEventingNativeImpl;
import com.vmware.commonagent.subsys.communication.eventing.CommServiceEvent;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Assert;
import org.junit.Test;

/**
 * A message sent and acknowledged through the message box reaches a comm-service subscriber as a
 * delivered event, until the subscriber is closed.
 */
public class CommEventingDeliveryTest {

	@Test
	public void acknowledgedMessageIsDeliveredWhileSubscribed() throws Exception {
		// Lets the test wait for an event with a timeout and check that none came.
		final BlockingQueue<CommServiceEvent> events = new LinkedBlockingQueue<CommServiceEvent>();
		CommServiceEventSubscriber subscriber = new CommServiceEventSubscriber() {
			@Override
			public String getName() {
				// The name the duplicate check goes by, so every instance of this subscriber has
				// the same name.
				return CommEventingDeliveryTest.class.getName();
			}

			@Override
			public void notifyEvent(CommServiceEvent event) {
				events.add(event);
			}
		};
		CommEventingNativeImpl eventing = new CommEventingNativeImpl();
		MessageCenterNativeImpl messageCenter = new MessageCenterNativeImpl();
		try {
			// Subscribed before anything is sent, so the first acknowledgment can be seen.
			eventing.subscribe(subscriber);
			UUID correlationId = UUID.randomUUID();
			UUID smid = UUID.randomUUID();
			QueueSession session = messageCenter.createQueueSession("deliveryTest");
			Message received = sendAndAcknowledge(messageCenter, session, correlationId, smid);

			CommServiceEvent event = events.poll(10, TimeUnit.SECONDS);
			Assert.assertNotNull("no event", event);
			Assert.assertEquals(CommServiceEvent.EventCode.CODE_MESSAGE_DELIVERED, event.getEventCode());
			// The event's message id must be the received message's id.
			Assert.assertEquals(received.getMessageId(), event.getMessageId());
			Assert.assertEquals(correlationId, event.getCorrelationId());
			Assert.assertEquals(smid, event.getSmid());

			// One subscriber a name; once closed, it hears of no more deliveries.
			try {
				// The same subscriber has the same name and is expected to be refused.
				eventing.subscribe(subscriber);
				Assert.fail("subscribed twice");
			} catch (IllegalArgumentException ex) {
				// expected
			}
			eventing.closeSubscriber(subscriber);
			sendAndAcknowledge(messageCenter, session, correlationId, smid);
			// A one-second wait with no event counts as "no more deliveries".
			Assert.assertNull(events.poll(1, TimeUnit.SECONDS));
		} finally {
			eventing.close();
			messageCenter.close();
		}
	}

	/**
	 * The same address is used for both send-to and reply-to; the message is received with no wait
	 * and acknowledged at once.
	 */
	private static Message sendAndAcknowledge(MessageCenterNativeImpl messageCenter, QueueSession session, UUID correlationId, UUID smid) {
		Message.Address address = new Message.Address(UUID.randomUUID(), "binding");
		session.createSender().send(messageCenter.createMessage(correlationId, smid, "content", "body", address, address, null), 1, 60);
		Message received = session.createReceiver().receiveNoWait();
		received.acknowledge();
		return received;
	}
}
