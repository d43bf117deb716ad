package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The names of one group of add-ins, each a repeated name element, in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddInCollection", propOrder = { "name" })
public class AddInCollection {

    // Without schema validation, required is not enforced when reading, so zero name elements
    // leave this null or empty.
    @XmlElement(required = true)
    protected List<String> name;

    /*
     * Gets the value of the name property: the live list, created on first use.
     * 
     * Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getName() {
        // A list JAXB already filled is returned as it is. There is no setter, so all edits go
        // through this list.
        if (name == null) {
            name = new ArrayList<String>();
        }
        return this.name;
    }

}
