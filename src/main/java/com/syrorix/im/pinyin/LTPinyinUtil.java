/*
 * Turns a string into three pinyin forms using jpinyin without tone marks: the first letter of the
 * full pinyin, the full pinyin with separators removed, and the initial of each syllable.
 */
package com.syrorix.im.pinyin;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public class LTPinyinUtil {

    public static String[] getPinyin(String src){
        String noSpaceStr = "";
        String firstPy= "";
        String allPy=  "";
        String temp ;
        // Null or empty input returns single spaces rather than empty strings.
        if(TextUtils.isEmpty(src)){
            return new String[]{" "," "," "};
        }
        String[] fps;
        try {
            fps = PinyinHelper.convertToPinyinString(src, ",", PinyinFormat.WITHOUT_TONE).split(",");
        } catch (PinyinException e) {
            throw new LTPinyinException(e);
        }
        for(int i=0;i<fps.length;i++){
            noSpaceStr+=fps[i];
            temp =fps[i];
            // Blank syllables add nothing to the initials. For syllables "zhang" and "san" the
            // result is "z", "zhangsan", "zs".
            if(temp!=null&&!TextUtils.equals("",temp.trim())){
                firstPy+=temp.trim().charAt(0);
            }
        }
        allPy+=noSpaceStr;
        // If the joined pinyin is empty, the first element becomes a space instead of calling
        // charAt(0) on an empty string.
        return new String[]{allPy.isEmpty() ? " " : String.valueOf(allPy.charAt(0)),allPy,firstPy};
    }
}
