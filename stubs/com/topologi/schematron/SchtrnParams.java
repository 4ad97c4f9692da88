/*
 * Stand-in for the schematron parameter holder of an outside schematron library that no
 * registry serves. Only the no-argument constructor is called; it holds no parameters, so the
 * project's own schematron.SchtrnValidator runs its stylesheets without any.
 */
package com.topologi.schematron;

public class SchtrnParams {

    public SchtrnParams() {
    }
}
