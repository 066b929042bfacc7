/*
 * Presents a Swing settings page where the user picks the value aggregates to export, the form of
 * energy values, the output timestamp, a time base with its start point and scaling, and mirrors
 * each choice into an IMeasureValueTypeSelectionConfigurationItem. The constructor only builds
 * components, and setConfiguration must follow: it copies the item's values onto the controls and
 * registers the time-base buttons before it attaches the shared ItemListenerImpl, so loading
 * writes nothing back. Each later user change passes through ItemListenerImpl, which updates the
 * item, recomputes dependent enabled states and has the item re-check failures. An "isValidCalled"
 * change from the item limits the time bases to the configured range again.
 */
package de.com.garsafen.richclient.node;

import de.com.garsafen.core.api.IMeasureValueTypeSelectionConfigurationItem;
import de.com.garsafen.core.api.ITimeBase.TimeBase;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.Month;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Stellt das Panel für die Datenkonfigurationsseite dar.
 */
public class MeasureValueTypeSelectionPanel extends JPanel implements PropertyChangeListener
{
    /** Das ConfigurationItem, das die Daten für diese Panel enthält */
    private IMeasureValueTypeSelectionConfigurationItem m_Conf;
    /** ItemListener für Aktionen auf diesem Panel */
    private final MeasureValueTypeSelectionPanel.ItemListenerImpl m_ItemListener;
    /** Container aller RadioButtons für '{@link TimeBase}'. */
    private final Map<TimeBase, JRadioButton> m_TimeBaseMap = new EnumMap<>(TimeBase.class);

    /**
     * Construct a MeasureValueTypeSelectionPanel.
     */
    public MeasureValueTypeSelectionPanel()
    {
        // Builds and lays out every component before the listener exists. No control is wired to
        // the listener until setConfiguration, so no handler can reach the configuration item
        // before one is set.
        initComponents();
        // The inner listener instance is shared by every checkbox, radio button and combobox, so
        // one handler has to tell the sources apart by type and identity.
        m_ItemListener = new MeasureValueTypeSelectionPanel.ItemListenerImpl();
    }

    /**
     * Get the Name of the Panel
     */
    @Override
    public String getName()
    {
        // Returns the bundle title instead of the component name "Form" that initComponents
        // assigns, so callers of getName see the localized title whatever name the layout code
        // set.
        return Bundle.GarsaFen_Selection_Title();
    }

    /**
     * Diese Methode stellt allen auf diesem Panel enthalteten Components die aus dem Übergebenen
     * ConfigurationItem ermittelten Informationen entsprechend dar.<br>
     * 
     * @param iConfigurationItem das ConfigurationItem mit den darzustellenden Daten
     */
    protected void setConfiguration(IMeasureValueTypeSelectionConfigurationItem iConfigurationItem)
    {
        // Every handler, setTimeBaseEnabled and propertyChange dereference this item, so it is
        // stored before any listener below is attached. The item itself is kept, not a copy, so
        // the panel writes straight into the caller's object.
        m_Conf = iConfigurationItem;

        // Registers the panel for the item's property changes. propertyChange reacts only to the
        // "isValidCalled" name.
        m_Conf.addPropertyChangeListener(this);

        // The fixed German and English texts from initComponents are overwritten here with bundle
        // texts, so the visible labels come from the bundle once a configuration is loaded.
        lbDescription.setText(Bundle.GarsaFen_Selection_DescriptionLabel());
        lbEnergyValues.setText(Bundle.GarsaFen_Selection_LableEnergyValues());
        lbTimeBaseSelection.setText(Bundle.GarsaFen_Selection_TimeBaseSelection());
        lbOutputTime.setText(Bundle.GarsaFen_Selection_LabelOutputTime());
        lbScaling.setText(Bundle.GarsaFen_Selection_ScalingLabel());

        // Daten für Wertemenge
        cbMin.setText(Bundle.GarsaFen_Selection_MinCheckbox());
        cbMax.setText(Bundle.GarsaFen_Selection_MaxCheckbox());
        cbAvg.setText(Bundle.GarsaFen_Selection_AvgCheckbox());
        // Each control gets its value from the item before its listener is added. The reverse
        // order would fire itemStateChanged during loading, write the value straight back and run
        // a failure check on a half-loaded panel.
        cbMin.setSelected(m_Conf.isMin().getValue());
        cbMin.addItemListener(m_ItemListener);
        cbMax.setSelected(m_Conf.isMax().getValue());
        cbMax.addItemListener(m_ItemListener);
        cbAvg.setSelected(m_Conf.isAvg().getValue());
        cbAvg.addItemListener(m_ItemListener);
        // cbShowTimeMinMax is loaded like the other checkboxes. Its enabled state is set further
        // down, from cbMin and cbMax.
        cbShowTimeMinMax.setText(Bundle.GarsaFen_Selection_ShowTimeMinMax());
        cbShowTimeMinMax.setSelected(m_Conf.showTimeMinMax().getValue());
        cbShowTimeMinMax.addItemListener(m_ItemListener);
        // Radiobuttons für Enegriewerte
        rbCounterValue.setText(Bundle.GarsaFen_Selection_RadiobuttonCounterValue());
        // Both energy radios share btnGroupErnergiewerte. If the item reports both flags as true,
        // the later setSelected on rbEnergyConsumption wins and clears rbCounterValue.
        rbCounterValue.setSelected(m_Conf.isCounterValue().getValue());
        rbCounterValue.addItemListener(m_ItemListener);
        rbEnergyConsumption.setText(Bundle.GarsaFen_Selection_RadiobuttonEnergyConsumption());
        rbEnergyConsumption.setSelected(m_Conf.isEnergyConsumption().getValue());
        rbEnergyConsumption.addItemListener(m_ItemListener);
        // Radibuttons für Timestamp
        rbStartTime.setText(Bundle.GarsaFen_Selection_RadiobuttonStartTime());
        // The output-time pair works the same way in btnGroupOutputTime. rbStartTime starts
        // selected from initComponents, and a true flag from the item overrides that default;
        // setSelected(false) cannot deselect a grouped button, so with both flags false
        // rbStartTime stays selected.
        rbStartTime.setSelected(m_Conf.isStartTime().getValue());
        rbStartTime.addItemListener(m_ItemListener);
        rbEndTime.setText(Bundle.GarsaFen_Selection_RadiobuttonEndTime());
        rbEndTime.setSelected(m_Conf.isEndTime().getValue());
        rbEndTime.addItemListener(m_ItemListener);
        // Radiobuttons für Zeitbasis bestimmen
        rbBasic.setText(Bundle.GarsaFen_Selection_Basic());
        // Buttons are registered in the map before the configured base is looked up, and
        // that lookup depends on the entries.
        addRadioButton(TimeBase.BASIC, rbBasic);
        rbQuarterHour.setText(Bundle.GarsaFen_Selection_QuarterHour());
        // Each base's button is entered under its TimeBase key; a second put for the same key
        // would replace the earlier button. The lookup of the configured base right after this
        // block only finds buttons registered here.
        addRadioButton(TimeBase.QUARTERHOUR, rbQuarterHour);
        rbHour.setText(Bundle.GarsaFen_Selection_Hour());
        addRadioButton(TimeBase.HOUR, rbHour);
        rbDay.setText(Bundle.GarsaFen_Selection_Day());
        addRadioButton(TimeBase.DAY, rbDay);
        rbWeek.setText(Bundle.GarsaFen_Selection_Week());
        addRadioButton(TimeBase.WEEK, rbWeek);
        rbMonth.setText(Bundle.GarsaFen_Selection_Month());
        addRadioButton(TimeBase.MONTH, rbMonth);
        rbYear.setText(Bundle.GarsaFen_Selection_Year());
        addRadioButton(TimeBase.YEAR, rbYear);

        // Markiert die Timebase aus der Konfiguration
        getRadioButton(m_Conf.getTimeBase()).setSelected(true);
        // Add listener to know, when the selection is changed.
        rbBasic.addItemListener(m_ItemListener);
        // The seven time-base listeners are attached only after the configured base has been
        // selected, so that initial selection is not reported back to the item as a user change.
        rbQuarterHour.addItemListener(m_ItemListener);
        rbHour.addItemListener(m_ItemListener);
        rbDay.addItemListener(m_ItemListener);
        rbWeek.addItemListener(m_ItemListener);
        rbMonth.addItemListener(m_ItemListener);
        rbYear.addItemListener(m_ItemListener);
        // disable ShowMinMaxTime, when neither Min nor Max is selected
        cbShowTimeMinMax.setEnabled(cbMax.isSelected() || cbMin.isSelected());
        // Enable the timebase, that you can use
        setTimeBaseEnabled();
        // ComboboxStatus setzen
        setComboboxStatus();
        // Runs after setTimeBaseEnabled, which may have moved the selection to rbBasic, so the
        // combobox and energy-radio states follow the final time base. For example, a configured
        // WEEK that no longer fits the range leaves rbBasic selected, all three comboboxes
        // disabled and both energy radios disabled.
        setEnergyValuesStatus();
        // StartingDays eintragen
        fillcobWeekStartingDay();
        // Starttag selectieren
        cobWeekStartingDay.setSelectedIndex(m_Conf.getStartPoint(TimeBase.WEEK) - 1);
        // getStartPoint is 1-based while combobox indices are 0-based, hence the minus one. A
        // stored week start point of 2 selects index 1, the second day counted from the locale's
        // first weekday. The listener comes after the selection, so the initial index is not
        // written back.
        cobWeekStartingDay.addItemListener(m_ItemListener);
        // StratingDays eintragen
        fillcobMonthStartingDay();
        // Starttag selectieren
        cobMonthStartingDay.setSelectedIndex(m_Conf.getStartPoint(TimeBase.MONTH) - 1);
        // Day numbers are listed from 1, so a stored 15 selects index 14, the entry "15".
        cobMonthStartingDay.addItemListener(m_ItemListener);
        // Startmonate eintragen
        fillcobYearStartingMonth();
        // Startmonat selectieren
        cobYearStartingMonth.setSelectedIndex(m_Conf.getStartPoint(TimeBase.YEAR) - 1);
        // Months are listed January first, so a stored 4 selects index 3, the localized name of
        // April.
        cobYearStartingMonth.addItemListener(m_ItemListener);
        // Enable Scaling
        cbScaling.setText(Bundle.GarsaFen_Selection_Scaling());
        // Scaling has no dependent controls. Its change only updates the item and re-runs the
        // shared show-time enabling step in the handler.
        cbScaling.setSelected(m_Conf.isScaling().getValue());
        cbScaling.addItemListener(m_ItemListener);

        // Daten auf Korrektheit prüfen
        m_Conf.setElementFailureStatus();
    }

    /**
     * Sets enable state of all Timebase buttons
     */
    private void setTimeBaseEnabled()
    {
        // The range is bounded in one of two ways: an individual start and end read from the item,
        // or a predefined range kind queried through isTimerangeDay, isTimerangeMonth and
        // isTimerangeYear.
        if (m_Conf.isTimerangeIndividuell())
        {
            // Start and end are nanosecond counts since the epoch. They are turned into zoned
            // times so that the plus methods below follow the calendar of the default zone.
            ZonedDateTime zdtStart = getDateFromNanos(m_Conf.getTimerangeStart());
            ZonedDateTime zdtEnd = getDateFromNanos(m_Conf.getTimerangeEnd());
            // Enable timebases, if time-period is long enough
            rbQuarterHour.setEnabled(!(zdtStart.plusMinutes(15).isAfter(zdtEnd)));
            rbHour.setEnabled(!(zdtStart.plusHours(1).isAfter(zdtEnd)));
            // plusDays works on local date and time, so across a daylight-saving switch one day
            // from 00:00 reaches 00:00 the next day even though 23 or 25 hours pass.
            rbDay.setEnabled(!(zdtStart.plusDays(1).isAfter(zdtEnd)));
            rbWeek.setEnabled(!(zdtStart.plusWeeks(1).isAfter(zdtEnd)));
            // plusMonths clamps to the last valid day of the target month. From 31 January at a
            // given time, one month reaches 28 February at that time in a common year, so a range
            // ending there enables MONTH.
            rbMonth.setEnabled(!(zdtStart.plusMonths(1).isAfter(zdtEnd)));
            // plusYears from 29 February lands on 28 February of the next year, which is then the
            // earliest end that enables YEAR.
            rbYear.setEnabled(!(zdtStart.plusYears(1).isAfter(zdtEnd)));
        }
        else
        {
            // enable depending on the selected time range
            rbQuarterHour.setEnabled(true);
            // For predefined ranges, quarter hour, hour and day are enabled in every case. rbBasic
            // is touched in neither branch and keeps whatever enabled state it has.
            rbHour.setEnabled(true);
            rbDay.setEnabled(true);
            // Week is withheld only for a day range, month needs a month or year range, and year
            // needs a year range. For example, a month range enables week and month but disables
            // year.
            rbWeek.setEnabled(!m_Conf.isTimerangeDay());
            rbMonth.setEnabled(m_Conf.isTimerangeMonth() || m_Conf.isTimerangeYear());
            rbYear.setEnabled(m_Conf.isTimerangeYear());
        }

        // if a selected RadioButton is now disabled, use the basic timebase
        ButtonModel selected = btnGroupZeitbasis.getSelection();
        // ButtonGroup.getSelection returns null when no button of the group is selected. That case
        // and a selected but disabled button both lead to the fallback below.
        if ((selected == null) ||
                (selected != null && !selected.isEnabled()))
        {
            // Selecting rbBasic here fires ItemListenerImpl whenever the listeners are attached,
            // as they are in setConfiguration and on every property change. The item is therefore
            // set to BASIC with start point 1, and the energy radios and comboboxes are disabled
            // through the handler.
            rbBasic.setSelected(true);
        }
    }

    /**
     * Returnes a ZonedDateTime from given value in nanoseconds. This method converts the nanoseconds to milliseconds
     * and then generates a ZonedDateTime.
     * 
     * @param nanos the time in nanoseconds since the epoch
     * @return the time in the system default zone
     */
    private ZonedDateTime getDateFromNanos(long nanos)
    {
        // Integer division truncates toward zero and drops sub-millisecond parts: 1_500_000_999 ns
        // becomes 1500 ms. ZoneId.systemDefault() means the same value can give different
        // wall-clock times on machines with different zones.
        return ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(nanos / 1000000),
                ZoneId.systemDefault());
    }

    /**
     * Setzt das Verhalten der dazu gehörigen Combo-Boxen
     */
    protected void setComboboxStatus()
    {
        // Enable only the combobox of the selected time base
        cobWeekStartingDay.setEnabled(rbWeek.isSelected());
        // Only the combobox of the selected base is editable. ItemListenerImpl stores a combobox
        // change as the start point whichever combobox sent it, and this enabling keeps user edits
        // to the combobox of the current base.
        cobMonthStartingDay.setEnabled(rbMonth.isSelected());
        cobYearStartingMonth.setEnabled(rbYear.isSelected());
    }

    /**
     * deactivates counter value and energyconsumption when the selected timebase is basic
     */
    protected void setEnergyValuesStatus()
    {
        // The BASIC time base disables both energy-value radios. Their selection and the item's
        // flags are left unchanged.
        rbCounterValue.setEnabled(!rbBasic.isSelected());
        rbEnergyConsumption.setEnabled(!rbBasic.isSelected());
    }

    /**
     * Füllt die WeekStartingDays ComboBox mit den für die Aktuelle Locale passenden Tagen und lässt diese
     * int der richtigen Reihenfolge darstellen
     */
    private void fillcobWeekStartingDay()
    {
        // Aktuelle Locale abfragen
        Locale loc = Locale.getDefault();

        /*
         * Wochenfelder werden benötigt um Aktuelle Locale als Grundlage zu nehmen
         */
        WeekFields wf = WeekFields.of(loc);

        /*
         * gleichnamige Methode, ruft den ersten tag der aktuellen Woche auf
         */
        DayOfWeek day = wf.getFirstDayOfWeek();

        // ComboBox leeren
        cobWeekStartingDay.removeAllItems();

        // Wochentage per schleife aufrufen und in combobox schreiben
        for (int i = 0; i < (DayOfWeek.values().length); i++)
        {
            /*
             * schreibt Wochentage als String in Combobox, lokalisiert nach der aktuellen Locale
             */
            cobWeekStartingDay.addItem(day.getDisplayName(TextStyle.FULL, loc));
            // inkrementiert dayZaehler
            day = day.plus(1L);
        }
    }

    /**
     * Methode fills the combobox of MonthStartingDays with the day numbers 1 to 31.
     */
    private void fillcobMonthStartingDay()
    {
        // Clears first so that a repeated setConfiguration does not append a second run of 31
        // entries.
        cobMonthStartingDay.removeAllItems();

        // Monatstage von 1 bis 31 durchschleifen und in combobox eintragen
        for (int i = 1; i < 32; i++)
        {
            // Entries are the strings "1" to "31" at indices 0 to 30, so the start point the
            // listener stores (index plus one) equals the day number shown.
            cobMonthStartingDay.addItem(String.valueOf(i));
        }
    }

    /**
     * Methode fills the combobox of YearStartingDays with the local-spezific year starting months.
     * Works like the method for fillcobMonthStartingDay
     */
    private void fillcobYearStartingMonth()
    {
        // Cleared before filling, like the other two comboboxes. The twelve entries come from
        // Month.of(1) to Month.of(12) in the default locale, so index plus one equals the month
        // number.
        cobYearStartingMonth.removeAllItems();

        // Jahresmonate von 1 bis 12 durchschleifen
        for (int i = 1; i <= 12; i++)
        {
            /*
             * ermittelt Monatsname aus Monatsnummer für die aktuelle Locale
             */
            cobYearStartingMonth.addItem(Month.of(i).getDisplayName(TextStyle.FULL, Locale.getDefault()));
        }
    }

    /**
     * Updates the ElementFailure Status
     */
    protected void updateFailureStatus()
    {

    }

    /**
     * Adds a new radiobutton into the container.
     * 
     * @param timeBase the '{@link TimeBase}' of the ButtonModel.
     * @param radioButton the '{@link JRadioButton}'.
     */
    public void addRadioButton(final TimeBase timeBase, final JRadioButton radioButton)
    {
        // EnumMap keeps its keys in TimeBase declaration order and throws a NullPointerException
        // for a null key.
        m_TimeBaseMap.put(timeBase, radioButton);
    }

    /**
     * Checks if the container contains the button.
     * 
     * @param radioButton the '{@link JRadioButton}'
     * @return <code>true</code>, if the radiobutton could found in the container, otherwise <code>false</code>
     */
    public boolean containsRadioButton(final JRadioButton radioButton)
    {
        // containsValue checks the stored buttons one by one. ItemListenerImpl uses it to tell
        // time-base radios apart from the other radio buttons on the panel.
        return m_TimeBaseMap.containsValue(radioButton);
    }

    /**
     * Returns the '{@link TimeBase}' from a '{@link JRadioButton}'.
     * 
     * @param radioButton the '{@link JRadioButton}'
     * @return the '{@link TimeBase}'
     */
    public TimeBase getTimeBase(final JRadioButton radioButton)
    {
        // Walks the TimeBase constants in declaration order and returns the first one whose
        // registered button equals the argument.
        for (final TimeBase timeBase : TimeBase.values())
        {
            // JRadioButton keeps the identity equality inherited from Object, so only the
            // registered instance itself matches, not another button with the same text.
            if (m_TimeBaseMap.get(timeBase).equals(radioButton))
            {
                return timeBase;
            }
        }
        // Reached when the button is registered under no base.
        return null;
    }

    /**
     * Returns the '{@link JRadioButton}' from a '{@link TimeBase}'.
     * 
     * @param timeBase the '{@link TimeBase}'.
     * @return the '{@link JRadioButton}'
     */
    public JRadioButton getRadioButton(final TimeBase timeBase)
    {
        // For a base that was never registered the method yields null. setConfiguration therefore
        // registers all seven bases before it looks up the configured one.
        if (m_TimeBaseMap.containsKey(timeBase))
        {
            return m_TimeBaseMap.get(timeBase);
        }
        return null;
    }

    /**
     * Defines the Actions of the Components of this Panel, when they change state.<br>
     * These Actions are the changing of the config-data, the enabled state of the dependent components and the
     * FailureDetection.
     */
    class ItemListenerImpl implements ItemListener
    {
        /**
         * The Actions of the Components of this Panel, when they change state.
         */
        @Override
        public void itemStateChanged(ItemEvent evt)
        {
            // Überprüft, ob es sich beim Auslöser um einen aus- oder abgewählten Eintrag handelte.
            if ((evt.getStateChange() == ItemEvent.DESELECTED) || (evt.getStateChange() == ItemEvent.SELECTED))
            {
                // Prüft, ob die ausgewählte Quelle CB, RB(JRadiobutton und JCombobox) ist
                if (evt.getItemSelectable() instanceof JCheckBox)
                {
                    // The state is read from the component itself. The following if statements are
                    // not chained with else, but each tests a different checkbox, so at most one
                    // runs. After any checkbox change, cbShowTimeMinMax is enabled only while min
                    // or max is checked: unchecking cbMin with cbMax unchecked disables it, but
                    // its checked state and the item's value stay as they are.
                    boolean selected = ((JCheckBox) evt.getItemSelectable()).isSelected();
                    if (evt.getSource() == cbMin)
                    {
                        m_Conf.isMin().setValue(selected);
                    }
                    if (evt.getSource() == cbMax)
                    {
                        m_Conf.isMax().setValue(selected);
                    }
                    if (evt.getSource() == cbAvg)
                    {
                        m_Conf.isAvg().setValue(selected);
                    }
                    if (evt.getSource() == cbShowTimeMinMax)
                    {
                        m_Conf.showTimeMinMax().setValue(selected);
                    }
                    if (evt.getSource() == cbScaling)
                    {
                        m_Conf.isScaling().setValue(selected);
                    }
                    // disable cbShowTimeMinMax, when neither Min nor Max is selected
                    cbShowTimeMinMax.setEnabled(cbMax.isSelected() || cbMin.isSelected());
                }

                if (evt.getItemSelectable() instanceof JRadioButton)
                {
                    // Grouped radio buttons report both events: the previously selected button
                    // sends DESELECTED first and the new one then sends SELECTED. Handling both
                    // keeps paired flags such as isCounterValue and isEnergyConsumption in step,
                    // since each flag is written separately.
                    boolean selected = ((JRadioButton) evt.getItemSelectable()).isSelected();
                    if (evt.getSource() == rbCounterValue)
                    {
                        // Written with the state the button has now, so the DESELECTED event of
                        // this button stores false.
                        m_Conf.isCounterValue().setValue(selected);
                    }
                    else if (evt.getSource() == rbEnergyConsumption)
                    {
                        m_Conf.isEnergyConsumption().setValue(selected);
                    }
                    else if (evt.getSource() == rbStartTime)
                    {
                        m_Conf.isStartTime().setValue(selected);
                    }
                    else if (evt.getSource() == rbEndTime)
                    {
                        m_Conf.isEndTime().setValue(selected);
                    }
                    else if (containsRadioButton((JRadioButton) evt.getSource()))
                    {
                        // For a time base, the DESELECTED event of the old button writes the old
                        // base first, and the SELECTED event of the new button then overwrites it,
                        // so the item ends with the new base.
                        TimeBase tb = getTimeBase((JRadioButton) evt.getSource());
                        m_Conf.setTimeBaseSelected(tb);
                        // The start point comes from the base's own combobox or from a fixed
                        // value, so switching base also switches the start point. For example,
                        // choosing MONTH while cobMonthStartingDay shows "10" stores 10.
                        m_Conf.setStartPoint(getStartPointFromCOB(tb));
                    }

                    // Runs after every radio change, so picking or leaving rbBasic, rbWeek,
                    // rbMonth or rbYear immediately updates which comboboxes and energy radios are
                    // enabled.
                    setComboboxStatus();
                    setEnergyValuesStatus();
                }
                if (evt.getItemSelectable() instanceof JComboBox)
                {
                    // A JComboBox also sends DESELECTED for the old entry and SELECTED for the new
                    // one, so the start point is written twice with the same current index.
                    // getSelectedIndex is -1 on an empty combobox, which would store 0.
                    int selected = ((JComboBox) evt.getItemSelectable()).getSelectedIndex();
                    // Converts the index to the 1-based start point. The third entry of
                    // cobYearStartingMonth (index 2, March) stores 3.
                    m_Conf.setStartPoint(selected + 1);
                }

                // check changed data for failures
                m_Conf.setElementFailureStatus();
                updateFailureStatus();
            }
        }
    }

    /**
     * Fetches the selected value from a combobox
     * 
     * @param tb the TimeBase from that the value should be taken
     * @return the selected value
     */
    private int getStartPointFromCOB(TimeBase tb)
    {
        // Maps a base to the start point stored when that base gets selected. BASIC gives the
        // fixed value 1, QUARTERHOUR gives 15, and HOUR or DAY give 0; the other bases give the
        // 1-based index of their own combobox.
        switch (tb)
        {
            case BASIC:
                return 1;
            case QUARTERHOUR:
                return 15;
            case HOUR:
            case DAY:
                return 0;
            case WEEK:
                // The week value counts from the locale's first weekday, because
                // fillcobWeekStartingDay lists days starting at WeekFields.getFirstDayOfWeek.
                // Index 0 is Monday under a German locale but Sunday under a US locale.
                return cobWeekStartingDay.getSelectedIndex() + 1;
            case MONTH:
                return cobMonthStartingDay.getSelectedIndex() + 1;
            case YEAR:
                return cobYearStartingMonth.getSelectedIndex() + 1;
        }
        // Reached only for a TimeBase constant named in no case. A null base already fails at the
        // switch with a NullPointerException.
        return 0;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // The three ButtonGroups make each radio set mutually exclusive: time base, energy values
        // and output time. setTimeBaseEnabled reads btnGroupZeitbasis to find the selected base.
        btnGroupZeitbasis = new javax.swing.ButtonGroup();
        btnGroupErnergiewerte = new javax.swing.ButtonGroup();
        btnGroupOutputTime = new javax.swing.ButtonGroup();
        pnlWertemenge = new javax.swing.JPanel();
        lbErrMsg = new javax.swing.JLabel();
        lbDescription = new javax.swing.JLabel();
        cbMin = new javax.swing.JCheckBox();
        cbMax = new javax.swing.JCheckBox();
        cbAvg = new javax.swing.JCheckBox();
        cbShowTimeMinMax = new javax.swing.JCheckBox();
        pnlEnergiewerte = new javax.swing.JPanel();
        rbCounterValue = new javax.swing.JRadioButton();
        rbEnergyConsumption = new javax.swing.JRadioButton();
        lbEnergyValues = new javax.swing.JLabel();
        pnlZeitbasis = new javax.swing.JPanel();
        pnlZeitbasisRechts = new javax.swing.JPanel();
        rbWeek = new javax.swing.JRadioButton();
        rbMonth = new javax.swing.JRadioButton();
        cobMonthStartingDay = new javax.swing.JComboBox<>();
        rbYear = new javax.swing.JRadioButton();
        cobYearStartingMonth = new javax.swing.JComboBox<>();
        cobWeekStartingDay = new javax.swing.JComboBox<>();
        pnlZeitbasisLinks = new javax.swing.JPanel();
        lbTimeBaseSelection = new javax.swing.JLabel();
        rbDay = new javax.swing.JRadioButton();
        rbBasic = new javax.swing.JRadioButton();
        rbQuarterHour = new javax.swing.JRadioButton();
        rbHour = new javax.swing.JRadioButton();
        pnlOutputTime = new javax.swing.JPanel();
        rbStartTime = new javax.swing.JRadioButton();
        rbEndTime = new javax.swing.JRadioButton();
        lbOutputTime = new javax.swing.JLabel();
        pnlScaling = new javax.swing.JPanel();
        lbErrMsg1 = new javax.swing.JLabel();
        lbScaling = new javax.swing.JLabel();
        cbScaling = new javax.swing.JCheckBox();

        // Minimum and preferred size are both 680 by 480 pixels.
        setMinimumSize(new java.awt.Dimension(680, 480));
        setName("Form"); // NOI18N
        setPreferredSize(new java.awt.Dimension(680, 480));

        pnlWertemenge.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlWertemenge.setName("pnlWertemenge"); // NOI18N

        // Both error labels get a red foreground and no text at this point.
        lbErrMsg.setForeground(new java.awt.Color(255, 0, 0));
        lbErrMsg.setName("lbErrMsg"); // NOI18N

        // The literal texts given here are replaced by bundle texts in setConfiguration.
        lbDescription.setText("Wähle die zu exportierende Wertemenge zu den ausgewählten Messwerten");
        lbDescription.setName("lbDescription"); // NOI18N

        cbMin.setText("Minimalwert");
        cbMin.setName("cbMin"); // NOI18N

        cbMax.setText("Maximalwert");
        cbMax.setName("cbMax"); // NOI18N

        cbAvg.setText("Mittelwert");
        cbAvg.setName("cbAvg"); // NOI18N

        cbShowTimeMinMax.setText("Show Time for Min- and Max-Value");
        cbShowTimeMinMax.setName("cbShowTimeMinMax"); // NOI18N

        javax.swing.GroupLayout pnlWertemengeLayout = new javax.swing.GroupLayout(pnlWertemenge);
        pnlWertemenge.setLayout(pnlWertemengeLayout);
        pnlWertemengeLayout.setHorizontalGroup(
            pnlWertemengeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlWertemengeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlWertemengeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlWertemengeLayout.createSequentialGroup()
                        .addGroup(pnlWertemengeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(pnlWertemengeLayout.createSequentialGroup()
                                .addGap(103, 103, 103)
                                .addComponent(lbErrMsg, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(pnlWertemengeLayout.createSequentialGroup()
                                .addGroup(pnlWertemengeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(lbDescription)
                                    .addComponent(cbAvg)
                                    .addComponent(cbMax))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())
                    .addGroup(pnlWertemengeLayout.createSequentialGroup()
                        .addComponent(cbMin)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(cbShowTimeMinMax)
                        .addGap(125, 125, 125)))
                .addContainerGap())
        );
        pnlWertemengeLayout.setVerticalGroup(
            pnlWertemengeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlWertemengeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbDescription)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlWertemengeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cbMin)
                    .addComponent(cbShowTimeMinMax))
                .addGap(3, 3, 3)
                .addComponent(cbMax)
                .addGap(2, 2, 2)
                .addComponent(cbAvg)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lbErrMsg)
                .addGap(6, 6, 6))
        );

        pnlEnergiewerte.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlEnergiewerte.setName("pnlEnergiewerte"); // NOI18N

        // Buttons join their groups here, before setConfiguration selects anything, so each group
        // allows only one choice from the first load onward.
        btnGroupErnergiewerte.add(rbCounterValue);
        rbCounterValue.setText("Counter value");
        rbCounterValue.setName("rbCounterValue"); // NOI18N

        btnGroupErnergiewerte.add(rbEnergyConsumption);
        rbEnergyConsumption.setText("Energy Consumption");
        rbEnergyConsumption.setName("rbEnergyConsumption"); // NOI18N

        lbEnergyValues.setText("Energy values");
        lbEnergyValues.setName("lbEnergyValues"); // NOI18N

        javax.swing.GroupLayout pnlEnergiewerteLayout = new javax.swing.GroupLayout(pnlEnergiewerte);
        pnlEnergiewerte.setLayout(pnlEnergiewerteLayout);
        pnlEnergiewerteLayout.setHorizontalGroup(
            pnlEnergiewerteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlEnergiewerteLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlEnergiewerteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(rbEnergyConsumption)
                    .addComponent(rbCounterValue)
                    .addComponent(lbEnergyValues))
                .addContainerGap(145, Short.MAX_VALUE))
        );
        pnlEnergiewerteLayout.setVerticalGroup(
            pnlEnergiewerteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlEnergiewerteLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbEnergyValues)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbCounterValue)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbEnergyConsumption)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pnlZeitbasis.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlZeitbasis.setName("pnlZeitbasis"); // NOI18N

        pnlZeitbasisRechts.setName("pnlZeitbasisRechts"); // NOI18N

        btnGroupZeitbasis.add(rbWeek);
        rbWeek.setText("Woche");
        rbWeek.setName("rbWeek"); // NOI18N

        btnGroupZeitbasis.add(rbMonth);
        rbMonth.setText("Monat");
        rbMonth.setName("rbMonth"); // NOI18N

        cobMonthStartingDay.setName("cobMonthStartingDay"); // NOI18N

        btnGroupZeitbasis.add(rbYear);
        rbYear.setText("Jahr");
        rbYear.setName("rbYear"); // NOI18N

        cobYearStartingMonth.setName("cobYearStartingMonth"); // NOI18N

        cobWeekStartingDay.setName("cobWeekStartingDay"); // NOI18N

        javax.swing.GroupLayout pnlZeitbasisRechtsLayout = new javax.swing.GroupLayout(pnlZeitbasisRechts);
        pnlZeitbasisRechts.setLayout(pnlZeitbasisRechtsLayout);
        pnlZeitbasisRechtsLayout.setHorizontalGroup(
            pnlZeitbasisRechtsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZeitbasisRechtsLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(pnlZeitbasisRechtsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(rbYear)
                    .addComponent(rbWeek)
                    .addComponent(rbMonth))
                .addGap(18, 18, 18)
                .addGroup(pnlZeitbasisRechtsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cobWeekStartingDay, javax.swing.GroupLayout.PREFERRED_SIZE, 155, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cobMonthStartingDay, javax.swing.GroupLayout.PREFERRED_SIZE, 155, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cobYearStartingMonth, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 155, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(37, Short.MAX_VALUE))
        );
        // linkSize gives the three comboboxes one common width, the largest of their preferred
        // widths of 155 pixels. The next call does the same for the week, month and year buttons.
        pnlZeitbasisRechtsLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cobMonthStartingDay, cobWeekStartingDay, cobYearStartingMonth});

        pnlZeitbasisRechtsLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {rbMonth, rbWeek, rbYear});

        pnlZeitbasisRechtsLayout.setVerticalGroup(
            pnlZeitbasisRechtsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZeitbasisRechtsLayout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addGroup(pnlZeitbasisRechtsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rbWeek, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cobWeekStartingDay, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlZeitbasisRechtsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rbMonth, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cobMonthStartingDay, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlZeitbasisRechtsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rbYear, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cobYearStartingMonth, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The vertical link gives the week, month and year buttons one common height, matching the
        // fixed 25-pixel rows of the left column.
        pnlZeitbasisRechtsLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {rbMonth, rbWeek, rbYear});

        pnlZeitbasisLinks.setName("pnlZeitbasisLinks"); // NOI18N

        lbTimeBaseSelection.setText("Time base selection");
        lbTimeBaseSelection.setName("lbTimeBaseSelection"); // NOI18N

        btnGroupZeitbasis.add(rbDay);
        rbDay.setText("Tag");
        rbDay.setName("rbDay"); // NOI18N

        btnGroupZeitbasis.add(rbBasic);
        // rbBasic starts selected, so the time-base group already has a selection before
        // setConfiguration picks the configured base.
        rbBasic.setSelected(true);
        rbBasic.setText("Grundeinstellungen");
        rbBasic.setName("rbBasic"); // NOI18N

        btnGroupZeitbasis.add(rbQuarterHour);
        rbQuarterHour.setText("15 MInuten");
        rbQuarterHour.setName("rbQuarterHour"); // NOI18N

        btnGroupZeitbasis.add(rbHour);
        rbHour.setText("Stunde");
        rbHour.setName("rbHour"); // NOI18N

        javax.swing.GroupLayout pnlZeitbasisLinksLayout = new javax.swing.GroupLayout(pnlZeitbasisLinks);
        pnlZeitbasisLinks.setLayout(pnlZeitbasisLinksLayout);
        pnlZeitbasisLinksLayout.setHorizontalGroup(
            pnlZeitbasisLinksLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZeitbasisLinksLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlZeitbasisLinksLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(rbHour, javax.swing.GroupLayout.PREFERRED_SIZE, 258, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlZeitbasisLinksLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(rbBasic, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(rbQuarterHour, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(rbDay, javax.swing.GroupLayout.PREFERRED_SIZE, 238, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbTimeBaseSelection))
                .addContainerGap(14, Short.MAX_VALUE))
        );
        pnlZeitbasisLinksLayout.setVerticalGroup(
            pnlZeitbasisLinksLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZeitbasisLinksLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbTimeBaseSelection)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbBasic, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbQuarterHour, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbHour, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbDay)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout pnlZeitbasisLayout = new javax.swing.GroupLayout(pnlZeitbasis);
        pnlZeitbasis.setLayout(pnlZeitbasisLayout);
        // Places the left column (basic, quarter hour, hour, day) and the right column (week,
        // month, year with their comboboxes) side by side, at least 18 pixels apart.
        pnlZeitbasisLayout.setHorizontalGroup(
            pnlZeitbasisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlZeitbasisLayout.createSequentialGroup()
                .addComponent(pnlZeitbasisLinks, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, Short.MAX_VALUE)
                .addComponent(pnlZeitbasisRechts, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(72, 72, 72))
        );
        pnlZeitbasisLayout.setVerticalGroup(
            pnlZeitbasisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZeitbasisLayout.createSequentialGroup()
                .addGroup(pnlZeitbasisLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(pnlZeitbasisLinks, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlZeitbasisRechts, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pnlOutputTime.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlOutputTime.setName("pnlOutputTime"); // NOI18N

        btnGroupOutputTime.add(rbStartTime);
        // rbStartTime starts selected as the default of the output-time group.
        rbStartTime.setSelected(true);
        rbStartTime.setText("Start time");
        rbStartTime.setName("rbStartTime"); // NOI18N

        btnGroupOutputTime.add(rbEndTime);
        rbEndTime.setText("End Time");
        rbEndTime.setName("rbEndTime"); // NOI18N

        lbOutputTime.setText("Select the output time");
        lbOutputTime.setName("lbOutputTime"); // NOI18N

        javax.swing.GroupLayout pnlOutputTimeLayout = new javax.swing.GroupLayout(pnlOutputTime);
        pnlOutputTime.setLayout(pnlOutputTimeLayout);
        pnlOutputTimeLayout.setHorizontalGroup(
            pnlOutputTimeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlOutputTimeLayout.createSequentialGroup()
                .addGroup(pnlOutputTimeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlOutputTimeLayout.createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addGroup(pnlOutputTimeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(rbEndTime)
                            .addComponent(rbStartTime)))
                    .addGroup(pnlOutputTimeLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lbOutputTime)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlOutputTimeLayout.setVerticalGroup(
            pnlOutputTimeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlOutputTimeLayout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addComponent(lbOutputTime)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbStartTime)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbEndTime)
                .addContainerGap(8, Short.MAX_VALUE))
        );

        pnlScaling.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlScaling.setName("pnlScaling"); // NOI18N

        lbErrMsg1.setForeground(new java.awt.Color(255, 0, 0));
        lbErrMsg1.setName("lbErrMsg1"); // NOI18N

        lbScaling.setText("Skalierung");
        lbScaling.setName("lbScaling"); // NOI18N

        cbScaling.setText("Leistungs- und Energiewerte automatisch skalieren");
        cbScaling.setName("cbScaling"); // NOI18N

        javax.swing.GroupLayout pnlScalingLayout = new javax.swing.GroupLayout(pnlScaling);
        pnlScaling.setLayout(pnlScalingLayout);
        pnlScalingLayout.setHorizontalGroup(
            pnlScalingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlScalingLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlScalingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(pnlScalingLayout.createSequentialGroup()
                        .addGap(103, 103, 103)
                        .addComponent(lbErrMsg1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(pnlScalingLayout.createSequentialGroup()
                        .addGroup(pnlScalingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lbScaling)
                            .addComponent(cbScaling))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlScalingLayout.setVerticalGroup(
            pnlScalingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlScalingLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbScaling)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbScaling)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 38, Short.MAX_VALUE)
                .addComponent(lbErrMsg1)
                .addGap(6, 6, 6))
        );

        // The top-level layout stacks, from top to bottom, the value-set panel, the energy and
        // scaling panels side by side, the time-base panel and the output-time panel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(pnlZeitbasis, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(pnlEnergiewerte, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pnlScaling, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(pnlWertemenge, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlOutputTime, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(9, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlWertemenge, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(pnlEnergiewerte, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pnlScaling, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlZeitbasis, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlOutputTime, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * When the Panel is changed, it checks for the ChangeEvent "isValidCalled" to re-evaluate which time bases
     * can be selected.
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt)
    {
        // Compares the property name as a string. Every other property change from the item is
        // ignored.
        if (evt.getPropertyName().equals("isValidCalled"))
        {
            // Limits the time bases to the range again each time the item reports "isValidCalled".
            // A fallback to rbBasic here goes through ItemListenerImpl, just like a user click.
            setTimeBaseEnabled();
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup btnGroupErnergiewerte;
    private javax.swing.ButtonGroup btnGroupOutputTime;
    /**
     * The group whose selection setTimeBaseEnabled inspects and resets to rbBasic.
     */
    private javax.swing.ButtonGroup btnGroupZeitbasis;
    private javax.swing.JCheckBox cbAvg;
    private javax.swing.JCheckBox cbMax;
    private javax.swing.JCheckBox cbMin;
    private javax.swing.JCheckBox cbScaling;
    private javax.swing.JCheckBox cbShowTimeMinMax;
    private javax.swing.JComboBox<String> cobMonthStartingDay;
    /**
     * Holds the seven localized weekday names, starting at the first day of the week for the
     * default locale.
     */
    private javax.swing.JComboBox<String> cobWeekStartingDay;
    private javax.swing.JComboBox<String> cobYearStartingMonth;
    private javax.swing.JLabel lbDescription;
    private javax.swing.JLabel lbEnergyValues;
    private javax.swing.JLabel lbErrMsg;
    private javax.swing.JLabel lbErrMsg1;
    private javax.swing.JLabel lbOutputTime;
    private javax.swing.JLabel lbScaling;
    private javax.swing.JLabel lbTimeBaseSelection;
    private javax.swing.JPanel pnlEnergiewerte;
    private javax.swing.JPanel pnlOutputTime;
    private javax.swing.JPanel pnlScaling;
    private javax.swing.JPanel pnlWertemenge;
    private javax.swing.JPanel pnlZeitbasis;
    private javax.swing.JPanel pnlZeitbasisLinks;
    private javax.swing.JPanel pnlZeitbasisRechts;
    private javax.swing.JRadioButton rbBasic;
    private javax.swing.JRadioButton rbCounterValue;
    private javax.swing.JRadioButton rbDay;
    private javax.swing.JRadioButton rbEndTime;
    private javax.swing.JRadioButton rbEnergyConsumption;
    private javax.swing.JRadioButton rbHour;
    private javax.swing.JRadioButton rbMonth;
    private javax.swing.JRadioButton rbQuarterHour;
    private javax.swing.JRadioButton rbStartTime;
    private javax.swing.JRadioButton rbWeek;
    private javax.swing.JRadioButton rbYear;
    // End of variables declaration//GEN-END:variables

}
