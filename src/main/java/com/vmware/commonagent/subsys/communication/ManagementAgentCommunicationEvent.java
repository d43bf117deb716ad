/*
 * Carries a management-agent response as an event. Event name, source, description and context are
 * held in a CafEvent, and the four IEvent getters delegate to it. The response body and its
 * content id are stored beside it and are available only through this class's own getters.
 */
package com.vmware.commonagent.subsys.communication;

import com.vmware.commonagent.common.core.CafEvent;
import com.vmware.commonagent.contracts.IEvent;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;

public final class
ManagementAgentCommunicationEvent
implements
  IEvent
{
  private final CafEvent _cafEvent;
  private final String _responseMem;
  private final String _contentId;

  public ManagementAgentCommunicationEvent(String eventName,
                                           String eventSource,
                                           String description,
                                           Context context,
                                           String responseMem,
                                           String contentId)
  {
    // Both values are checked before the CafEvent is built, so an empty response or content id
    // throws before anything is stored.
    ValidateParameter.NotNullOrEmpty("responseMem", responseMem);
    ValidateParameter.NotNullOrEmpty("contentId", contentId);

    _cafEvent = new CafEvent(eventName,
                             eventSource,
                             description,
                             context);
    _responseMem = responseMem;
    _contentId = contentId;
  }

  @Override
  public String getEventName()
  {
    return _cafEvent.getEventName();
  }

  @Override
  public String getEventSource()
  {
    return _cafEvent.getEventSource();
  }

  @Override
  public Context getContext()
  {
    return _cafEvent.getContext();
  }

  @Override
  public String getDescription()
  {
    return _cafEvent.getDescription();
  }

  public String getResponseMem()
  {
    return _responseMem;
  }

  public String getContentId()
  {
    return _contentId;
  }
}
