/*
 * Identifies classes by a fullyQualifiedClass element, a classFilterCollection element, or both.
 * Neither is marked required, so either may be null after unmarshalling.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Here propOrder fixes the element order, so fullyQualifiedClass is written before
 * classFilterCollection.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClassSpecifier", propOrder = {
    "fullyQualifiedClass",
    "classFilterCollection"
})
public class ClassSpecifier {

    protected FullyQualifiedClass fullyQualifiedClass;
    protected ClassFilterCollection classFilterCollection;

    public FullyQualifiedClass getFullyQualifiedClass() {
        return fullyQualifiedClass;
    }

    public void setFullyQualifiedClass(FullyQualifiedClass value) {
        this.fullyQualifiedClass = value;
    }

    public ClassFilterCollection getClassFilterCollection() {
        return classFilterCollection;
    }

    public void setClassFilterCollection(ClassFilterCollection value) {
        this.classFilterCollection = value;
    }

}
