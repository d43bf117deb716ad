package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SinglePmeRequest complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SinglePmeRequest", propOrder = {

})
@XmlRootElement
public class SinglePmeRequest {

    // @XmlRootElement makes this the only type in the package that can be marshalled on its own;
    // the element name defaults to the uncapitalised class name. The header and the batch are
    // required elements and may appear in either order.
    @XmlElement(required = true)
    protected SinglePmeRequestHeader requestHeader;
    @XmlElement(required = true)
    protected PmeBatch batch;
    // version, clientId, requestId and smid are all required attributes, while sessionId is
    // optional.
    @XmlAttribute(name = "version", required = true)
    protected String version;
    @XmlAttribute(name = "clientId", required = true)
    protected String clientId;
    @XmlAttribute(name = "requestId", required = true)
    protected String requestId;
    @XmlAttribute(name = "smid", required = true)
    protected String smid;
    @XmlAttribute(name = "sessionId")
    protected String sessionId;

    /**
     * Gets the value of the requestHeader property.
     * 
     * @return
     *     possible object is
     *     {@link SinglePmeRequestHeader }
     *     
     */
    public SinglePmeRequestHeader getRequestHeader() {
        return requestHeader;
    }

    /**
     * Sets the value of the requestHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link SinglePmeRequestHeader }
     *     
     */
    public void setRequestHeader(SinglePmeRequestHeader value) {
        this.requestHeader = value;
    }

    /**
     * Gets the value of the batch property.
     * 
     * @return
     *     possible object is
     *     {@link PmeBatch }
     *     
     */
    public PmeBatch getBatch() {
        return batch;
    }

    /**
     * Sets the value of the batch property.
     * 
     * @param value
     *     allowed object is
     *     {@link PmeBatch }
     *     
     */
    public void setBatch(PmeBatch value) {
        this.batch = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        if (version == null) {
            return "0.1.0.0";
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the requestId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * Sets the value of the requestId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRequestId(String value) {
        this.requestId = value;
    }

    /**
     * Gets the value of the smid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSmid() {
        return smid;
    }

    /**
     * Sets the value of the smid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSmid(String value) {
        this.smid = value;
    }

    /**
     * Gets the value of the sessionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

}
