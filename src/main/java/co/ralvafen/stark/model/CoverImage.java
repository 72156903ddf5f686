/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package co.ralvafen.stark.model;

public class CoverImage {
}
