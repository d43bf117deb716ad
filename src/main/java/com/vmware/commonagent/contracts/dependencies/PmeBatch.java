package com.vmware.commonagent.contracts.dependencies;

import java.util.Set;

/**
 * PME batch request declaration. This declaration
 * allows the collection of PME Jobs for the same agent.
 * All PME Jobs that fall into a given PME family are coallesced into 
 * a given PME batch. 
 */
public class PmeBatch {
//  
//  PUBLIC METHODS
//  
    /**
     * Constructor.
     * 
     * @param pmeCollectSchema PME collect schema.
     * @param pmeCollectInstancesCollection PME collect instances collection.
     * @param pmeInvokeClassOperationCollection PME invoke class operation collection.
     * @param pmeInvokeInstanceOperationCollection PME invoke instance operation collection.
     */
    public PmeBatch(PmeCollectSchema pmeCollectSchema,
                           Set<PmeCollectInstances> pmeCollectInstancesCollection,
                           Set<PmeInvokeClassOperation> pmeInvokeClassOperationCollection,
                           Set<PmeInvokeInstanceOperation> pmeInvokeInstanceOperationCollection) {
        
        // Nothing is checked, so the schema and any of the three sets may be null. Consumers must
        // allow for a batch that carries only some of the job kinds.
        _pmeCollectSchema = pmeCollectSchema;
        _pmeCollectInstancesCollection = pmeCollectInstancesCollection;
        _pmeInvokeClassOperationCollection = pmeInvokeClassOperationCollection;
        // The sets are stored as given, not copied; getters return the same references.
        _pmeInvokeInstanceOperationCollection = pmeInvokeInstanceOperationCollection;
    }

    /**
     * Get PME collect schema.
     * 
     * @return PME collect schema. 
     */
    public PmeCollectSchema getPmeCollectSchema() {
        return _pmeCollectSchema;
    }

    /**
     * Get PME collect instances collection.
     * 
     * @return PME collect instances collection. 
     */
    public Set<PmeCollectInstances> getPmeCollectInstancesCollection() {
        return _pmeCollectInstancesCollection;
    }

    /**
     * Get PME invoke class operation collection.
     * 
     * @return PME invoke class operation collection. 
     */ 
    public Set<PmeInvokeClassOperation> getPmeInvokeClassOperationCollection() {
        return _pmeInvokeClassOperationCollection;
    }

    /**
     * Get PME invoke instance operation collection.
     * 
     * @return PME invoke instance operation collection. 
     */ 
    public Set<PmeInvokeInstanceOperation> getPmeInvokeInstanceOperationCollection() {
        return _pmeInvokeInstanceOperationCollection;
    }

//  
//  PRIVATE
//      
    /**
     * PME collect schema.
     */ 
    private final PmeCollectSchema _pmeCollectSchema;

    /**    
     * PME collect instances collection.
     */ 
    private final Set<PmeCollectInstances> _pmeCollectInstancesCollection;

    /**
     * PME invoke class operation collection.
     */ 
    private final Set<PmeInvokeClassOperation> _pmeInvokeClassOperationCollection;

    /**
     * PME invoke instance operation collection.
     */ 
    private final Set<PmeInvokeInstanceOperation> _pmeInvokeInstanceOperationCollection;
}
