/*
 * Models the whole request message: a header, a collection of jobs, and attributes for version,
 * client, request and an optional session. It is the one type here marked as an XML root, so it is
 * the object that is marshalled or unmarshalled as a complete message, and the other types reach
 * XML only as its descendants.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiPmeRequest", propOrder = {

})
@XmlRootElement
public class MultiPmeRequest {

    @XmlElement(required = true)
    protected MultiPmeRequestHeader requestHeader;
    @XmlElement(required = true)
    protected JobOnSmidsCollection jobOnSmidsCollection;
    @XmlAttribute(required = true)
    protected String version;
    @XmlAttribute(required = true)
    protected String clientId;
    @XmlAttribute(required = true)
    protected String requestId;
    // The only attribute not marked required; a null value leaves it out of the XML.
    @XmlAttribute
    protected String sessionId;


    public MultiPmeRequestHeader getRequestHeader() {
        return requestHeader;
    }


    public void setRequestHeader(MultiPmeRequestHeader value) {
        this.requestHeader = value;
    }


    public JobOnSmidsCollection getJobOnSmidsCollection() {
        return jobOnSmidsCollection;
    }


    public void setJobOnSmidsCollection(JobOnSmidsCollection value) {
        this.jobOnSmidsCollection = value;
    }


    public String getVersion() {
        if (version == null) {
            return "0.1.0.0";
        } else {
            return version;
        }
    }


    public void setVersion(String value) {
        this.version = value;
    }

    public String getClientId() {
        return clientId;
    }


    public void setClientId(String value) {
        this.clientId = value;
    }


    public String getRequestId() {
        return requestId;
    }


    public void setRequestId(String value) {
        this.requestId = value;
    }


    public String getSessionId() {
        return sessionId;
    }


    public void setSessionId(String value) {
        this.sessionId = value;
    }

}
