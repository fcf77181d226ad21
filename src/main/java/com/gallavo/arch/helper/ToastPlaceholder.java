/*
 * Declares an empty public class with no members.
 */
package com.gallavo.arch.helper;

public class ToastPlaceholder {
}
