/*
 * An empty class with no fields or methods.
 */
package com.jalrero.mg.util;

public class EmptyPlaceholder {
}
