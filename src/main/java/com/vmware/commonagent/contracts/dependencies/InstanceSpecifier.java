package com.vmware.commonagent.contracts.dependencies;

import java.util.Set;

/**
 * Instance specifier declaration.
 */
public class InstanceSpecifier {
//
// PUBLIC METHODS
//
    /**
     * Create as instance specifier.
     *
     * @param instanceKeyCollection Collection of instance key collections.
     * @param instanceFilterDialect Filter dialect.
     * @param instanceFilterCollection Collection of instance filters.
     */
    public InstanceSpecifier(Set<Set<InstanceKey>> instanceKeyCollection,
                             String                instanceFilterDialect,
                             Set<String>           instanceFilterCollection) {
        // No argument is checked; any of them may be null or empty, and the sets are kept as
        // given, not copied.
        _instanceKeyCollection    = instanceKeyCollection;
        _instanceFilterDialect    = instanceFilterDialect;
        _instanceFilterCollection = instanceFilterCollection;
    }

    /**
     * Get collection of instance key collections.
     *
     * @return Collection of instance key collections.
     */
    public Set<Set<InstanceKey>> getInstanceKeyCollection() {
        // Each inner set is one group of instance keys.
        return _instanceKeyCollection;
    }

    /**
     * Get dialect being used by instance filters.
     *
     * @return Dialect. 
     */
    public String getInstanceFilterDialect() {
        return _instanceFilterDialect;
    }

    /**
     * Get collection of instance filters.
     *
     * @return Instance filter collection.
     */
    public Set<String> getInstanceFilterCollection() {
        return _instanceFilterCollection;
    }

//
// PRIVATE
//
    /**
     * Collection of instance key collections.
     */
    private final Set<Set<InstanceKey>> _instanceKeyCollection;

    /**
     * Filter dialect.
     */
    private final String _instanceFilterDialect;

    /**
     * Collection of instance filters.
     */
    private final Set<String> _instanceFilterCollection;

}
