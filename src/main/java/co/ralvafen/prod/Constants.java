/*
 * Declares an empty public class with no fields or methods.
 */
package co.ralvafen.prod;

public class Constants {
}
