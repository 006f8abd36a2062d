/*
 * Pairs a bus list with a contact list, storing the list references as given.
 */
package me.bravorix.model;

import java.util.List;

public class BusWithTaxi {
    private List<Bus> buses;
    private List<Contact> contacts;

    public BusWithTaxi (List<Bus> buses, List<Contact> contacts) {
        this.buses = buses;
        this.contacts = contacts;
    }

    public List<Bus> getBuses() {
        return buses;
    }

    public List<Contact> getContacts() {
        return contacts;
    }
}
