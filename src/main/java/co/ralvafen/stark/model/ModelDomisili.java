/*
 * Pairs a domisili string with an int id; id is 0 until set, and the class carries no
 * serialization annotations.
 */
package co.ralvafen.stark.model;

public class ModelDomisili {

    String domisili;
    int id;

    public String getDomisili() {
        return domisili;
    }

    public void setDomisili(String domisili) {
        this.domisili = domisili;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
