/*
 * Declares an empty singleton object with no properties or methods.
 */
package co.ralvafen.stark.constants.adjust

object BookGenre
