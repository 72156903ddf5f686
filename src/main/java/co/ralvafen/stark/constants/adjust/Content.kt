/*
 * Groups Indonesian and English display strings as read-only properties of a singleton object.
 */
package co.ralvafen.stark.constants.adjust

object Content {
    val home = "Home"

    val wall = "Dinding"

    val tryPremium = "Coba Premium"

    val storyCollection = "Koleksi Cerita"

    val notification= "Notifikasi"

    val addBook = "Tambah Buku"

    val profile = "Profil"
}
