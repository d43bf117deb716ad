package com.vmware.commonagent.contracts.dependencies;

import java.util.Set;

/**
 * Class specifier declaration.
 */
public class ClassSpecifier {
//
// PUBLIC METHODS
//
    /**
     * Create a class specifier.
     * 
     * @param fullyQualifiedClass Fully qualified name of class (e.g., VirtualMachine).
     * @param classFilterDialect Class filter dialect.
     * @param classFilterCollection Class filters.
     */
    public ClassSpecifier(FullyQualifiedClass fullyQualifiedClass,
                          String classFilterDialect,
                          Set<String> classFilterCollection) {
        // No argument is checked, so any of the three may be null. The filter set is stored as
        // given, so changes made by the caller later show through the getter.
        _fullyQualifiedClass = fullyQualifiedClass;
        _classFilterDialect = classFilterDialect;
        _classFilterCollection = classFilterCollection;
    }

    /**
     * Get fully qualified class. 
     * 
     * @return Fully qualified name of class (e.g., VirtualMachine).
     */
    public FullyQualifiedClass getFullyQualifiedClass() {
        return _fullyQualifiedClass;
    }

    /**
     * Get the class filter dialect being used.
     * 
     * @return Dialect. 
     */
    public String getClassFilterDialect() {
        return _classFilterDialect;
    }

    /**
     * Get the collection of class filters.
     * 
     * @return Class filter collection. 
     */
    public Set<String> getClassFilterCollection() {
        // Returns the stored set itself, so callers can change this specifier's filters through
        // it.
        return _classFilterCollection;
    }

//
// PRIVATE
//
    /**
     * Fully qualified name of class (e.g., VirtualMachine).
     */
    private final FullyQualifiedClass _fullyQualifiedClass;

    /**
     * Dialect for class filters.
     */
    private final String _classFilterDialect;

    /**
     * Collection of class filters.
     */
    private final Set<String> _classFilterCollection;
}
