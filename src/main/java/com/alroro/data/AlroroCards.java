/*
 * Holds the cards of one response. Each Card element, repeated directly under the enclosing
 * element with no wrapper, becomes one AlroroCard in the list.
 */
package com.alroro.data;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class AlroroCards {

    /**
     * Stays null, not empty, when no Card element is present.
     */
    private List<AlroroCard> cards;

    @XmlElement(name = "Card")
    public List<AlroroCard> getCards() {
        return cards;
    }

    public void setCards(List<AlroroCard> cards) {
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "Cards [cards=" + cards + "]";
    }
}
