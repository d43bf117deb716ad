/*
 * Holds a list of plain strings, bound as repeated smid elements. It has no setter, so callers add
 * entries through the returned list.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SmidCollection", propOrder = {
    "smid"
})
public class SmidCollection {

    @XmlElement(required = true)
    protected List<String> smid;

    // Lazily creates the list, so it never returns null. The list returned is the live field, not
    // a copy.
    public List<String> getSmid() {
        if (smid == null) {
            smid = new ArrayList<String>();
        }
        return this.smid;
    }

}
