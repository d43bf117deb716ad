/*
 * Carries the request's SamlToken, its MultiPmeRequestConfig and an optional PropertyCollection
 * named echoPropertyBag, as child elements in any order.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiPmeRequestHeader", propOrder = {

})
public class MultiPmeRequestHeader {

	// The required flags feed the schema only; the setters accept null, and a null child is simply
	// not written.
	@XmlElement(required = true)
	protected SamlToken samlToken;
	@XmlElement(required = true)
	protected MultiPmeRequestConfig requestConfig;
	// The one child not marked required, so leaving it null is a valid header.
	protected PropertyCollection echoPropertyBag;


	public SamlToken getSamlToken() {
		return samlToken;
	}


	public void setSamlToken(SamlToken value) {
		this.samlToken = value;
	}


	public MultiPmeRequestConfig getRequestConfig() {
		return requestConfig;
	}


	public void setRequestConfig(MultiPmeRequestConfig value) {
		this.requestConfig = value;
	}


	public PropertyCollection getEchoPropertyBag() {
		return echoPropertyBag;
	}


	public void setEchoPropertyBag(PropertyCollection value) {
		this.echoPropertyBag = value;
	}

}
