/*
 * Empty type, separate from co.ralvafen.stark.model.Status, which ResponseDetail imports.
 */
package co.ralvafen.stark.model.modelvotechapter;

public class Status {
}
