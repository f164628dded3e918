/*
 * Declares an empty public class with no fields or methods.
 */
package hik.ebg.cq.sunacproject;

public class entry {
}
