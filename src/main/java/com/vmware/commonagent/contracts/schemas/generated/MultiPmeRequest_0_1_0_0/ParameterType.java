/*
 * Maps each XML text for a parameter type to an enum constant and back. value() gives the text
 * that is written out, and fromValue finds the constant for a text that is read in.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The parameter types, one for each text of Parameter.Type.
 */
@XmlType(name = "ParameterType")
@XmlEnum
public enum ParameterType {

    @XmlEnumValue("String")
    STRING("String"),
    @XmlEnumValue("SInt32")
    S_INT_32("SInt32"),
    @XmlEnumValue("UInt32")
    U_INT_32("UInt32"),
    @XmlEnumValue("SInt64")
    S_INT_64("SInt64"),
    @XmlEnumValue("UInt64")
    U_INT_64("UInt64"),
    @XmlEnumValue("Boolean")
    BOOLEAN("Boolean"),
    @XmlEnumValue("Xsd")
    XSD("Xsd");
    private final String value;

    ParameterType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML text; anything else, null included, throws
     * IllegalArgumentException.
     */
    public static ParameterType fromValue(String v) {
        // Scans all seven constants in order. For example, fromValue("UInt32") returns U_INT_32,
        // while "uint32" matches none and reaches the throw.
        for (ParameterType c: ParameterType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
