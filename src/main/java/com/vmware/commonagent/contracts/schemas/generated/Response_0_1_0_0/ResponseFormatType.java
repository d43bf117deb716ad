/*
 * Binds the two response format names, CafCmdl and Protobuf, to Java constants for JAXB, and
 * fromValue turns a name back into its constant.
 */
package com.vmware.commonagent.contracts.schemas.generated.Response_0_1_0_0;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseFormatType")
@XmlEnum
public enum ResponseFormatType {

    @XmlEnumValue("CafCmdl")
    CAF_CMDL("CafCmdl"),
    @XmlEnumValue("Protobuf")
    PROTOBUF("Protobuf");
    private final String value;

    ResponseFormatType(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static ResponseFormatType fromValue(final String v) {
        for (final ResponseFormatType c : ResponseFormatType.values()) {
            // Calling equals on the stored name means a null argument fails every match rather
            // than throwing NullPointerException.
            if (c.value.equals(v)) {
            //CHECKSTYLE:OFF
				return c;
            }
            //CHECKSTYLE:ON
        }
        throw new IllegalArgumentException(v);
    }

}
