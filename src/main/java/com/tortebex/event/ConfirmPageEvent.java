package com.tortebex.event;

/**
 * Posted by the pay result pages to close the order confirmation screen.
 */
public class ConfirmPageEvent {
}
