/*
 * Pairs the two parts of a request header, a samlToken element and a requestConfig element, both
 * marked required and bound by field. The empty propOrder lets them appear in either order in the
 * XML.
 */
package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderRequestHeader", propOrder = {

})
public class ProviderRequestHeader {
	@XmlElement(required = true)
	protected SamlToken samlToken;
	@XmlElement(required = true)
	protected ProviderRequestConfig requestConfig;
	public SamlToken getSamlToken() {
		return this.samlToken;
	}
	public void setSamlToken(final SamlToken value) {
		this.samlToken = value;
	}
	public ProviderRequestConfig getRequestConfig() {
		return this.requestConfig;
	}
	public void setRequestConfig(final ProviderRequestConfig value) {
		this.requestConfig = value;
	}
}
