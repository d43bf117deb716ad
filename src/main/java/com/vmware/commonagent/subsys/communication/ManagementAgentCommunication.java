/*
 * Sends management-agent requests through a native message center and starts a response monitor.
 * The constructor opens a queue session on the stage queue, creates a sender and starts the
 * monitor as a thread. sendRequest resolves the destination and reply addresses from
 * addressResolver.conf, builds a message and sends it with the priority and time-to-live read from
 * AppConfig. cafClose stops the monitor before it releases the sender, the session and the message
 * center.
 */
package com.vmware.commonagent.subsys.communication;

import com.vmware.commonagent.common.core.AppConfig;
import com.vmware.commonagent.contracts.ICafObject;
import com.vmware.commonagent.contracts.ICommunication;
import com.vmware.commonagent.contracts.IEventing;
import com.vmware.commonagent.contracts.communication.Message;
import com.vmware.commonagent.contracts.communication.QueueSender;
import com.vmware.commonagent.contracts.communication.QueueSession;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class
ManagementAgentCommunication 
implements 
  ICommunication,
  ICafObject
{  
  private static final Log _log = LogFactory.getLog(ManagementAgentCommunication.class);

  private boolean _isConstructed = false;
  /**
   * The message center, session and sender are created in the constructor and closed in cafClose
   * in reverse order.
   */
  private final MessageCenterNativeImpl _messageCenter;
  private final QueueSession _outboxSession;
  private final QueueSender _sender;
  private final ResponseMonitor _responseMonitor;

  public ManagementAgentCommunication(IEventing eventing)
  {
    ValidateParameter.NotNull("eventing", eventing);

    _messageCenter = new MessageCenterNativeImpl();

    String queueName = "stage";

    // The session is bound to the fixed queue name stage, and every request from this instance
    // goes through it.
    _outboxSession = _messageCenter.createQueueSession(queueName);

    _sender = _outboxSession.createSender();
    // The monitor receives the eventing object passed to the constructor, and start begins its
    // thread before construction finishes.
    _responseMonitor = new ResponseMonitor(eventing);
    _responseMonitor.start();

    _isConstructed = true;
  }

  @Override
  public void cafClose()
  {
    _log.debug("Calling close on _responseMonitor");
    // Stops the monitor and waits for its thread to end, then releases the sender, the session and
    // the message center.
    _responseMonitor.interrupt();
    try
    {
      _responseMonitor.join();
    }
    catch (InterruptedException ex)
    {
      // Restores the interrupt flag so the caller can still see it. The native objects below are
      // closed in either case.
      Thread.currentThread().interrupt();
    }
    _sender.close();
    _outboxSession.close();
    _messageCenter.close();
  }

  @Override
  public void sendRequest(Context context,
                          String requestMem)
  {
    ValidateParameter.True("_isConstructed", _isConstructed);
    ValidateParameter.NotNull("context", context);
    ValidateParameter.NotNullOrEmpty("requestMem", requestMem);

    // The content id is the client id, a vertical bar, then a fixed request type, for example
    // clientId|com.vmware.commonagent.managementagent.request.
    String fullContentId = context.getClientId() + "|" + "com.vmware.commonagent.managementagent.request";

    // Both lookups parse addressResolver.conf again. An smid with no client entry throws
    // BadParameterException before any message is created.
    Message.Address route = CommunicationRouteResolver.ResolveRoute(context.getSmid());
    Message.Address replyTo = CommunicationRouteResolver.GetReplyTo();

    // The request id becomes the message's correlation id argument.
    Message requestMessage = _messageCenter.createMessage(context.getRequestId(),
                                                          context.getSmid(),
                                                          fullContentId,
                                                          requestMem,
                                                          route,
                                                          replyTo,
                                                          null); /* no attachments */
    _log.debug("Sending message to sender" + " - " +
               "messageId: " + requestMessage.getMessageId() + ", " +
               "smid: " + requestMessage.getSmid());

    // Both settings are read on every send and must exist, so a change to the config applies to
    // the next request.
    AppConfig appConfig = AppConfig.newInstance();
    int sendRequestPriority = appConfig.findRequiredInt("sendRequestPriority");
    int sendRequestTtlSec = appConfig.findRequiredInt("sendRequestTtlSec");

    _sender.send(requestMessage, sendRequestPriority, sendRequestTtlSec);
  }
}
