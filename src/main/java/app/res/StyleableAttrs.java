/*
 * Pairs integer attribute-id arrays with integer positions into them, all held as static constants
 * with no methods. Each styleable_ array lists its ids in ascending order, so the two ids in its
 * name are its smallest and largest. Each attr_ constant is a zero-based position whose value
 * equals the number at the end of its name, and it is only meaningful for the array whose name
 * shares its middle part. The same id often sits at different positions in different arrays, so a
 * reader must index each array with that array's own constants. Adding, removing or reordering ids
 * in an array therefore means renumbering every attr_ constant tied to it.
 */
package app.res;

/**
 * Styleable attribute arrays and the indices into them. Each array is named after
 * its first and last attribute id; each index is named after its array and position.
 */
public final class StyleableAttrs {
    /**
     * Position 6 of styleable_01010139_7f0403b9, which holds 0x7f0403b4; that array has nine ids,
     * so its positions run from 0 to 8.
     */
    static public final int attr_01010139_7f0403b9_6 = 6;
    /**
     * Position 30 of styleable_01010034_7f040383 reads 0x7f0400c4; that array has 42 ids, so any
     * position above 41 would be out of bounds.
     */
    static public final int attr_01010034_7f040383_30 = 30;
    /**
     * Constants for different arrays are interleaved in this list, so their order here carries no
     * meaning; each one pairs with its array only through the shared name part.
     */
    static public final int attr_7f0401d9_7f040233_0 = 0;
    static public final int attr_010101b7_7f0401df_2 = 2;
    /**
     * styleable_7f04025d holds a single id, so 0 is its only valid position; the same id sits at
     * position 1 of styleable_7f0400bc_7f0402f8, where this constant does not apply.
     */
    static public final int attr_7f04025d_0 = 0;
    /**
     * Position 22 of styleable_7f04033d_7f040357 reads 0x7f040353.
     */
    static public final int attr_7f04033d_7f040357_22 = 22;
    /**
     * Position 31 of styleable_0101000e_7f040337 reads 0x7f040153, counting eight ids per row of
     * that array from row 0.
     */
    static public final int attr_0101000e_7f040337_31 = 31;
    static public final int attr_01010139_7f0403b9_7 = 7;
    static public final int attr_01010034_7f040383_31 = 31;
    static public final int attr_7f0401d9_7f040233_1 = 1;
    static public final int attr_010101b7_7f0401df_3 = 3;
    /**
     * Positions cannot be found by subtracting the array's first id: 0x7f04033d plus 23 gives
     * 0x7f040354, which that array does not list, and position 23 actually holds 0x7f040355.
     */
    static public final int attr_7f04033d_7f040357_23 = 23;
    static public final int attr_0101000e_7f040337_32 = 32;
    static public final int attr_01010139_7f0403b9_8 = 8;
    static public final int attr_01010034_7f040383_32 = 32;
    static public final int attr_010101b7_7f0401df_4 = 4;
    /**
     * Sole valid position of the one-element array styleable_7f0401c5.
     */
    static public final int attr_7f0401c5_0 = 0;
    static public final int attr_7f04033d_7f040357_24 = 24;
    static public final int attr_0101000e_7f040337_33 = 33;
    static public final int attr_01010034_7f040383_33 = 33;
    /**
     * styleable_01010109_7f040192 has three ids, so its constants cover positions 0 to 2, with
     * 0x01010200 in the middle at 1.
     */
    static public final int attr_01010109_7f040192_0 = 0;
    static public final int attr_010101b7_7f0401df_5 = 5;
    static public final int attr_7f04033d_7f040357_25 = 25;
    static public final int attr_0101000e_7f040337_34 = 34;
    /**
     * Position 0 reads 0x0101011f here, but that id sits at position 4 of
     * styleable_01010034_7f040383 and position 2 of both styleable_0101000e_7f040337 and
     * styleable_010100d4_7f0402fd, so this value is only right for this one array.
     */
    static public final int attr_0101011f_7f0402fd_0 = 0;
    static public final int attr_01010034_7f040383_34 = 34;
    static public final int attr_01010109_7f040192_1 = 1;
    static public final int attr_010101b7_7f0401df_6 = 6;
    /**
     * Sole valid position of the one-element array styleable_7f040059.
     */
    static public final int attr_7f040059_0 = 0;
    static public final int attr_0101000e_7f040337_35 = 35;
    static public final int attr_0101011f_7f0402fd_1 = 1;
    static public final int attr_01010034_7f040383_35 = 35;
    static public final int attr_01010109_7f040192_2 = 2;
    static public final int attr_010101b7_7f0401df_7 = 7;
    /**
     * styleable_01010095_7f04037e has 16 ids at positions 0 to 15; its first id, 0x01010095, sits
     * at position 1 of styleable_01010034_7f040383 instead.
     */
    static public final int attr_01010095_7f04037e_0 = 0;
    static public final int attr_0101000e_7f040337_36 = 36;
    static public final int attr_0101011f_7f0402fd_2 = 2;
    static public final int attr_01010034_7f040383_36 = 36;
    static public final int attr_010101b7_7f0401df_8 = 8;
    /**
     * styleable_7f0400ff_7f040109 has ten ids at positions 0 to 9.
     */
    static public final int attr_7f0400ff_7f040109_0 = 0;
    static public final int attr_01010095_7f04037e_1 = 1;
    static public final int attr_0101000e_7f040337_37 = 37;
    static public final int attr_0101011f_7f0402fd_3 = 3;
    static public final int attr_01010034_7f040383_37 = 37;
    /**
     * Both ids of styleable_7f0401bd_7f0401c1 are covered, by positions 0 and 1.
     */
    static public final int attr_7f0401bd_7f0401c1_0 = 0;
    static public final int attr_010101b7_7f0401df_9 = 9;
    static public final int attr_7f0400ff_7f040109_1 = 1;
    static public final int attr_01010095_7f04037e_2 = 2;
    static public final int attr_0101000e_7f040337_38 = 38;
    static public final int attr_0101011f_7f0402fd_4 = 4;
    static public final int attr_01010034_7f040383_39 = 39;
    static public final int attr_7f0401bd_7f0401c1_1 = 1;
    static public final int attr_7f0400ff_7f040109_2 = 2;
    static public final int attr_01010095_7f04037e_3 = 3;
    static public final int attr_0101000e_7f040337_39 = 39;
    static public final int attr_0101011f_7f0402fd_5 = 5;
    static public final int attr_01010034_7f040383_40 = 40;
    /**
     * Belongs to styleable_7f04007e_7f0403c8, not to the array with the _duplicate suffix, even
     * though both read the same id at position 0.
     */
    static public final int attr_7f04007e_7f0403c8_0 = 0;
    static public final int attr_7f0400ff_7f040109_3 = 3;
    static public final int attr_01010095_7f04037e_4 = 4;
    static public final int attr_0101000e_7f040337_40 = 40;
    static public final int attr_0101011f_7f0402fd_6 = 6;
    static public final int attr_01010034_7f040383_41 = 41;
    /**
     * styleable_7f040042_7f040045 lists four consecutive ids, so here, unlike most arrays, a
     * position equals the id minus 0x7f040042.
     */
    static public final int attr_7f040042_7f040045_0 = 0;
    static public final int attr_7f04007e_7f0403c8_1 = 1;
    static public final int attr_7f0400ff_7f040109_4 = 4;
    static public final int attr_01010095_7f04037e_5 = 5;
    static public final int attr_0101000e_7f040337_41 = 41;
    static public final int attr_0101011f_7f0402fd_7 = 7;
    static public final int attr_7f040042_7f040045_1 = 1;
    /**
     * 0x7f040104 is not listed in styleable_7f0400ff_7f040109, so from position 5 onward each
     * position is one less than the id's distance from the first id; position 5 reads 0x7f040105.
     */
    static public final int attr_7f0400ff_7f040109_5 = 5;
    static public final int attr_01010095_7f04037e_6 = 6;
    static public final int attr_0101000e_7f040337_42 = 42;
    static public final int attr_0101011f_7f0402fd_8 = 8;
    /**
     * styleable_7f040095_7f04030a has seven ids; its 0x7f0402f7 is at position 4, while
     * styleable_7f040094_7f04030a keeps the same id at position 1.
     */
    static public final int attr_7f040095_7f04030a_0 = 0;
    static public final int attr_7f040042_7f040045_2 = 2;
    /**
     * Indexes the array with the _duplicate suffix; because both arrays list identical ids, the
     * values match those of the unsuffixed constants, yet each set is tied to its own array.
     */
    static public final int attr_7f04007e_7f0403c8_duplicate_0 = 0;
    static public final int attr_7f0400ff_7f040109_6 = 6;
    static public final int attr_01010095_7f04037e_7 = 7;
    static public final int attr_0101000e_7f040337_43 = 43;
    static public final int attr_0101011f_7f0402fd_9 = 9;
    static public final int attr_7f040095_7f04030a_1 = 1;
    static public final int attr_7f040042_7f040045_3 = 3;
    static public final int attr_7f04007e_7f0403c8_duplicate_1 = 1;
    static public final int attr_7f0400ff_7f040109_7 = 7;
    static public final int attr_01010095_7f04037e_8 = 8;
    static public final int attr_0101000e_7f040337_44 = 44;
    static public final int attr_0101011f_7f0402fd_10 = 10;
    static public final int attr_7f040095_7f04030a_2 = 2;
    static public final int attr_7f0400ff_7f040109_8 = 8;
    static public final int attr_01010095_7f04037e_9 = 9;
    static public final int attr_0101000e_7f040337_45 = 45;
    static public final int attr_0101011f_7f0402fd_11 = 11;
    static public final int attr_7f040095_7f04030a_3 = 3;
    /**
     * Sole valid position of the one-element array styleable_01010220.
     */
    static public final int attr_01010220_0 = 0;
    /**
     * The pair 0x7f0402fa, 0x7f0402fd also appears side by side inside larger arrays, for example
     * at positions 37 and 38 of styleable_01010034_7f040383 and 55 and 56 of
     * styleable_0101000e_7f040337, so these small positions are only right for the two-id array.
     */
    static public final int attr_7f0402fa_7f0402fd_0 = 0;
    static public final int attr_7f0400ff_7f040109_9 = 9;
    static public final int attr_01010095_7f04037e_10 = 10;
    static public final int attr_0101000e_7f040337_46 = 46;
    static public final int attr_0101011f_7f0402fd_12 = 12;
    static public final int attr_7f040095_7f04030a_4 = 4;
    static public final int attr_7f0402fa_7f0402fd_1 = 1;
    /**
     * Position 12 of styleable_01010095_7f04037e reads 0x7f040186, the first id past the arrays's
     * leading block of ids that start with 0x0101.
     */
    static public final int attr_01010095_7f04037e_12 = 12;
    static public final int attr_0101000e_7f040337_47 = 47;
    static public final int attr_0101011f_7f0402fd_13 = 13;
    static public final int attr_7f040095_7f04030a_5 = 5;
    /**
     * Three arrays start with 0x010100d4, so the first id alone does not identify an array; the
     * last id in the name tells styleable_010100d4_7f04032d, with 21 ids at positions 0 to 20,
     * apart from the others.
     */
    static public final int attr_010100d4_7f04032d_0 = 0;
    /**
     * styleable_0101011f_7f040263 has eight ids; its 0x7f040143 is at position 6 here but at
     * position 3 in styleable_010100d4_7f04032a and position 9 in styleable_010100d4_7f04032d.
     */
    static public final int attr_0101011f_7f040263_0 = 0;
    static public final int attr_01010095_7f04037e_14 = 14;
    static public final int attr_0101000e_7f040337_48 = 48;
    static public final int attr_0101011f_7f0402fd_14 = 14;
    static public final int attr_7f040095_7f04030a_6 = 6;
    static public final int attr_010100d4_7f04032d_1 = 1;
    /**
     * styleable_010104b6_7f040232 and styleable_01010034_7f040232 differ only at position 0, so
     * positions 1 and 2 read the same ids in both.
     */
    static public final int attr_010104b6_7f040232_0 = 0;
    static public final int attr_0101011f_7f040263_1 = 1;
    static public final int attr_0101000e_7f040337_49 = 49;
    static public final int attr_0101011f_7f0402fd_15 = 15;
    static public final int attr_010100d4_7f04032d_2 = 2;
    static public final int attr_010104b6_7f040232_1 = 1;
    static public final int attr_0101011f_7f040263_2 = 2;
    /**
     * Sole valid position of the one-element array styleable_7f04037c.
     */
    static public final int attr_7f04037c_0 = 0;
    static public final int attr_0101000e_7f040337_50 = 50;
    static public final int attr_0101011f_7f0402fd_16 = 16;
    /**
     * styleable_7f0401c0_7f0401c3 holds three ids, with 0x7f0401c2 at position 1 and 0x7f0401c1
     * not listed.
     */
    static public final int attr_7f0401c0_7f0401c3_0 = 0;
    static public final int attr_010100d4_7f04032d_3 = 3;
    static public final int attr_010104b6_7f040232_2 = 2;
    static public final int attr_0101011f_7f040263_3 = 3;
    static public final int attr_0101000e_7f040337_51 = 51;
    static public final int attr_7f0401c0_7f0401c3_1 = 1;
    static public final int attr_010100d4_7f04032d_4 = 4;
    static public final int attr_0101011f_7f040263_4 = 4;
    /**
     * styleable_0101000e_7f040337 is the longest array, 65 ids at positions 0 to 64.
     */
    static public final int attr_0101000e_7f040337_0 = 0;
    static public final int attr_0101000e_7f040337_52 = 52;
    static public final int attr_01010034_7f040383_0 = 0;
    static public final int attr_7f0401c0_7f0401c3_2 = 2;
    static public final int attr_010100d4_7f04032d_5 = 5;
    static public final int attr_01010034_7f040232_0 = 0;
    static public final int attr_0101011f_7f040263_5 = 5;
    static public final int attr_0101000e_7f040337_1 = 1;
    static public final int attr_0101000e_7f040337_53 = 53;
    static public final int attr_01010034_7f040383_1 = 1;
    static public final int attr_010100d4_7f04032d_6 = 6;
    static public final int attr_01010034_7f040232_1 = 1;
    static public final int attr_0101011f_7f040263_6 = 6;
    static public final int attr_0101000e_7f040337_2 = 2;
    static public final int attr_0101000e_7f040337_54 = 54;
    static public final int attr_01010034_7f040383_2 = 2;
    /**
     * Both ids of styleable_7f0400bb_7f0400be are covered, by positions 0 and 1.
     */
    static public final int attr_7f0400bb_7f0400be_0 = 0;
    static public final int attr_010100d4_7f04032d_7 = 7;
    static public final int attr_01010034_7f040232_2 = 2;
    static public final int attr_0101011f_7f040263_7 = 7;
    static public final int attr_0101000e_7f040337_3 = 3;
    static public final int attr_0101000e_7f040337_57 = 57;
    static public final int attr_01010034_7f040383_3 = 3;
    static public final int attr_7f0400bb_7f0400be_1 = 1;
    static public final int attr_010100d4_7f04032d_8 = 8;
    static public final int attr_0101000e_7f040337_4 = 4;
    static public final int attr_0101000e_7f040337_58 = 58;
    static public final int attr_01010034_7f040383_4 = 4;
    static public final int attr_010100d4_7f04032d_9 = 9;
    /**
     * styleable_7f04029a_7f04039d has three ids, with 0x7f040331 in the middle at position 1.
     */
    static public final int attr_7f04029a_7f04039d_0 = 0;
    /**
     * styleable_01010002_0101014f has three ids, with 0x010100f2 at position 1.
     */
    static public final int attr_01010002_0101014f_0 = 0;
    static public final int attr_0101000e_7f040337_5 = 5;
    static public final int attr_0101000e_7f040337_59 = 59;
    /**
     * styleable_010100d4_7f04032a has eight ids at positions 0 to 7.
     */
    static public final int attr_010100d4_7f04032a_0 = 0;
    static public final int attr_01010034_7f040383_5 = 5;
    /**
     * styleable_7f0400bc_7f0402f8 has three ids at positions 0 to 2.
     */
    static public final int attr_7f0400bc_7f0402f8_0 = 0;
    static public final int attr_010100d4_7f04032d_10 = 10;
    static public final int attr_7f04029a_7f04039d_1 = 1;
    static public final int attr_01010002_0101014f_1 = 1;
    static public final int attr_0101000e_7f040337_6 = 6;
    static public final int attr_0101000e_7f040337_60 = 60;
    static public final int attr_010100d4_7f04032a_1 = 1;
    static public final int attr_01010034_7f040383_6 = 6;
    static public final int attr_7f0400bc_7f0402f8_1 = 1;
    static public final int attr_010100d4_7f04032d_11 = 11;
    static public final int attr_7f04029a_7f04039d_2 = 2;
    static public final int attr_01010002_0101014f_2 = 2;
    static public final int attr_0101000e_7f040337_7 = 7;
    static public final int attr_0101000e_7f040337_61 = 61;
    static public final int attr_010100d4_7f04032a_2 = 2;
    static public final int attr_01010034_7f040383_7 = 7;
    static public final int attr_7f0400bc_7f0402f8_2 = 2;
    static public final int attr_010100d4_7f04032d_12 = 12;
    static public final int attr_0101000e_7f040337_8 = 8;
    static public final int attr_0101000e_7f040337_62 = 62;
    static public final int attr_010100d4_7f04032a_3 = 3;
    static public final int attr_01010034_7f040383_8 = 8;
    static public final int attr_010100d4_7f04032d_13 = 13;
    /**
     * styleable_010100d4_7f0402fd has 23 ids at positions 0 to 22.
     */
    static public final int attr_010100d4_7f0402fd_0 = 0;
    static public final int attr_7f04033d_7f040357_0 = 0;
    static public final int attr_0101000e_7f040337_9 = 9;
    static public final int attr_0101000e_7f040337_63 = 63;
    static public final int attr_010100d4_7f04032a_4 = 4;
    static public final int attr_01010034_7f040383_9 = 9;
    /**
     * Position 0 of styleable_7f040052_7f040053 reads 0x7f040052, the same id as the
     * single-element styleable_7f040052.
     */
    static public final int attr_7f040052_7f040053_0 = 0;
    static public final int attr_010100d4_7f04032d_14 = 14;
    static public final int attr_010100d4_7f0402fd_1 = 1;
    static public final int attr_7f04033d_7f040357_1 = 1;
    static public final int attr_0101000e_7f040337_10 = 10;
    static public final int attr_0101000e_7f040337_64 = 64;
    static public final int attr_010100d4_7f04032a_5 = 5;
    static public final int attr_01010034_7f040383_10 = 10;
    static public final int attr_7f040052_7f040053_1 = 1;
    static public final int attr_010100d4_7f04032d_15 = 15;
    static public final int attr_010100d4_7f0402fd_2 = 2;
    static public final int attr_7f04033d_7f040357_2 = 2;
    static public final int attr_0101000e_7f040337_11 = 11;
    static public final int attr_010100d4_7f04032a_6 = 6;
    static public final int attr_01010034_7f040383_11 = 11;
    static public final int attr_010100d4_7f04032d_16 = 16;
    static public final int attr_010100d4_7f0402fd_3 = 3;
    static public final int attr_7f04033d_7f040357_3 = 3;
    static public final int attr_0101000e_7f040337_12 = 12;
    /**
     * styleable_01010034_7f04014e has three ids: 0x01010034, 0x7f04014d and 0x7f04014e.
     */
    static public final int attr_01010034_7f04014e_0 = 0;
    static public final int attr_010100d4_7f04032a_7 = 7;
    static public final int attr_01010034_7f040383_12 = 12;
    /**
     * styleable_0101000e_7f0403c7 has 17 ids at positions 0 to 16.
     */
    static public final int attr_0101000e_7f0403c7_0 = 0;
    static public final int attr_010100d4_7f04032d_19 = 19;
    static public final int attr_010100d4_7f0402fd_4 = 4;
    static public final int attr_7f04033d_7f040357_4 = 4;
    static public final int attr_0101000e_7f040337_13 = 13;
    static public final int attr_01010034_7f04014e_1 = 1;
    static public final int attr_01010034_7f040383_13 = 13;
    static public final int attr_0101000e_7f0403c7_1 = 1;
    static public final int attr_010100d4_7f04032d_20 = 20;
    static public final int attr_010100d4_7f0402fd_5 = 5;
    static public final int attr_7f04033d_7f040357_5 = 5;
    static public final int attr_0101000e_7f040337_14 = 14;
    static public final int attr_01010034_7f04014e_2 = 2;
    /**
     * Both ids of styleable_7f04022c_7f04022d are covered, by positions 0 and 1.
     */
    static public final int attr_7f04022c_7f04022d_0 = 0;
    static public final int attr_01010034_7f040383_14 = 14;
    static public final int attr_0101000e_7f0403c7_2 = 2;
    static public final int attr_010100d4_7f0402fd_6 = 6;
    static public final int attr_7f04033d_7f040357_6 = 6;
    static public final int attr_0101000e_7f040337_15 = 15;
    static public final int attr_7f04022c_7f04022d_1 = 1;
    static public final int attr_01010034_7f040383_15 = 15;
    static public final int attr_0101000e_7f0403c7_3 = 3;
    /**
     * styleable_7f040094_7f04030a has three ids at positions 0 to 2.
     */
    static public final int attr_7f040094_7f04030a_0 = 0;
    static public final int attr_010100d4_7f0402fd_7 = 7;
    static public final int attr_7f04033d_7f040357_7 = 7;
    static public final int attr_0101000e_7f040337_16 = 16;
    static public final int attr_01010034_7f040383_16 = 16;
    static public final int attr_0101000e_7f0403c7_4 = 4;
    static public final int attr_7f040094_7f04030a_1 = 1;
    static public final int attr_010100d4_7f0402fd_8 = 8;
    static public final int attr_7f04033d_7f040357_8 = 8;
    static public final int attr_0101000e_7f040337_17 = 17;
    /**
     * styleable_7f040041_7f0403ca has seven ids at positions 0 to 6.
     */
    static public final int attr_7f040041_7f0403ca_0 = 0;
    static public final int attr_01010034_7f040383_17 = 17;
    static public final int attr_0101000e_7f0403c7_5 = 5;
    static public final int attr_7f040094_7f04030a_2 = 2;
    static public final int attr_010100d4_7f0402fd_9 = 9;
    static public final int attr_7f04033d_7f040357_9 = 9;
    static public final int attr_0101000e_7f040337_18 = 18;
    static public final int attr_7f040041_7f0403ca_1 = 1;
    static public final int attr_01010034_7f040383_18 = 18;
    static public final int attr_0101000e_7f0403c7_6 = 6;
    static public final int attr_010100d4_7f0402fd_10 = 10;
    static public final int attr_7f04033d_7f040357_10 = 10;
    static public final int attr_0101000e_7f040337_19 = 19;
    static public final int attr_7f040041_7f0403ca_2 = 2;
    static public final int attr_01010034_7f040383_19 = 19;
    static public final int attr_0101000e_7f0403c7_7 = 7;
    /**
     * Position 1 of styleable_0101020d_7f0403e5 reads 0x7f04011d; the array has ten ids at
     * positions 0 to 9.
     */
    static public final int attr_0101020d_7f0403e5_1 = 1;
    static public final int attr_010100d4_7f0402fd_11 = 11;
    static public final int attr_7f04033d_7f040357_11 = 11;
    static public final int attr_0101000e_7f040337_20 = 20;
    static public final int attr_7f040041_7f0403ca_3 = 3;
    static public final int attr_01010034_7f040383_20 = 20;
    static public final int attr_0101000e_7f0403c7_8 = 8;
    static public final int attr_0101020d_7f0403e5_2 = 2;
    static public final int attr_010100d4_7f0402fd_12 = 12;
    static public final int attr_7f04033d_7f040357_12 = 12;
    static public final int attr_0101000e_7f040337_21 = 21;
    static public final int attr_7f040041_7f0403ca_4 = 4;
    static public final int attr_01010034_7f040383_21 = 21;
    static public final int attr_0101000e_7f0403c7_9 = 9;
    static public final int attr_0101020d_7f0403e5_3 = 3;
    static public final int attr_010100d4_7f0402fd_13 = 13;
    static public final int attr_7f04033d_7f040357_13 = 13;
    static public final int attr_0101000e_7f040337_22 = 22;
    static public final int attr_7f040041_7f0403ca_5 = 5;
    static public final int attr_01010034_7f040383_22 = 22;
    static public final int attr_0101000e_7f0403c7_10 = 10;
    static public final int attr_0101020d_7f0403e5_4 = 4;
    static public final int attr_010100d4_7f0402fd_14 = 14;
    static public final int attr_7f04033d_7f040357_14 = 14;
    static public final int attr_0101000e_7f040337_23 = 23;
    static public final int attr_7f040041_7f0403ca_6 = 6;
    static public final int attr_01010034_7f040383_23 = 23;
    static public final int attr_0101000e_7f0403c7_11 = 11;
    static public final int attr_0101020d_7f0403e5_6 = 6;
    static public final int attr_010100d4_7f0402fd_15 = 15;
    static public final int attr_7f04033d_7f040357_15 = 15;
    static public final int attr_0101000e_7f040337_24 = 24;
    static public final int attr_01010034_7f040383_24 = 24;
    static public final int attr_0101000e_7f0403c7_12 = 12;
    static public final int attr_0101020d_7f0403e5_7 = 7;
    static public final int attr_010100d4_7f0402fd_16 = 16;
    static public final int attr_7f04033d_7f040357_16 = 16;
    static public final int attr_0101000e_7f040337_25 = 25;
    /**
     * Position 1 of styleable_01010139_7f0403b9 reads 0x7f04019f.
     */
    static public final int attr_01010139_7f0403b9_1 = 1;
    static public final int attr_01010034_7f040383_25 = 25;
    static public final int attr_0101000e_7f0403c7_15 = 15;
    static public final int attr_0101020d_7f0403e5_8 = 8;
    static public final int attr_010100d4_7f0402fd_17 = 17;
    static public final int attr_7f04033d_7f040357_17 = 17;
    static public final int attr_0101000e_7f040337_26 = 26;
    static public final int attr_01010139_7f0403b9_2 = 2;
    static public final int attr_01010034_7f040383_26 = 26;
    static public final int attr_0101000e_7f0403c7_16 = 16;
    static public final int attr_0101020d_7f0403e5_9 = 9;
    static public final int attr_010100d4_7f0402fd_18 = 18;
    static public final int attr_7f04033d_7f040357_18 = 18;
    static public final int attr_0101000e_7f040337_27 = 27;
    static public final int attr_01010139_7f0403b9_3 = 3;
    static public final int attr_01010034_7f040383_27 = 27;
    static public final int attr_010100d4_7f0402fd_19 = 19;
    static public final int attr_7f04033d_7f040357_19 = 19;
    static public final int attr_0101000e_7f040337_28 = 28;
    static public final int attr_01010139_7f0403b9_4 = 4;
    static public final int attr_01010034_7f040383_28 = 28;
    /**
     * Indexes the single-element styleable_7f040052; attr_7f040052_7f040053_0 has the same value
     * but belongs to the two-element array.
     */
    static public final int attr_7f040052_0 = 0;
    /**
     * The first four ids of styleable_010101b7_7f0401df are also positions 1 to 4 of
     * styleable_010100d4_7f04032d, so applying this 0 there would read 0x010100d4 instead of
     * 0x010101b7.
     */
    static public final int attr_010101b7_7f0401df_0 = 0;
    static public final int attr_010100d4_7f0402fd_20 = 20;
    static public final int attr_7f04033d_7f040357_20 = 20;
    static public final int attr_0101000e_7f040337_29 = 29;
    static public final int attr_01010139_7f0403b9_5 = 5;
    static public final int attr_01010034_7f040383_29 = 29;
    static public final int attr_010101b7_7f0401df_1 = 1;
    static public final int attr_7f04033d_7f040357_21 = 21;
    static public final int attr_0101000e_7f040337_30 = 30;
    /**
     * Each array's element order is what its attr_ constants encode: inserting an id in the middle
     * shifts every later position by one and leaves the old constants reading the wrong id.
     */
    static public final int[] styleable_010100d4_7f04032a = new int[] {
        0x010100d4, 0x0101048f, 0x01010540, 0x7f040143, 0x7f040158, 0x7f04022f, 0x7f040230, 0x7f04032a
    };
    static public final int[] styleable_7f04022c_7f04022d = new int[] {
        0x7f04022c, 0x7f04022d
    };
    static public final int[] styleable_7f040041_7f0403ca = new int[] {
        0x7f040041, 0x7f04004b, 0x7f04004d, 0x7f0401a9, 0x7f040265, 0x7f0402a0, 0x7f0403ca
    };
    /**
     * Nine ids, read through attr_01010139_7f0403b9 constants at positions 1 to 8.
     */
    static public final int[] styleable_01010139_7f0403b9 = new int[] {
        0x01010139, 0x7f04019f, 0x7f0401bf, 0x7f040270, 0x7f0402ff, 0x7f040301, 0x7f0403b4, 0x7f0403b7, 0x7f0403b9
    };
    static public final int[] styleable_0101011f_7f0402fd = new int[] {
        0x0101011f, 0x01010440, 0x7f040049, 0x7f040054, 0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058,
        0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f040195, 0x7f0402ac, 0x7f0402ae, 0x7f0402af, 0x7f0402b2,
        0x7f0402fa, 0x7f0402fd
    };
    /**
     * 42 ids, eight per row; position 30, on the fourth row, is 0x7f0400c4.
     */
    static public final int[] styleable_01010034_7f040383 = new int[] {
        0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f, 0x0101014f, 0x010101e5, 0x7f040096,
        0x7f040097, 0x7f04009a, 0x7f04009b, 0x7f04009d, 0x7f04009e, 0x7f04009f, 0x7f0400a1, 0x7f0400a2,
        0x7f0400a3, 0x7f0400a4, 0x7f0400a5, 0x7f0400a6, 0x7f0400a7, 0x7f0400ac, 0x7f0400ad, 0x7f0400ae,
        0x7f0400b0, 0x7f0400bf, 0x7f0400c0, 0x7f0400c1, 0x7f0400c2, 0x7f0400c3, 0x7f0400c4, 0x7f0400c5,
        0x7f04014f, 0x7f0401a0, 0x7f0401ac, 0x7f0401b0, 0x7f0402e7, 0x7f0402fa, 0x7f0402fd, 0x7f040303,
        0x7f04037a, 0x7f040383
    };
    /**
     * Seven ids; compare styleable_7f040094_7f04030a, which shares its last two ids at different
     * positions.
     */
    static public final int[] styleable_7f040095_7f04030a = new int[] {
        0x7f040095, 0x7f0400a8, 0x7f0400a9, 0x7f0400aa, 0x7f0402f7, 0x7f040309, 0x7f04030a
    };
    static public final int[] styleable_7f0401c0_7f0401c3 = new int[] {
        0x7f0401c0, 0x7f0401c2, 0x7f0401c3
    };
    static public final int[] styleable_7f0400bb_7f0400be = new int[] {
        0x7f0400bb, 0x7f0400be
    };
    static public final int[] styleable_7f0400bc_7f0402f8 = new int[] {
        0x7f0400bc, 0x7f04025d, 0x7f0402f8
    };
    static public final int[] styleable_7f040052_7f040053 = new int[] {
        0x7f040052, 0x7f040053
    };
    /**
     * 17 ids; 0x7f0402fa and 0x7f0402fd sit at positions 13 and 14 here.
     */
    static public final int[] styleable_0101000e_7f0403c7 = new int[] {
        0x0101000e, 0x7f040049, 0x7f04004a, 0x7f040060, 0x7f040143, 0x7f04014f, 0x7f040169, 0x7f04016a,
        0x7f0401a0, 0x7f0401aa, 0x7f040267, 0x7f0402d0, 0x7f0402e7, 0x7f0402fa, 0x7f0402fd, 0x7f040303,
        0x7f0403c7
    };
    static public final int[] styleable_7f040052 = new int[] {
        0x7f040052
    };
    static public final int[] styleable_7f0401d9_7f040233 = new int[] {
        0x7f0401d9, 0x7f040233
    };
    static public final int[] styleable_01010109_7f040192 = new int[] {
        0x01010109, 0x01010200, 0x7f040192
    };
    static public final int[] styleable_7f0401bd_7f0401c1 = new int[] {
        0x7f0401bd, 0x7f0401c1
    };
    /**
     * Four consecutive ids, so position and offset from the first id coincide.
     */
    static public final int[] styleable_7f040042_7f040045 = new int[] {
        0x7f040042, 0x7f040043, 0x7f040044, 0x7f040045
    };
    static public final int[] styleable_01010220 = new int[] {
        0x01010220
    };
    /**
     * 21 ids; 0x7f040104 sits at position 8 here and is absent from styleable_7f0400ff_7f040109.
     */
    static public final int[] styleable_010100d4_7f04032d = new int[] {
        0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x010101e5, 0x7f040049, 0x7f04004a,
        0x7f040104, 0x7f040143, 0x7f0401ab, 0x7f0401ad, 0x7f0401ae, 0x7f0401af, 0x7f0401b1, 0x7f0401b2,
        0x7f0402e7, 0x7f0402fa, 0x7f0402fd, 0x7f04032c, 0x7f04032d
    };
    static public final int[] styleable_7f040094_7f04030a = new int[] {
        0x7f040094, 0x7f0402f7, 0x7f04030a
    };
    static public final int[] styleable_0101020d_7f0403e5 = new int[] {
        0x0101020d, 0x7f04011d, 0x7f04011e, 0x7f04011f, 0x7f040120, 0x7f04029f, 0x7f0402d9, 0x7f0403e3,
        0x7f0403e4, 0x7f0403e5
    };
    static public final int[] styleable_010101b7_7f0401df = new int[] {
        0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f0401c9, 0x7f0401d2, 0x7f0401d3, 0x7f0401da,
        0x7f0401db, 0x7f0401df
    };
    /**
     * Holds the same ids as the _duplicate array below, but the two are separate array objects, so
     * == between them is false while java.util.Arrays.equals returns true.
     */
    static public final int[] styleable_7f04007e_7f0403c8 = new int[] {
        0x7f04007e, 0x7f0403c8
    };
    /**
     * Indexed only by the attr_7f04007e_7f0403c8_duplicate_ constants.
     */
    static public final int[] styleable_7f04007e_7f0403c8_duplicate = new int[] {
        0x7f04007e, 0x7f0403c8
    };
    static public final int[] styleable_7f0402fa_7f0402fd = new int[] {
        0x7f0402fa, 0x7f0402fd
    };
    static public final int[] styleable_010104b6_7f040232 = new int[] {
        0x010104b6, 0x0101057f, 0x7f040232
    };
    static public final int[] styleable_01010034_7f040232 = new int[] {
        0x01010034, 0x0101057f, 0x7f040232
    };
    static public final int[] styleable_7f04029a_7f04039d = new int[] {
        0x7f04029a, 0x7f040331, 0x7f04039d
    };
    /**
     * 23 ids at positions 0 to 22, eight per row.
     */
    static public final int[] styleable_010100d4_7f0402fd = new int[] {
        0x010100d4, 0x010100dd, 0x0101011f, 0x7f040143, 0x7f040199, 0x7f0401c8, 0x7f0401ca, 0x7f0401cc,
        0x7f0401cd, 0x7f0401ce, 0x7f0401cf, 0x7f0401d2, 0x7f0401d3, 0x7f0401d4, 0x7f0401d5, 0x7f0401d6,
        0x7f0401d7, 0x7f0401d8, 0x7f0401dc, 0x7f0401df, 0x7f04026c, 0x7f0402fa, 0x7f0402fd
    };
    static public final int[] styleable_7f04025d = new int[] {
        0x7f04025d
    };
    static public final int[] styleable_7f0401c5 = new int[] {
        0x7f0401c5
    };
    static public final int[] styleable_7f040059 = new int[] {
        0x7f040059
    };
    /**
     * Ten ids; 0x7f040104 is skipped, which shifts later positions.
     */
    static public final int[] styleable_7f0400ff_7f040109 = new int[] {
        0x7f0400ff, 0x7f040100, 0x7f040101, 0x7f040102, 0x7f040103, 0x7f040105, 0x7f040106, 0x7f040107,
        0x7f040108, 0x7f040109
    };
    static public final int[] styleable_0101011f_7f040263 = new int[] {
        0x0101011f, 0x7f040024, 0x7f040031, 0x7f040046, 0x7f040049, 0x7f04004a, 0x7f040143, 0x7f040263
    };
    static public final int[] styleable_01010002_0101014f = new int[] {
        0x01010002, 0x010100f2, 0x0101014f
    };
    /**
     * 26 ids; 0x7f040354 is skipped, so positions from 23 on are one less than each id's offset
     * from 0x7f04033d.
     */
    static public final int[] styleable_7f04033d_7f040357 = new int[] {
        0x7f04033d, 0x7f04033e, 0x7f04033f, 0x7f040340, 0x7f040341, 0x7f040342, 0x7f040343, 0x7f040344,
        0x7f040345, 0x7f040346, 0x7f040347, 0x7f040348, 0x7f040349, 0x7f04034a, 0x7f04034b, 0x7f04034c,
        0x7f04034d, 0x7f04034e, 0x7f04034f, 0x7f040350, 0x7f040351, 0x7f040352, 0x7f040353, 0x7f040355,
        0x7f040356, 0x7f040357
    };
    static public final int[] styleable_01010095_7f04037e = new int[] {
        0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
        0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f040186, 0x7f04018f, 0x7f04035c, 0x7f04037e
    };
    static public final int[] styleable_7f04037c = new int[] {
        0x7f04037c
    };
    /**
     * 65 ids at positions 0 to 64, eight per row with one left over; position 56 is 0x7f0402fd.
     */
    static public final int[] styleable_0101000e_7f040337 = new int[] {
        0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f, 0x01010150, 0x7f040066, 0x7f040067, 0x7f040068,
        0x7f040069, 0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f040070,
        0x7f04010a, 0x7f04010b, 0x7f04010c, 0x7f04010d, 0x7f04010e, 0x7f04010f, 0x7f040147, 0x7f040148,
        0x7f040149, 0x7f04014a, 0x7f04014b, 0x7f04014c, 0x7f040150, 0x7f040151, 0x7f040152, 0x7f040153,
        0x7f040154, 0x7f040155, 0x7f040156, 0x7f040159, 0x7f04019b, 0x7f04019c, 0x7f04019d, 0x7f04019e,
        0x7f0401a3, 0x7f0401a4, 0x7f0401a5, 0x7f0401a6, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9,
        0x7f0402ba, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402fa,
        0x7f0402fd, 0x7f04031e, 0x7f04031f, 0x7f040320, 0x7f040321, 0x7f040322, 0x7f040335, 0x7f040336,
        0x7f040337
    };
    /**
     * Three ids, read through the attr_01010034_7f04014e constants at positions 0 to 2.
     */
    static public final int[] styleable_01010034_7f04014e = new int[] {
        0x01010034, 0x7f04014d, 0x7f04014e
    };
}
