/*
 * Carries statistics as a required propertyCollection element plus six optional integer
 * attributes, which count provider jobs and smids and give their durations in seconds. Every field
 * is a plain field-bound value, and the getters and setters add no logic.
 */
package com.vmware.commonagent.contracts.schemas.generated.ProviderRequest_0_1_0_0;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Statistics", propOrder = {

})
public class Statistics {
	// Required only in the schema sense. A document lacking this element unmarshals with the field
	// null unless schema validation is switched on.
	@XmlElement(required = true)
	protected PropertyCollection propertyCollection;
	// Boxed Integer rather than int, so an absent attribute stays null and callers must check for
	// null before unboxing. The setters accept null, and a null value leaves the attribute out on
	// marshalling.
	@XmlAttribute
	protected Integer providerJobNum;
	@XmlAttribute
	protected Integer providerJobTotal;
	@XmlAttribute
	protected Integer providerJobDurationSecs;
	@XmlAttribute
	protected Integer smidNum;
	@XmlAttribute
	protected Integer smidTotal;
	@XmlAttribute
	protected Integer smidDurationSecs;
	public PropertyCollection getPropertyCollection() {
		return this.propertyCollection;
	}
	public void setPropertyCollection(final PropertyCollection value) {
		this.propertyCollection = value;
	}
	public Integer getProviderJobNum() {
		return this.providerJobNum;
	}
	public void setProviderJobNum(final Integer value) {
		this.providerJobNum = value;
	}
	public Integer getProviderJobTotal() {
		return this.providerJobTotal;
	}
	public void setProviderJobTotal(final Integer value) {
		this.providerJobTotal = value;
	}
	public Integer getProviderJobDurationSecs() {
		return this.providerJobDurationSecs;
	}
	public void setProviderJobDurationSecs(final Integer value) {
		this.providerJobDurationSecs = value;
	}
	public Integer getSmidNum() {
		return this.smidNum;
	}
	public void setSmidNum(final Integer value) {
		this.smidNum = value;
	}
	public Integer getSmidTotal() {
		return this.smidTotal;
	}
	public void setSmidTotal(final Integer value) {
		this.smidTotal = value;
	}
	public Integer getSmidDurationSecs() {
		return this.smidDurationSecs;
	}
	public void setSmidDurationSecs(final Integer value) {
		this.smidDurationSecs = value;
	}
}
