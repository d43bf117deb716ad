package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One property name and value pair within an instance key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstanceKeyPart")
public class InstanceKeyPart {

    /**
     * Both attributes are required by the schema but may be null here.
     */
    @XmlAttribute(required = true)
    protected String property;
    @XmlAttribute(required = true)
    protected String value;

    /*
     * Gets the value of the property property.
     * 
     * @return possible object is {@link String }
     */
    public String getProperty() {
        return property;
    }

    /*
     * Sets the value of the property property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setProperty(final String value) {
        this.property = value;
    }

    /*
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     */
    public String getValue() {
        return value;
    }

    /*
     * Sets the value of the value property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setValue(final String value) {
        this.value = value;
    }

}
