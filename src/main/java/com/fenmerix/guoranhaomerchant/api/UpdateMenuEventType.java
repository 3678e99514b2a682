/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenmerix.guoranhaomerchant.api;

public class UpdateMenuEventType {
}
