/*
 * Holds a list of AddInCollection entries for XML binding; with FIELD access, JAXB reads and
 * writes the field directly rather than going through the getter.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddIns", propOrder = {
        "addInCollection"
})
public class AddIns {

    @XmlElement(required = true)
    protected List<AddInCollection> addInCollection;


    // Creates the list on first call and returns the live list, so callers add entries to it
    // directly, since there is no setter.
    public List<AddInCollection> getAddInCollection() {
        if (addInCollection == null) {
            addInCollection = new ArrayList<>();
        }
        return this.addInCollection;
    }

}
