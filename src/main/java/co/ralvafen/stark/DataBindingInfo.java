/*
 * Declares an empty public class with no fields or methods.
 */
package co.ralvafen.stark;

public class DataBindingInfo {
}
