package com.solvonix.kvc.model.filterstudenthelper;

/** An answer of the school portal, filled by Gson. */
public class StudentsHelper {
}
