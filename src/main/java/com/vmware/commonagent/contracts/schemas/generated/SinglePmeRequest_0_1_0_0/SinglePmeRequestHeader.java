package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SinglePmeRequestHeader complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SinglePmeRequestHeader", propOrder = {

})
public class SinglePmeRequestHeader {

    // The SAML token and the request config are required, and the echo property bag is optional.
    // SamlToken declares no fields, so the token element binds with no content.
    @XmlElement(required = true)
    protected SamlToken samlToken;
    @XmlElement(required = true)
    protected SinglePmeRequestConfig requestConfig;
    protected PropertyCollection echoPropertyBag;

    /**
     * Gets the value of the samlToken property.
     * 
     * @return
     *     possible object is
     *     {@link SamlToken }
     *     
     */
    public SamlToken getSamlToken() {
        return samlToken;
    }

    /**
     * Sets the value of the samlToken property.
     * 
     * @param value
     *     allowed object is
     *     {@link SamlToken }
     *     
     */
    public void setSamlToken(SamlToken value) {
        this.samlToken = value;
    }

    /**
     * Gets the value of the requestConfig property.
     * 
     * @return
     *     possible object is
     *     {@link SinglePmeRequestConfig }
     *     
     */
    public SinglePmeRequestConfig getRequestConfig() {
        return requestConfig;
    }

    /**
     * Sets the value of the requestConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link SinglePmeRequestConfig }
     *     
     */
    public void setRequestConfig(SinglePmeRequestConfig value) {
        this.requestConfig = value;
    }

    /**
     * Gets the value of the echoPropertyBag property.
     * 
     * @return
     *     possible object is
     *     {@link PropertyCollection }
     *     
     */
    public PropertyCollection getEchoPropertyBag() {
        return echoPropertyBag;
    }

    /**
     * Sets the value of the echoPropertyBag property.
     * 
     * @param value
     *     allowed object is
     *     {@link PropertyCollection }
     *     
     */
    public void setEchoPropertyBag(PropertyCollection value) {
        this.echoPropertyBag = value;
    }

}
