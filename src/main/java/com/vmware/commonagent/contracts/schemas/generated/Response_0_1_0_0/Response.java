package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder lets child elements appear in any order, as with an xs:all group.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Response", propOrder = {

})
@XmlRootElement
public class Response {

    // Schema-required, but not checked on set; a null collection is simply left out when
    // marshalled.
    @XmlElement(required = true)
    protected ManifestCollection manifestCollection;
    // Optional element; null leaves it out.
    protected AttachmentCollection attachmentCollection;
    protected Statistics statistics;
    // These attributes must be set by the caller, since JAXB does not reject a null required
    // attribute when marshalling.
    @XmlAttribute(required = true)
    protected String version;
    @XmlAttribute(required = true)
    protected String clientId;
    @XmlAttribute(required = true)
    protected String requestId;
    @XmlAttribute(required = true)
    protected String smid;
    // Optional attributes, absent from the XML while null.
    @XmlAttribute
    protected String sessionId;
    @XmlAttribute
    protected String requestPath;

    /**
     * Gets the value of the manifestCollection property.
     *
     * @return possible object is {@link ManifestCollection }
     */
    public ManifestCollection getManifestCollection() {
        return manifestCollection;
    }

    /**
     * Sets the value of the manifestCollection property.
     *
     * @param value allowed object is {@link ManifestCollection }
     */
    public void setManifestCollection(final ManifestCollection value) {
        this.manifestCollection = value;
    }

    /**
     * Gets the value of the attachmentCollection property.
     *
     * @return possible object is {@link AttachmentCollection }
     */
    public AttachmentCollection getAttachmentCollection() {
        return attachmentCollection;
    }

    /**
     * Sets the value of the attachmentCollection property.
     *
     * @param value allowed object is {@link AttachmentCollection }
     */
    public void setAttachmentCollection(final AttachmentCollection value) {
        this.attachmentCollection = value;
    }

    /**
     * Gets the value of the statistics property.
     *
     * @return possible object is {@link Statistics }
     */
    public Statistics getStatistics() {
        return statistics;
    }

    /**
     * Sets the value of the statistics property.
     *
     * @param value allowed object is {@link Statistics }
     */
    public void setStatistics(final Statistics value) {
        this.statistics = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is {@link String }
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
     * @param value allowed object is {@link String }
     */
    public void setVersion(final String value) {
        this.version = value;
    }

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setClientId(final String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the requestId property.
     *
     * @return possible object is {@link String }
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * Sets the value of the requestId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRequestId(final String value) {
        this.requestId = value;
    }

    /**
     * Gets the value of the smid property.
     *
     * @return possible object is {@link String }
     */
    public String getSmid() {
        return smid;
    }

    /**
     * Sets the value of the smid property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSmid(final String value) {
        this.smid = value;
    }

    /**
     * Gets the value of the sessionId property.
     *
     * @return possible object is {@link String }
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSessionId(final String value) {
        this.sessionId = value;
    }

    /**
     * Gets the value of the requestPath property.
     *
     * @return possible object is {@link String }
     */
    public String getRequestPath() {
        return requestPath;
    }

    /**
     * Sets the value of the requestPath property.
     *
     * @param value allowed object is {@link String }
     */
    public void setRequestPath(final String value) {
        this.requestPath = value;
    }

}
