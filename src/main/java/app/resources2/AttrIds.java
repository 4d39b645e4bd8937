/*
 * Groups attribute ids into 34 int arrays, ATTRS_1 to ATTRS_34, and names chosen positions inside
 * them as int constants. The INDEX constants are compile-time values that callers use as
 * subscripts into the set named in them; for example, ATTRS_2[ATTRS_2_INDEX_0] yields 16842931.
 * The arrays are blank finals filled once by the static initializer, except ATTRS_4 and ATTRS_8,
 * which are created empty. Every INDEX constant here is smaller than the length of its set, and
 * every set lists its values in ascending order.
 */
package app.resources2;

/**
 * Attribute sets and the positions of single attributes inside them.
 * A field named ATTRS_n_INDEX_k holds index k of the set ATTRS_n.
 */
public final class AttrIds {
   /**
    * ATTRS_5 holds six values, so its valid positions are 0 to 5; this constant and those for 0,
    * 3, 4 and 5 name five of them. The INDEX constants are declared with sets mixed in any order,
    * which has no effect because each one is a plain constant.
    */
   public static final int ATTRS_5_INDEX_2 = 2;
   /**
    * ATTRS_13 is the longest set, with 127 values, so its positions run from 0 to 126; its
    * constants go up to INDEX_126, the last element.
    */
   public static final int ATTRS_13_INDEX_1 = 1;
   public static final int ATTRS_22_INDEX_4 = 4;
   public static final int ATTRS_28_INDEX_2 = 2;
   public static final int ATTRS_33_INDEX_1 = 1;
   public static final int ATTRS_5_INDEX_3 = 3;
   /**
    * Named positions need not be contiguous: ATTRS_13 has constants for 0, 1, 86 and 116 to 126,
    * and its other positions have no name here.
    */
   public static final int ATTRS_13_INDEX_86 = 86;
   public static final int ATTRS_22_INDEX_5 = 5;
   public static final int ATTRS_28_INDEX_3 = 3;
   public static final int ATTRS_33_INDEX_2 = 2;
   public static final int ATTRS_5_INDEX_4 = 4;
   public static final int ATTRS_13_INDEX_116 = 116;
   public static final int ATTRS_22_INDEX_6 = 6;
   public static final int ATTRS_28_INDEX_4 = 4;
   public static final int ATTRS_5_INDEX_5 = 5;
   public static final int ATTRS_13_INDEX_117 = 117;
   public static final int ATTRS_22_INDEX_7 = 7;
   /**
    * ATTRS_34 has three values, and each position from 0 to 2 has a constant.
    */
   public static final int ATTRS_34_INDEX_0 = 0;
   public static final int ATTRS_13_INDEX_118 = 118;
   public static final int ATTRS_22_INDEX_8 = 8;
   public static final int ATTRS_34_INDEX_1 = 1;
   public static final int ATTRS_13_INDEX_119 = 119;
   public static final int ATTRS_22_INDEX_9 = 9;
   /**
    * ATTRS_30 has 16 values; its constants cover 0 to 5 and 10 to 15, leaving positions 6 to 9
    * without a name.
    */
   public static final int ATTRS_30_INDEX_0 = 0;
   public static final int ATTRS_34_INDEX_2 = 2;
   /**
    * ATTRS_7 has eight values, and each of its positions from 0 to 7 is named.
    */
   public static final int ATTRS_7_INDEX_0 = 0;
   public static final int ATTRS_13_INDEX_120 = 120;
   public static final int ATTRS_22_INDEX_10 = 10;
   public static final int ATTRS_30_INDEX_1 = 1;
   public static final int ATTRS_7_INDEX_1 = 1;
   public static final int ATTRS_13_INDEX_121 = 121;
   public static final int ATTRS_22_INDEX_11 = 11;
   public static final int ATTRS_30_INDEX_2 = 2;
   public static final int ATTRS_7_INDEX_2 = 2;
   public static final int ATTRS_13_INDEX_122 = 122;
   public static final int ATTRS_22_INDEX_12 = 12;
   public static final int ATTRS_30_INDEX_3 = 3;
   public static final int ATTRS_7_INDEX_3 = 3;
   public static final int ATTRS_13_INDEX_123 = 123;
   public static final int ATTRS_22_INDEX_13 = 13;
   public static final int ATTRS_30_INDEX_4 = 4;
   public static final int ATTRS_7_INDEX_4 = 4;
   public static final int ATTRS_13_INDEX_124 = 124;
   public static final int ATTRS_22_INDEX_14 = 14;
   public static final int ATTRS_30_INDEX_5 = 5;
   public static final int ATTRS_7_INDEX_5 = 5;
   public static final int ATTRS_13_INDEX_125 = 125;
   public static final int ATTRS_22_INDEX_15 = 15;
   public static final int ATTRS_30_INDEX_10 = 10;
   public static final int ATTRS_7_INDEX_6 = 6;
   public static final int ATTRS_13_INDEX_126 = 126;
   public static final int ATTRS_22_INDEX_16 = 16;
   public static final int ATTRS_30_INDEX_11 = 11;
   public static final int ATTRS_7_INDEX_7 = 7;
   public static final int ATTRS_22_INDEX_17 = 17;
   public static final int ATTRS_30_INDEX_12 = 12;
   /**
    * ATTRS_14 holds a single value, so 0 is its only valid position.
    */
   public static final int ATTRS_14_INDEX_0 = 0;
   public static final int ATTRS_22_INDEX_18 = 18;
   public static final int ATTRS_30_INDEX_13 = 13;
   public static final int ATTRS_22_INDEX_19 = 19;
   public static final int ATTRS_30_INDEX_14 = 14;
   /**
    * ATTRS_9 has four values; its constants name positions 1 to 3 but not 0.
    */
   public static final int ATTRS_9_INDEX_1 = 1;
   public static final int ATTRS_15_INDEX_0 = 0;
   public static final int ATTRS_22_INDEX_20 = 20;
   public static final int ATTRS_30_INDEX_15 = 15;
   public static final int ATTRS_9_INDEX_2 = 2;
   public static final int ATTRS_15_INDEX_1 = 1;
   public static final int ATTRS_22_INDEX_21 = 21;
   public static final int ATTRS_9_INDEX_3 = 3;
   public static final int ATTRS_15_INDEX_2 = 2;
   public static final int ATTRS_22_INDEX_22 = 22;
   /**
    * ATTRS_31 has 30 values at positions 0 to 29; its constants skip 1 and run from 2 to 29.
    */
   public static final int ATTRS_31_INDEX_0 = 0;
   public static final int ATTRS_15_INDEX_3 = 3;
   public static final int ATTRS_31_INDEX_2 = 2;
   public static final int ATTRS_10_INDEX_0 = 0;
   public static final int ATTRS_23_INDEX_1 = 1;
   public static final int ATTRS_31_INDEX_3 = 3;
   public static final int ATTRS_10_INDEX_1 = 1;
   public static final int ATTRS_16_INDEX_0 = 0;
   public static final int ATTRS_23_INDEX_5 = 5;
   public static final int ATTRS_31_INDEX_4 = 4;
   public static final int ATTRS_10_INDEX_2 = 2;
   public static final int ATTRS_16_INDEX_1 = 1;
   public static final int ATTRS_23_INDEX_7 = 7;
   public static final int ATTRS_31_INDEX_5 = 5;
   public static final int ATTRS_10_INDEX_3 = 3;
   public static final int ATTRS_16_INDEX_2 = 2;
   public static final int ATTRS_23_INDEX_8 = 8;
   public static final int ATTRS_31_INDEX_6 = 6;
   public static final int ATTRS_16_INDEX_3 = 3;
   public static final int ATTRS_31_INDEX_7 = 7;
   public static final int ATTRS_11_INDEX_0 = 0;
   public static final int ATTRS_24_INDEX_0 = 0;
   public static final int ATTRS_31_INDEX_8 = 8;
   public static final int ATTRS_11_INDEX_1 = 1;
   public static final int ATTRS_24_INDEX_2 = 2;
   public static final int ATTRS_31_INDEX_9 = 9;
   /**
    * ATTRS_1 has 29 values, so INDEX_28 names its last one. A value's position depends on its set:
    * 2130903932 sits at index 22 of ATTRS_1, index 4 of ATTRS_28 and index 17 of ATTRS_31. An
    * INDEX constant is therefore meaningful only with the array named in it.
    */
   public static final int ATTRS_1_INDEX_0 = 0;
   public static final int ATTRS_11_INDEX_2 = 2;
   public static final int ATTRS_18_INDEX_0 = 0;
   public static final int ATTRS_31_INDEX_10 = 10;
   public static final int ATTRS_1_INDEX_1 = 1;
   public static final int ATTRS_11_INDEX_3 = 3;
   public static final int ATTRS_18_INDEX_1 = 1;
   public static final int ATTRS_31_INDEX_11 = 11;
   public static final int ATTRS_1_INDEX_2 = 2;
   public static final int ATTRS_11_INDEX_4 = 4;
   public static final int ATTRS_18_INDEX_2 = 2;
   public static final int ATTRS_26_INDEX_0 = 0;
   public static final int ATTRS_31_INDEX_12 = 12;
   public static final int ATTRS_1_INDEX_3 = 3;
   public static final int ATTRS_11_INDEX_5 = 5;
   public static final int ATTRS_18_INDEX_3 = 3;
   public static final int ATTRS_26_INDEX_1 = 1;
   public static final int ATTRS_31_INDEX_13 = 13;
   public static final int ATTRS_1_INDEX_7 = 7;
   public static final int ATTRS_11_INDEX_6 = 6;
   public static final int ATTRS_18_INDEX_4 = 4;
   public static final int ATTRS_31_INDEX_14 = 14;
   public static final int ATTRS_1_INDEX_9 = 9;
   public static final int ATTRS_18_INDEX_5 = 5;
   public static final int ATTRS_27_INDEX_1 = 1;
   public static final int ATTRS_31_INDEX_15 = 15;
   public static final int ATTRS_1_INDEX_10 = 10;
   public static final int ATTRS_12_INDEX_1 = 1;
   public static final int ATTRS_18_INDEX_6 = 6;
   public static final int ATTRS_27_INDEX_2 = 2;
   public static final int ATTRS_31_INDEX_16 = 16;
   public static final int ATTRS_1_INDEX_12 = 12;
   public static final int ATTRS_12_INDEX_2 = 2;
   public static final int ATTRS_18_INDEX_7 = 7;
   public static final int ATTRS_27_INDEX_5 = 5;
   public static final int ATTRS_31_INDEX_17 = 17;
   public static final int ATTRS_1_INDEX_13 = 13;
   public static final int ATTRS_12_INDEX_3 = 3;
   public static final int ATTRS_18_INDEX_8 = 8;
   public static final int ATTRS_27_INDEX_6 = 6;
   public static final int ATTRS_31_INDEX_18 = 18;
   public static final int ATTRS_1_INDEX_14 = 14;
   public static final int ATTRS_12_INDEX_4 = 4;
   public static final int ATTRS_27_INDEX_10 = 10;
   public static final int ATTRS_31_INDEX_19 = 19;
   public static final int ATTRS_1_INDEX_15 = 15;
   public static final int ATTRS_12_INDEX_5 = 5;
   public static final int ATTRS_27_INDEX_11 = 11;
   public static final int ATTRS_31_INDEX_20 = 20;
   public static final int ATTRS_1_INDEX_17 = 17;
   public static final int ATTRS_12_INDEX_6 = 6;
   /**
    * ATTRS_20 has two values, at positions 0 and 1, and both are named.
    */
   public static final int ATTRS_20_INDEX_0 = 0;
   public static final int ATTRS_27_INDEX_12 = 12;
   public static final int ATTRS_31_INDEX_21 = 21;
   public static final int ATTRS_1_INDEX_20 = 20;
   public static final int ATTRS_12_INDEX_7 = 7;
   public static final int ATTRS_20_INDEX_1 = 1;
   public static final int ATTRS_27_INDEX_13 = 13;
   public static final int ATTRS_31_INDEX_22 = 22;
   public static final int ATTRS_1_INDEX_22 = 22;
   public static final int ATTRS_12_INDEX_8 = 8;
   public static final int ATTRS_27_INDEX_16 = 16;
   public static final int ATTRS_31_INDEX_23 = 23;
   public static final int ATTRS_1_INDEX_25 = 25;
   public static final int ATTRS_12_INDEX_9 = 9;
   /**
    * ATTRS_21 has six values and a constant for each position from 0 to 5; its first value,
    * 16842766, also appears in ATTRS_22 at index 1.
    */
   public static final int ATTRS_21_INDEX_0 = 0;
   public static final int ATTRS_27_INDEX_17 = 17;
   public static final int ATTRS_31_INDEX_24 = 24;
   public static final int ATTRS_1_INDEX_26 = 26;
   public static final int ATTRS_12_INDEX_10 = 10;
   public static final int ATTRS_21_INDEX_1 = 1;
   public static final int ATTRS_27_INDEX_18 = 18;
   public static final int ATTRS_31_INDEX_25 = 25;
   public static final int ATTRS_1_INDEX_27 = 27;
   public static final int ATTRS_12_INDEX_11 = 11;
   public static final int ATTRS_21_INDEX_2 = 2;
   public static final int ATTRS_27_INDEX_19 = 19;
   public static final int ATTRS_31_INDEX_26 = 26;
   public static final int ATTRS_1_INDEX_28 = 28;
   public static final int ATTRS_12_INDEX_12 = 12;
   public static final int ATTRS_21_INDEX_3 = 3;
   public static final int ATTRS_27_INDEX_20 = 20;
   public static final int ATTRS_31_INDEX_27 = 27;
   public static final int ATTRS_12_INDEX_13 = 13;
   public static final int ATTRS_21_INDEX_4 = 4;
   public static final int ATTRS_27_INDEX_21 = 21;
   public static final int ATTRS_31_INDEX_28 = 28;
   /**
    * ATTRS_2 and ATTRS_19 both start with 16842931, so position 0 of either set reads the same
    * value.
    */
   public static final int ATTRS_2_INDEX_0 = 0;
   public static final int ATTRS_12_INDEX_14 = 14;
   public static final int ATTRS_21_INDEX_5 = 5;
   public static final int ATTRS_27_INDEX_23 = 23;
   public static final int ATTRS_31_INDEX_29 = 29;
   public static final int ATTRS_12_INDEX_15 = 15;
   public static final int ATTRS_27_INDEX_24 = 24;
   public static final int ATTRS_3_INDEX_0 = 0;
   public static final int ATTRS_12_INDEX_18 = 18;
   /**
    * ATTRS_22 has 23 values, and each position from 0 to 22 has a constant.
    */
   public static final int ATTRS_22_INDEX_0 = 0;
   public static final int ATTRS_27_INDEX_26 = 26;
   public static final int ATTRS_32_INDEX_0 = 0;
   public static final int ATTRS_12_INDEX_19 = 19;
   public static final int ATTRS_22_INDEX_1 = 1;
   public static final int ATTRS_32_INDEX_4 = 4;
   public static final int ATTRS_22_INDEX_2 = 2;
   public static final int ATTRS_28_INDEX_0 = 0;
   public static final int ATTRS_5_INDEX_0 = 0;
   public static final int ATTRS_13_INDEX_0 = 0;
   public static final int ATTRS_22_INDEX_3 = 3;
   public static final int ATTRS_28_INDEX_1 = 1;
   public static final int ATTRS_33_INDEX_0 = 0;
   /**
    * Declared without an initializer; as a blank static final, it must be assigned exactly once,
    * and the static block does that.
    */
   public static final int[] ATTRS_1;
   public static final int[] ATTRS_2;
   public static final int[] ATTRS_3;
   /**
    * Length zero: no subscript is valid, and any access such as ATTRS_4[0] throws
    * ArrayIndexOutOfBoundsException. ATTRS_8 is the same.
    */
   public static final int[] ATTRS_4 = new int[0];
   public static final int[] ATTRS_5;
   public static final int[] ATTRS_6;
   public static final int[] ATTRS_7;
   public static final int[] ATTRS_8 = new int[0];
   public static final int[] ATTRS_9;
   public static final int[] ATTRS_10;
   public static final int[] ATTRS_11;
   public static final int[] ATTRS_12;
   public static final int[] ATTRS_13;
   public static final int[] ATTRS_14;
   public static final int[] ATTRS_15;
   public static final int[] ATTRS_16;
   public static final int[] ATTRS_17;
   public static final int[] ATTRS_18;
   public static final int[] ATTRS_19;
   public static final int[] ATTRS_20;
   public static final int[] ATTRS_21;
   public static final int[] ATTRS_22;
   public static final int[] ATTRS_23;
   public static final int[] ATTRS_24;
   public static final int[] ATTRS_25;
   public static final int[] ATTRS_26;
   public static final int[] ATTRS_27;
   public static final int[] ATTRS_28;
   public static final int[] ATTRS_29;
   public static final int[] ATTRS_30;
   public static final int[] ATTRS_31;
   public static final int[] ATTRS_32;
   public static final int[] ATTRS_33;
   public static final int[] ATTRS_34;

   static {
      // The static block runs on first active use of the class, such as reading one of these
      // arrays. Reading an INDEX constant does not trigger it, because constant values are copied
      // into the calling code at compile time.
      ATTRS_1 = new int[]{2130903111, 2130903118, 2130903119, 2130903351, 2130903352, 2130903353, 2130903354, 2130903355, 2130903356, 2130903395, 2130903414, 2130903415, 2130903448, 2130903567, 2130903575, 2130903581, 2130903582, 2130903586, 2130903606, 2130903629, 2130903752, 2130903882, 2130903932, 2130903939, 2130903940, 2130904068, 2130904072, 2130904204, 2130904218};
      // Since the INDEX constants are bare positions, inserting or removing a value in any set
      // shifts every later position, and each affected constant must be renumbered to match.
      ATTRS_2 = new int[]{16842931};
      ATTRS_3 = new int[]{16843071};
      ATTRS_5 = new int[]{2130903111, 2130903118, 2130903267, 2130903567, 2130904072, 2130904218};
      ATTRS_6 = new int[]{2130903476, 2130903612};
      ATTRS_7 = new int[]{16842994, 2130903184, 2130903187, 2130903741, 2130903742, 2130903878, 2130904011, 2130904019};
      ATTRS_9 = new int[]{16843033, 2130904038, 2130904201, 2130904202};
      ATTRS_10 = new int[]{16843074, 2130904195, 2130904196, 2130904197};
      ATTRS_11 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
      ATTRS_12 = new int[]{16842804, 2130903105, 2130903106, 2130903107, 2130903108, 2130903109, 2130903429, 2130903430, 2130903431, 2130903432, 2130903434, 2130903435, 2130903436, 2130903437, 2130903452, 2130903509, 2130903545, 2130903554, 2130903655, 2130903734, 2130904114, 2130904169};
      // Worked bound: ATTRS_13 has 2 values below 2130903042 and 125 from there on, 127 in all, so
      // ATTRS_13_INDEX_126 reads the final entry and ATTRS_13[127] would be out of range.
      ATTRS_13 = new int[]{16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903081, 2130903083, 2130903084, 2130903085, 2130903086, 2130903103, 2130903157, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903188, 2130903189, 2130903215, 2130903226, 2130903280, 2130903281, 2130903282, 2130903284, 2130903285, 2130903286, 2130903287, 2130903312, 2130903314, 2130903335, 2130903366, 2130903411, 2130903412, 2130903413, 2130903417, 2130903422, 2130903441, 2130903442, 2130903445, 2130903446, 2130903447, 2130903581, 2130903597, 2130903737, 2130903738, 2130903739, 2130903740, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903909, 2130903910, 2130903911, 2130903931, 2130903933, 2130903949, 2130903951, 2130903952, 2130903953, 2130903979, 2130903980, 2130903981, 2130903982, 2130904030, 2130904031, 2130904079, 2130904137, 2130904139, 2130904140, 2130904141, 2130904143, 2130904144, 2130904145, 2130904146, 2130904157, 2130904158, 2130904221, 2130904222, 2130904224, 2130904225, 2130904265, 2130904279, 2130904280, 2130904281, 2130904282, 2130904283, 2130904284, 2130904285, 2130904286, 2130904287, 2130904288};
      ATTRS_14 = new int[]{2130903087};
      ATTRS_15 = new int[]{16843016, 2130903212, 2130903213, 2130903214};
      ATTRS_16 = new int[]{16843015, 2130903181, 2130903190, 2130903191};
      ATTRS_17 = new int[]{2130903099, 2130903100, 2130903137, 2130903279, 2130903433, 2130903560, 2130904029, 2130904180};
      ATTRS_18 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903415, 2130903420, 2130903816, 2130904007};
      ATTRS_19 = new int[]{16842931, 16842996, 16842997, 16843137};
      ATTRS_20 = new int[]{16843436, 16843437};
      ATTRS_21 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
      // ATTRS_22 opens with 13 values below 2130903055 and ends with ten from there on, 23 entries
      // matching its constants INDEX_0 to INDEX_22.
      ATTRS_22 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903089, 2130903350, 2130903592, 2130903593, 2130903890, 2130904005, 2130904227};
      ATTRS_23 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903937, 2130904062};
      ATTRS_24 = new int[]{16843126, 16843465, 2130903899};
      ATTRS_25 = new int[]{2130904048};
      ATTRS_26 = new int[]{2130903901, 2130903907};
      ATTRS_27 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903092, 2130903093, 2130903104, 2130903260, 2130903340, 2130903405, 2130903562, 2130903566, 2130903574, 2130903594, 2130903657, 2130903946, 2130903947, 2130903976, 2130903977, 2130903978, 2130904067, 2130904076, 2130904260, 2130904271};
      // ATTRS_28 has five values, and each position from 0 to 4 is named.
      ATTRS_28 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903932};
      ATTRS_29 = new int[]{16843044, 16843045, 16843074, 2130904010, 2130904032, 2130904077, 2130904078, 2130904080, 2130904189, 2130904190, 2130904191, 2130904232, 2130904242, 2130904243};
      // The last four values here, 2130903545, 2130903554, 2130904114 and 2130904169, also occur
      // in ATTRS_12, at positions 16, 17, 20 and 21 there against 12 to 15 here.
      ATTRS_30 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903545, 2130903554, 2130904114, 2130904169};
      // The run 2130903351 to 2130903356 sits at positions 5 to 10 here and 3 to 8 in ATTRS_1,
      // another case where shared values carry different indices.
      ATTRS_31 = new int[]{16842927, 16843072, 2130903182, 2130903268, 2130903269, 2130903351, 2130903352, 2130903353, 2130903354, 2130903355, 2130903356, 2130903752, 2130903754, 2130903807, 2130903817, 2130903879, 2130903880, 2130903932, 2130904068, 2130904070, 2130904071, 2130904204, 2130904208, 2130904209, 2130904210, 2130904211, 2130904212, 2130904213, 2130904215, 2130904216};
      // ATTRS_32 has five values, but only positions 0 and 4 have constants.
      ATTRS_32 = new int[]{16842752, 16842970, 2130903903, 2130903906, 2130904179};
      ATTRS_33 = new int[]{16842964, 2130903120, 2130903121};
      ATTRS_34 = new int[]{16842960, 16842994, 16842995};
   }
}
