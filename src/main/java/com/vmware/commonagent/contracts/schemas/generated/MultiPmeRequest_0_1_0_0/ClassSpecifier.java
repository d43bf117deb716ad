/*
 * Picks out a class through two optional children, a FullyQualifiedClass and a
 * ClassFilterCollection, and writes them in the order that propOrder lists.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClassSpecifier", propOrder = {
        "fullyQualifiedClass",
        "classFilterCollection"
})
public class ClassSpecifier {

    // Neither child is marked required, so either may stay null, and a null child is left out of
    // the XML rather than written empty.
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
