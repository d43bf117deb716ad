/*
 * Binds the root XML element of a provider request. JAXB maps the requestHeader and batch fields
 * to child elements, and maps version, clientId, requestId, smid and sessionId to attributes. The
 * accessors only read and write those fields.
 */
package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the fields directly and never calls the getters. The
 * empty propOrder lets the two child elements appear in either order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderRequest", propOrder = {

})
@XmlRootElement
public class ProviderRequest {
	@XmlElement(required = true)
	protected ProviderRequestHeader requestHeader;
	@XmlElement(required = true)
	protected ProviderBatch batch;
	@XmlAttribute(required = true)
	protected String version;
	@XmlAttribute(required = true)
	protected String clientId;
	@XmlAttribute(required = true)
	protected String requestId;
	@XmlAttribute(required = true)
	protected String smid;
	@XmlAttribute
	protected String sessionId;
	public ProviderRequestHeader getRequestHeader() {
		return this.requestHeader;
	}
	public void setRequestHeader(final ProviderRequestHeader value) {
		this.requestHeader = value;
	}
	public ProviderBatch getBatch() {
		return this.batch;
	}
	public void setBatch(final ProviderBatch value) {
		this.batch = value;
	}
	public String getVersion() {
		if (this.version == null) {
			return "0.1.0.0";
		}
		return this.version;
	}
	public void setVersion(final String value) {
		this.version = value;
	}
	public String getClientId() {
		return this.clientId;
	}
	public void setClientId(final String value) {
		this.clientId = value;
	}
	public String getRequestId() {
		return this.requestId;
	}
	public void setRequestId(final String value) {
		this.requestId = value;
	}
	public String getSmid() {
		return this.smid;
	}
	public void setSmid(final String value) {
		this.smid = value;
	}
	public String getSessionId() {
		return this.sessionId;
	}
	public void setSessionId(final String value) {
		this.sessionId = value;
	}
}
