package com.solvonix.kvc.model.eventhelper;

/** An answer of the school portal, filled by Gson. */
public class EventActivitiesDropDownHelper {
}
