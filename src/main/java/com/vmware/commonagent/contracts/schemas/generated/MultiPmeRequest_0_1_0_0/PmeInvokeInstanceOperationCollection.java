/*
 * Wraps the list of instance-operation requests, bound as repeated invokeInstanceOperation
 * elements. It has no setter, so callers fill it through the getter.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PmeInvokeInstanceOperationCollection", propOrder = {
    "invokeInstanceOperation"
})
public class PmeInvokeInstanceOperationCollection {

    @XmlElement(required = true)
    protected List<PmeInvokeInstanceOperation> invokeInstanceOperation;

    // Builds the list on first access, so the result is never null. Edits to the returned list go
    // straight into this object.
    public List<PmeInvokeInstanceOperation> getInvokeInstanceOperation() {
        if (invokeInstanceOperation == null) {
            invokeInstanceOperation = new ArrayList<PmeInvokeInstanceOperation>();
        }
        return this.invokeInstanceOperation;
    }

}
