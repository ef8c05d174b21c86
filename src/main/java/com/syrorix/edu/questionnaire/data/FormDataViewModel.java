/*
 * Holds the grid that FormDataFragment builds and turns it into sized ActionItem lists for
 * display. loadTables measures the text with a Paint and derives the row heights, column widths
 * and cell sizes from it. It then publishes three LiveData lists, which are bound to child list
 * view models; the column headers and data lay out horizontally through
 * HorizontalLiveListViewModel. shareFile writes the same grid to an .xls workbook with the jxl
 * library and offers it through a share chooser. It reads formData and the tables that loadTables
 * stores, so loadTables has to run first.
 */
package com.syrorix.edu.questionnaire.data;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.databindingtools.ColorDividerItemDecoration;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.questionnaire.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
import jxl.write.WriteException;

import unnamed.ActionItem;
import unnamed.AppUrls;
import unnamed.BindingVariables;
import unnamed.ContextUtils;
import unnamed.FileUtils2;
import unnamed.Questionnaire;

public class FormDataViewModel extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Vertical list of respondent labels, fed by rowHeaderItems.
     */
    public final LiveListViewModel rowHeaderList;
    /**
     * Horizontal list of question headers, fed by columnHeaderItems.
     */
    public final HorizontalLiveListViewModel columnHeaderList;
    /**
     * Horizontal list whose items are whole data columns, fed by dataItems.
     */
    public final HorizontalLiveListViewModel dataList;
    /**
     * The raw labels and cells last given to loadTables, kept for the Excel export.
     */
    public List<String> rowHeaders;
    public List<String> columnHeaders;
    public List<String[]> cells;
    public final ClassLimitFilterViewModel classFilterViewModel;

    public FormDataViewModel(@NonNull Application application) {
        super(application);
        setOnRefreshListener(this);
        classFilterViewModel = new ClassLimitFilterViewModel(application);
        rowHeaderList = new LiveListViewModel(application);
        columnHeaderList = new HorizontalLiveListViewModel(application);
        dataList = new HorizontalLiveListViewModel(application);
        // The LiveData fields declared at the bottom are initialized before this constructor body
        // runs, so they are non-null when they are bound here.
        rowHeaderList.bindData(BindingVariables.COUNT_ITEM, R.layout.list_item_form_count_text, rowHeaderItems, null);
        columnHeaderList.bindData(BindingVariables.COUNT_ITEM, R.layout.list_item_form_count_text, columnHeaderItems, null);
        dataList.bindData(BindingVariables.EXCEL_LINE_ITEM, R.layout.list_item_form_data_excel_line, dataItems, null);

        attachChildren(classFilterViewModel, rowHeaderList, columnHeaderList, dataList);
    }

    /**
     * Turns on autosizing for columns 0 to columnCount-1; the callers include the label column in
     * that count.
     */
    public final void autosizeColumns(WritableSheet sheet, int columnCount) {
        CellView cell;
        for (int i = 0; i < columnCount; ++i) {
            cell = sheet.getColumnView(i);
            cell.setAutosize(true);
            sheet.setColumnView(i, cell);
        }
    }

    /**
     * Upper limit on the number of wrapped text lines a row height is sized for.
     */
    private static final int MAX_SHOW_LINE = 2;

    /**
     * The view argument is not used, and the fragment passes null. Any failure in writing or
     * sharing is only printed, and then no chooser is shown.
     */
    public void shareFile(View view) {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            try {
                File file = writeExcelFile();
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The file is exposed through the app's FileProvider authority rather than as a
                // raw path, and any MIME type is allowed.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AppUrls.getFileProviderAuthority(), file));
                intent.setType("*/*");
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public File writeExcelFile() throws IOException, WriteException {
        // The file name is the title with slashes and backslashes replaced by "_", followed by
        // "-.xls". For example, "A/B" gives "A_B-.xls", and a null title becomes "null-.xls".
        File file = new File(FileUtils2.getExportDirectory(getApplication()), String.valueOf(formData.title).replaceAll("[\\\\/]", "_") + "-.xls");
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        WritableSheet sheet = workbook.createSheet(getApplication().getString(R.string.data), 0);
        WritableCellFormat format;
        WritableCellFormat headerFormat;
        if (columnHeaders != null) {
            WritableFont font;
            font = new WritableFont(WritableFont.createFont("微软雅黑"), 14, WritableFont.BOLD, false,
                    UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
            headerFormat = new WritableCellFormat(font);
            headerFormat.setBackground(Colour.VERY_LIGHT_YELLOW);
            headerFormat.setAlignment(Alignment.getAlignment(2));
            headerFormat.setVerticalAlignment(VerticalAlignment.getAlignment(1));
            headerFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            for (int i = 0; i < columnHeaders.size(); ++i) {
                // Headers go in row 0 starting at column 1, so cell (0,0) stays empty above the
                // column of row labels.
                sheet.addCell(new Label(i + 1, 0, columnHeaders.get(i), headerFormat));
            }
        }
        if (rowHeaders != null) {
            format = new WritableCellFormat();
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            for (int i = 0; i < rowHeaders.size(); ++i) {
                // Row labels go in column 0 starting at row 1, matching the offset of the headers.
                sheet.addCell(new Label(0, i + 1, rowHeaders.get(i), format));
            }
        }
        if (cells != null) {
            format = new WritableCellFormat();
            format.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            for (int i = 0; i < cells.size(); ++i) {
                String[] line = cells.get(i);
                for (int j = 0; j < line.length; ++j) {
                    // Grid cell [i][j] goes to column j+1, row i+1, inside the header and label
                    // frame.
                    sheet.addCell(new Label(j + 1, i + 1, line[j], format));
                }
            }
        }
        if (columnHeaders != null) {
            // One more than the number of headers, so that the label column is autosized too.
            autosizeColumns(sheet, columnHeaders.size() + 1);
        }
        // The workbook is only complete on disk after write and then close.
        workbook.write();
        workbook.close();
        return file;
    }

    /**
     * Returns a pixel height despite its name. Text wider than maxWidth wraps onto
     * ceil(width/maxWidth) lines, at most MAX_SHOW_LINE. For example, line height 20, maxWidth
     * 100, widest 250 and padding 8 give 3 lines capped to 2, so 40, then 40+16+0.5 truncates to
     * 56, plus 1 gives 57. With no widths, a single line is used.
     */
    public final int computeColumnWidth(float headerHeight, float maxWidth, float padding, float... cellWidths) {
        float cellWidth = maxOf(cellWidths);
        float height;
        if (cellWidth > maxWidth) {
            int lines = (int) Math.ceil(cellWidth / maxWidth);
            if (lines > MAX_SHOW_LINE) {
                lines = MAX_SHOW_LINE;
            }
            height = headerHeight * lines;
        } else {
            height = headerHeight;
        }
        return ((int) (height + 2 * padding + .5F)) + 1;
    }

    /**
     * Starts from 0, so an empty argument list gives 0 and negative values never win.
     */
    public final float maxOf(float... a) {
        float result = 0;
        for (float f : a) {
            result = Math.max(result, f);
        }
        return result;
    }

    public Questionnaire formData;

    /**
     * Assumes that cells has one row per rowHeaders entry and that each row has one slot per
     * columnHeaders entry; the fragment builds the grid that way, and the sizing loops index it on
     * that basis.
     */
    public void loadTables(Questionnaire formData, List<String> rowHeaders, List<String> columnHeaders, List<String[]> cells) {
        this.rowHeaders = rowHeaders;
        this.columnHeaders = columnHeaders;
        this.cells = cells;
        Context context = getApplication();
        this.formData = formData;
        float leftPadding = context.getResources().getDimension(R.dimen.small_than_padding);
        float padding = context.getResources().getDimension(R.dimen.heavy_padding);

        // No column may be wider than half the screen minus its padding on both sides; wider text
        // wraps instead.
        float maxCellWidth = ContextUtils.getScreenWidth(context) / 2.0f - 2 * padding;
        Paint paint = new Paint();
        paint.setTextSize(context.getResources().getDimension(R.dimen.small_text_size));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Height of one text line at the small text size, taken from the font's top-to-bottom
        // metrics.
        float itemHeight = metrics.bottom - metrics.top;

        float[][] cellWidths = new float[rowHeaders.size()][];
        for (int i = 0; i < cells.size(); ++i) {
            String[] cell = cells.get(i);
            float[] widths = new float[cell.length];
            for (int j = 0; j < cell.length; ++j) {
                // A null cell counts as zero width, so it does not widen its row or column.
                widths[j] = cell[j] != null ? paint.measureText(cell[j]) : 0;
            }
            cellWidths[i] = widths;
        }

        float[] colWidths = new float[columnHeaders.size()];
        for (int i = 0; i < colWidths.length; ++i) {
            String cell = this.columnHeaders.get(i);
            colWidths[i] = cell != null ? paint.measureText(cell) : 0;
        }

        // Paddings are rounded to the nearest pixel by adding 0.5 before the int cast.
        int labelLeftPadding = (int) (leftPadding + .5f);
        int labelTopPadding = (int) (padding + .5f);

        List<ActionItem> rowHeaderItems = new ArrayList<>();
        List<ActionItem> columnHeaderItems = new ArrayList<>();

        // A fixed label width, the measured width of a four-character sample plus padding, shared
        // by every row label and handed to each item through setGravity.
        float rowHeaderWidth = paint.measureText("一一一一") + 2 * padding;
        for (int i = 0; i < rowHeaders.size(); ++i) {
            String rowHeader = rowHeaders.get(i);
            // A row label's height comes from the widest cell in its row, so a long answer gives
            // the whole row extra lines; the 2 extra pixels are added on top.
            ActionItem item = new ActionItem(rowHeader, ViewGroup.LayoutParams.WRAP_CONTENT, computeColumnWidth(itemHeight, maxCellWidth, leftPadding, cellWidths[i]) + 2,
                    labelLeftPadding, labelTopPadding, ContextCompat.getColor(context, R.color.colorGreen));
            item.setGravity((int) (rowHeaderWidth + .5f));
            rowHeaderItems.add(item);
        }
        // All question headers share one height, sized from the widest header text.
        int columnHeaderHeight = computeColumnWidth(itemHeight, maxCellWidth, leftPadding, colWidths);
        for (int i = 0; i < columnHeaders.size(); ++i) {
            String columnHeader = columnHeaders.get(i);
            // A column's width is the widest of its header and all its cells, capped at
            // maxCellWidth, plus padding on both sides.
            float[] columnCellWidths = new float[cellWidths.length + 1];
            columnCellWidths[0] = colWidths[i];
            for (int j = 0; j < cellWidths.length; ++j) {
                columnCellWidths[j + 1] = cellWidths[j][i];
            }
            float itemWidth = maxOf(columnCellWidths);
            if (itemWidth > maxCellWidth) itemWidth = maxCellWidth;
            ActionItem item = new ActionItem(columnHeader, (int) (itemWidth + 2 * padding + .5F), columnHeaderHeight,
                    labelLeftPadding, labelTopPadding, ContextCompat.getColor(context, R.color.colorBlue));
            columnHeaderItems.add(item);
        }
        List<List<ActionItem>> dataItems = new ArrayList<>();
        // The outer loop runs over columns, so each inner list is one column. Each cell takes its
        // column's width and its row's height, so it lines up with both headers.
        for (int i = 0; i < columnHeaderItems.size(); ++i) {
            List<ActionItem> row = new ArrayList<>();
            for (int j = 0, len = rowHeaderItems.size(); j < len; ++j) {
                ActionItem item = new ActionItem(cells.get(j)[i], columnHeaderItems.get(i).width, rowHeaderItems.get(j).height,
                        labelLeftPadding, labelTopPadding, ContextCompat.getColor(context, R.color.colorGrayDark));
                item.setIcon(ContextCompat.getDrawable(getApplication(), R.drawable.bg_white_color_selector));
                // Tapping a cell shows its full text in a dialog; see onClick.
                item.setOnClickListener(this);
                row.add(item);
            }
            dataItems.add(row);
        }
        // Publishing the three lists updates the bound child lists.
        this.rowHeaderItems.setValue(rowHeaderItems);
        this.columnHeaderItems.setValue(columnHeaderItems);
        this.dataItems.setValue(dataItems);
    }

    @Override
    public void onPageCount(int count) {
        // Page requests and pull-to-refresh both go through reloadPage; a refresh asks for page 1.
        reloadPage(count);
    }

    public final void reloadPage(int page) {

    }

    @Override
    public void onRefresh() {
        reloadPage(1);
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an ActionItem react; the dialog shows that item's label.
        Object data = v.getTag();
        if (data instanceof ActionItem) {
            new AlertDialog.Builder(getActivity2()).setMessage(((ActionItem) data).label).show();
        }
    }

    /**
     * These lists are declared after the constructor but initialized before its body runs, which
     * bindData relies on.
     */
    public MutableLiveData<List<ActionItem>> rowHeaderItems = new MutableLiveData<>();
    public MutableLiveData<List<ActionItem>> columnHeaderItems = new MutableLiveData<>();
    public MutableLiveData<List<List<ActionItem>>> dataItems = new MutableLiveData<>();

    /**
     * A list view model laid out horizontally, with light-gray dividers 2 pixels wide between its
     * items.
     */
    public static class HorizontalLiveListViewModel extends LiveListViewModel {
        public HorizontalLiveListViewModel(@NonNull Application application) {
            super(application);
        }

        @Override
        public RecyclerView.ItemDecoration getItemDecoration() {
            ColorDividerItemDecoration itemDecoration = new ColorDividerItemDecoration(getApplication(), 0, 0);
            itemDecoration.setColor(ContextCompat.getColor(getApplication(), R.color.colorGrayLight));
            itemDecoration.setDividerSize(2);
            return itemDecoration;
        }

        @Override
        public RecyclerView.LayoutManager getLayoutManager() {
            return new LinearLayoutManager(getApplication(), RecyclerView.HORIZONTAL, false);
        }
    }
}
