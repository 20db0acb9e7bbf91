/*
 * Part of the stand-in for the app's server: an order for a shop's card or voucher. It becomes a
 * usable voucher once paid; each use at a store is recorded.
 */
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class Order {
    String orderId;
    Customer owner;
    Catalogue.Shop shop;
    Catalogue.Item item;
    boolean paid;
    LocalDate start;
    LocalDate end;
    int remaining;
    Catalogue.Store store;
    List<String[]> uses = new ArrayList<>();

    /** null while unpaid; "00" usable, "10" not yet usable, "11" used up, "20" expired. */
    String status(LocalDate today) {
        if (!paid) {
            return null;
        }
        if (remaining <= 0) {
            return "11";
        }
        if (today.isAfter(end)) {
            return "20";
        }
        return today.isBefore(start) ? "10" : "00";
    }
}
