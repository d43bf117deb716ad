package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Properties, each a repeated property element, in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropertyCollection", propOrder = { "property" })
public class PropertyCollection {

    // Without schema validation, required is not enforced when reading, so zero property elements
    // leave this null or empty.
    @XmlElement(required = true)
    protected List<Property> property;

    /*
     * Gets the value of the property property: the live list, created on first use.
     * 
     * Objects of the following type(s) are allowed in the list {@link Property }
     */
    public List<Property> getProperty() {
        // A list JAXB already filled is returned as it is. There is no setter, so all edits go
        // through this list.
        if (property == null) {
            property = new ArrayList<Property>();
        }
        return this.property;
    }

}
