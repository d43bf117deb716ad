/*
 * Maps one attachment onto four XML attributes; JAXB binds the fields directly, so the getters and
 * setters serve only Java callers.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Attachment")
public class Attachment {

    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected String type;
    @XmlAttribute(required = true)
    protected String uri;
    /**
     * A primitive boolean, so it stays false when the attribute is absent on unmarshal, and it is
     * always written on marshal because it can never be null.
     */
    @XmlAttribute(required = true)
    protected boolean isReference;


    public String getName() {
        return name;
    }


    public void setName(String value) {
        this.name = value;
    }


    public String getType() {
        return type;
    }


    public void setType(String value) {
        this.type = value;
    }


    public String getUri() {
        return uri;
    }


    public void setUri(String value) {
        this.uri = value;
    }


    /**
     * The getter name is the bean prefix is followed by the property name IsReference.
     */
    public boolean isIsReference() {
        return isReference;
    }


    public void setIsReference(boolean value) {
        this.isReference = value;
    }

}
