/*
 * Holds a status, a float time and a nested Data with a total count and an Author list. The fields
 * are public, so the getters add no protection.
 */
package co.ralvafen.stark.model;

import java.util.ArrayList;

public class FindMemberResponse {
    public Status status;
    public float time;
    public Data data;

    public Data getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public float getTime() {
        return time;
    }

    public class Data {
        public int total;
        public ArrayList<Author> list;
    }
}
