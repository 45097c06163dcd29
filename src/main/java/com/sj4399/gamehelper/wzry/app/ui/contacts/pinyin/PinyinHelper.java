/*
 * Turns a string into lowercase, toneless pinyin through pinyin4j, one character at a time: a
 * character with readings becomes its first reading, and any other character is kept as it is. A
 * single eagerly created instance holds the output format, which is set once in the constructor
 * and only read afterwards.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts.pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，联系人按拼音首字母排序与索引用；读音来自 pinyin4j。
 */
public class PinyinHelper {

    private static final PinyinHelper INSTANCE = new PinyinHelper();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 汉字换成拼音，其余字符原样保留；空串或 null 得 "#"。
     */
    public String toPinyin(String text) {
        if (text == null || text.length() == 0) {
            return "#";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = null;
            try {
                // pinyin4j returns null for a character with no Chinese reading, which leads to
                // the keep-as-is branch; a character with several readings yields several entries.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            if (readings != null && readings.length > 0) {
                // Only the first reading is used, so for example "张a" becomes "zhanga". Input that
                // is not empty never turns into "#".
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
