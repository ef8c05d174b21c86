/*
 * Holds a directory as two public lists, departments and untyped contacts.
 */
package unnamed;

import java.util.ArrayList;

public class ContactDirectory {
    public ArrayList<Dept> depts;
    public ArrayList<Object> contacts;
}
