/*
 * Describes one named operation: the name is a required attribute and the ParameterCollection a
 * required child element.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Operation", propOrder = {

})
public class Operation {

    // Left null until set, in which case JAXB writes no parameterCollection element even though
    // the schema flags it as required.
    @XmlElement(required = true)
    protected ParameterCollection parameterCollection;
    @XmlAttribute(required = true)
    protected String name;


    public ParameterCollection getParameterCollection() {
        return parameterCollection;
    }


    public void setParameterCollection(ParameterCollection value) {
        this.parameterCollection = value;
    }


    public String getName() {
        return name;
    }


    public void setName(String value) {
        this.name = value;
    }

}
