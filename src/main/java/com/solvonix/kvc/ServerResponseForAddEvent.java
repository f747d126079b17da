package com.solvonix.kvc;

/** An answer of the school portal, filled by Gson. */
public class ServerResponseForAddEvent {
}
