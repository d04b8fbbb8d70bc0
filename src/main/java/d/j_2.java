/*
 * Declares only public static final fields, scalar int constants followed by int arrays, with no
 * methods. Each scalar is a compile-time constant that javac copies into the classes reading it,
 * so a changed value reaches a caller only after that caller is recompiled. The arrays, by
 * contrast, are read through the field at run time. Many scalars share a value, such as 0 or 1, so
 * a value alone does not tell which name it came from. Every array lists its elements in ascending
 * numeric order.
 */
package d;

public final class j_2 {
   /**
    * Uppercase single-letter names run in short sequences that restart: A to C hold 3 to 5, E to L
    * hold 0 to 7, N to P hold 1 to 3, R to U hold 0 to 3, and W to Z hold 0 to 3.
    */
   public static final int A = 3;
   /**
    * Names ending in 0 also form runs: y0 and z0 hold 116 and 117, A0 to I0 continue from 118 to
    * 126, and e0 to r0 count from 1 to 14.
    */
   public static final int A0 = 118;
   /**
    * A1 to Q1 climb by one per letter from 6 to 22; each is a separate literal, so changing one
    * leaves its neighbours as they are.
    */
   public static final int A1 = 6;
   public static final int A3 = 1;
   public static final int B = 4;
   public static final int B0 = 119;
   public static final int B1 = 7;
   /**
    * Names ending in 2 restart more than once: B2 to G2 hold 0 to 5, H2 to M2 hold 10 to 15, and
    * O2 starts again at 0.
    */
   public static final int B2 = 0;
   public static final int B3 = 2;
   public static final int C = 5;
   public static final int C0 = 120;
   public static final int C1 = 8;
   public static final int C2 = 1;
   public static final int D0 = 121;
   public static final int D1 = 9;
   public static final int D2 = 2;
   public static final int E = 0;
   public static final int E0 = 122;
   public static final int E1 = 10;
   public static final int E2 = 3;
   public static final int F = 1;
   public static final int F0 = 123;
   public static final int F1 = 11;
   public static final int F2 = 4;
   public static final int G = 2;
   public static final int G0 = 124;
   public static final int G1 = 12;
   public static final int G2 = 5;
   public static final int H = 3;
   public static final int H0 = 125;
   public static final int H1 = 13;
   public static final int H2 = 10;
   public static final int I = 4;
   public static final int I0 = 126;
   public static final int I1 = 14;
   public static final int I2 = 11;
   public static final int J = 5;
   public static final int J1 = 15;
   public static final int J2 = 12;
   public static final int K = 6;
   public static final int K0 = 0;
   public static final int K1 = 16;
   public static final int K2 = 13;
   public static final int L = 7;
   public static final int L1 = 17;
   public static final int L2 = 14;
   public static final int M0 = 0;
   public static final int M1 = 18;
   public static final int M2 = 15;
   public static final int N = 1;
   public static final int N0 = 1;
   public static final int N1 = 19;
   public static final int O = 2;
   public static final int O0 = 2;
   public static final int O1 = 20;
   public static final int O2 = 0;
   public static final int P = 3;
   public static final int P0 = 3;
   public static final int P1 = 21;
   public static final int P2 = 2;
   public static final int Q1 = 22;
   public static final int Q2 = 3;
   public static final int R = 0;
   public static final int R0 = 0;
   public static final int R2 = 4;
   public static final int S = 1;
   public static final int S0 = 1;
   public static final int S1 = 1;
   public static final int S2 = 5;
   public static final int T = 2;
   public static final int T0 = 2;
   public static final int T1 = 5;
   public static final int T2 = 6;
   public static final int U = 3;
   public static final int U0 = 3;
   public static final int U1 = 7;
   public static final int U2 = 7;
   public static final int V0 = 4;
   public static final int V1 = 8;
   public static final int V2 = 8;
   public static final int W = 0;
   public static final int W0 = 5;
   public static final int W2 = 9;
   public static final int X = 1;
   public static final int X0 = 6;
   public static final int X1 = 0;
   public static final int X2 = 10;
   public static final int Y = 2;
   public static final int Y0 = 7;
   public static final int Y1 = 2;
   public static final int Y2 = 11;
   public static final int Z = 3;
   public static final int Z2 = 12;
   public static final int a0 = 4;
   public static final int a1 = 0;
   public static final int a2 = 0;
   /**
    * a3 to q3 count from 13 to 29, one per letter.
    */
   public static final int a3 = 13;
   /**
    * Lowercase single-letter scalars rise from b = 0 to s = 28 but skip values; for example, e = 3
    * is followed by f = 7, so they are not consecutive.
    */
   public static final int b = 0;
   public static final int b0 = 5;
   public static final int b1 = 1;
   public static final int b2 = 1;
   public static final int b3 = 14;
   public static final int c = 1;
   public static final int c0 = 6;
   public static final int c1 = 2;
   public static final int c3 = 15;
   public static final int d = 2;
   public static final int d1 = 3;
   public static final int d2 = 0;
   public static final int d3 = 16;
   public static final int e = 3;
   public static final int e0 = 1;
   public static final int e1 = 4;
   public static final int e2 = 1;
   public static final int e3 = 17;
   public static final int f = 7;
   public static final int f0 = 2;
   public static final int f1 = 5;
   public static final int f2 = 2;
   public static final int f3 = 18;
   public static final int g = 9;
   public static final int g0 = 3;
   public static final int g1 = 6;
   public static final int g2 = 3;
   public static final int g3 = 19;
   public static final int h = 10;
   public static final int h0 = 4;
   public static final int h1 = 7;
   public static final int h2 = 4;
   public static final int h3 = 20;
   public static final int i = 12;
   public static final int i0 = 5;
   public static final int i1 = 8;
   public static final int i2 = 5;
   public static final int i3 = 21;
   public static final int j = 13;
   public static final int j0 = 6;
   public static final int j2 = 6;
   public static final int j3 = 22;
   public static final int k = 14;
   public static final int k0 = 7;
   public static final int k1 = 0;
   public static final int k2 = 7;
   public static final int k3 = 23;
   public static final int l = 15;
   public static final int l0 = 8;
   public static final int l1 = 1;
   public static final int l2 = 8;
   public static final int l3 = 24;
   public static final int m = 17;
   public static final int m0 = 9;
   public static final int m2 = 9;
   public static final int m3 = 25;
   public static final int n = 20;
   public static final int n0 = 10;
   public static final int n1 = 0;
   public static final int n2 = 10;
   public static final int n3 = 26;
   public static final int o = 22;
   public static final int o0 = 11;
   public static final int o1 = 1;
   public static final int o2 = 11;
   public static final int o3 = 27;
   public static final int p = 25;
   public static final int p0 = 12;
   public static final int p1 = 2;
   public static final int p2 = 12;
   public static final int p3 = 28;
   public static final int q = 26;
   public static final int q0 = 13;
   public static final int q1 = 3;
   public static final int q2 = 13;
   public static final int q3 = 29;
   public static final int r = 27;
   public static final int r0 = 14;
   public static final int r1 = 4;
   public static final int r2 = 14;
   public static final int s = 28;
   public static final int s0 = 17;
   public static final int s1 = 5;
   public static final int s2 = 15;
   public static final int s3 = 0;
   public static final int t0 = 18;
   public static final int t2 = 16;
   public static final int t3 = 4;
   public static final int u = 0;
   public static final int u1 = 0;
   public static final int v0 = 0;
   public static final int v1 = 1;
   public static final int v2 = 0;
   public static final int v3 = 0;
   public static final int w = 0;
   public static final int w0 = 1;
   public static final int w1 = 2;
   public static final int w2 = 1;
   public static final int w3 = 1;
   public static final int x0 = 86;
   public static final int x1 = 3;
   public static final int x2 = 2;
   public static final int x3 = 2;
   public static final int y = 0;
   public static final int y0 = 116;
   public static final int y1 = 4;
   public static final int y2 = 3;
   public static final int z = 2;
   public static final int z0 = 117;
   public static final int z1 = 5;
   public static final int z2 = 4;
   public static final int z3 = 0;
   /**
    * Twenty-nine elements, several of which recur in x and N2, so one value can sit in more than
    * one array. The final modifier fixes only the reference, so a write to an element through this
    * field is seen by every reader.
    */
   public static final int[] a = new int[] {
      2130968640, 2130968647, 2130968648, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818,
      2130968819, 2130968857, 2130968874, 2130968875, 2130968899, 2130968986, 2130968993, 2130968999,
      2130969000, 2130969003, 2130969022, 2130969040, 2130969156, 2130969243, 2130969290, 2130969297,
      2130969298, 2130969392, 2130969396, 2130969500, 2130969512
   };
   /**
    * Single-element array, as are v and J0, so index 0 is the only valid index; any other throws
    * ArrayIndexOutOfBoundsException.
    */
   public static final int[] t = new int[] {
      16842931
   };
   public static final int[] v = new int[] {
      16843071
   };
   public static final int[] x = new int[] {
      2130968640, 2130968647, 2130968774, 2130968986, 2130969396, 2130969512
   };
   public static final int[] D = new int[] {
      16842994, 2130968697, 2130968698, 2130969145, 2130969146, 2130969239, 2130969350, 2130969352
   };
   public static final int[] M = new int[] {
      16843033, 2130969371, 2130969498, 2130969499
   };
   public static final int[] Q = new int[] {
      16843074, 2130969494, 2130969495, 2130969496
   };
   /**
    * Seven elements; the first, 16842804, is also the first element of d0.
    */
   public static final int[] V = new int[] {
      16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
   };
   /**
    * Twenty-one elements; four of them, 2130968966, 2130968975, 2130969436 and 2130969470, also
    * end A2.
    */
   public static final int[] d0 = new int[] {
      16842804, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968883, 2130968884,
      2130968885, 2130968886, 2130968888, 2130968889, 2130968890, 2130968891, 2130968944, 2130968966,
      2130968975, 2130969062, 2130969138, 2130969436, 2130969470
   };
   /**
    * The largest array here, with 127 elements; 2130968999 appears both here and in a.
    */
   public static final int[] u0 = new int[] {
      16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
      2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
      2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
      2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
      2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968633,
      2130968673, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968700, 2130968701,
      2130968723, 2130968732, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787,
      2130968788, 2130968795, 2130968796, 2130968803, 2130968829, 2130968871, 2130968872, 2130968873,
      2130968876, 2130968878, 2130968893, 2130968894, 2130968896, 2130968897, 2130968898, 2130968999,
      2130969016, 2130969141, 2130969142, 2130969143, 2130969144, 2130969147, 2130969148, 2130969149,
      2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969267, 2130969268,
      2130969269, 2130969289, 2130969291, 2130969304, 2130969306, 2130969307, 2130969308, 2130969331,
      2130969332, 2130969333, 2130969334, 2130969363, 2130969364, 2130969403, 2130969447, 2130969449,
      2130969450, 2130969451, 2130969453, 2130969454, 2130969455, 2130969456, 2130969464, 2130969465,
      2130969514, 2130969515, 2130969516, 2130969517, 2130969547, 2130969561, 2130969562, 2130969563,
      2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570
   };
   public static final int[] J0 = new int[] {
      2130968619
   };
   public static final int[] L0 = new int[] {
      16843015, 2130968695, 2130968702, 2130968703
   };
   public static final int[] Q0 = new int[] {
      2130968629, 2130968630, 2130968654, 2130968781, 2130968887, 2130968980, 2130969362, 2130969482
   };
   public static final int[] Z0 = new int[] {
      16842927, 16842948, 16843046, 16843047, 16843048, 2130968875, 2130968877, 2130969195,
      2130969346
   };
   public static final int[] j1 = new int[] {
      16843436, 16843437
   };
   /**
    * Six elements; five of them also occur in t1, but 16843232 does not.
    */
   public static final int[] m1 = new int[] {
      16842766, 16842960, 16843156, 16843230, 16843231, 16843232
   };
   /**
    * Twenty-three elements; 16842960 is shared with m1 and y3.
    */
   public static final int[] t1 = new int[] {
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
      16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968621, 2130968813,
      2130969009, 2130969010, 2130969249, 2130969344, 2130969519
   };
   public static final int[] R1 = new int[] {
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969295,
      2130969390
   };
   public static final int[] W1 = new int[] {
      16843126, 16843465, 2130969257
   };
   public static final int[] Z1 = new int[] {
      2130969259, 2130969265
   };
   public static final int[] c2 = new int[] {
      16842970, 16843039, 16843296, 16843364, 2130968767, 2130968804, 2130968866, 2130968982,
      2130969011, 2130969063, 2130969302, 2130969303, 2130969329, 2130969330, 2130969391, 2130969400,
      2130969553
   };
   public static final int[] u2 = new int[] {
      16842930, 16843126, 16843131, 16843362, 2130969290
   };
   /**
    * Sixteen elements, the last four shared with d0.
    */
   public static final int[] A2 = new int[] {
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      16843108, 16843692, 16844165, 2130968966, 2130968975, 2130969436, 2130969470
   };
   /**
    * Thirty elements, the largest array after u0.
    */
   public static final int[] N2 = new int[] {
      16842927, 16843072, 2130968696, 2130968775, 2130968776, 2130968814, 2130968815, 2130968816,
      2130968817, 2130968818, 2130968819, 2130969156, 2130969157, 2130969188, 2130969196, 2130969240,
      2130969241, 2130969290, 2130969392, 2130969394, 2130969395, 2130969500, 2130969504, 2130969505,
      2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511
   };
   public static final int[] r3 = new int[] {
      16842752, 16842970, 2130969261, 2130969264, 2130969480
   };
   public static final int[] u3 = new int[] {
      16842964, 2130968649, 2130968650
   };
   /**
    * Three elements; 16842994 is also the first element of D.
    */
   public static final int[] y3 = new int[] {
      16842960, 16842994, 16842995
   };
}
