/*
 * Wraps the list of class-operation requests, bound as repeated invokeClassOperation elements.
 * Items are added through the getter's list, since there is no setter.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeInvokeClassOperationCollection", propOrder = {
    "invokeClassOperation"
})
public class PmeInvokeClassOperationCollection {

    @XmlElement(required = true)
    protected List<PmeInvokeClassOperation> invokeClassOperation;

    // Lazily creates an empty ArrayList, so it never returns null. Callers get the live backing
    // list and change it in place.
    public List<PmeInvokeClassOperation> getInvokeClassOperation() {
        if (invokeClassOperation == null) {
            invokeClassOperation = new ArrayList<PmeInvokeClassOperation>();
        }
        return this.invokeClassOperation;
    }

}
