/*
 * Binds a sequence of addInCollection elements into one list.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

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

    // Creates the list on the first call and returns the live list itself, so callers add entries
    // to it directly. There is no setter.
    public List<AddInCollection> getAddInCollection() {
        if (addInCollection == null) {
            addInCollection = new ArrayList<AddInCollection>();
        }
        return this.addInCollection;
    }

}
