/*
 * Declares an empty model type with no fields or methods.
 */
package com.yd.keshida.model;

public class SearchModel {
}
