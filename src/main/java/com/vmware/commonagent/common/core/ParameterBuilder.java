/*
 * Collects Parameter values into a sorted TreeSet, validating the varargs first and throwing
 * BadParameterException on the first parameter that matches one already added.
 */
package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;

import java.util.Set;
import java.util.TreeSet;

public class ParameterBuilder {

	public static Set<Parameter> create(Parameter... parameterArr) {
		ValidateParameter.NotNullOrEmpty("parameterArr", parameterArr);
		Set<Parameter> parameterCollection = new TreeSet<Parameter>();
		for (Parameter parameter : parameterArr) {
			// A duplicate is whatever TreeSet's compareTo test treats as equal, not what equals
			// says.
			if (!parameterCollection.add(parameter)) {
				throw new BadParameterException("Duplicate parameter: " + parameter.getName());
			}
		}
		return parameterCollection;
	}
}
