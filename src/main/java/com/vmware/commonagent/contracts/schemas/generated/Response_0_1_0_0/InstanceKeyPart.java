/*
 * One part of an instance key, held as two required string attributes, property and value.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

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

    /**
     * The parameter is named value, but this setter assigns the property field, not the value
     * field.
     */
    public void setProperty(String value) {
        this.property = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
