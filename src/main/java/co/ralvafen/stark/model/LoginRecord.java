/*
 * Carries last_login and first_login strings in public fields and has an empty constructor.
 */
package co.ralvafen.stark.model;

public class LoginRecord {
    public String last_login;
    public String first_login;

    public LoginRecord(){
    }
}
