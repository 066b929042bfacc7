package de.com.garsafen.core;

import com.aspose.cells.Cells;
import com.aspose.cells.Worksheet;

import de.com.garsafen.core.api.ITimeBase;
import de.com.garsafen.core.conf.MeasureValueTypeSelectionConfigurationItemImpl;
import de.janitza.dataexport.common.core.AsposeCellsReport;
import de.janitza.dataexport.common.core.ValueHelper;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.builder.IValueBuilderFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.netbeans.api.project.Project;
import org.openide.util.Lookup;

/**
 * Writes one worksheet per device. Rows 0 and 1 hold the report and device header, rows 2 and 3
 * hold the value names and their characteristic labels, and data rows start at row 4. A sheet
 * whose A2 already holds the device id is reused and overwritten, not duplicated.
 */
public class MExpV2ReportAsposeCells extends AsposeCellsReport {

  /**
   * Row limits are checked against the data row count of a single device before anything is
   * written. The .xls limit applies only when the output extension is .xls; every other extension
   * is checked against this one.
   */
  private static final long EXCEL_MAX_ROW_XLSX = 1048575;
  private static final long EXCEL_MAX_ROW_XLS = 65536;

  /**
   * Data object
   */
  List<DeviceDataHolderEx> m_Devices;
  List<MExpV2Report.ValueDataHolder> m_Values;
  // object, that holds options about timerange
  final MeasureValueTypeSelectionConfigurationItemImpl.TimeBaseHolder m_TimeBase;
  /**
   * Chosen once from the time base and used for the first column of every data row.
   */
  final SimpleDateFormat m_TimeBaseDateFormat;

  List<MExpV2Report.MeasurePointDataHolder> m_MeasurePoints;
  // Get which options are selected by user.
  final boolean m_Min;
  final boolean m_Max;
  final boolean m_Avg;
  final boolean m_ShowTimeMinMax;
  final boolean m_UseStartTime;

  // Define default time format
  final SimpleDateFormat m_SimpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());

  /**
   * The lists are kept as passed in. The flags decide the columns per value: avg, min, max, and a
   * time column after min and after max when showTimeMinMax is set.
   */
  public MExpV2ReportAsposeCells(Project project, String outputFilename, FileAction fileAction, MeasureValueTypeSelectionConfigurationItemImpl.TimeBaseHolder timeBase, List<DeviceDataHolderEx> devices, List<MExpV2Report.ValueDataHolder> values,
          List<MExpV2Report.MeasurePointDataHolder> measurePoints, boolean min, boolean max, boolean avg, boolean showTimeMinMax, boolean useStartTime) {
    super(project, outputFilename, fileAction);
    // save delivered objects
    m_Devices = devices;
    m_Values = values;
    m_TimeBase = timeBase;
    m_MeasurePoints = measurePoints;
    m_Max = max;
    m_Min = min;
    m_Avg = avg;
    m_ShowTimeMinMax = showTimeMinMax;
    m_UseStartTime = useStartTime;

    // Must run after m_TimeBase is assigned. BASIC reuses m_SimpleDateFormat, which the field
    // initializer has already set.
    m_TimeBaseDateFormat = getDateFormat(m_TimeBase.getTimeBase());
  }

  public void writeAsposeCells() throws Exception {
    // open workbook
    openWorkbook();
    // calculate for all devices the same amount of columns
    calcValueColumns();
    // iterate over all devices
    for (DeviceDataHolderEx ddh : m_Devices) {
      // get or create the worksheet for the corresponding device
      Worksheet worksheet = getDeviceSheet(ddh);
      // write devices data into sheet
      writeDevice(ddh, worksheet);
    }
    // close workbook
    closeWorkbook();
  }

  /**
   * Get the corresponding date format for the selected timebase
   *
   * @param timeBase The selected time base
   * @return the simple date format for the time base.
   */
  private SimpleDateFormat getDateFormat(ITimeBase.TimeBase timeBase) {
    // WEEK yields only the week number, and getTimerangeDescription adds the week label in front
    // of it. Any time base not listed falls back to the full date and time format.
    switch (timeBase) {
      case BASIC:
        return m_SimpleDateFormat;
      case QUARTERHOUR:
      case HOUR:
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
      case DAY:
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
      case WEEK:
        return new SimpleDateFormat("w", Locale.getDefault());
      case MONTH:
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
      case YEAR:
        return new SimpleDateFormat("yyyy", Locale.getDefault());
    }
    return m_SimpleDateFormat;
  }

  /**
   * Get the worksheet, that represents the given device
   */
  private Worksheet getDeviceSheet(DeviceDataHolderEx ddh) throws Exception {
    // iterate over all worksheets in the workbook
    for (int i = 0; i < m_Workbook.getWorksheets().getCount(); i++) {
      Worksheet sheet = m_Workbook.getWorksheets().get(i);
      // Sheets without a value in A2 are not treated as device sheets and are skipped before A2 is
      // read as an int.
      if (sheet.getCells().get("A2").getValue() != null) {
        // check if the worksheet is for the given device
        if (sheet.getCells().get("A2").getIntValue() == ddh.getDeviceId()) {
          return sheet;
        }
      }
    }
    // create a new sheet
    return m_Workbook.getWorksheets().add(getUniqueWorksheetName(ddh.getDisplayName()));
  }

  /**
   * Write all data for the given device into the worksheet
   */
  private void writeDevice(DeviceDataHolderEx ddh, Worksheet sheet) throws Exception {
    // cells of the sheet
    Cells cells = sheet.getCells();
    // write description line
    cells.get("A1").setValue(Bundle.GarsaFen_MExpV2Report_Description());
    cells.get("B1").setValue(Bundle.GarsaFen_MExpV2Report_Name());
    cells.get("C1").setValue(m_SimpleDateFormat.format(new Date()));

    // write the device specific information
    cells.get("A2").setValue(ddh.getDeviceId());
    cells.get("B2").setValue(ddh.getDisplayName());
    cells.get("C2").setValue(ddh.getName());
    cells.get("D2").setValue(ddh.getDescription());
    // check if the timebase is basic
    if (m_TimeBase.isTimeBaseBasic()) {
      // check if the start time or end time was exported
      if (m_UseStartTime) {
        cells.get("A3").setValue(Bundle.GarsaFen_MExpV2Report_StartTime());
      } else {
        cells.get("A3").setValue(Bundle.GarsaFen_MExpV2Report_EndTime());
      }
    } else {
      cells.get("A3").setValue(Bundle.GarsaFen_MExpV2Report_Timerange());
    }

    // create a value helper object
    ValueHelper valueHelper = new ValueHelper(m_Project);
    // count columns for device
    int totalCols = 0;
    // hold column number for valueName
    Map<String, Integer> columnList = new HashMap<>();
    // Column 0 is the time range column, so value columns start at 1.
    int col = 1;
    // iterate over all measuredValue for output
    for (MExpV2Report.ValueDataHolder value : m_Values) {
      // The value is tagged with the device so that the validity check applies to this device. A
      // value that fails the check gets neither a header nor columns.
      IValue valueWithDeviceTag = Lookup.getDefault().lookup(IValueBuilderFactory.class).of(value.m_Value).tagged(ddh.getDeviceTag()).build();
      if (valueHelper.checkForValidValueDescCachedTypes(ddh.getDeviceInformation(), valueWithDeviceTag, true)) {
        int colsPerDevice = getColsPerDevice(value.m_Value);
        // Energy values get only an avg column, and only when avg is selected.
        boolean isEnergy = ValueHelper.isEnergyValue(value.m_Value);
        // write header for measured value
        totalCols += colsPerDevice;
        // When more that 1 col is used, merge the cells
        if (colsPerDevice > 1) {
          // The name spans all columns of its value. For example, min and max with times plus avg
          // gives 5 merged columns.
          cells.merge(2, col, 1, colsPerDevice);
        }
        String valueName = ddh.getValueNameDisplay(value.m_Name);
        cells.get(2, col).setValue(valueName);
        // Data rows look up their start column by mpdh.m_MeasureValueDisplayName, so that must
        // match this display name. A duplicate name replaces the earlier column.
        columnList.put(valueName, col);

        // when avg is selected, display in the next line the specific characteristic            
        if (m_Avg) {
          // The order avg, min, time, max, time must match getColsPerDevice and the write order in
          // the data loop below.
          cells.get(3, col).setValue(Bundle.GarsaFen_MExpV2Report_Avg());
          col++;
        }

        if (!isEnergy) {

          if (m_Min) {
            cells.get(3, col).setValue(Bundle.GarsaFen_MExpV2Report_Min());
            col++;

            if (m_ShowTimeMinMax) {
              cells.get(3, col).setValue(Bundle.GarsaFen_MExpV2Report_TimeMinMax());
              col++;
            }
          }

          if (m_Max) {
            cells.get(3, col).setValue(Bundle.GarsaFen_MExpV2Report_Max());
            col++;
            if (m_ShowTimeMinMax) {
              cells.get(3, col).setValue(Bundle.GarsaFen_MExpV2Report_TimeMinMax());
              col++;
            }
          }
        }
      }
    }

    // Print titles are 1-based, so "$3:$4" repeats the 0-based header rows 2 and 3.
    sheet.getPageSetup().setPrintTitleRows("$3:$4");
    // Freezing at row 4 keeps all four header rows visible while scrolling.
    sheet.freezePanes(4, 0, 4, 0);

    // get all measure points for the given device and sort them
    List<MExpV2Report.MeasurePointDataHolder> mpListForDevice = m_MeasurePoints.stream().filter(mp -> mp.m_DeviceName.equals(ddh.getDisplayName())).sorted().collect(Collectors.toList());
    // points to the current row
    int currentRow = 3;
    // time of the current timerange
    Long currentTimerange = null;

    // Check if the rows are not exceeding the maximum of the selected excel format
    int excelRows = mpListForDevice.size() / m_Values.size();
    checkExcelRowsForOutput(excelRows, ddh);

    // iterate over all measure points
    for (MExpV2Report.MeasurePointDataHolder mpdh : mpListForDevice) {
      // calculate the used time based on the selected options. This is needed t ensure, that
      // for each timerange only one row exists. Without this, rounding errors would split the values over multiple rows.
      double seconds = m_UseStartTime ? mpdh.m_Start / 1000000000.0d : mpdh.m_End / 1000000000.0d;
      // Nanoseconds are rounded to whole seconds. For example, 1.9999999 s and 2.0000001 s both
      // become 2 and share a row.
      long timerange = Math.round(seconds);
      // check if the current timerange id changed
      if (currentTimerange == null || timerange != currentTimerange) {
        // Save current timerange
        currentTimerange = timerange;
        currentRow++;
        for (int c = 0; c <= totalCols; c++) {
          cells.get(currentRow, c).setValue(null);
        }

      }
      // get current column number based on current value name
      col = columnList.get(mpdh.m_MeasureValueDisplayName);
      // Write description of the timerange
      cells.get(currentRow, 0).setValue(getTimerangeDescription(mpdh));
      // When option avg is selected write the avg value
      if (m_Avg) {
        writeValueIfAvailable(cells, currentRow, col, mpdh.m_AvgValue);
        col++;
      }
      // Energy points fill only the avg column, matching the header.
      if (!mpdh.m_IsEnergy) {
        // When extrema values are used, write min, max and corresponding time for the given timerange
        if (m_Min) {
          writeValueIfAvailable(cells, currentRow, col, mpdh.m_MinValue);
          col++;
          if (m_ShowTimeMinMax) {
            cells.get(currentRow, col).setValue(formatTime(mpdh.m_MinTime));
            col++;
          }
        }
        if (m_Max) {
          writeValueIfAvailable(cells, currentRow, col, mpdh.m_MaxValue);
          if (m_ShowTimeMinMax) {
            col++;
            cells.get(currentRow, col).setValue(formatTime(mpdh.m_MaxTime));
          }
        }
      }
    }

    // Clear empty cell to remove old content
    for (int c = 0; c <= m_Values.size() * totalCols; c++) {
      int lastRow = cells.getLastDataRow(c);
      for (int i = currentRow + 1; i <= lastRow; i++) {
        cells.get(i, c).setValue(null);
      }
    }
  }

  private void checkExcelRowsForOutput(int excelRows, DeviceDataHolderEx ddh) throws Exception {
    // The .xls limit is tested first, so .xls output never reaches the larger limit.
    if (isExtensionXLS() && (excelRows > EXCEL_MAX_ROW_XLS)) {
      throw new Exception(String.format(Bundle.GarsaFen_MExpV2Report_ErrorMessageExcelMaxRowXLS(), ddh.getDisplayName(), excelRows, EXCEL_MAX_ROW_XLS));
    } else if (excelRows > EXCEL_MAX_ROW_XLSX) {
      throw new Exception(String.format(Bundle.GarsaFen_MExpV2Report_ErrorMessageExcelMaxRow(), ddh.getDisplayName(), excelRows, EXCEL_MAX_ROW_XLSX));
    }
  }

  /**
   * Format the given time in nanoseconds to string
   */
  private String formatTime(long time) {
    // Zero means no time is present, and null leaves the cell empty.
    if (time == 0L) {
      return null;
    }
    // Converts nanoseconds to milliseconds for the formatter.
    return m_SimpleDateFormat.format(time / 1000000);
  }

  /**
   * Get the description of the time range based on the given time base
   */
  private String getTimerangeDescription(MExpV2Report.MeasurePointDataHolder mpdh) throws Exception {
    Calendar cal = Calendar.getInstance(Locale.getDefault());
    cal.setTimeInMillis(mpdh.m_Start / 1000000);
    Date startDate = cal.getTime();
    cal.setTimeInMillis(mpdh.m_End / 1000000);
    Date endDate = cal.getTime();

    // A week range is always labelled by its start, whatever m_UseStartTime is.
    if (m_TimeBase.getTimeBase() == ITimeBase.TimeBase.WEEK) {
      return Bundle.GarsaFen_MExpV2Report_CalendarWeek() + " " + m_TimeBaseDateFormat.format(startDate);
    }

    return m_UseStartTime ? m_TimeBaseDateFormat.format(startDate) : m_TimeBaseDateFormat.format(endDate);
  }

  /**
   * Write value to cell, when it is not nan
   */
  private void writeValueIfAvailable(Cells cells, int row, int col, double value) throws Exception {
    // For NaN the cell keeps the null that was set when the row was started.
    if (!Double.isNaN(value)) {
      cells.get(row, col).setValue(value);
    }
  }

  /**
   * Calculate the number of columns for each value.
   */
  private void calcValueColumns() {
    List<MExpV2Report.ValueDataHolder> values = m_Values.stream().sorted().collect(Collectors.toList());
    int col = 1;
    for (MExpV2Report.ValueDataHolder value : values) {
      col += getColsPerDevice(value.m_Value);
    }
  }

  /**
   * Energy values take 1 column with avg and 0 without. Other values take up to 5, for example min
   * plus time, max plus time, and avg.
   */
  private int getColsPerDevice(IValue value) {
    int colsPerDevice = 0;
    if (ValueHelper.isEnergyValue(value)) {
      if (m_Avg) {
        colsPerDevice = 1;
      }
    } else {
      if (m_Min) {
        colsPerDevice++;
        if (m_ShowTimeMinMax) {
          colsPerDevice++;
        }
      }
      if (m_Max) {
        colsPerDevice++;
        if (m_ShowTimeMinMax) {
          colsPerDevice++;
        }
      }
      if (m_Avg) {
        colsPerDevice++;
      }
    }
    return colsPerDevice;
  }
}
