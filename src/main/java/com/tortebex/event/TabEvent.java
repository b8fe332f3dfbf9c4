package com.tortebex.event;

/**
 * Asks MainActivity to show the tab at index (0 shop, 1 AI, 2 refuel, 3 讲解, 4 my).
 */
public class TabEvent {
    private int index;

    public TabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
