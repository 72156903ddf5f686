/*
 * An empty model class, with no fields, constructors or methods of its own.
 */
package co.ralvafen.stark.model.withdraw;

public class TransferReceipt {
}
