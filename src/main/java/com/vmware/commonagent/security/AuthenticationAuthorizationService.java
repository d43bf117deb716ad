/*
 * Hands out a new, empty SamlToken on every call.
 */
package com.vmware.commonagent.security;

public final class AuthenticationAuthorizationService
{
    public SamlToken CreateSamlToken()
    {
        return new SamlToken();
    }
}
