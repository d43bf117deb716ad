/*
 * Holds one property and value pair of an instance key as two required XML attributes.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceKeyPart")
public class InstanceKeyPart {

    @XmlAttribute(required = true)
    protected String property;
    @XmlAttribute(required = true)
    protected String value;


    public String getProperty() {
        return property;
    }


    public void setProperty(String value) {
        this.property = value;
    }


    public String getValue() {
        return value;
    }


    /**
     * The parameter shares the name value with the field, which is why the assignment needs this.
     */
    public void setValue(String value) {
        this.value = value;
    }

}
