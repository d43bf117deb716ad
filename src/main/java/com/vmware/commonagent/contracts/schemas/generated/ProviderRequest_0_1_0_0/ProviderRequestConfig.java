/*
 * Holds the single responseFormatType element of a provider request's config. JAXB binds it
 * through the ResponseFormatType enum, so the XML carries the text CafCmdl or Protobuf.
 */
package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderRequestConfig", propOrder = {

})
public class ProviderRequestConfig {
	@XmlElement(required = true)
	protected ResponseFormatType responseFormatType;
	public ResponseFormatType getResponseFormatType() {
		return this.responseFormatType;
	}
	public void setResponseFormatType(final ResponseFormatType value) {
		this.responseFormatType = value;
	}
}
