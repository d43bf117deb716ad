/**
 * Gives every JAXB-mapped class in this package a default XML namespace; since elementFormDefault
 * is not set, only root elements are namespace-qualified, not nested ones.
 */
@XmlSchema(namespace = "http://schemas.vmware.com/commonagent/1.0")
package com.vmware.commonagent.contracts.schemas.generated.SinglePmeRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlSchema;
