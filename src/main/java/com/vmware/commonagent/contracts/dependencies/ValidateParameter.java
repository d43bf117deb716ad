/*
 * Static guard checks that throw BadParameterException, an unchecked CafException, when an
 * argument breaks a rule; each check first rejects a null or empty parameter name, then tests the
 * value and builds the message from that name. The constructors shown call them before storing any
 * field.
 */
package com.vmware.commonagent.contracts.dependencies;

import com.vmware.commonagent.contracts.exceptions.BadParameterException;

import java.util.Collection;
import java.util.UUID;

public class ValidateParameter 
{

	/**
	 * Inverse of NotNull: passes only when the value is null; for example Null("token", x) with a
	 * non-null x throws "token is not null".
	 */
	public static void Null(String name, Object value)
	{
		if ((name == null) || name.isEmpty())
		{
			throw new BadParameterException("name is null or empty");
		}

		if (value != null)
		{
			throw new BadParameterException(name + " is not null");
		}
	}

	public static void NotNull(String name, Object value)
	{
		if ((name == null) || name.isEmpty())
		{
			throw new BadParameterException("name is null or empty");
		}

		if (value == null)
		{
			throw new BadParameterException(name + " is null");
		}
	}

	/**
	 * The overloads for collections, arrays, strings and UUIDs treat null and empty alike and
	 * throw the same "is null or empty" message.
	 */
	public static void NotNullOrEmpty(String name, Collection<?> value)
	{
		if ((name == null) || name.isEmpty())
		{
			throw new BadParameterException("name is null or empty");
		}

		if ((value == null) || value.isEmpty())
		{
			throw new BadParameterException(name + " is null or empty");
		}
	}

	public static void NotNullOrEmpty(String name, Object[] value)
	{
		if ((name == null) || name.isEmpty())
		{
			throw new BadParameterException("name is null or empty");
		}

		if ((value == null) || (value.length == 0))
		{
			throw new BadParameterException(name + " is null or empty");
		}
	}

	public static void NotNullOrEmpty(String name, String value)
	{
		if ((name == null) || name.isEmpty())
		{
			throw new BadParameterException("name is null or empty");
		}

		if ((value == null) || value.isEmpty())
		{
			throw new BadParameterException(name + " is null or empty");
		}
	}

	public static void NotNullOrEmpty(String name, UUID value)
	{
		if ((name == null) || name.isEmpty())
		{
			throw new BadParameterException("name is null or empty");
		}

		// A UUID counts as empty when it equals the fixed constant parsed here, and that string is
		// parsed again on every call.
		if ((value == null) || value.equals(UUID.fromString("00000000-0000-0000-0000-000000000000")))
		{
			throw new BadParameterException(name + " is null or empty");
		}
	}

	/**
	 * Zero passes and only values below zero fail; for example NotNegative("count", -1) throws
	 * "count is negative".
	 */
	public static void NotNegative(String name, int value)
	{
		if ((name == null) || name.isEmpty())
		{
			throw new BadParameterException("name is null or empty");
		}

		if (value < 0)
		{
			throw new BadParameterException(name + " is negative");
		}
	}

	public static void True(String name, boolean value)
	{
		if ((name == null) || name.isEmpty())
		{
			throw new BadParameterException("name is null or empty");
		}

		if (value == false)
		{
			throw new BadParameterException(name + " is false");
		}
	}

	public static void False(String name, boolean value)
	{
		if ((name == null) || name.isEmpty())
		{
			throw new BadParameterException("name is null or empty");
		}

		if (value == true)
		{
			throw new BadParameterException(name + " is true");
		}
	}
}
