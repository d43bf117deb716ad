/*
 * Wraps InstanceKey values into a collection of sets, where each set is one instance. One method
 * puts each key in its own set, and the other puts all keys in a single set. Both methods validate
 * the varargs first and build TreeSets, so the keys must be mutually comparable.
 */
package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.ValidateParameter;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeSet;

public class InstanceKeyBuilder {

	public static Collection<Set<InstanceKey>> createMultipleInstancesWithSingleKey(InstanceKey... instanceKeyArr) {
		ValidateParameter.NotNullOrEmpty("instanceKeyArr", instanceKeyArr);
		Collection<Set<InstanceKey>> instanceKeyCollection = new LinkedList<Set<InstanceKey>>();
		// Duplicates are kept here because each key goes into its own new set, so passing k1, k1
		// yields two one-element sets.
		for (InstanceKey instanceKey : instanceKeyArr) {
			Set<InstanceKey> instanceKeySet = new TreeSet<InstanceKey>();
			instanceKeySet.add(instanceKey);
			instanceKeyCollection.add(instanceKeySet);
			
		}
		return instanceKeyCollection;		
	}
	
	public static Collection<Set<InstanceKey>> createSingleInstanceWithMultipleKeys(InstanceKey... instanceKeyArr) {
		ValidateParameter.NotNullOrEmpty("instanceKeyArr", instanceKeyArr);
		Set<InstanceKey> instanceKeySet = new TreeSet<InstanceKey>();
		for (InstanceKey instanceKey : instanceKeyArr) {
			// TreeSet.add returns false when compareTo finds an equal key already present, so for
			// keys a, b, a the third add fails and the whole call throws.
			if (!instanceKeySet.add(instanceKey)) {
				throw new BadParameterException("Duplicate instanceKey: " + instanceKey.getProperty());
			}
		}
		Collection<Set<InstanceKey>> instanceKeyCollection = new LinkedList<Set<InstanceKey>>();
		instanceKeyCollection.add(instanceKeySet);
		return instanceKeyCollection;
	}
}
