/*
 * Empty token type with no state or behavior of its own.
 */
package com.vmware.commonagent.security;

public final class SamlToken
{

}
