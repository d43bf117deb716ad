/*
 * Builds fixed sample request data for client tests: contexts, request headers, class and instance
 * specifiers, parameter sets and operations. The class has no state and cannot be instantiated, so
 * each call returns newly built objects. Larger builders call smaller ones: createRequestHeader
 * calls createRequestConfig, which calls both add-in builders, and both instance specifiers call
 * createProcessInstanceKeyCollection. Request and job ids are random on each call, while smids
 * always come from the same five fixed UUIDs. That lets one test build a context and a multi-guest
 * context that share a guest.
 */
package com.vmware.commonagent.subsys.clients;

import com.vmware.commonagent.common.core.AttachmentBuilder;
import com.vmware.commonagent.common.core.FileAttachment;
import com.vmware.commonagent.common.core.ParameterBuilder;
import com.vmware.commonagent.contracts.IAttachment;
import com.vmware.commonagent.contracts.dependencies.ClassSpecifier;
import com.vmware.commonagent.contracts.dependencies.Context;
import com.vmware.commonagent.contracts.dependencies.FullyQualifiedClass;
import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.InstanceSpecifier;
import com.vmware.commonagent.contracts.dependencies.MultiPmeContext;
import com.vmware.commonagent.contracts.dependencies.Operation;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.Property;
import com.vmware.commonagent.contracts.dependencies.RequestConfig;
import com.vmware.commonagent.contracts.dependencies.RequestHeader;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;
import com.vmware.commonagent.security.SamlToken;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class TestDataGen
{
  /**
   * A private constructor, because every member is static and callers use the class only through
   * its factory methods.
   */
  private TestDataGen()
  {
  }

  /**
   * A new random UUID on each call, so two requests built by a test never share an id.
   */
  public static UUID createRequestId()
  {
    return UUID.randomUUID();
  }
      
  public static UUID createJobId()
  {
    return UUID.randomUUID();
  }
    
  /**
   * Returns a new array on each call, so a caller that writes into it does not change later
   * results. The five values and their order stay the same, which keeps index 0 the same smid
   * across calls.
   */
  public static UUID[] createSmidArr()
  {
    UUID[] smidArr = 
    {
      UUID.fromString("969D778D-0E59-4f79-84CB-8228E5642001"),
      UUID.fromString("969D778D-0E59-4f79-84CB-8228E5642002"),
      UUID.fromString("969D778D-0E59-4f79-84CB-8228E5642003"),
      UUID.fromString("969D778D-0E59-4f79-84CB-8228E5642004"),
      UUID.fromString("969D778D-0E59-4f79-84CB-8228E5642005")
    };
    return smidArr;
  }
    
  /**
   * Returns the first numGuests smids from createSmidArr as a set. For example, 3 gives elements
   * 0, 1 and 2. The five values are distinct, so the set size always equals numGuests.
   */
  public static Set<UUID> createSmidCollection(int numGuests)
  {
    // The range 1 to 5 matches the length of the fixed array. A larger count would run past its
    // end, and zero would give an empty guest set.
    if ((numGuests < 1) || (numGuests > 5))
    {
      throw new BadParameterException("numGuests invalid: " + numGuests);
    }

    Set<UUID> rc = new HashSet<>();
    UUID[] smidArr = createSmidArr();

    for(int cnt = 0; cnt < numGuests; cnt++)
    {
      rc.add(smidArr[cnt]);
    }
    
    return rc;
  }
  
  /**
   * Uses smid index 0, which is the same first element that createSmidCollection adds for any
   * valid count. A single-guest context therefore matches a guest in every multi-guest context.
   */
  public static Context createContext(UUID clientId,
                                      UUID requestId)
  {
    return createContext(clientId, requestId, createSmidArr()[0]);
  }
    
  public static MultiPmeContext createMultiPmeContext(UUID clientId,
                                                      UUID requestId,
                                                      int numGuests)
  {
    MultiPmeContext multiPmeContext = new MultiPmeContext(clientId,
                                                          requestId,
                                                          createSmidCollection(numGuests));
    return multiPmeContext;
  }

  public static Context createContext(UUID clientId,
                                      UUID requestId,
                                      UUID smid)
  {
    Context context = new Context(clientId,
                                  requestId,
                                  smid);
    return context;
  }

  /**
   * Builds a set holding one file attachment named TestAttachment, with a relative path.
   */
  public static Set<IAttachment> createAttachmentCollection()
  {
    Set<IAttachment> attachmentCollection = 
      AttachmentBuilder.create(new FileAttachment("TestAttachment", "tmp/file.txt"));
    return attachmentCollection;
  }
    
  /**
   * Builds a set of two sets with two names each. createResponseProcessorAddIns builds the same
   * shape with response names.
   */
  public static Set<Set<String>> createRequestProcessorAddIns()
  {
    Set<Set<String>> requestProcessorAddIns = 
      new HashSet<>(Arrays.asList(new HashSet<>(Arrays.asList("requestAddIn1a", "requestAddIn1b")),
                                  new HashSet<>(Arrays.asList("requestAddIn2a", "requestAddIn2b"))));
    
    return requestProcessorAddIns;
  }
  
  public static Set<Set<String>> createResponseProcessorAddIns()
  {
    Set<Set<String>> responseProcessorAddIns = 
      new HashSet<>(Arrays.asList(new HashSet<>(Arrays.asList("responseAddIn1a", "responseAddIn1b")),
                                  new HashSet<>(Arrays.asList("responseAddIn2a", "responseAddIn2b"))));
    
    return responseProcessorAddIns;
  }
  
  /**
   * Combines the CafCmdl response format with the two add-in sets built above.
   */
  public static RequestConfig createRequestConfig()
  {
    RequestConfig requestConfig = 
      new RequestConfig(RequestConfig.ResponseFormatType.CafCmdl,
                        createRequestProcessorAddIns(),
                        createResponseProcessorAddIns());
    
    return requestConfig;
  }

  public static Set<Property> createEchoPropertyBag()
  {
    Set<Property> echoPropertyBag = 
      new HashSet<>(Arrays.asList(Property.newInstance("echoName", 
                                                       "echoValue")));
    
    return echoPropertyBag;
  }

  /**
   * Builds a header from a default SamlToken, the request config and a one-entry echo property
   * bag.
   */
  public static RequestHeader createRequestHeader()
  {
    RequestHeader requestHeader = 
      new RequestHeader(new SamlToken(), 
                        createRequestConfig(),
                        createEchoPropertyBag());
    
    return requestHeader;
  }

  public static FullyQualifiedClass createProcessFullyQualifiedClass()
  {
    FullyQualifiedClass processFullyQualifiedClass = 
      new FullyQualifiedClass("vCM",
                              "Process",                    
                              "1.0.0.0");
    
    return processFullyQualifiedClass;
  }

  public static Set<String> createClassFilterCollection()
  {
    Set<String> classFilterCollection = 
      new HashSet<>(Arrays.asList("cafClassFilter1",
                                  "cafClassFilter2"));
      
    return classFilterCollection;
  }

  /**
   * Pairs the Process class with the filter kind CafClassFilter and the two-entry filter set from
   * createClassFilterCollection.
   */
  public static ClassSpecifier createProcessClassSpecifier()
  {
    ClassSpecifier processClassSpecifier = 
      new ClassSpecifier(createProcessFullyQualifiedClass(),
                         "CafClassFilter",
                         createClassFilterCollection());
    
    return processClassSpecifier;
  }
  
  public static Set<InstanceKey>createProcessInstanceKeySet()
  {
    Set<InstanceKey> processInstanceKeySet = 
      new HashSet<>(Arrays.asList(new InstanceKey("cmdline", "null-process.py")));
    
    return processInstanceKeySet;
  }
  
  public static Set<Set<InstanceKey>> createProcessInstanceKeyCollection()
  {
    Set<Set<InstanceKey>> processInstanceKeyCollection = 
      new HashSet<>(Arrays.asList(createProcessInstanceKeySet()));

    return processInstanceKeyCollection;
  }
  
  /**
   * Uses a single key set whose only key is cmdline = null-process.py. The two nulls leave the
   * filter kind and filter set unset, unlike createProcessInstanceFilter.
   */
  public static InstanceSpecifier createProcessInstanceSpecifier()
  {
    InstanceSpecifier instanceSpecifier = 
      new InstanceSpecifier(createProcessInstanceKeyCollection(),
                            null,
                            null);
    
    return instanceSpecifier;
  }

  public static Set<String> createCafInstanceFilterCollection()
  {
    Set<String> cafInstanceFilterCollection = 
      new HashSet<>(Arrays.asList("someCafFilter"));
      
    return cafInstanceFilterCollection;
  }

  /**
   * Uses the same instance keys as createProcessInstanceSpecifier, adding the CafInstanceFilter
   * kind and its one-entry filter set.
   */
  public static InstanceSpecifier createProcessInstanceFilter()
  {
    InstanceSpecifier processInstanceFilter = 
      new InstanceSpecifier(createProcessInstanceKeyCollection(),
                            "CafInstanceFilter",
                            createCafInstanceFilterCollection());
    
    return processInstanceFilter;
  }

  public static Set<Parameter> createParameterCollection()
  {
    Set<Parameter> parameterCollection = 
      ParameterBuilder.create(Parameter.newInstance("someParamKey",
                                                    "someParamValue"));
    
    return parameterCollection;
  }
  
  public static Set<Parameter> createProcessCIParameterCollection()
  {
    Set<Parameter> processCIParameterCollection = 
      ParameterBuilder.create(Parameter.newInstance("someCIParamKey",
                                                    "someCIParamValue"));
    
    return processCIParameterCollection;
  }
  
  /**
   * The cmdline value repeats the instance key value. Signal 9 here differs from signal 15 in the
   * instance parameters, so a test can tell which set reached an operation.
   */
  public static Set<Parameter> createProcessClassParameterCollection()
  {
    Set<Parameter> processClassParameterCollection = 
      ParameterBuilder.create(Parameter.newInstance("cmdline", "null-process.py"),
                              Parameter.newInstance("signal", 9));
    
    return processClassParameterCollection;
  }

  public static Set<Parameter> createProcessInstanceParameterCollection()
  {
    Set<Parameter> processInstanceParameterCollection = 
      ParameterBuilder.create(Parameter.newInstance("signal", 15));
    
    return processInstanceParameterCollection;
  }
  
  /**
   * Pairs the kill operation with the class parameters. createProcessInstanceOperation pairs
   * kill_by_instance with the instance parameters.
   */
  public static Operation createProcessClassOperation()
  {
    Operation processClassOperation =
      new Operation("kill", createProcessClassParameterCollection());
    
    return processClassOperation;
  }

  public static Operation createProcessInstanceOperation()
  {
    Operation processInstanceOperation =
      new Operation("kill_by_instance", createProcessInstanceParameterCollection());
    
    return processInstanceOperation;
  }
}
