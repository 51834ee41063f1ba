/*
 * Maps names to integer codes as public static fields of an abstract class. The names are sorted
 * as text rather than by number, and the codes follow that text order. Starting at dimen_0 with
 * 2131165328, each field is one above the previous through dimen_size_9 at 2131165513, a run of
 * 186 codes; dp_15_1 then breaks the run. No code repeats, and none falls inside the ranges of the
 * other classes in this package.
 */
package app.res;

public abstract class DimenRes
{
         /**
          * The number in a name is neither the value nor an index. dimen_0 is 2131165328, and
          * adding 10 gives 2131165338, which is dimen_11, not dimen_10.
          */
         public static int dimen_0 = 2131165328;
         /**
          * dimen_05 is its own field, separate from both dimen_0 and dimen_5. It sorts right after
          * dimen_0 because dimen_0 is a prefix of its name.
          */
         public static int dimen_05 = 2131165329;
         public static int dimen_1 = 2131165330;
         /**
          * Under text order, dimen_10 at 2131165331 comes before dimen_2 at 2131165390: the
          * character '1' sorts before '2', so every name that starts with dimen_1 comes first.
          */
         public static int dimen_10 = 2131165331;
         public static int dimen_100 = 2131165332;
         public static int dimen_103 = 2131165333;
         public static int dimen_104 = 2131165334;
         public static int dimen_105 = 2131165335;
         public static int dimen_106 = 2131165336;
         public static int dimen_108 = 2131165337;
         public static int dimen_11 = 2131165338;
         public static int dimen_110 = 2131165339;
         public static int dimen_112 = 2131165340;
         public static int dimen_113 = 2131165341;
         public static int dimen_114 = 2131165342;
         public static int dimen_115 = 2131165343;
         public static int dimen_117 = 2131165344;
         public static int dimen_12 = 2131165345;
         public static int dimen_120 = 2131165346;
         public static int dimen_121 = 2131165347;
         public static int dimen_122 = 2131165348;
         public static int dimen_123 = 2131165349;
         public static int dimen_124 = 2131165350;
         public static int dimen_125 = 2131165351;
         public static int dimen_126 = 2131165352;
         public static int dimen_127 = 2131165353;
         public static int dimen_13 = 2131165354;
         public static int dimen_130 = 2131165355;
         public static int dimen_132 = 2131165356;
         public static int dimen_134 = 2131165357;
         public static int dimen_135 = 2131165358;
         public static int dimen_136 = 2131165359;
         public static int dimen_14 = 2131165360;
         public static int dimen_140 = 2131165361;
         public static int dimen_142 = 2131165362;
         public static int dimen_144 = 2131165363;
         public static int dimen_145 = 2131165364;
         public static int dimen_147 = 2131165365;
         public static int dimen_15 = 2131165366;
         public static int dimen_150 = 2131165367;
         public static int dimen_153 = 2131165368;
         public static int dimen_155 = 2131165369;
         public static int dimen_157 = 2131165370;
         public static int dimen_158 = 2131165371;
         public static int dimen_16 = 2131165372;
         public static int dimen_160 = 2131165373;
         public static int dimen_161 = 2131165374;
         public static int dimen_162 = 2131165375;
         public static int dimen_163 = 2131165376;
         public static int dimen_165 = 2131165377;
         public static int dimen_17 = 2131165378;
         public static int dimen_170 = 2131165379;
         public static int dimen_171 = 2131165380;
         public static int dimen_177 = 2131165381;
         public static int dimen_18 = 2131165382;
         public static int dimen_180 = 2131165383;
         public static int dimen_181 = 2131165384;
         public static int dimen_184 = 2131165385;
         public static int dimen_186 = 2131165386;
         public static int dimen_19 = 2131165387;
         public static int dimen_196 = 2131165388;
         public static int dimen_198 = 2131165389;
         /**
          * dimen_2 follows dimen_198 for the same reason. Its code, 2131165390, is 62 above
          * dimen_0, even though the name's number differs by only two.
          */
         public static int dimen_2 = 2131165390;
         public static int dimen_20 = 2131165391;
         public static int dimen_200 = 2131165392;
         public static int dimen_201 = 2131165393;
         public static int dimen_21 = 2131165394;
         public static int dimen_211 = 2131165395;
         public static int dimen_22 = 2131165396;
         public static int dimen_222 = 2131165397;
         public static int dimen_226 = 2131165398;
         public static int dimen_228 = 2131165399;
         public static int dimen_23 = 2131165400;
         public static int dimen_234 = 2131165401;
         public static int dimen_24 = 2131165402;
         public static int dimen_240 = 2131165403;
         public static int dimen_244 = 2131165404;
         public static int dimen_245 = 2131165405;
         public static int dimen_248 = 2131165406;
         public static int dimen_25 = 2131165407;
         public static int dimen_251 = 2131165408;
         public static int dimen_26 = 2131165409;
         public static int dimen_264 = 2131165410;
         public static int dimen_27 = 2131165411;
         public static int dimen_274 = 2131165412;
         public static int dimen_28 = 2131165413;
         public static int dimen_281 = 2131165414;
         public static int dimen_29 = 2131165415;
         public static int dimen_290 = 2131165416;
         public static int dimen_3 = 2131165417;
         public static int dimen_30 = 2131165418;
         public static int dimen_300 = 2131165419;
         public static int dimen_305 = 2131165420;
         public static int dimen_311 = 2131165421;
         public static int dimen_315 = 2131165422;
         public static int dimen_32 = 2131165423;
         public static int dimen_33 = 2131165424;
     /**
      * The run continues here without a break: dimen_33 is 2131165424 and dimen_34 is 2131165425,
      * so a single step still leads from one field to the next.
      */
     public static int dimen_34 = 2131165425;
     public static int dimen_35 = 2131165426;
     public static int dimen_355 = 2131165427;
     public static int dimen_356 = 2131165428;
     public static int dimen_36 = 2131165429;
     public static int dimen_37 = 2131165430;
     public static int dimen_38 = 2131165431;
     public static int dimen_385 = 2131165432;
     public static int dimen_39 = 2131165433;
     public static int dimen_4 = 2131165434;
     public static int dimen_40 = 2131165435;
     /**
      * '0' sorts before '_', which gives the order dimen_40, dimen_400, dimen_40_1, with the codes
      * 2131165435, 2131165436 and 2131165437.
      */
     public static int dimen_400 = 2131165436;
     public static int dimen_40_1 = 2131165437;
     public static int dimen_41 = 2131165438;
     public static int dimen_42 = 2131165439;
     public static int dimen_44 = 2131165440;
     public static int dimen_45 = 2131165441;
     public static int dimen_450 = 2131165442;
     public static int dimen_46 = 2131165443;
     public static int dimen_47 = 2131165444;
     public static int dimen_48 = 2131165445;
     public static int dimen_480 = 2131165446;
     public static int dimen_49 = 2131165447;
     public static int dimen_497 = 2131165448;
     public static int dimen_5 = 2131165449;
     public static int dimen_50 = 2131165450;
     public static int dimen_500 = 2131165451;
     public static int dimen_51 = 2131165452;
     /**
      * dimen_5105 falls between dimen_51 and dimen_52 by text order, so its code, 2131165453, is
      * one above dimen_51 whatever number its name contains.
      */
     public static int dimen_5105 = 2131165453;
     public static int dimen_52 = 2131165454;
     public static int dimen_54 = 2131165455;
     public static int dimen_55 = 2131165456;
     public static int dimen_56 = 2131165457;
     public static int dimen_57 = 2131165458;
     public static int dimen_58 = 2131165459;
     public static int dimen_59 = 2131165460;
     public static int dimen_6 = 2131165461;
     public static int dimen_60 = 2131165462;
     public static int dimen_62 = 2131165463;
     public static int dimen_63 = 2131165464;
     public static int dimen_64 = 2131165465;
     public static int dimen_65 = 2131165466;
     public static int dimen_66 = 2131165467;
     public static int dimen_68 = 2131165468;
     public static int dimen_69 = 2131165469;
     public static int dimen_7 = 2131165470;
     public static int dimen_70 = 2131165471;
     public static int dimen_71 = 2131165472;
     public static int dimen_72 = 2131165473;
     public static int dimen_720 = 2131165474;
     public static int dimen_73 = 2131165475;
     public static int dimen_75 = 2131165476;
     public static int dimen_77 = 2131165477;
     public static int dimen_79 = 2131165478;
     public static int dimen_8 = 2131165479;
     public static int dimen_80 = 2131165480;
     public static int dimen_81 = 2131165481;
     public static int dimen_82 = 2131165482;
     /**
      * dimen_83_1 has no plain dimen_83 beside it in this class; the _1 suffix is simply part of
      * the identifier and must be written in full.
      */
     public static int dimen_83_1 = 2131165483;
     public static int dimen_84 = 2131165484;
     public static int dimen_85 = 2131165485;
     public static int dimen_86 = 2131165486;
     public static int dimen_87 = 2131165487;
     public static int dimen_88 = 2131165488;
     public static int dimen_9 = 2131165489;
     public static int dimen_90 = 2131165490;
     public static int dimen_92 = 2131165491;
     public static int dimen_93 = 2131165492;
     public static int dimen_96 = 2131165493;
     public static int dimen_97 = 2131165494;
     /**
      * The dimen_size_ names sort after every dimen_ name that continues with a digit, because 's'
      * follows the digits; dimen_size_10 at 2131165495 comes right after dimen_97 at 2131165494.
      */
     public static int dimen_size_10 = 2131165495;
     public static int dimen_size_11 = 2131165496;
     public static int dimen_size_12 = 2131165497;
     public static int dimen_size_13 = 2131165498;
     public static int dimen_size_14 = 2131165499;
     public static int dimen_size_15 = 2131165500;
     public static int dimen_size_16 = 2131165501;
     public static int dimen_size_17 = 2131165502;
     public static int dimen_size_18 = 2131165503;
     public static int dimen_size_19 = 2131165504;
     public static int dimen_size_20 = 2131165505;
     public static int dimen_size_21 = 2131165506;
     public static int dimen_size_22 = 2131165507;
     public static int dimen_size_24 = 2131165508;
     public static int dimen_size_26 = 2131165509;
     public static int dimen_size_28 = 2131165510;
     public static int dimen_size_30 = 2131165511;
     /**
      * By text order, dimen_size_8 and dimen_size_9 come after dimen_size_30, and dimen_size_9
      * closes the consecutive run at 2131165513.
      */
     public static int dimen_size_8 = 2131165512;
     public static int dimen_size_9 = 2131165513;
     /**
      * dp_15_1 lies 73 past dimen_size_9, at 2131165586, so counting up from the run above does
      * not reach it within these fields; like every field here it is not final and can be
      * reassigned.
      */
     public static int dp_15_1 = 2131165586;
}
