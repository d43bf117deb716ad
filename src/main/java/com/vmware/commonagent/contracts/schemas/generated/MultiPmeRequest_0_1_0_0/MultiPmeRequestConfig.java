/*
 * Sets how a request is handled: one required ResponseFormatType, plus two optional AddIns lists,
 * one for the request processor and one for the response processor.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiPmeRequestConfig", propOrder = {

})
public class MultiPmeRequestConfig {

    @XmlElement(required = true)
    protected ResponseFormatType responseFormatType;
    // Both fields share the AddIns type but map to separate elements named after the fields;
    // either may be null, and it is then omitted.
    protected AddIns requestProcessorAddIns;
    protected AddIns responseProcessorAddIns;


    public ResponseFormatType getResponseFormatType() {
        return responseFormatType;
    }


    public void setResponseFormatType(ResponseFormatType value) {
        this.responseFormatType = value;
    }


    public AddIns getRequestProcessorAddIns() {
        return requestProcessorAddIns;
    }


    public void setRequestProcessorAddIns(AddIns value) {
        this.requestProcessorAddIns = value;
    }


    public AddIns getResponseProcessorAddIns() {
        return responseProcessorAddIns;
    }


    public void setResponseProcessorAddIns(AddIns value) {
        this.responseProcessorAddIns = value;
    }

}
