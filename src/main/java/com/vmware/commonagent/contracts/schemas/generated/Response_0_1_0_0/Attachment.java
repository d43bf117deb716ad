/*
 * Describes one attachment through four attributes: the required name, uri and isReference, plus
 * an optional type.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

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
     * A primitive boolean, so it defaults to false and is written even when never set. An
     * attachment built without setIsReference marshals as isReference="false".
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
     * The boolean getter prefix is added to the attribute name isReference, giving isIsReference.
     * JAXB binds the field, so it does not call this method.
     */
    public boolean isIsReference() {
        return isReference;
    }

    public void setIsReference(boolean value) {
        this.isReference = value;
    }

}
