/*
 * Turns string-array resources into one flat list of CategoryIconItem entries. loadCategories
 * walks the top-level classify names and appends a header item for each. Then, keyed on that
 * name's position, it reads that group's own name array and appends one non-header item per name,
 * pairing each name with a resource key. Keys are fixed literals, or are built from a prefix and a
 * number through AppHelpers.concatInt, either inline or through addPreset and addIndexedPreset.
 * Names are read strictly by array index, so each group array must stay aligned with the key
 * sequence coded for it and must hold at least as many entries as that sequence reads.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

/**
 * Holds no fields apart from INSTANCE, so every call builds its result only from its arguments and
 * the resources it reads.
 */
public final class RecordCategories {
    /**
     * Shared instance through which callers reach the methods below; nothing in the class depends
     * on which instance is used.
     */
    public static final RecordCategories INSTANCE = new RecordCategories();

    /**
     * Appends one non-header item whose resource key is the given string unchanged and whose label
     * is text; the list is mutated in place and nothing is returned.
     */
    public final void addPreset(List<CategoryIconItem> list, String resPrefix, String text) {
        list.add(new CategoryIconItem(false, null, resPrefix, text, 2));
    }

    /**
     * Same as addPreset, but the key is AppHelpers.concatInt(resPrefix, index), for example prefix
     * record_cat_diy with index 20 for the first diy_categories_life name; index only shapes the
     * key and is never used to read a names array.
     */
    public final void addIndexedPreset(List<CategoryIconItem> list, int index, String resPrefix, String text) {
        list.add(new CategoryIconItem(false, null, AppHelpers.concatInt(resPrefix, index), text, 2));
    }

    // Builds the list of classify headers, each followed by its preset categories.
    public final List<CategoryIconItem> loadCategories(Context context) {
        // Rejects a null context up front. Each call returns a new ArrayList in which headers and
        // items share one sequence, so consumers tell them apart by the first constructor
        // argument, which is true only for the per-classify entries.
        Intrinsics.checkParameterIsNotNull(context, "context");
        ArrayList<CategoryIconItem> categories = new ArrayList<>();
        // Position of the current classify name in the top-level array; the switch keys on it, so
        // it must advance exactly once per name.
        int index = 0;
        // Group contents are tied to array positions, not to the name strings, so reordering or
        // inserting entries in diy_record_categories attaches the wrong item set to a header; an
        // empty array yields an empty list.
        for (String classifyName : context.getResources().getStringArray(ResArray.diy_record_categories)) {
            Intrinsics.checkExpressionValueIsNotNull(classifyName, "classifyName");
            // Header entry: it carries the classify name in the second slot and passes null for
            // key and label, the reverse of the item entries below, which pass null there and fill
            // in key and label.
            categories.add(new CategoryIconItem(true, classifyName, null, null, 12));
            // Positions 0 to 13 each have a fixed item layout; a classify name at position 14 or
            // beyond falls to default and gets a header with no items.
            switch (index) {
                case 0: {
                    // diy_categories_diet must hold at least 20 names, indices 0 to 19: five
                    // numbered diy keys, five literal ex keys, then ten numbered food keys; a
                    // shorter array throws ArrayIndexOutOfBoundsException.
                    String[] categorynames = context.getResources().getStringArray(ResArray.diy_categories_diet);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames, "context.resources.getStr…rray.diy_categories_diet)");
                    int nameIndex = 0;
                    // Keys record_cat_diy with 47 to 51 take names 0 to 4, leaving nameIndex at 5
                    // for the literal keys.
                    for (int i2 = 47; i2 <= 51; i2++) {
                        String str = categorynames[nameIndex];
                        Intrinsics.checkExpressionValueIsNotNull(str, "name[nameIndex++]");
                        String res = AppHelpers.concatInt("record_cat_diy", i2);
                        categories.add(new CategoryIconItem(false, null, res, str, 2));
                        nameIndex++;
                    }
                    // Each step reads the current index and then moves on to a fresh variable, so
                    // names 5, 6, 7, 8 and 9 go to ex1, ex5, ex9, ex25 and ex26, and nameIndex6
                    // ends at 10.
                    int nameIndex2 = nameIndex + 1;
                    String str2 = categorynames[nameIndex];
                    Intrinsics.checkExpressionValueIsNotNull(str2, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex1", str2, 2));
                    int nameIndex3 = nameIndex2 + 1;
                    String str3 = categorynames[nameIndex2];
                    Intrinsics.checkExpressionValueIsNotNull(str3, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex5", str3, 2));
                    int nameIndex4 = nameIndex3 + 1;
                    String str4 = categorynames[nameIndex3];
                    Intrinsics.checkExpressionValueIsNotNull(str4, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex9", str4, 2));
                    int nameIndex5 = nameIndex4 + 1;
                    String str5 = categorynames[nameIndex4];
                    Intrinsics.checkExpressionValueIsNotNull(str5, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex25", str5, 2));
                    int nameIndex6 = nameIndex5 + 1;
                    String str6 = categorynames[nameIndex5];
                    Intrinsics.checkExpressionValueIsNotNull(str6, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex26", str6, 2));
                    // Food keys numbered 1 to 10 take names 10 to 19, the last entries this group
                    // reads.
                    int i3 = 1;
                    while (i3 <= 10) {
                        String str7 = categorynames[nameIndex6];
                        Intrinsics.checkExpressionValueIsNotNull(str7, "name[nameIndex++]");
                        String res2 = AppHelpers.concatInt("record_cat_food", i3);
                        categories.add(new CategoryIconItem(false, null, res2, str7, 2));
                        i3++;
                        nameIndex6++;
                    }
                    break;
                }

                case 1: {
                    // The revenue id is held as a nullable Integer, so it is checked before the
                    // lookup; the reads below need 23 names, index 0 for record_cat_diy3 and 1 to
                    // 22 for the two loops. Unlike the other groups, entries here are not
                    // null-checked before use.
                    Integer revenueRes = ResArray.diy_categories_revenue;
                    String[] categorynames4;
                    if (revenueRes != null) {
                        categorynames4 = context.getResources().getStringArray(revenueRes);
                    } else {
                        categorynames4 = new String[0];
                    }
                    // Name 0 goes to the literal key record_cat_diy3, so the numbered loops start
                    // at name 1.
                    categories.add(new CategoryIconItem(false, null, "record_cat_diy3", categorynames4[0], 2));
                    int nameIndex7 = 1;
                    // Keys record_cat_diy with 30 to 43 take names 1 to 14, leaving nameIndex7 at
                    // 15.
                    for (int i4 = 30; i4 <= 43; i4++) {
                        String str8 = categorynames4[nameIndex7];
                        String res3 = AppHelpers.concatInt("record_cat_diy", i4);
                        categories.add(new CategoryIconItem(false, null, res3, str8, 2));
                        nameIndex7++;
                    }
                    // Keys record_cat_in with 1 to 8 take names 15 to 22.
                    int i5 = 1;
                    while (i5 <= 8) {
                        String res4 = AppHelpers.concatInt("record_cat_in", i5);
                        String str9 = categorynames4[nameIndex7];
                        categories.add(new CategoryIconItem(false, null, res4, str9, 2));
                        i5++;
                        nameIndex7++;
                    }
                    break;
                }

                case 2: {
                    // diy_categories_life must hold at least 16 names: indices 0 to 7 go to fixed
                    // keys, then 8 to 15 go to the daily loop.
                    String[] categorynames5 = context.getResources().getStringArray(ResArray.diy_categories_life);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames5, "context.resources.getStr…rray.diy_categories_life)");
                    String str10 = categorynames5[0];
                    Intrinsics.checkExpressionValueIsNotNull(str10, "name[nameIndex++]");
                    // Names are indexed directly here, so each preset call pairs a fixed array
                    // slot with a fixed key; swapping two calls swaps which label each key gets.
                    addIndexedPreset(categories, 20, "record_cat_diy", str10);
                    String str11 = categorynames5[1];
                    Intrinsics.checkExpressionValueIsNotNull(str11, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex11", str11);
                    String str12 = categorynames5[2];
                    Intrinsics.checkExpressionValueIsNotNull(str12, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex12", str12);
                    String str13 = categorynames5[3];
                    Intrinsics.checkExpressionValueIsNotNull(str13, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex14", str13);
                    String str14 = categorynames5[4];
                    Intrinsics.checkExpressionValueIsNotNull(str14, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex19", str14);
                    String str15 = categorynames5[5];
                    Intrinsics.checkExpressionValueIsNotNull(str15, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex20", str15);
                    String str16 = categorynames5[6];
                    Intrinsics.checkExpressionValueIsNotNull(str16, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex23", str16);
                    String str17 = categorynames5[7];
                    Intrinsics.checkExpressionValueIsNotNull(str17, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex27", str17);
                    // Starts after the eight fixed slots; keys record_cat_daily with 1 to 8 take
                    // names 8 to 15.
                    int nameIndex8 = 8;
                    for (int i6 = 1; i6 <= 8; i6++) {
                        String str18 = categorynames5[nameIndex8];
                        Intrinsics.checkExpressionValueIsNotNull(str18, "name[nameIndex++]");
                        String res5 = AppHelpers.concatInt("record_cat_daily", i6);
                        categories.add(new CategoryIconItem(false, null, res5, str18, 2));
                        nameIndex8++;
                    }
                    break;
                }

                case 3: {
                    // diy_categories_digital must hold at least 8 names: four fixed slots for diy
                    // 1, 25, 27 and ex8, then four digital keys starting at index 4.
                    String[] categorynames8 = context.getResources().getStringArray(ResArray.diy_categories_digital);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames8, "context.resources.getStr…y.diy_categories_digital)");
                    String str19 = categorynames8[0];
                    Intrinsics.checkExpressionValueIsNotNull(str19, "name[nameIndex++]");
                    addIndexedPreset(categories, 1, "record_cat_diy", str19);
                    String str20 = categorynames8[1];
                    Intrinsics.checkExpressionValueIsNotNull(str20, "name[nameIndex++]");
                    addIndexedPreset(categories, 25, "record_cat_diy", str20);
                    String str21 = categorynames8[2];
                    Intrinsics.checkExpressionValueIsNotNull(str21, "name[nameIndex++]");
                    addIndexedPreset(categories, 27, "record_cat_diy", str21);
                    String str22 = categorynames8[3];
                    Intrinsics.checkExpressionValueIsNotNull(str22, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex8", str22);
                    // Keys record_cat_digital with 1 to 4 take names 4 to 7.
                    int nameIndex9 = 4;
                    for (int i7 = 1; i7 <= 4; i7++) {
                        String str23 = categorynames8[nameIndex9];
                        Intrinsics.checkExpressionValueIsNotNull(str23, "name[nameIndex++]");
                        String res6 = AppHelpers.concatInt("record_cat_digital", i7);
                        categories.add(new CategoryIconItem(false, null, res6, str23, 2));
                        nameIndex9++;
                    }
                    break;
                }

                case 4: {
                    // diy_categories_office must hold at least 9 names; the numbered diy keys are
                    // listed as 2, 5, 6, 4, 19, so key numbers do not follow name order.
                    String[] categorynames11 = context.getResources().getStringArray(ResArray.diy_categories_office);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames11, "context.resources.getStr…ay.diy_categories_office)");
                    String str24 = categorynames11[0];
                    Intrinsics.checkExpressionValueIsNotNull(str24, "name[nameIndex++]");
                    addIndexedPreset(categories, 2, "record_cat_diy", str24);
                    String str25 = categorynames11[1];
                    Intrinsics.checkExpressionValueIsNotNull(str25, "name[nameIndex++]");
                    addIndexedPreset(categories, 5, "record_cat_diy", str25);
                    String str26 = categorynames11[2];
                    Intrinsics.checkExpressionValueIsNotNull(str26, "name[nameIndex++]");
                    addIndexedPreset(categories, 6, "record_cat_diy", str26);
                    String str27 = categorynames11[3];
                    Intrinsics.checkExpressionValueIsNotNull(str27, "name[nameIndex++]");
                    addIndexedPreset(categories, 4, "record_cat_diy", str27);
                    String str28 = categorynames11[4];
                    Intrinsics.checkExpressionValueIsNotNull(str28, "name[nameIndex++]");
                    addIndexedPreset(categories, 19, "record_cat_diy", str28);
                    String str29 = categorynames11[5];
                    Intrinsics.checkExpressionValueIsNotNull(str29, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex6", str29);
                    String str30 = categorynames11[6];
                    Intrinsics.checkExpressionValueIsNotNull(str30, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex10", str30);
                    // Names 7 and 8 pair with record_cat_study 1 and 2.
                    int nameIndex10 = 7;
                    for (int i8 = 1; i8 <= 2; i8++) {
                        String str31 = categorynames11[nameIndex10];
                        Intrinsics.checkExpressionValueIsNotNull(str31, "name[nameIndex++]");
                        String res7 = AppHelpers.concatInt("record_cat_study", i8);
                        categories.add(new CategoryIconItem(false, null, res7, str31, 2));
                        nameIndex10++;
                    }
                    break;
                }

                case 5: {
                    // diy_categories_shopping must hold at least 15 names: eight fixed slots (four
                    // diy keys, four ex keys) followed by seven shopping keys.
                    String[] categorynames14 = context.getResources().getStringArray(ResArray.diy_categories_shopping);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames14, "context.resources.getStr….diy_categories_shopping)");
                    String str32 = categorynames14[0];
                    Intrinsics.checkExpressionValueIsNotNull(str32, "name[nameIndex++]");
                    addIndexedPreset(categories, 16, "record_cat_diy", str32);
                    String str33 = categorynames14[1];
                    Intrinsics.checkExpressionValueIsNotNull(str33, "name[nameIndex++]");
                    addIndexedPreset(categories, 23, "record_cat_diy", str33);
                    String str34 = categorynames14[2];
                    Intrinsics.checkExpressionValueIsNotNull(str34, "name[nameIndex++]");
                    addIndexedPreset(categories, 24, "record_cat_diy", str34);
                    String str35 = categorynames14[3];
                    Intrinsics.checkExpressionValueIsNotNull(str35, "name[nameIndex++]");
                    addIndexedPreset(categories, 28, "record_cat_diy", str35);
                    String str36 = categorynames14[4];
                    Intrinsics.checkExpressionValueIsNotNull(str36, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex2", str36);
                    String str37 = categorynames14[5];
                    Intrinsics.checkExpressionValueIsNotNull(str37, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex7", str37);
                    String str38 = categorynames14[6];
                    Intrinsics.checkExpressionValueIsNotNull(str38, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex13", str38);
                    String str39 = categorynames14[7];
                    Intrinsics.checkExpressionValueIsNotNull(str39, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex15", str39);
                    // Keys record_cat_shopping with 1 to 7 take names 8 to 14.
                    int nameIndex11 = 8;
                    for (int i9 = 1; i9 <= 7; i9++) {
                        String str40 = categorynames14[nameIndex11];
                        Intrinsics.checkExpressionValueIsNotNull(str40, "name[nameIndex++]");
                        String res8 = AppHelpers.concatInt("record_cat_shopping", i9);
                        categories.add(new CategoryIconItem(false, null, res8, str40, 2));
                        nameIndex11++;
                    }
                    break;
                }

                case 6: {
                    // diy_categories_entertainment must hold at least 16 names; the keys here go
                    // to the constructor as literals instead of through addPreset, with the same
                    // item layout.
                    String[] categorynames17 = context.getResources().getStringArray(ResArray.diy_categories_entertainment);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames17, "context.resources.getStr…categories_entertainment)");
                    String str41 = categorynames17[0];
                    Intrinsics.checkExpressionValueIsNotNull(str41, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_diy17", str41, 2));
                    String str42 = categorynames17[1];
                    Intrinsics.checkExpressionValueIsNotNull(str42, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex4", str42, 2));
                    String str43 = categorynames17[2];
                    Intrinsics.checkExpressionValueIsNotNull(str43, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex17", str43, 2));
                    String str44 = categorynames17[3];
                    Intrinsics.checkExpressionValueIsNotNull(str44, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex18", str44, 2));
                    String str45 = categorynames17[4];
                    Intrinsics.checkExpressionValueIsNotNull(str45, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex24", str45, 2));
                    // Keys record_cat_en with 1 to 11 take names 5 to 15.
                    int nameIndex12 = 5;
                    for (int i10 = 1; i10 <= 11; i10++) {
                        String str46 = categorynames17[nameIndex12];
                        Intrinsics.checkExpressionValueIsNotNull(str46, "name[nameIndex++]");
                        String res9 = AppHelpers.concatInt("record_cat_en", i10);
                        categories.add(new CategoryIconItem(false, null, res9, str46, 2));
                        nameIndex12++;
                    }
                    break;
                }

                case 7: {
                    // diy_categories_traffic must hold at least 14 names: two literal keys, then
                    // twelve traffic keys.
                    String[] categorynames20 = context.getResources().getStringArray(ResArray.diy_categories_traffic);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames20, "context.resources.getStr…y.diy_categories_traffic)");
                    String str47 = categorynames20[0];
                    Intrinsics.checkExpressionValueIsNotNull(str47, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_diy18", str47, 2));
                    String str48 = categorynames20[1];
                    Intrinsics.checkExpressionValueIsNotNull(str48, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex3", str48, 2));
                    // Keys record_cat_traffic with 1 to 12 take names 2 to 13.
                    int nameIndex13 = 2;
                    for (int i11 = 1; i11 <= 12; i11++) {
                        String str49 = categorynames20[nameIndex13];
                        Intrinsics.checkExpressionValueIsNotNull(str49, "name[nameIndex++]");
                        String res10 = AppHelpers.concatInt("record_cat_traffic", i11);
                        categories.add(new CategoryIconItem(false, null, res10, str49, 2));
                        nameIndex13++;
                    }
                    break;
                }

                case 8: {
                    // diy_categories_family must hold at least 7 names: diy 22, 26 and 29 and
                    // ex22, then three home keys.
                    String[] categorynames23 = context.getResources().getStringArray(ResArray.diy_categories_family);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames23, "context.resources.getStr…ay.diy_categories_family)");
                    String str50 = categorynames23[0];
                    Intrinsics.checkExpressionValueIsNotNull(str50, "name[nameIndex++]");
                    addIndexedPreset(categories, 22, "record_cat_diy", str50);
                    String str51 = categorynames23[1];
                    Intrinsics.checkExpressionValueIsNotNull(str51, "name[nameIndex++]");
                    addIndexedPreset(categories, 26, "record_cat_diy", str51);
                    String str52 = categorynames23[2];
                    Intrinsics.checkExpressionValueIsNotNull(str52, "name[nameIndex++]");
                    addIndexedPreset(categories, 29, "record_cat_diy", str52);
                    String str53 = categorynames23[3];
                    Intrinsics.checkExpressionValueIsNotNull(str53, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex22", str53);
                    // Keys record_cat_home with 1 to 3 take names 4 to 6.
                    int nameIndex14 = 4;
                    for (int i12 = 1; i12 <= 3; i12++) {
                        String str54 = categorynames23[nameIndex14];
                        Intrinsics.checkExpressionValueIsNotNull(str54, "name[nameIndex++]");
                        String res11 = AppHelpers.concatInt("record_cat_home", i12);
                        categories.add(new CategoryIconItem(false, null, res11, str54, 2));
                        nameIndex14++;
                    }
                    break;
                }

                case 9: {
                    // diy_categories_mc must hold at least 7 names: one literal ex21 key, then six
                    // mc keys.
                    String[] categorynames26 = context.getResources().getStringArray(ResArray.diy_categories_mc);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames26, "context.resources.getStr….array.diy_categories_mc)");
                    String str55 = categorynames26[0];
                    Intrinsics.checkExpressionValueIsNotNull(str55, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex21", str55, 2));
                    // Keys record_cat_mc with 1 to 6 take names 1 to 6.
                    int nameIndex15 = 1;
                    for (int i13 = 1; i13 <= 6; i13++) {
                        String str56 = categorynames26[nameIndex15];
                        Intrinsics.checkExpressionValueIsNotNull(str56, "name[nameIndex++]");
                        String res12 = AppHelpers.concatInt("record_cat_mc", i13);
                        categories.add(new CategoryIconItem(false, null, res12, str56, 2));
                        nameIndex15++;
                    }
                    break;
                }

                case 10: {
                    // diy_categories_medical must hold at least 7 names: diy 44, 45 and 46 and
                    // ex16, then three medical keys.
                    String[] categorynames29 = context.getResources().getStringArray(ResArray.diy_categories_medical);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames29, "context.resources.getStr…y.diy_categories_medical)");
                    String str57 = categorynames29[0];
                    Intrinsics.checkExpressionValueIsNotNull(str57, "name[nameIndex++]");
                    addIndexedPreset(categories, 44, "record_cat_diy", str57);
                    String str58 = categorynames29[1];
                    Intrinsics.checkExpressionValueIsNotNull(str58, "name[nameIndex++]");
                    addIndexedPreset(categories, 45, "record_cat_diy", str58);
                    String str59 = categorynames29[2];
                    Intrinsics.checkExpressionValueIsNotNull(str59, "name[nameIndex++]");
                    addIndexedPreset(categories, 46, "record_cat_diy", str59);
                    String str60 = categorynames29[3];
                    Intrinsics.checkExpressionValueIsNotNull(str60, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex16", str60);
                    // Keys record_cat_medical with 1 to 3 take names 4 to 6.
                    int nameIndex16 = 4;
                    for (int i14 = 1; i14 <= 3; i14++) {
                        String str61 = categorynames29[nameIndex16];
                        Intrinsics.checkExpressionValueIsNotNull(str61, "name[nameIndex++]");
                        String res13 = AppHelpers.concatInt("record_cat_medical", i14);
                        categories.add(new CategoryIconItem(false, null, res13, str61, 2));
                        nameIndex16++;
                    }
                    break;
                }

                case 11: {
                    // diy_categories_ir must hold at least 6 names: literal ex28 and ex29 keys,
                    // then four ir keys.
                    String[] categorynames32 = context.getResources().getStringArray(ResArray.diy_categories_ir);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames32, "context.resources.getStr….array.diy_categories_ir)");
                    String str62 = categorynames32[0];
                    Intrinsics.checkExpressionValueIsNotNull(str62, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex28", str62, 2));
                    String str63 = categorynames32[1];
                    Intrinsics.checkExpressionValueIsNotNull(str63, "name[nameIndex++]");
                    categories.add(new CategoryIconItem(false, null, "record_cat_ex29", str63, 2));
                    // Keys record_cat_ir with 1 to 4 take names 2 to 5.
                    int nameIndex17 = 2;
                    for (int i15 = 1; i15 <= 4; i15++) {
                        String str64 = categorynames32[nameIndex17];
                        Intrinsics.checkExpressionValueIsNotNull(str64, "name[nameIndex++]");
                        String res14 = AppHelpers.concatInt("record_cat_ir", i15);
                        categories.add(new CategoryIconItem(false, null, res14, str64, 2));
                        nameIndex17++;
                    }
                    break;
                }

                case 12: {
                    // diy_categories_other must hold at least 12 names: four fixed slots, two
                    // other keys, then six more numbered diy keys.
                    String[] categorynames35 = context.getResources().getStringArray(ResArray.diy_categories_other);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames35, "context.resources.getStr…ray.diy_categories_other)");
                    String str65 = categorynames35[0];
                    Intrinsics.checkExpressionValueIsNotNull(str65, "name[nameIndex++]");
                    addIndexedPreset(categories, 14, "record_cat_diy", str65);
                    String str66 = categorynames35[1];
                    Intrinsics.checkExpressionValueIsNotNull(str66, "name[nameIndex++]");
                    addIndexedPreset(categories, 15, "record_cat_diy", str66);
                    String str67 = categorynames35[2];
                    Intrinsics.checkExpressionValueIsNotNull(str67, "name[nameIndex++]");
                    addIndexedPreset(categories, 21, "record_cat_diy", str67);
                    String str68 = categorynames35[3];
                    Intrinsics.checkExpressionValueIsNotNull(str68, "name[nameIndex++]");
                    addPreset(categories, "record_cat_ex30", str68);
                    // Keys record_cat_other 1 and 2 take names 4 and 5; nameIndex18 is not reset,
                    // so the next loop continues at 6.
                    int nameIndex18 = 4;
                    for (int i16 = 1; i16 <= 2; i16++) {
                        String str71 = categorynames35[nameIndex18];
                        Intrinsics.checkExpressionValueIsNotNull(str71, "name[nameIndex++]");
                        String res15 = AppHelpers.concatInt("record_cat_other", i16);
                        categories.add(new CategoryIconItem(false, null, res15, str71, 2));
                        nameIndex18++;
                    }
                    // Keys record_cat_diy with 7 to 12 take names 6 to 11.
                    for (int i17 = 7; i17 <= 12; i17++) {
                        String str74 = categorynames35[nameIndex18];
                        Intrinsics.checkExpressionValueIsNotNull(str74, "name[nameIndex++]");
                        String res16 = AppHelpers.concatInt("record_cat_diy", i17);
                        categories.add(new CategoryIconItem(false, null, res16, str74, 2));
                        nameIndex18++;
                    }
                    break;
                }

                case 13: {
                    String[] categorynames38 = context.getResources().getStringArray(ResArray.diy_categories_emotion);
                    Intrinsics.checkExpressionValueIsNotNull(categorynames38, "context.resources.getStr…y.diy_categories_emotion)");
                    // The Kotlin IntRange 1..20 supplies the key number, while nameIndex19 runs
                    // from 0 to 19 alongside it, so diy_categories_emotion needs at least 20
                    // names.
                    Iterator it2 = new IntRange(1, 20).iterator();
                    int nameIndex19 = 0;
                    while (it2.hasNext()) {
                        // The cast to IntIterator lets nextInt return a primitive int instead of a
                        // boxed Integer.
                        int i18 = ((IntIterator) it2).nextInt();
                        String str75 = categorynames38[nameIndex19];
                        Intrinsics.checkExpressionValueIsNotNull(str75, "name[nameIndex]");
                        String res17 = AppHelpers.concatInt("record_cat_emotion", i18);
                        categories.add(new CategoryIconItem(false, null, res17, str75, 2));
                        nameIndex19++;
                    }
                    break;
                }

                // Positions without a coded layout add nothing beyond the header already appended.
                default:
                    break;
            }
            // Advanced after every name, including those that hit default, so later positions keep
            // their mapping.
            index++;
        }
        // Each header directly precedes its own items, and the groups follow diy_record_categories
        // order.
        return categories;
    }
}
