/*
 * Builds receipt content for several printer models. The model is held in the static mPtrinterType
 * (default HDT343) and the layout width in mNarrowMode; every instance and every static method
 * shares both. Each helper switches on the model to choose line endings, command sequences or
 * space padding. Some helpers return strings or bytes for the caller to add, and others add
 * directly to a PrintNote, whose chunks BTPrintManager.startPrint writes in order. Models without
 * their own case fall to a default branch that lays text out on a 16-character line.
 */
package com.syrorix.pms.core.util;

import com.syrorix.pms.core.model.books.PrintNote;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * 收据打印助手.
 */

public class PrintHelper {

    /**
     * UNKOWN, and any model a switch does not name, takes that switch's default branch.
     */
    public enum PrinterType {
        PRINTER_UNKOWN,
        PRINTER_MPK1230,
        PRINTER_MPK2240,
        PRINTER_SPP_R200,
        PRINTER_XT423,
        PRINTER_MT3X,
        PRINTER_HDT343
    }


    /**
     * Static, so setPrinterType on any instance changes the output of every PrintHelper and of the
     * static helpers; set it before building a note.
     */
    public static PrinterType mPtrinterType = PrinterType.PRINTER_HDT343;
    /**
     * 27 is the ASCII ESC byte that starts the printer command sequences formatted below.
     */
    public static final int KEY_ESCAPE = 27;
    /**
     * Width flag read by dashLine, narrowMode and addYRCode for the MT3X and HDT343 models.
     */
    public static boolean mNarrowMode = true;


    /**
     * 设置打印机类型
     * @param ptrinterType
     */
    public void setPrinterType(PrinterType ptrinterType) {
        PrintHelper.mPtrinterType = ptrinterType;
    }

    /**
     * 获取打印机类型
     * @return
     */
    public PrinterType getPrinterType() {
        return mPtrinterType;
    }

    /**
     * 左对齐
     * @param text
     * @return
     */
    public String leftText(String text) {
        // Null or empty text yields an empty string with no line ending, so no blank line is
        // produced.
        if (null == text || 0 == text.length()) {
            return "";
        }
        // Line endings are CRLF for MPK2240, MT3X and HDT343, LF for SPP_R200, and CR for MPK1230
        // and every other model.
        switch (mPtrinterType) {
            case PRINTER_MPK2240:
                return text + "\r\n";
            case PRINTER_MT3X:
                return text + "\r\n";
            case PRINTER_HDT343:
                return text + "\r\n";
            case PRINTER_SPP_R200:
                return text + "\n";
            case PRINTER_MPK1230:
                return text + "\r";
            default:
                return text + "\r";
        }
    }


    /**
     * Adds directly to the note. Only HDT343 and MT3X add anything, and other models leave the
     * note unchanged. wrap controls the line feeds only in the HDT343 branch; MT3X always adds
     * them.
     */
    public static void addYRCode(PrintNote note, String text, boolean wrap) {
        switch (mPtrinterType) {
            case PRINTER_HDT343 :
                text = text +"";
                try {
                    note.add(new byte[]{});
                    if (wrap) note.add(("\n").getBytes(""));
                    if (mNarrowMode) {
                        note.add(new byte[]{});
                    } else {
                        note.add(new byte[]{});
                    }
                    note.add(new byte[]{});
                    note.add(new byte[]{});
                    note.add((text).getBytes(""));
                    if (wrap) note.add(("\n").getBytes(""));
                    note.add(new byte[]{});
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case PRINTER_MT3X:
                // The last header byte is the text's char count cast to byte, so it keeps only the
                // low 8 bits of the length.
                byte[] str = new byte[]{0x1d, 0x6b, 0x49, (byte) text.length()};
                try {
                    note.add(new byte[]{});
                    note.add(("\n").getBytes(""));
                    note.add(new byte[]{});
                    note.add(new byte[]{});
                    note.add(new byte[]{});
                    note.add(str);
                    // getBytes() with no charset uses the platform default, unlike the named
                    // charset used in the HDT343 branch.
                    note.add((text).getBytes());
                    note.add(("\n").getBytes(""));
                    note.add(new byte[]{});
                } catch (UnsupportedEncodingException e) {
                }
                break;
            default :
                break;
        }
    }

    /**
     * 生成二维码
     * @param code
     */
    public void addQRCode(PrintNote node, byte[] code) {
        switch (mPtrinterType) {
            case PRINTER_HDT343:
                node.add(new byte[]{});
                node.add(new byte[]{});
                node.add(new byte[]{});
                node.add(new byte[]{});
                node.add(new byte[]{});
                node.add(new byte[]{});
                node.add(code);
                node.add(new byte[]{});
                break;
        }
    }

    /**
     * 设置大字体
     * @return
     */
    public byte[] bigFontStart() {
        // Returns null for every model except MT3X and HDT343, so callers must check before adding
        // the result.
        if (mPtrinterType == PrinterType.PRINTER_MT3X)
            return new byte[]{};
        else if (mPtrinterType == PrinterType.PRINTER_HDT343) {
            return new byte[]{};
        }
        return null;
    }

    /**
     * 还原字体大小为正常大小
     * @return
     */
    public byte[] bigFontEnd() {
        // Like bigFontStart, this returns null for models other than MT3X and HDT343.
        if (mPtrinterType == PrinterType.PRINTER_MT3X)
            return new byte[]{};
        else if (mPtrinterType == PrinterType.PRINTER_HDT343) {
            return new byte[]{};
        }
        return null;
    }

    /**
     * 字体居中
     * @param text
     */
    public static void centerText(PrintNote note,String text) {
        if (null == text || 0 == text.length()) {
            return;
        }
        switch (mPtrinterType) {
            case PRINTER_MPK2240:
            case PRINTER_MPK1230:
                note.add(
                        String.format("", String.format("", KEY_ESCAPE), text,
                                        String.format("", KEY_ESCAPE)));
                break;
            case PRINTER_MT3X:
            case PRINTER_HDT343:
                note.add(String.format(
                        (""),
                        String.format("", KEY_ESCAPE, 0x61, 0x31),
                        text,
                        String.format("", KEY_ESCAPE, 0x61, 0x30)));
                break;
            case PRINTER_SPP_R200:
                note.add(
                        String.format("", String.format("", KEY_ESCAPE, 0x61, 1),
                                        text, String.format("", KEY_ESCAPE, 64)));
                break;
            default:
                // The length is kept as a float so that halving keeps the .5 until the int cast
                // truncates it.
                float textLong = text.length();
                if (textLong >= 16) {
                    note.add(text+"\r");
                    return;
                }
                int shift  = (int)((16-textLong) / 2);
                StringBuilder builder = new StringBuilder();
                for(int i=0;i<shift;i++){
                    builder.append("");
                }
                if (textLong % 2 > 0) {
                    builder.append(" ");
                }
                note.add(builder.append(text).append("\r").toString());
                break;
        }
    }

    /**
     * 字体居右
     * @param text
     * @return
     */
    public String rightText(String text) {
        // Null or empty text gives an empty string. Escape-based models place the text between an
        // alignment sequence and a reset sequence. The default branch left-pads to 16 characters:
        // 10 chars gives a shift of 6 padding units before the text, and 16 or more chars are
        // returned as they are with CR.
        if (null == text || 0 == text.length()) {
            return "";
        }
        switch (mPtrinterType) {
            case PRINTER_MPK2240:
            case PRINTER_MPK1230:
                return String.format("",
                        String.format("", KEY_ESCAPE, 0x61, 0x30), text,
                        String.format("", KEY_ESCAPE, 0x61, 0x32));
            case PRINTER_MT3X:
                return String.format("",
                        String.format("", KEY_ESCAPE, 0x61, 0x32), text,
                        String.format("", KEY_ESCAPE, 0x61, 0x30));
            case PRINTER_HDT343 :
                return String.format(("")
                        , String.format("", KEY_ESCAPE, 0x61, 0x02), text,
                        String.format("", KEY_ESCAPE, 0x61, 0x00));
            case PRINTER_SPP_R200:
                return String.format("",
                        String.format("", KEY_ESCAPE, 0x61, 2), text,
                        String.format("", KEY_ESCAPE, 64));
            default:
                float textLong = text.length();
                if (textLong >= 16) {
                    return text+"\r";
                }
                int shift  = (int)(16-textLong);
                StringBuilder builder = new StringBuilder();
                for(int i=0;i<shift;i++){
                    builder.append("");
                }
                return builder.append(text).append("\r").toString();
        }
    }

    /**
     * 字体加粗开始
     * @return
     */
    public String boldStart() {
        // Returns only the start sequence; the caller must later add boldEnd's sequence, or the
        // style stays on for the text that follows.
        switch (mPtrinterType) {
            case PRINTER_MPK2240:
                return String.format("", KEY_ESCAPE);
            case PRINTER_MT3X:
                return String.format("", KEY_ESCAPE, 0x45, 0x31);
            case PRINTER_HDT343 :
                return String.format("", KEY_ESCAPE, 0x45, 0x31);
            case PRINTER_SPP_R200:
                return String.format("", KEY_ESCAPE, 0x21, 0x08);
            default:
                return String.format("", KEY_ESCAPE, '%');
        }
    }

    /**
     * 字体加粗结束
     * @return
     */
    public String boldEnd() {
        // Pairs with boldStart: MT3X and HDT343 change only the last argument, and SPP_R200 reuses
        // the same command with a different value.
        switch (mPtrinterType) {
            case PRINTER_MPK2240:
                return String.format("", KEY_ESCAPE);
            case PRINTER_MT3X:
                return String.format("", KEY_ESCAPE, 0x45, 0x30);
            case PRINTER_HDT343 :
                return String.format("", KEY_ESCAPE, 0x45, 0x30);
            case PRINTER_SPP_R200:
                return String.format("", KEY_ESCAPE, 0x21, 0x02);
            default:
                return String.format("", KEY_ESCAPE, '%');
        }
    }

    /**
     * 小票分割使用的虚线
     * @return
     */
    public String dashLine() {
        // MT3X and HDT343 choose their line by mNarrowMode; the other models ignore the flag.
        switch (mPtrinterType) {
            case PRINTER_MT3X:
                if(mNarrowMode) {
                    return "";
                }else {
                    return "";
                }
            case PRINTER_HDT343 :
                if(mNarrowMode) {
                    return "";
                }else {
                    return "";
                }
            case PRINTER_SPP_R200:
                return "";
            case PRINTER_MPK2240:
            case PRINTER_MPK1230:
                return "";
            default:
                return "";
        }
    }

    /**
     * 下划线开始
     * @return
     */
    public String underLineStart() {
        // SPP_R200, MPK1230 and every other unnamed model get an empty string, so no underline is
        // started.
        switch (mPtrinterType) {
            case PRINTER_MPK2240:
                return String.format("", KEY_ESCAPE);
            case PRINTER_MT3X:
                return String.format("",
                        KEY_ESCAPE, 0x2d, 0x31);
            case PRINTER_HDT343 :
                return String.format("",
                        KEY_ESCAPE, 0x2d, 0x31);
            default:
                return "";
        }
    }

    /**
     * 下划线结束
     * @return
     */
    public String underLineEnd() {
        switch (mPtrinterType) {
            case PRINTER_MPK2240:
                return String.format("", KEY_ESCAPE);
            case PRINTER_MT3X:
                return String.format("",
                        KEY_ESCAPE, 0x2d, 0x30);
            case PRINTER_HDT343 :
                return String.format("",
                        KEY_ESCAPE, 0x2d, 0x30);
            default:
                return "";
        }
    }

    /**
     * 下划线，适用于对齐
     * @param text
     * @return
     */
    public String underLine(String text) {
        // Only MT3X and HDT343 return the text, wrapped in underline on and off sequences; every
        // other model returns an empty string, so the text itself is not returned.
        if (null == text || 0 == text.length()) {
            return "";
        }
        switch (mPtrinterType) {
            case PRINTER_MT3X:
                return String.format("", String.format("",
                                KEY_ESCAPE, 0x2d, 0x31), text,
                        String.format("", KEY_ESCAPE, 0x2d,
                                0x30));
            case PRINTER_HDT343 :
                return String.format("", String.format("",
                                KEY_ESCAPE, 0x2d, 0x31), text,
                        String.format("", KEY_ESCAPE, 0x2d,
                                0x30));
            default:
                return "";
        }

    }

    /**
     * 分割虚线
     * @param node
     */
    public static void toLine(PrintNote node) {
        // Only HDT343 adds this sequence; other models leave the note unchanged.
        if (mPtrinterType == PrinterType.PRINTER_HDT343) {
            node.add(String.format("", 0x1d, 0x0c));
        }
    }

    /**
     * 换行
     * @param node
     * @param index
     */
    public static void wrap(PrintNote node, int index) {
        // A fixed Locale.CHINA keeps the number formatting independent of the device locale; index
        // is formatted after ESC and 0x4A.
        node.add(String.format(Locale.CHINA,
                "", KEY_ESCAPE, 0x4A, index));
    }

    /**
     * 狭义和广义模式切换
     * @param node
     */
    public static void narrowMode(PrintNote node) {
        // Adds the switch sequence that matches mNarrowMode, only for MT3X and HDT343; other
        // models add nothing.
        if (mPtrinterType == PrinterType.PRINTER_MT3X) {
            if (mNarrowMode) {
                node.add(new byte[]{});
            } else {
                node.add(new byte[]{});
            }
        }else if (mPtrinterType == PrinterType.PRINTER_HDT343) {
            if (mNarrowMode) {
                node.add(new byte[]{});
                node.add(new byte[]{});
                node.add(new byte[]{});
                node.add(new byte[]{});
            } else {
                node.add(new byte[]{});
            }
        }
    }

    /**
     * 回车
     * @param node
     */
    public static void gotoBreakLine(PrintNote node) {
        // Added for every model, unlike most helpers here, which depend on the printer type.
        node.add(new byte[]{});
    }

    /**
     * 数字转大写
     * @param num
     * @return
     */
    public String num2Upper(int num){
        // Delegates through String.valueOf, so a negative number puts a '-' into the digit parse,
        // which throws NumberFormatException.
        return num2Upper(String.valueOf(num));
    }
    /**
     * Expects digits only, and any other character throws NumberFormatException in parseInt. For
     * each digit it appends its word from dw, then a position unit from ch. At every fourth place
     * from the right it also adds a group unit from ch1, and replace passes then tidy the result.
     * The last char is dropped, so empty input throws StringIndexOutOfBoundsException.
     */
    public String num2Upper(String num) {
        String dw[] = {"", "", "", "", "",
                "", "", "", "", ""};
        String ch[] = {"", "", "", ""};
        String ch1[] = {"", ""};

        StringBuilder rmbBuilder = new StringBuilder();
        int weishu = 0;

        // 逐位转换
        for (int i = 0, len = num.length(); i < len; i++) {
            int iCur = Integer.parseInt(String.valueOf(num.charAt(i)));
            // Example with "1203": i=0 gives weishu 4 and unit ch[3]; i=3 gives weishu 1, unit
            // ch[0], and the group unit ch1[0].
            weishu = len - i; // 剩余位数

            rmbBuilder.append(dw[iCur]); // 存入转换为大写的数

            rmbBuilder.append(ch[(weishu - 1) % 4]);
            // weishu 1, 5 and 9 pick ch1 indexes 0, 1 and 0, because floor(1/4)=0, floor(5/4)=1
            // and floor(9/4)=2, taken mod 2.
            if (weishu % 4 == 1) {
                rmbBuilder.append(ch1[(int) Math.floor(weishu / 4d) % 2]);

            }
        }// end for
        String rmb = rmbBuilder.toString();
        rmb = rmb.replaceAll("", "");
        rmb = rmb.replaceAll("", "");
        rmb = rmb.replaceAll("", "");
        while (rmb.indexOf("") >= 0) {
            rmb = rmb.replaceAll("", "");
        }
        rmb = rmb.replaceAll("", "");
        rmb = rmb.replaceAll("", "");
        rmb = rmb.replaceAll("", "");
        // 去掉最后一个字符
        rmb = rmb.substring(0, rmb.length() - 1);
        return rmb;
    }

    /**
     * 替换换行符
     * @param text
     * @return
     */
    public String replaceLineBreak(String text){
        // LF becomes CRLF for MPK2240, MT3X, MPK1230 and HDT343, stays as it is for SPP_R200, and
        // becomes CR otherwise. MPK1230 therefore gets CRLF here but only CR from leftText.
        switch (mPtrinterType) {
            case PRINTER_MPK2240:
            case PRINTER_MT3X:
            case PRINTER_MPK1230:
                return text.replace("\n", "\r\n");
            case PRINTER_HDT343:
                return text.replace("\n", "\r\n");
            case PRINTER_SPP_R200:
                return text;
            default:
                return text.replace("\n", "\r");
        }
    }
}
