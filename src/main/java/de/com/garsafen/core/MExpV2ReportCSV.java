package de.com.garsafen.core;

import de.com.garsafen.core.conf.MeasureValueTypeSelectionConfigurationItemImpl;
import de.janitza.dataexport.common.core.CSVReport;
import de.janitza.pasw.configurationitems.spi.FileAction;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.netbeans.api.project.Project;

/**
 * Class for writing information into a CSV file
 */
public class MExpV2ReportCSV extends CSVReport {

    /**
     * Rows are ';'-separated with one row per measure point, sorted by start time, device name and
     * value name.
     */
    SimpleDateFormat m_SdfDate;
    SimpleDateFormat m_SdfTime;
    SimpleDateFormat m_SdfTimeBasic;
    SimpleDateFormat m_SdfDateTime;

    final MeasureValueTypeSelectionConfigurationItemImpl.TimeBaseHolder m_TimeBase;
    List<MExpV2Report.MeasurePointDataHolder> m_MeasurePoints;
    /**
     * Define if min, max, avg should be displayed.
     */
    final boolean m_Min;
    final boolean m_Max;
    final boolean m_Avg;
    final boolean m_ShowTimeMinMax;

    /**
     * Defines if start or end time should be used.
     */
    final boolean m_UseStartTime;

    /**
     * Create Object and set delimiter
     */
    public MExpV2ReportCSV(Project project, String outputFilename, FileAction fileAction, MeasureValueTypeSelectionConfigurationItemImpl.TimeBaseHolder timeBase, List<MExpV2Report.MeasurePointDataHolder> measurePoints, boolean min, boolean max, boolean avg, boolean showTimeMinMax, boolean useStartTime) {
        super(project, outputFilename, fileAction);

        m_TimeBase = timeBase;
        m_MeasurePoints = measurePoints;
        m_Max = max;
        m_Min = min;
        m_Avg = avg;
        m_ShowTimeMinMax = showTimeMinMax;
        m_UseStartTime = useStartTime;
        // Set the delimiter
        m_Delimiter = ";";

        // set the simple date format for writing date or time
        m_SdfDate = new SimpleDateFormat("dd.MM.yyyy");
        m_SdfTime = new SimpleDateFormat("HH:mm:ss");
        // Basic time base rows carry milliseconds. Range rows use whole seconds.
        m_SdfTimeBasic = new SimpleDateFormat("HH:mm:ss.SSS");
        m_SdfDateTime = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
    }

    /**
     * Write all values in CSV File
     */
    public void writeCSV() throws Exception {
        // open CSV file
        openFile();
        try {
            // Sort measurepoints by date.
            Collections.sort(m_MeasurePoints, new MeasurePointComparator());
            // First write heading
            writeHeadline();
            // Write each measurePoint
            for (MExpV2Report.MeasurePointDataHolder mpdh : m_MeasurePoints) {
                writeMeasurePoint(mpdh);
            }
        } finally {
            // close CSV file
            closeFile();
        }
    }

    /**
     * Write headline
     */
    private void writeHeadline() throws IOException {
        // If timeBase is basic, only write one time column
        if (m_TimeBase.isTimeBaseBasic()) {
            // Column order must match writeMeasurePoint: time columns, device, value name, avg,
            // min, time, max, time, unit.
            writeValue(Bundle.GarsaFen_MExpV2ReportCSV_Date());
            writeDelimiter();
            writeValue(Bundle.GarsaFen_MExpV2ReportCSV_Time());
            writeDelimiter();
        } else {
            writeValue(Bundle.GarsaFen_MExpV2ReportCSV_DateFrom());
            writeDelimiter();
            writeValue(Bundle.GarsaFen_MExpV2ReportCSV_TimeFrom());
            writeDelimiter();
            writeValue(Bundle.GarsaFen_MExpV2ReportCSV_DateTo());
            writeDelimiter();
            writeValue(Bundle.GarsaFen_MExpV2ReportCSV_TimeTo());
            writeDelimiter();
        }

        // Write device name and measure value name
        writeValue(Bundle.GarsaFen_MExpV2ReportCSV_DeviceName());
        writeDelimiter();
        writeValue(Bundle.GarsaFen_MExpV2ReportCSV_MeasureValueName());
        writeDelimiter();
        // check if avg, min or max is used and write header accordingly
        if (m_Avg) {
            writeValue(Bundle.GarsaFen_MExpV2ReportCSV_Avg());
            writeDelimiter();
        }
        if (m_Min) {
            writeValue(Bundle.GarsaFen_MExpV2ReportCSV_Min());
            writeDelimiter();

            if (m_ShowTimeMinMax) {
                writeValue(Bundle.GarsaFen_MExpV2ReportCSV_TimeMinMax());
                writeDelimiter();
            }
        }
        if (m_Max) {
            writeValue(Bundle.GarsaFen_MExpV2ReportCSV_Max());
            writeDelimiter();

            if (m_ShowTimeMinMax) {
                writeValue(Bundle.GarsaFen_MExpV2ReportCSV_TimeMinMax());
                writeDelimiter();
            }
        }
        // Write unit of the value
        writeValue(Bundle.GarsaFen_MExpV2ReportCSV_Unit());

        // Linebreak for all data
        writeLinebreak();
    }

    /**
     * Helper method to write measure point data into file
     */
    private void writeMeasurePoint(MExpV2Report.MeasurePointDataHolder mpdh) throws Exception {

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // The timestamps are in nanoseconds.
        calendar.setTimeInMillis(mpdh.m_Start / 1000000);
        Date startDate = calendar.getTime();
        calendar.setTimeInMillis(mpdh.m_End / 1000000);
        Date endDate = calendar.getTime();

        // Check if only a time should be written or two
        if (m_TimeBase.isTimeBaseBasic()) {
            // If so, check which time should be used
            Date date = m_UseStartTime ? startDate : endDate;
            writeValue(m_SdfDate.format(date));
            writeDelimiter();
            writeValue(m_SdfTimeBasic.format(date));
            writeDelimiter();
        } else {
            writeValue(m_SdfDate.format(startDate));
            writeDelimiter();
            writeValue(m_SdfTime.format(startDate));
            writeDelimiter();
            writeValue(m_SdfDate.format(endDate));
            writeDelimiter();
            writeValue(m_SdfTime.format(endDate));
            writeDelimiter();
        }

        // Write the device name
        writeValue(mpdh.m_DeviceName);
        writeDelimiter();
        // Write the measure value name
        writeValue(mpdh.m_MeasureValueDisplayName);
        writeDelimiter();

        // Write the avg value if selected
        if (m_Avg) {
            // The delimiter is written even for NaN, so later columns stay aligned.
            writeValueIfAvailable(mpdh.m_AvgValue);
            writeDelimiter();
        }

        /**
         * Write the min value if selected and, if selected, the time where
         * it occurred
         */
        if (m_Min) {
            writeValueIfAvailable(mpdh.m_MinValue);
            writeDelimiter();
            if (m_ShowTimeMinMax) {
                writeValue(formatTime(mpdh.m_MinTime));
                writeDelimiter();
            }
        }

        /**
         * Write the max value if selected and, if selected, the time where
         * it occurred
         */
        if (m_Max) {
            writeValueIfAvailable(mpdh.m_MaxValue);
            writeDelimiter();
            if (m_ShowTimeMinMax) {
                writeValue(formatTime(mpdh.m_MaxTime));
                writeDelimiter();
            }
        }
        // Write the unit of the measured value
        writeValue(mpdh.m_Unit);

        // Linebreak
        writeLinebreak();
    }

    /**
     * Write value to file if value is available (not NaN)
     */
    private void writeValueIfAvailable(double value) throws Exception {
        if (!Double.isNaN(value)) {
            // Gives six decimals with the locale's separator, for example 230.5 becomes
            // "230.500000" or "230,500000".
            writeValue(String.format(Locale.getDefault(), "%f", value));
        }
    }

    /**
     * Format time in nanoseconds to a date string
     */
    private String formatTime(long time) {
        // Zero means no time is present and gives an empty field.
        if (time == 0) {
            return "";
        }
        return m_SdfDateTime.format(time / 1000000);
    }

    /**
     * Orders by start time, then device name, then value name. m_End is ignored, and equal start
     * and equal names compare as 0.
     */
    private class MeasurePointComparator implements Comparator<MExpV2Report.MeasurePointDataHolder> {

        @Override
        public int compare(MExpV2Report.MeasurePointDataHolder o1, MExpV2Report.MeasurePointDataHolder o2) {
            long date1 = o1.m_Start;
            long date2 = o2.m_Start;
            if (date1 < date2) {
                return -1;
            } else if (date1 > date2) {
                return 1;
            } else {
                int deviceResult = o1.m_DeviceName.compareTo(o2.m_DeviceName);
                if (deviceResult != 0) {
                    return deviceResult;
                }
                return o1.m_MeasureValueName.compareTo(o2.m_MeasureValueName);
            }

        }
    }

}
