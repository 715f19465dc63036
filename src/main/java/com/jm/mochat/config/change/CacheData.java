/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.jm.mochat.config.change;

public class CacheData
{

}
