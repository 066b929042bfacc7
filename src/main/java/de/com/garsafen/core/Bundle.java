/*
 * Supplies localized texts for this package. Each static accessor looks up one fixed key with
 * NbBundle.getMessage, passing Bundle.class so that NetBeans resolves the key in the Bundle
 * properties resources of this same package for the current locale. The accessors take no
 * arguments and keep no state, so callers may use them in any order. A key that is missing from
 * the resources makes NbBundle.getMessage throw MissingResourceException rather than return a
 * fallback text.
 */
package de.com.garsafen.core;

import org.openide.util.NbBundle;

/**
 * The class is package-private, so only classes in this package, such as
 * ConfigurationItemIValueDescriptionList, can reach these texts. Each method name mirrors its key
 * with the dots turned into underscores, which keeps a key and its accessor easy to match when
 * either is renamed.
 */
class Bundle {
    static String GarsaFen_Desc() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Desc");
    }
    /**
     * Texts under the MExpV2ReportCSV prefix form one group and those under MExpV2Report form
     * another. Labels such as Avg, Max, Min and TimeMinMax exist in both groups as separate keys,
     * so editing one entry leaves its twin unchanged.
     */
    static String GarsaFen_MExpV2ReportCSV_Avg() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.Avg");
    }
    static String GarsaFen_MExpV2ReportCSV_Date() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.Date");
    }
    static String GarsaFen_MExpV2ReportCSV_DateFrom() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.DateFrom");
    }
    static String GarsaFen_MExpV2ReportCSV_DateTo() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.DateTo");
    }
    static String GarsaFen_MExpV2ReportCSV_DeviceName() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.DeviceName");
    }
    static String GarsaFen_MExpV2ReportCSV_Max() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.Max");
    }
    static String GarsaFen_MExpV2ReportCSV_MeasureValueName() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.MeasureValueName");
    }
    static String GarsaFen_MExpV2ReportCSV_Min() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.Min");
    }
    static String GarsaFen_MExpV2ReportCSV_Time() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.Time");
    }
    static String GarsaFen_MExpV2ReportCSV_TimeFrom() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.TimeFrom");
    }
    static String GarsaFen_MExpV2ReportCSV_TimeMinMax() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.TimeMinMax");
    }
    static String GarsaFen_MExpV2ReportCSV_TimeTo() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.TimeTo");
    }
    static String GarsaFen_MExpV2ReportCSV_Unit() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2ReportCSV.Unit");
    }
    static String GarsaFen_MExpV2Report_Avg() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.Avg");
    }
    static String GarsaFen_MExpV2Report_CalendarWeek() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.CalendarWeek");
    }
    static String GarsaFen_MExpV2Report_Description() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.Description");
    }
    static String GarsaFen_MExpV2Report_EndTime() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.EndTime");
    }
    /**
     * The error keys for the excel row limit, the time range and the values come in pairs: a plain
     * key and one ending in XLS. Each key of a pair is looked up separately, so the resources must
     * hold both entries.
     */
    static String GarsaFen_MExpV2Report_ErrorMessageExcelMaxRow() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.ErrorMessageExcelMaxRow");
    }
    static String GarsaFen_MExpV2Report_ErrorMessageExcelMaxRowXLS() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.ErrorMessageExcelMaxRowXLS");
    }
    /**
     * The memory and null pointer error texts have no XLS twin, so a single entry serves each of
     * them.
     */
    static String GarsaFen_MExpV2Report_ErrorMessageMemoryError() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.ErrorMessageMemoryError");
    }
    static String GarsaFen_MExpV2Report_ErrorMessageNullPointerException() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.ErrorMessageNullPointerException");
    }
    static String GarsaFen_MExpV2Report_ErrorMessageTimerange() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.ErrorMessageTimerange");
    }
    static String GarsaFen_MExpV2Report_ErrorMessageTimerangeXLS() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.ErrorMessageTimerangeXLS");
    }
    static String GarsaFen_MExpV2Report_ErrorMessageValues() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.ErrorMessageValues");
    }
    static String GarsaFen_MExpV2Report_ErrorMessageValuesXLS() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.ErrorMessageValuesXLS");
    }
    static String GarsaFen_MExpV2Report_Max() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.Max");
    }
    static String GarsaFen_MExpV2Report_Min() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.Min");
    }
    static String GarsaFen_MExpV2Report_Name() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.Name");
    }
    static String GarsaFen_MExpV2Report_StartTime() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.StartTime");
    }
    static String GarsaFen_MExpV2Report_TimeMinMax() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.TimeMinMax");
    }
    static String GarsaFen_MExpV2Report_Timerange() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.MExpV2Report.Timerange");
    }
    static String GarsaFen_Title() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Title");
    }
    /**
     * ConfigurationItemIValueDescriptionList.getDisplayName returns this text as its display name.
     */
    static String GarsaFen_ValueDescriptionList_DisplayName() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.ValueDescriptionList.DisplayName");
    }
    /**
     * This is the only key here that starts with ReWi instead of GarsaFen. It is still read from
     * the same package resources.
     */
    static String ReWi_GarsaFen_Hint_text() {
        return NbBundle.getMessage(Bundle.class, "ReWi.GarsaFen.Hint.text");
    }
    /**
     * The private constructor keeps the class a pure holder of static lookups that is never
     * instantiated.
     */
    private Bundle() {
    }
}
