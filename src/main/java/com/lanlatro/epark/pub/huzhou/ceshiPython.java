/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanlatro.epark.pub.huzhou;

public class ceshiPython {
}
