package com.tortebex.event;

/**
 * Posted when the cart changed (goods added, or an order made from it).
 */
public class CarEvent {
}
