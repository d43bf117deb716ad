package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One parameter as a name, a type and its value as text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Parameter")
public class Parameter {

    /**
     * All three are attributes. Required is only a schema marker, so after unvalidated input any
     * of them may be null.
     */
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected ParameterType type;
    @XmlAttribute(required = true)
    protected String value;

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
        // Stores the reference as given, null included, and checks nothing.
        this.name = value;
    }

    /*
     * Gets the value of the type property.
     * 
     * @return possible object is {@link ParameterType }
     */
    public ParameterType getType() {
        return type;
    }

    /*
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link ParameterType }
     */
    public void setType(final ParameterType value) {
        this.type = value;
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
        // The text is not checked against type, so a value that does not fit it is stored as it
        // is.
        this.value = value;
    }

}
