/*
 * Declares no fields or methods, so an instance carries nothing beyond what Object provides.
 */
package co.ralvafen.stark.model.modeltopupmelon;

public class ResponseTopupMelon {
}
