/*
 * Stand-in for the crash-reporting kit that wellcome hands to a.a.a.a.c. It does nothing.
 */
package com.a.a;

public class a_2 {
}
