/*
 * Writes patrol task summaries into a single-sheet Excel workbook using the jxl library, and
 * shares files through the system chooser. Both writers follow the same path. They make sure the
 * directory exists, replace any existing file with an empty one, and write a bordered header row.
 * They then add one row per list item, whose last column states completion in black, red or blue.
 * They differ only in columns: the point version has six, including a responsible-person column,
 * and the other has five. Each returns the written file, or null when a directory or file step
 * fails or anything inside throws.
 */
package com.syrorix.pms.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syrorix.pms.R;
import com.syrorix.pms.core.model.patrol.ExcelTasklnfo;

import java.io.File;
import java.util.ArrayList;

import jxl.CellView;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

@SuppressWarnings("all")
public class ExcelUtil {
    // 分享
    public static void shareFile(Context context, Uri fileUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setType("*/*");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.school_gongxiang_wenjian)));
    }

    /**
     * Headers go in row 0 and list items in rows 1 onward, in list order; an empty list yields a
     * sheet with headers only.
     */
    public static File writePointTaskExcel(ArrayList<ExcelTasklnfo> excel, String path, String filename, Context mContext) {
        /***********************************************************************
         *
         * 创建Excel表
         */

        WritableWorkbook workbook = null;
        try {
            File fileD = new File(path);
            // Returns null only when the directory is missing and cannot be created.
            if (!fileD.exists() && !(fileD.mkdirs())) {
                return null;
            }
            // An existing file is deleted and recreated rather than overwritten, and a failed
            // delete or create returns null before jxl opens the file.
            File file = new File(path, filename);
            if (!file.exists()) {
                if (!(file.createNewFile())) {
                    return null;
                }
            } else {
                //文件如果存在，删除并重建
                if (!(file.delete())) {
                    return null;
                }
                if (!(file.createNewFile())) {
                    return null;
                }
            }

            // The workbook variable is declared before the try so the catch can close it if a
            // later step throws.
            workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet(mContext.getString(R.string.school_patrol_daily), 0);
            CellView cellView = new CellView();
            cellView.setAutosize(true);
            // Column widths: 16 for area, point, responsible person and completed count, 12 for
            // task total and status.
            sheet.setColumnView(0, 16);
            sheet.setColumnView(1, 16);
            sheet.setColumnView(2, 16);
            sheet.setColumnView(3, 12);
            sheet.setColumnView(4, 16);
            sheet.setColumnView(5, 12);

            WritableFont font = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            // Header format: black Arial 14, centred both ways, with a thin border on all sides.
            WritableCellFormat format = new WritableCellFormat(font);
            format.setBorder(Border.ALL, BorderLineStyle.THIN);
            format.setAlignment(Alignment.CENTRE);
            format.setVerticalAlignment(VerticalAlignment.CENTRE);

            sheet.addCell(new Label(0, 0, mContext.getString(R.string.school_area), format));
            sheet.addCell(new Label(1, 0, mContext.getString(R.string.school_patrol_point), format));
            sheet.addCell(new Label(2, 0, mContext.getString(R.string.school_fuzeren), format));
            sheet.addCell(new Label(3, 0, mContext.getString(R.string.school_task_total), format));
            sheet.addCell(new Label(4, 0, mContext.getString(R.string.school_complet_task_count), format));
            sheet.addCell(new Label(5, 0, mContext.getString(R.string.school_shifouwancheng), format));


            //数据
            WritableFont font1 = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            // format1 (black) is used for data and finished status, format2 (red) for unfinished
            // status, and format3 (blue) for rows with no tasks.
            WritableCellFormat format1 = new WritableCellFormat(font1);
            format1.setAlignment(Alignment.CENTRE);
            format1.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableFont font2 = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.RED);
            WritableCellFormat format2 = new WritableCellFormat(font2);
            format2.setAlignment(Alignment.CENTRE);
            format2.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableFont font3 = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLUE);
            WritableCellFormat format3 = new WritableCellFormat(font3);
            format3.setAlignment(Alignment.CENTRE);
            format3.setBorder(Border.ALL, BorderLineStyle.THIN);
            boolean isFnish;
            // A row counts as finished only when both counts are positive and equal. Total 5 with
            // 5 finished shows as finished in black; total 5 with 3 finished shows as unfinished
            // in red.
            for (int i = 0; i < excel.size(); i++) {
                isFnish = false;
                if (excel.get(i).getFinishCount() > 0 && excel.get(i).getTotal() > 0) {
                    if (excel.get(i).getFinishCount() == excel.get(i).getTotal()) {
                        isFnish = true;
                    }
                }
                sheet.addCell(new Label(0, i + 1, excel.get(i).getDeptName(), format1));
                sheet.addCell(new Label(1, i + 1, excel.get(i).getName(), format1));
                sheet.addCell(new Label(2, i + 1, excel.get(i).getUsers(), format1));
                sheet.addCell(new Label(3, i + 1, String.valueOf(excel.get(i).getTotal()), format1));
                sheet.addCell(new Label(4, i + 1, String.valueOf(excel.get(i).getFinishCount()), format1));
                sheet.addCell(new Label(5, i + 1, isFnish ? mContext.getString(R.string.school_yiwancheng) : mContext.getString(R.string.school_weiwancheng), isFnish ? format1 : format2));
                // With a total of 0, the status cell was first written as unfinished in red;
                // adding a cell at the same column and row replaces it, so the blue empty-task
                // label is what remains.
                if (excel.get(i).getTotal() == 0) {
                    //如果没有任务 蓝色标记
                    sheet.addCell(new Label(5, i + 1, mContext.getString(R.string.school_empty_task), format3));
                }
            }
            // The sheet is written to the file by write(); close() follows to finish the file and
            // release the workbook.
            workbook.write();
            workbook.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(workbook);
        }
        return null;
    }

    /**
     * Same steps as writePointTaskExcel but with five columns and no responsible-person column, so
     * the status sits in column 4.
     */
    public static File writeTaskExcel(ArrayList<ExcelTasklnfo> excel, String path, String filename, Context mContext) {
        /***********************************************************************
         *
         * 创建Excel表
         */

        WritableWorkbook workbook = null;
        try {
            File fileD = new File(path);
            if (!fileD.exists() && !(fileD.mkdirs())) {
                return null;
            }
            File file = new File(path, filename);
            if (!file.exists()) {
                if (!(file.createNewFile())) {
                    return null;
                }
            } else {
                //文件如果存在，删除并重建
                if (!(file.delete())) {
                    return null;
                }
                if (!(file.createNewFile())) {
                    return null;
                }
            }

            workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet(mContext.getString(R.string.school_patrol_daily), 0);
            CellView cellView = new CellView();
            cellView.setAutosize(true);
            // Column widths: 16 for department and completed count, 12 for person name, task total
            // and status.
            sheet.setColumnView(0, 16);
            sheet.setColumnView(1, 12);
            sheet.setColumnView(2, 12);
            sheet.setColumnView(3, 16);
            sheet.setColumnView(4, 12);

            WritableFont font = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableCellFormat format = new WritableCellFormat(font);
            format.setBorder(Border.ALL, BorderLineStyle.THIN);
            format.setAlignment(Alignment.CENTRE);
            format.setVerticalAlignment(VerticalAlignment.CENTRE);

            sheet.addCell(new Label(0, 0, mContext.getString(R.string.school_dept_name), format));//部门名称
            sheet.addCell(new Label(1, 0, mContext.getString(R.string.school_renyuan_name), format));//人员名称
            sheet.addCell(new Label(2, 0, mContext.getString(R.string.school_task_total), format));//总任务
            sheet.addCell(new Label(3, 0, mContext.getString(R.string.school_complet_task_count), format));//按时巡更
            sheet.addCell(new Label(4, 0, mContext.getString(R.string.school_shifouwancheng), format));//完成情况

            //数据
            WritableFont font1 = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            WritableCellFormat format1 = new WritableCellFormat(font1);
            format1.setAlignment(Alignment.CENTRE);
            format1.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableFont font2 = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.RED);
            WritableCellFormat format2 = new WritableCellFormat(font2);
            format2.setAlignment(Alignment.CENTRE);
            format2.setBorder(Border.ALL, BorderLineStyle.THIN);

            WritableFont font3 = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.NO_BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLUE);
            WritableCellFormat format3 = new WritableCellFormat(font3);
            format3.setAlignment(Alignment.CENTRE);
            format3.setBorder(Border.ALL, BorderLineStyle.THIN);
            boolean isFnish;
            // Same finished rule as the point writer: both counts positive and equal.
            for (int i = 0; i < excel.size(); i++) {
                isFnish = false;
                if (excel.get(i).getFinishCount() > 0 && excel.get(i).getTotal() > 0) {
                    if (excel.get(i).getFinishCount() == excel.get(i).getTotal()) {
                        isFnish = true;
                    }
                }
                sheet.addCell(new Label(0, i + 1, excel.get(i).getDeptName(), format1));
                sheet.addCell(new Label(1, i + 1, excel.get(i).getName(), format1));
                sheet.addCell(new Label(2, i + 1, String.valueOf(excel.get(i).getTotal()), format1));
                sheet.addCell(new Label(3, i + 1, String.valueOf(excel.get(i).getFinishCount()), format1));
                sheet.addCell(new Label(4, i + 1, isFnish ? mContext.getString(R.string.school_yiwancheng) : mContext.getString(R.string.school_weiwancheng), isFnish ? format1 : format2));
                // Replaces the red unfinished status in the same cell with the blue empty-task
                // label.
                if (excel.get(i).getTotal() == 0) {
                    //如果没有任务 蓝色标记
                    sheet.addCell(new Label(4, i + 1, mContext.getString(R.string.school_empty_task), format3));
                }
            }
            workbook.write();
            workbook.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(workbook);
        }
        return null;
    }

    /**
     * Close errors are swallowed so cleanup in the catch path cannot throw past the null return; a
     * null workbook means creation itself never succeeded.
     */
    private static void closeQuietly(WritableWorkbook workbook) {
        if (workbook == null) {
            return;
        }
        try {
            workbook.close();
        } catch (Exception ignored) {
        }
    }

}
