/*
 * Part of the stand-in for the app's server: one customer's account, certification steps, bank
 * cards, contact details, messages and daily failure counts, held in memory.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Customer {
    int seq;
    String phone;
    String registerSource;
    String custName = "";
    String idCard = "";
    byte[] idFront;
    byte[] idBack;
    boolean realCertify;
    boolean faceCertify;
    boolean bankcardCertify;
    boolean contactCertify;
    boolean contractCertify;
    /** "init" until the four certification steps and the contract are done, then "common", "in" or "reject". */
    String creditStatus = "init";
    long creditAmount;
    List<Card> cards = new ArrayList<>();
    Card pendingCard;
    Map<String, String> contact = new HashMap<>();
    List<String[]> messages = new ArrayList<>();
    List<Loan> loans = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    Map<String, Integer> failures = new HashMap<>();

    static class Card {
        String bankcardNo;
        String bankName;
        String phone;
    }

    boolean certified() {
        return realCertify && faceCertify && bankcardCertify && contactCertify;
    }

    String nickName() {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
