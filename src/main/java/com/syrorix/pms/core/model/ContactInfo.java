/*
 * Serializable holder for two TreeInfo lists, depts and contacts, which both start empty. The
 * setters replace the list reference and return this so calls can be chained.
 */
package com.syrorix.pms.core.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactInfo implements Serializable
{
    public static final long serialVersionUID = 5324075619690185595L;

    public ArrayList<TreeInfo> depts = new ArrayList<>();
    public ArrayList<TreeInfo> contacts = new ArrayList<>();

    public ArrayList<TreeInfo> getContacts()
    {
        return contacts;
    }

    public ArrayList<TreeInfo> getDepts()
    {
        return depts;
    }

    /**
     * There is no null fallback here: passing null makes getContacts return null.
     */
    public ContactInfo setContacts(ArrayList<TreeInfo> contacts)
    {
        this.contacts = contacts;
        return this;
    }

    public ContactInfo setDepts(ArrayList<TreeInfo> depts)
    {
        this.depts = depts;
        return this;
    }
}
