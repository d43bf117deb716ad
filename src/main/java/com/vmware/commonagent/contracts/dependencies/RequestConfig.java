/*
 * Holds a request's response format plus two sets of add-in name groups, one for request
 * processing and one for response processing, all fixed at construction.
 */
package com.vmware.commonagent.contracts.dependencies;

import java.util.Set;

public class RequestConfig
{
   private final Set<Set<String>>   _requestProcessorAddIns;
   private final Set<Set<String>>   _responseProcessorAddIns;
   private final ResponseFormatType _responseFormatType;

   
   public enum ResponseFormatType
   {
      CafCmdl,
      Protobuf
   };


   /**
    * No argument is checked here, so any getter can return null; the sets are stored by reference,
    * so later changes the caller makes to them show through the getters.
    */
   public RequestConfig(ResponseFormatType responseFormatType, 
         Set<Set<String>> requestProcessorAddIns,
         Set<Set<String>> responseProcessorAddIns)
   {
      _requestProcessorAddIns = requestProcessorAddIns;
      _responseProcessorAddIns = responseProcessorAddIns;
      _responseFormatType = responseFormatType;
   }
   public ResponseFormatType getResponseFormatType()
   {
      return _responseFormatType;
   }
   public Set<Set<String>> getRequestProcessorAddIns() { 
      return _requestProcessorAddIns; 
   }
   public Set<Set<String>> getResponseProcessorAddIns() { 
      return _responseProcessorAddIns; 
   }

}
