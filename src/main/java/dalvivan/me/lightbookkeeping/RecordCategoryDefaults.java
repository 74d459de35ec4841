/*
 * Builds the default expense and income categories for a book, chosen by an integer book type.
 * getDefaultCategories switches on that type. Types 2 to 10 produce fixed, hand-written lists.
 * Type 1 and any unmatched value take their lists from buildResourceCategories, which reads string
 * arrays from the resources of YiYuApp.getInstance(). Type 1 also passes that list through
 * CategoryListHelper.forBook. The class keeps no fields, so each call depends only on its
 * arguments and the app resources, and the shared INSTANCE adds no state between calls.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.entities.RecordCategory;

/**
 * 记账记录分类的默认配置
 */
public final class RecordCategoryDefaults {
    /**
     * Shared instance. The class declares no fields, so repeated calls through it do not affect
     * one another.
     */
    public static final RecordCategoryDefaults INSTANCE = new RecordCategoryDefaults();

    /**
     * 按账本类型构造默认分类（分类类型：0 支出，1 收入）
     */
    public final List<RecordCategory> getDefaultCategories(int settingType, int bookId) {
        List<RecordCategory> current;

        // settingType selects a book template. In every hand-built list the fourth constructor
        // argument is 0 for expense rows and 1 for income rows, matching the doc comment. The
        // fifth argument is a position that restarts at 1 for each type. For example, case 3 gives
        // its seven expense rows positions 1 to 7 and its single income row position 1.
        switch (settingType) {
            // 通用
            case 1:
                // Unlike the default branch, the resource-built list is handed to
                // CategoryListHelper.forBook together with bookId, and whatever that call returns
                // becomes the result.
                current = CategoryListHelper.forBook(buildResourceCategories(bookId), bookId);
                break;
            // 学生
            case 2:
                // Each hand-built branch creates a new list on every call, so a caller that edits
                // the result does not alter what later calls return.
                current = new ArrayList<>();
                // Names are resolved from string resources when the method runs. The third
                // argument is a fixed key literal, and the same key recurs across books:
                // record_cat_ex1 marks food in cases 2, 3, 6, 9 and 10.
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_food), "record_cat_ex1", 0, 1, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_snack), "record_cat_ex5", 0, 2, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_class_fee), "record_cat_in7", 0, 3, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_print_scan), "record_cat_daily3", 0, 4, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_lover), "record_cat_ex27", 0, 5, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_traffic), "record_cat_ex3", 0, 6, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_study), "record_cat_study1", 0, 7, -1, null, 0, bookId));
                // Income rows start here, and their positions restart at 1 instead of continuing
                // from 8.
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_life_fee), "record_cat_diy33", 1, 1, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_scholarship), "record_cat_diy34", 1, 2, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_competition_prize), "record_cat_diy38", 1, 3, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_income_part_time_job), "record_cat_in2", 1, 4, -1, null, 0, bookId));
                break;
            // 旅行
            case 3:
                current = new ArrayList<>();
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_traffic), "record_cat_ex3", 0, 1, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_hotel), "record_cat_ex18", 0, 2, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_food), "record_cat_ex1", 0, 3, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_ticket), "record_cat_en7", 0, 4, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_shopping), "record_cat_ex2", 0, 5, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_souvenir), "record_cat_diy37", 0, 6, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_entertainment), "record_cat_ex4", 0, 7, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_income_red_envelop), "record_cat_in8", 1, 1, -1, null, 0, bookId));
                break;
            // 装修
            case 4:
                current = new ArrayList<>();
                // The keys here are fixed literals with mixed prefixes such as diy and home, not
                // numbered from an index as in buildResourceCategories.
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_appliances), "record_cat_diy28", 0, 1, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_furniture), "record_cat_ex15", 0, 2, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_decoration), "record_cat_diy29", 0, 3, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_lamp), "record_cat_diy11", 0, 4, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_bathroom), "record_cat_home2", 0, 5, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_floor), "record_cat_home1", 0, 6, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_auxiliary_materials), "record_cat_diy12", 0, 7, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_artificial_cost), "record_cat_diy14", 0, 8, -1, null, 0, bookId));
                // This is the book's only income row. It uses key record_cat_in8, as do the single
                // income rows of cases 3, 6 and 7.
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_income_red_envelop), "record_cat_in8", 1, 1, -1, null, 0, bookId));
                break;
            // 人情往来
            case 5:
                current = new ArrayList<>();
                // These four resource ids are kept in locals because each name is used twice: once
                // as an expense row and once as an income row with the same key.
                int category_birthday = R.string.category_birthday;
                int category_qingke = R.string.category_qingke;
                int category_expense_gift = R.string.category_expense_gift;
                int category_marriage = R.string.category_marriage;
                current.add(new RecordCategory(0, ResUtils.getStringById(category_birthday), "record_cat_food10", 0, 1, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(category_qingke), "record_cat_food1", 0, 2, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(category_expense_gift), "record_cat_ex28", 0, 3, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(category_marriage), "record_cat_ir2", 0, 4, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_visit), "record_cat_diy14", 0, 5, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_red_envelop), "record_cat_in4", 0, 6, -1, null, 0, bookId));

                // The income half repeats the first four expense names and keys with type 1. Each
                // of those names therefore appears as two categories, told apart only by the type
                // argument.
                current.add(new RecordCategory(0, ResUtils.getStringById(category_birthday), "record_cat_food10", 1, 1, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(category_qingke), "record_cat_food1", 1, 2, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(category_expense_gift), "record_cat_ex28", 1, 3, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(category_marriage), "record_cat_ir2", 1, 4, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_enter_high_school), "record_cat_ex10", 1, 5, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_income_red_envelop), "record_cat_in8", 1, 6, -1, null, 0, bookId));
                break;
            // 医疗
            case 6:
                current = new ArrayList<>();
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_medical), "record_cat_ex16", 0, 1, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_registered), "record_cat_medical2", 0, 2, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_medicine), "record_cat_diy45", 0, 3, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_hospital), "record_cat_medical1", 0, 4, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_opc), "record_cat_medical3", 0, 5, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_teeth), "record_cat_diy46", 0, 6, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_injection), "record_cat_diy44", 0, 7, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_food), "record_cat_ex1", 0, 8, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_fruit), "record_cat_ex9", 0, 9, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_traffic), "record_cat_ex3", 0, 10, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_income_red_envelop), "record_cat_in8", 1, 1, -1, null, 0, bookId));
                break;
            // 恋爱
            case 7:
                current = new ArrayList<>();
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_lover_eat), "record_cat_food6", 0, 1, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_lover_drink), "record_cat_food4", 0, 2, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_lover_play), "record_cat_en7", 0, 3, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_lover_shopping), "record_cat_ex2", 0, 4, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_lover_movie), "record_cat_en3", 0, 5, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_gift), "record_cat_ex28", 0, 6, -1, null, 0, bookId));
                // The expense red-envelope row here uses key record_cat_ex29, while case 5 gives
                // the same name the key record_cat_in4.
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_red_envelop), "record_cat_ex29", 0, 7, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_income_red_envelop), "record_cat_in8", 1, 1, -1, null, 0, bookId));
                break;
            // 情绪
            case 8:
                current = new ArrayList<>();
                // Emotion names come straight from a string array rather than single string ids.
                // The income rows are added before the expense rows, the reverse of the other
                // hand-built cases. An empty array simply adds no rows.
                String[] emotions = YiYuApp.getInstance().getResources().getStringArray(R.array.record_category_emotion_income);
                int index = 0;
                for (String name : emotions) {
                    // The counter is incremented before use, so both the position and the key
                    // number start at 1.
                    index++;
                    current.add(new RecordCategory(0, name, AppHelpers.concatInt("record_cat_emotion", index), 1, index, -1, null, 0, bookId));
                }
                String[] expenseEmotions = YiYuApp.getInstance().getResources().getStringArray(R.array.record_category_emotion_expense);
                int expenseIndex = 0;
                // With, say, three income emotions, the first expense emotion gets key number
                // emotions.length + 1 = 4 but position 1. The key numbers of the two arrays
                // therefore never overlap, while each type keeps its own ordering.
                for (String name : expenseEmotions) {
                    expenseIndex++;
                    // 图标编号接在收入分类之后，排序从 1 重新开始
                    current.add(new RecordCategory(0, name, AppHelpers.concatInt("record_cat_emotion", emotions.length + expenseIndex), 0, expenseIndex, -1, null, 0, bookId));
                }
                break;
            // 工作
            case 9:
                current = new ArrayList<>();
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_food), "record_cat_ex1", 0, 1, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_drink), "record_cat_ex26", 0, 2, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_traffic), "record_cat_ex3", 0, 3, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_office), "record_cat_diy4", 0, 4, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_hotel), "record_cat_ex18", 0, 5, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_training), "record_cat_diy2", 0, 6, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_income_salary), "record_cat_in1", 1, 1, -1, null, 0, bookId));
                // record_cat_diy34 is also the key of the scholarship income row in case 2, so one
                // key can carry different names in different books.
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_extra_income), "record_cat_diy34", 1, 2, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_commission), "record_cat_diy3", 1, 3, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_subsidies), "record_cat_in7", 1, 4, -1, null, 0, bookId));
                break;
            // 家庭
            case 10:
                // The family book has the longest hand-built list: fifteen expense rows at
                // positions 1 to 15, then two income rows at positions 1 and 2.
                current = new ArrayList<>();
                int category_expense_daily_use = R.string.category_expense_daily_use;
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_food), "record_cat_ex1", 0, 1, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_traffic), "record_cat_ex3", 0, 2, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_shopping), "record_cat_ex2", 0, 3, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(category_expense_daily_use), "record_cat_ex11", 0, 4, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_furniture), "record_cat_ex15", 0, 5, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_vegetable), "record_cat_ex25", 0, 6, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_fruit), "record_cat_ex9", 0, 7, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_pet), "record_cat_ex22", 0, 8, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_water_electric_charge), "record_cat_ex19", 0, 9, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_property), "record_cat_diy41", 0, 10, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_medical), "record_cat_ex16", 0, 11, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_parent), "record_cat_home3", 0, 12, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_expense_parenting), "record_cat_ex21", 0, 13, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_milk_powder), "record_cat_mc6", 0, 14, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_toy), "record_cat_mc2", 0, 15, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_income_amounts), "record_cat_in4", 1, 1, -1, null, 0, bookId));
                current.add(new RecordCategory(0, ResUtils.getStringById(R.string.category_income_red_envelop), "record_cat_in8", 1, 2, -1, null, 0, bookId));
                break;
            default:
                // Any settingType outside 1 to 10, including 0 or negative values, returns the
                // resource-built list directly, without the forBook step applied in case 1.
                current = buildResourceCategories(bookId);
        }

        // In case 1 this is whatever CategoryListHelper.forBook returned. In every other branch it
        // is a list created during this call.
        return current;
    }

    /**
     * Turns the two localized string arrays into categories for the book id that
     * getDefaultCategories passes as settingId. Expense entries get type 0, and their key number,
     * position and id all equal their 1-based index. Income entries get type 1, with key number
     * and position equal to their index but id offset by 30. For example, the second income name
     * gets a key built from record_cat_in and 2, position 2 and id 32.
     */
    public final List<RecordCategory> buildResourceCategories(int settingId) {
        ArrayList<RecordCategory> expenseCategories = new ArrayList<>();
        String[] localizedCategoriesExpense = YiYuApp.getInstance().getResources().getStringArray(R.array.record_category_expense);
        int index = 0;
        for (String name : localizedCategoriesExpense) {
            // Pre-increment makes the first array entry index 1, so the first expense row gets
            // position 1 and id 1.
            index++;
            RecordCategory category = new RecordCategory(0, name, AppHelpers.concatInt("record_cat_ex", index), 0, index, -1, null, 0, settingId);
            // Only this builder sets id explicitly. The hand-built lists leave it at whatever the
            // constructor assigns.
            category.id = index;
            expenseCategories.add(category);
        }

        ArrayList<RecordCategory> incomeCategories = new ArrayList<>();
        String[] localizedCategoriesIncome = YiYuApp.getInstance().getResources().getStringArray(R.array.record_category_income);
        int incomeIndex = 0;
        for (String name : localizedCategoriesIncome) {
            incomeIndex++;
            RecordCategory category = new RecordCategory(0, name, AppHelpers.concatInt("record_cat_in", incomeIndex), 1, incomeIndex, -1, null, 0, settingId);
            // The +30 offset keeps income ids apart from the expense ids 1..n as long as the
            // expense array has at most 30 entries.
            category.id = incomeIndex + 30;
            incomeCategories.add(category);
        }

        // ListUtils.merge receives the expense list first and the income list second. Both lists
        // are created during this call, and an empty resource array leaves its half empty.
        return ListUtils.merge(expenseCategories, incomeCategories);
    }
}
