/*
 * Checks the duplicate rules of the parameter and instance key builders. ParameterBuilder.create
 * throws BadParameterException on a repeated name and puts that name in the message.
 * createSingleInstanceWithMultipleKeys throws when two keys share a property.
 * createMultipleInstancesWithSingleKey accepts those same keys and puts each one in its own set.
 */
package com.vmware.commonagent.common.core;

import com.vmware.commonagent.contracts.dependencies.InstanceKey;
import com.vmware.commonagent.contracts.dependencies.Parameter;
import com.vmware.commonagent.contracts.exceptions.BadParameterException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

public final class BuildersTest {

    @Test
    public void parameterBuilderRejectsDuplicateName() {
        // Parameters compare by name only, so a different type and value is still a duplicate.
        BadParameterException ex = Assert.assertThrows(BadParameterException.class,
                () -> ParameterBuilder.create(Parameter.newInstance("dup", "1"),
                                              Parameter.newInstance("b", 2),
                                              Parameter.newInstance("dup", true)));
        // The message has to name the clashing parameter, here "dup".
        Assert.assertTrue(ex.getMessage(), ex.getMessage().contains("dup"));
    }

    @Test
    public void instanceKeyBuilderRejectsDuplicatesOnlyWithinOneSet() {
        // Keys compare by property only.
        InstanceKey first = new InstanceKey("id", "1");
        InstanceKey second = new InstanceKey("id", "2");

        // Both keys use the property "id", so they clash inside one set even though their values
        // are "1" and "2".
        Assert.assertThrows(BadParameterException.class,
                () -> InstanceKeyBuilder.createSingleInstanceWithMultipleKeys(first, second));

        List<String> values = new ArrayList<String>();
        // Each key lands in its own one-element set, so there is no clash, and collecting the
        // values checks that the sets come back in argument order.
        for (Set<InstanceKey> set : InstanceKeyBuilder.createMultipleInstancesWithSingleKey(first, second)) {
            Assert.assertEquals(1, set.size());
            values.add(set.iterator().next().getValue());
        }
        Assert.assertEquals(List.of("1", "2"), values);
    }
}
