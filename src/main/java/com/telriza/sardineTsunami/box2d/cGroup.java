/*
 * Box2D group indexes, which override category and mask. Fixtures that share a negative index
 * never collide, and fixtures that share a positive index always collide.
 */
package com.telriza.sardineTsunami.box2d;

public class cGroup {
    /**
     * Each value from -1 to -9 is its own never-collide group; an index of 0 means the fixture is
     * in no group.
     */
    public static final short  NoContact_1 = -1;
    public static final short  NoContact_2 = -2;
    public static final short  NoContact_3 = -3;
    public static final short  NoContact_4 = -4;
    public static final short  NoContact_5 = -5;
    public static final short  NoContact_6 = -6;
    public static final short  NoContact_7 = -7;
    public static final short  NoContact_8 = -8;
    public static final short  NoContact_9 = -9;
    /**
     * The positive values form groups whose members collide with each other even when their masks
     * would exclude them.
     */
    public static final short  HaveContact_1 = 1;
    public static final short  HaveContact_2 = 2;
    public static final short  HaveContact_3 = 3;
    public static final short  HaveContact_4 = 4;
    public static final short  HaveContact_5 = 5;
    public static final short  HaveContact_6 = 6;
    public static final short  HaveContact_7 = 7;
    public static final short  HaveContact_8 = 8;
    public static final short  HaveContact_9 = 9;
}
