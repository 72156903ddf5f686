/*
 * Holds a chapter id and a price that are fixed at construction and have no accessors.
 */
package co.ralvafen.stark.model;

public class SetPaidPost {
    final int chapter_id;
    final int price;

    public SetPaidPost(int chapter_id, int price) {
        this.chapter_id = chapter_id;
        this.price = price;
    }
}
