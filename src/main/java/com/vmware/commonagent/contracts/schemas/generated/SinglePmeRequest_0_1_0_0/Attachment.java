package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB sets these fields directly and skips the setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Attachment")
public class Attachment {

    /**
     * Required attributes are not checked by the setters.
     */
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected String type;
    @XmlAttribute(required = true)
    protected String uri;
    /**
     * A primitive, so an absent attribute reads as false and is always written out, never left
     * off.
     */
    @XmlAttribute(required = true)
    protected boolean isReference;

    /*
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /*
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setName(final String value) {
        this.name = value;
    }

    /*
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     */
    public String getType() {
        return type;
    }

    /*
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setType(final String value) {
        this.type = value;
    }

    /*
     * Gets the value of the uri property.
     * 
     * @return possible object is {@link String }
     */
    public String getUri() {
        return uri;
    }

    /*
     * Sets the value of the uri property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setUri(final String value) {
        this.uri = value;
    }

    /*
     * Gets the value of the isReference property.
     */
    public boolean isIsReference() {
        return isReference;
    }

    /*
     * Sets the value of the isReference property.
     */
    public void setIsReference(final boolean value) {
        this.isReference = value;
    }

}
