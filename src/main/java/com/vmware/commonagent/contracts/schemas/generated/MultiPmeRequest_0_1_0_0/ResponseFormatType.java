/*
 * Maps the XML response format names to enum constants, with value() giving the XML text and
 * fromValue() parsing it back.
 */
package com.vmware.commonagent.contracts.schemas.generated.MultiPmeRequest_0_1_0_0;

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

    ResponseFormatType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The lookup is linear and case-sensitive, so "Protobuf" gives PROTOBUF while "protobuf"
     * throws IllegalArgumentException carrying the bad text.
     */
    public static ResponseFormatType fromValue(String v) {
        for (ResponseFormatType c: ResponseFormatType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
