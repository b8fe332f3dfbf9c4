package com.tortebex.event;

/**
 * Asks MainActivity to finish.
 */
public class FinishMainEvent {
}
