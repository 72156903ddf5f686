/*
 * Holds public status, data and time fields; data wraps a single success message string.
 */
package co.ralvafen.stark.model;

public class ResultSaveToken {
    public Status status;
    public Data data;
    public float time;

    public class Data {
        public String success_messages;
    }
}
