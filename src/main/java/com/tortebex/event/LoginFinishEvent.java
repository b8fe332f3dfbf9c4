package com.tortebex.event;

/**
 * Posted when a social login finished on the bind-phone screen, to close the login screen.
 */
public class LoginFinishEvent {
}
