/*
 * Gives typed, static access to the localized texts of the selection UI. Each method passes one
 * fixed key to NetBeans' NbBundle, which reads the text from the Bundle properties of this package
 * for the current locale. Callers use compile-checked accessors instead of writing key strings
 * themselves.
 */
package de.com.garsafen.richclient.node;

import org.openide.util.NbBundle;

/**
 * Package-private, so only classes in this package use these accessors. If a key is absent from
 * the properties, NbBundle.getMessage throws MissingResourceException when the method is called,
 * not when the class loads.
 */
class Bundle {

    /**
     * Every accessor passes only the key and no format arguments, so the stored text comes back as
     * it is written in the properties file.
     */
    static String GarsaFen_Selection_AvgCheckbox() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.AvgCheckbox");
    }

    static String GarsaFen_Selection_Basic() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.Basic");
    }

    static String GarsaFen_Selection_Day() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.Day");
    }

    static String GarsaFen_Selection_DescriptionLabel() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.DescriptionLabel");
    }

    static String GarsaFen_Selection_Hour() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.Hour");
    }

    static String GarsaFen_Selection_LabelOutputTime() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.LabelOutputTime");
    }

    /**
     * The key string must match the properties entry character for character, spelling included.
     * Renaming it here alone makes the lookup fail at runtime.
     */
    static String GarsaFen_Selection_LableEnergyValues() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.LableEnergyValues");
    }

    static String GarsaFen_Selection_MaxCheckbox() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.MaxCheckbox");
    }

    static String GarsaFen_Selection_MinCheckbox() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.MinCheckbox");
    }

    static String GarsaFen_Selection_Month() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.Month");
    }

    static String GarsaFen_Selection_QuarterHour() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.QuarterHour");
    }

    static String GarsaFen_Selection_RadiobuttonCounterValue() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.RadiobuttonCounterValue");
    }

    static String GarsaFen_Selection_RadiobuttonEndTime() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.RadiobuttonEndTime");
    }

    static String GarsaFen_Selection_RadiobuttonEnergyConsumption() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.RadiobuttonEnergyConsumption");
    }

    static String GarsaFen_Selection_RadiobuttonStartTime() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.RadiobuttonStartTime");
    }

    static String GarsaFen_Selection_Scaling() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.Scaling");
    }

    static String GarsaFen_Selection_ScalingLabel() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.ScalingLabel");
    }

    static String GarsaFen_Selection_ShowTimeMinMax() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.ShowTimeMinMax");
    }

    static String GarsaFen_Selection_TimeBaseSelection() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.TimeBaseSelection");
    }

    static String GarsaFen_Selection_Title() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.Title");
    }

    static String GarsaFen_Selection_Week() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.Week");
    }

    static String GarsaFen_Selection_Year() {
        return NbBundle.getMessage(Bundle.class, "GarsaFen.Selection.Year");
    }

    /**
     * The private constructor stops instances from being made, so all access goes through the
     * static methods.
     */
    private Bundle() {
    }
}
