/*
 * Declares an empty class with no members, state or behaviour.
 */
package co.ralvafen.stark.views.books.readEpub.skyepub

class SkyPermissions
