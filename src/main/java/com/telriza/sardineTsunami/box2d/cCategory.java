/*
 * Single-bit collision categories for Box2D filters, which masks combine with |; for example,
 * _Player | _Object is 0b1010, the mask the walls use.
 */
package com.telriza.sardineTsunami.box2d;

public class cCategory {
    public static final short _Default =    0b00000000_00000000_00000000_00000001;
    public static final short _Player  =    0b00000000_00000000_00000000_00000010;
    public static final short _Ground =     0b00000000_00000000_00000000_00000100;
    public static final short _Object =     0b00000000_00000000_00000000_00001000;
    public static final short _Item =       0b00000000_00000000_00000000_00010000;
}
