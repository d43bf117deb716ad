package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly, so the getter defaults below never
 * affect what is marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderResponse", propOrder = {

})
@XmlRootElement
public class ProviderResponse {

    // Required only as far as the schema goes; nothing here stops a null manifest from being set
    // or marshalled.
    @XmlElement(required = true)
    protected Manifest manifest;
    // Optional element; null leaves it out of the output.
    protected Statistics statistics;
    // Required attributes are not enforced by the setters, so callers must fill them before
    // marshalling.
    @XmlAttribute(required = true)
    protected String version;
    @XmlAttribute(required = true)
    protected String clientId;
    @XmlAttribute(required = true)
    protected String requestId;
    @XmlAttribute(required = true)
    protected String smid;
    // Optional attribute, omitted from the XML when null.
    @XmlAttribute
    protected String sessionId;

    /**
     * Gets the value of the manifest property.
     *
     * @return possible object is {@link Manifest }
     */
    public Manifest getManifest() {
        return manifest;
    }

    /**
     * Sets the value of the manifest property.
     *
     * @param value allowed object is {@link Manifest }
     */
    public void setManifest(final Manifest value) {
        this.manifest = value;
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

}
