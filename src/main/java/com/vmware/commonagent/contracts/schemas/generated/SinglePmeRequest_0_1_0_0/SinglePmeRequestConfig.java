package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SinglePmeRequestConfig complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SinglePmeRequestConfig", propOrder = {

})
public class SinglePmeRequestConfig {

    // Only the response format is required. Each processor add-in element is optional, and its
    // getter returns null when the element is absent.
    @XmlElement(required = true)
    protected ResponseFormatType responseFormatType;
    protected AddIns requestProcessorAddIns;
    protected AddIns responseProcessorAddIns;

    /**
     * Gets the value of the responseFormatType property.
     * 
     * @return
     *     possible object is
     *     {@link ResponseFormatType }
     *     
     */
    public ResponseFormatType getResponseFormatType() {
        return responseFormatType;
    }

    /**
     * Sets the value of the responseFormatType property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResponseFormatType }
     *     
     */
    public void setResponseFormatType(ResponseFormatType value) {
        this.responseFormatType = value;
    }

    /**
     * Gets the value of the requestProcessorAddIns property.
     * 
     * @return
     *     possible object is
     *     {@link AddIns }
     *     
     */
    public AddIns getRequestProcessorAddIns() {
        return requestProcessorAddIns;
    }

    /**
     * Sets the value of the requestProcessorAddIns property.
     * 
     * @param value
     *     allowed object is
     *     {@link AddIns }
     *     
     */
    public void setRequestProcessorAddIns(AddIns value) {
        this.requestProcessorAddIns = value;
    }

    /**
     * Gets the value of the responseProcessorAddIns property.
     * 
     * @return
     *     possible object is
     *     {@link AddIns }
     *     
     */
    public AddIns getResponseProcessorAddIns() {
        return responseProcessorAddIns;
    }

    /**
     * Sets the value of the responseProcessorAddIns property.
     * 
     * @param value
     *     allowed object is
     *     {@link AddIns }
     *     
     */
    public void setResponseProcessorAddIns(AddIns value) {
        this.responseProcessorAddIns = value;
    }

}
