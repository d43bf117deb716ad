/*
 * Bundles a SAML token, a RequestConfig and an optional set of echo properties into one header
 * whose fields cannot be reassigned after construction.
 */
package com.vmware.commonagent.contracts.dependencies;

import com.vmware.commonagent.security.SamlToken;

import java.util.Set;

public class RequestHeader
{
   private final SamlToken      _samlToken;
   private final RequestConfig  _requestConfig;
   private final Set<Property>  _echoPropertyBag;

   /**
    * The token and config must be non-null or BadParameterException is thrown before any field is
    * set; the echo property set is not checked and may be null.
    */
   public RequestHeader(SamlToken samlToken,
         RequestConfig requestConfig,
         Set<Property> echoPropertyBag)
   {
      ValidateParameter.NotNull("samlToken", samlToken);
      ValidateParameter.NotNull("requestConfig", requestConfig);

      _samlToken = samlToken;
      _requestConfig = requestConfig;
      _echoPropertyBag = echoPropertyBag;
   }

   public SamlToken getSamlToken()
   {
      return _samlToken;
   }
   public RequestConfig getRequestConfig(){
      return _requestConfig;
   }
   public Set<Property> getEchoPropertyBag() { 
      return _echoPropertyBag; 
   }   
}
