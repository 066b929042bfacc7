/*
 * Builds an export of historical measurement data for the selected devices and values over a
 * configured time range, and writes it to CSV or to a spreadsheet-style file. The constructor
 * copies the configuration into fields. execute then runs prepareDevices, prepareValues and
 * readMeasurePoints in that order, because the last one loops over the lists the first two fill.
 * It passes the collected MeasurePointDataHolder rows to a writer chosen by file extension. A
 * basic time base copies raw measure points; any other time base splits the range into slots and
 * fills each slot from statistics, counter readings or energy totals.
 */
package de.com.garsafen.core;

import de.com.garsafen.core.conf.MeasureValueTypeSelectionConfigurationItemImpl;
import de.janitza.dataexport.common.core.TimerangeHelper;
import de.janitza.dataexport.common.core.ValueHelper;
import de.janitza.pasw.configuration.impl.TimePeriodConfigItem;
import de.janitza.pasw.configurationitems.ConfigurationItemHistoricalIValueDescriptionList;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.devicelist.DeviceInformationListItem;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;
import de.janitza.pasw.device.core.value.api.tag.ISourceTag;
import de.janitza.pasw.device.core.value.api.tag.ITimeBaseTag;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.fluent.builder.TagBuilder;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;
import de.janitza.pasw.value.core.fluent.relation.RelationService;
import de.janitza.pasw.value.core.historical.api.IMeasureStatistics;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalEnergyProvider;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;
import de.janitza.pasw.value.core.measure.api.IMeasureList;
import de.janitza.pasw.value.core.measure.api.IMeasurePoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FilenameUtils;
import org.netbeans.api.project.Project;
import org.openide.util.Lookup;

public class MExpV2Report
{
  /**
   * Providers and configuration are fixed at construction; execute only reads them, so one
   * instance can run the same export repeatedly.
   */
  private final IHistoricalMeasuresProvider m_HistoricalMeasuresProv;
  private final IHistoricalEnergyProvider m_HistoricalEnergyProv;
  private final IDeviceListConfigSubItem m_DeviceConfiguration;
  private final ConfigurationItemHistoricalIValueDescriptionList m_ValueConfiguration;
  private final Project m_Project;

  protected FileAction m_FileAction;
  protected String m_OutputFilename;

  /**
   * Start and end of the export range in nanoseconds; getTimerangeHelper divides them by 1,000,000
   * to get the milliseconds its slots use.
   */
  long m_StartInNS;
  long m_EndInNS;
  // Selections
  final boolean m_Min;
  final boolean m_Max;
  final boolean m_Avg;
  final boolean m_ShowTimeMinMax;
  /**
   * isTimeBaseBasic on this holder selects the raw-point path; any other time base selects the
   * slot path in readMeasurePoints.
   */
  final MeasureValueTypeSelectionConfigurationItemImpl.TimeBaseHolder m_TimeBase;
  /**
   * Applies only to energy values on the slot path: when set, a slot takes the largest average
   * among its raw points instead of an energy total.
   */
  final boolean m_CounterValue;
  /**
   * Chooses whether min/max times and basic-time-base labels use a point's start date (true) or
   * end date (false).
   */
  final boolean m_StartTimeSelected;
  /**
   * Read only by MeasurePointDataHolder.compareTo, where it makes rows sort by end time instead of
   * start time.
   */
  final boolean m_EndTimeSelected;
  /**
   * Enables kilo conversion of power and energy values in useKilo, which affects both the unit
   * text and the numbers.
   */
  final boolean m_Scaling;

  // Intern data holder
  ValueHelper m_ValueHelper;
  /**
   * These three lists are filled during execute and cleared in its finally block, so they hold
   * data only while a run is in progress.
   */
  List<DeviceDataHolderEx> m_Devices;
  List<ValueDataHolder> m_Values;
  List<MeasurePointDataHolder> m_MeasurePoints;

  /**
   * Per-series row limits: the XLS limit applies to .xls files, and the XLSX limit applies to
   * .xlsx and .pdf files; other extensions, such as csv, are not checked.
   */
  private final static long MAX_AMOUNT_VALUES_XLSX = 600000;
  private final static long MAX_AMOUNT_VALUES_XLS = 65530;

  public MExpV2Report(IHistoricalMeasuresProvider histMeasuresProv,
                      IHistoricalEnergyProvider histEnergyProv,
                      Project project,
                      IDeviceListConfigSubItem cfgDevices,
                      ConfigurationItemHistoricalIValueDescriptionList cfgValues,
                      TimePeriodConfigItem cfgTimerange,
                      MeasureValueTypeSelectionConfigurationItemImpl cfgSelection,
                      String outputFilename,
                      FileAction fileAction)
  {
    m_HistoricalMeasuresProv = histMeasuresProv;
    m_HistoricalEnergyProv = histEnergyProv;
    m_DeviceConfiguration = cfgDevices;
    m_ValueConfiguration = cfgValues;
    m_Project = project;
    m_OutputFilename = outputFilename;
    m_FileAction = fileAction;
    // Both bounds go through TimerangeHelper.getSanitizedDate and are stored in nanoseconds, the
    // unit the historical providers receive on the basic path.
    m_StartInNS = TimerangeHelper.getSanitizedDate(cfgTimerange.calculateStartTime());
    m_EndInNS = TimerangeHelper.getSanitizedDate(cfgTimerange.calculateEndTime());
    m_Min = cfgSelection.isMin().getValue();
    m_Max = cfgSelection.isMax().getValue();
    m_Avg = cfgSelection.isAvg().getValue();
    m_ShowTimeMinMax = cfgSelection.showTimeMinMax().getValue();
    m_TimeBase = cfgSelection.getTimeBaseHolder();
    m_CounterValue = cfgSelection.isCounterValue().getValue();
    m_StartTimeSelected = cfgSelection.isStartTime().getValue();
    m_EndTimeSelected = cfgSelection.isEndTime().getValue();
    m_Scaling = cfgSelection.isScaling().getValue();

    // Bound to the project, it supplies value names, units and device validity checks for the rest
    // of the run.
    m_ValueHelper = new ValueHelper(project);

    m_Devices = new ArrayList<>();
    m_Values = new ArrayList<>();
    m_MeasurePoints = new ArrayList<>();
  }

  public void execute() throws Exception
  {
    try
    {
      // Prepare data
      prepareDevices();
      // Must run after prepareDevices: readMeasurePoints pairs every prepared device with every
      // prepared value.
      prepareValues();
      readMeasurePoints();
      // And create report
      if (isExtensionCSV())
      {
        MExpV2ReportCSV csvReport = new MExpV2ReportCSV(m_Project, m_OutputFilename, m_FileAction,
                m_TimeBase, m_MeasurePoints, m_Min, m_Max, m_Avg, m_ShowTimeMinMax, 
                m_StartTimeSelected);
        csvReport.writeCSV();
      } else
      {
        MExpV2ReportAsposeCells asReport = new MExpV2ReportAsposeCells(m_Project, m_OutputFilename, m_FileAction,
                m_TimeBase, m_Devices, m_Values, m_MeasurePoints, m_Min, m_Max, m_Avg, m_ShowTimeMinMax, 
                m_StartTimeSelected);
        asReport.writeAsposeCells();
      }
    } catch (NullPointerException e)
    {
      // A null pointer anywhere in preparation or writing is rethrown as IllegalStateException
      // with a localized message; the original exception stays attached as the cause.
      throw new IllegalStateException(Bundle.GarsaFen_MExpV2Report_ErrorMessageNullPointerException(), e);
    } catch (StackOverflowError | OutOfMemoryError e)
    {
      // Memory and stack exhaustion are caught as Errors and turned into IllegalStateException, so
      // callers only need to handle exceptions.
      throw new IllegalStateException(Bundle.GarsaFen_MExpV2Report_ErrorMessageMemoryError(), e);
    } finally
    {
      //Lists clear
      m_MeasurePoints.clear();
      m_Values.clear();
      m_Devices.clear();
    }

  }

  private boolean isExtensionCSV()
  {
    // FilenameUtils.getExtension("report.CSV") returns "CSV", so the match is case-insensitive; a
    // name with no extension yields an empty string and falls through to the spreadsheet branch.
    return FilenameUtils.getExtension(m_OutputFilename).equalsIgnoreCase("csv");
  }

  private boolean isExtensionXLS()
  {
    return FilenameUtils.getExtension(m_OutputFilename).equalsIgnoreCase("xls");
  }

  private boolean isExtensionXLSX()
  {
    return (FilenameUtils.getExtension(m_OutputFilename).equalsIgnoreCase("xlsx") ||
            FilenameUtils.getExtension(m_OutputFilename).equalsIgnoreCase("pdf")); // PDF output is subject to the XLSX limits
  }
  // ###############################################################################
  //  Create List with selected devices
  // ###############################################################################

  private void prepareDevices()
  {
    // The device tag factory is looked up once from the global Lookup and reused for every
    // selected device.
    IDeviceTagFactory devTagFac = Lookup.getDefault().lookup(IDeviceTagFactory.class);

    for (DeviceInformationListItem cfgDevice : m_DeviceConfiguration.getSelectedElementsList().getValue())
    {
      // The device tag created here is later attached to value descriptions that are not yet bound
      // to a device.
      IDeviceTag devTag = devTagFac.getInstance(cfgDevice.getDeviceInformation().getDevice());
      DeviceDataHolderEx ddh = new DeviceDataHolderEx(cfgDevice.getDeviceInformation(), devTag);
      m_Devices.add(ddh);
    }
  }

  // ###############################################################################
  //  Create List with selected values
  // ###############################################################################

  private void prepareValues()
  {
    // Each holder's m_Name comes from the value description before it is bound to a device; the
    // device-specific display name is worked out later in readMeasurePoints.
    for (IValue value : m_ValueConfiguration.getSelectedValueDescriptions())
    {
      ValueDataHolder vdh = new ValueDataHolder();
      vdh.m_Value = value;
      vdh.m_Name = m_ValueHelper.getValueNameType(value);
      m_Values.add(vdh);
    }
  }

  // ###############################################################################
  //  Read selected m_MeasuresPoints
  // ###############################################################################
  private void readMeasurePoints() throws Exception
  {
    IMeasureList ml;
    // Each device is paired with each value, so two devices and three values give up to six
    // series, minus the pairs skipped below.
    for (DeviceDataHolderEx ddh : m_Devices)
    {
      for (ValueDataHolder vdh : m_Values)
      {
        IValue value;
        // A value description that already names a device is used only for that device; one
        // without a device is bound to the current device by tagging it.
        boolean isDeviceDefined = ValueHelper.isDeviceDefined(vdh.m_Value);
        if (isDeviceDefined)
        {
          // check if value contains correct device
          boolean containsDeviceTag = ValueHelper.containsDeviceTag(vdh.m_Value, ddh.getDeviceTag());
          if(!containsDeviceTag)
          {          
            continue;
          }
          value = vdh.m_Value;
        } 
        else
        {
          value = ValueBuilder.of(vdh.m_Value).tagged(ddh.getDeviceTag()).build();
        }
        
        boolean isEnergy = ValueHelper.isEnergyValue(value);
        String deviceName = ddh.getDisplayName();
        String valueNameType = vdh.m_Name;
        // valueNameType is the device-independent name, used for sorting and limit messages;
        // valueNameTypeDisplay comes from the device-bound value and is what users see.
        String valueNameTypeDisplay = m_ValueHelper.getValueNameType(value);
        
        ddh.addValueNameType(valueNameType, valueNameTypeDisplay);
        
        String unit = getValueUnit(value);
        // m_Unit is set on every pass, so after the loops it holds the unit worked out for the
        // last device paired with this value.
        vdh.m_Unit = unit;

        if (!m_ValueHelper.checkForValidValueDescCachedTypes(ddh.getDeviceInformation(), value, true))
        {
          continue;
        }

        // Basic time base: every stored point in the range becomes one output row, with no
        // aggregation.
        if (m_TimeBase.isTimeBaseBasic())
        {
          // Werte lesen
          ml = m_HistoricalMeasuresProv.getValues(value, m_StartInNS, m_EndInNS);
          // getValidMeasureList may return null, which skips this device/value pair entirely; the
          // size limit is checked before any rows are added.
          ml = ValueHelper.getValidMeasureList(ml, m_StartInNS, m_EndInNS);
          if (ml != null)
          {
            // Output-Grenze pruefen
            checkMeasureListSizeForOutput(ml, ddh, valueNameType);

            // Werte eintragen
            for (IMeasurePoint mp : ml)
            {
              // A minimum or maximum that is NaN or infinite leaves its time at 0, which means "no
              // time".
              long minTime = 0, maxTime = 0;
              if (Double.isFinite(mp.getMinimum()))
              {
                // Example: a point from 10:00 to 10:15 with m_StartTimeSelected true records 10:00
                // as the min time, otherwise 10:15.
                minTime = m_StartTimeSelected ? mp.getStartDate() : mp.getEndDate();
              }
              if (Double.isFinite(mp.getMaximum()))
              {
                maxTime = m_StartTimeSelected ? mp.getStartDate() : mp.getEndDate();
              }
              
              m_MeasurePoints.add(new MeasurePointDataHolder(m_TimeBase, mp.getStartDate(),
                      mp.getEndDate(), deviceName, valueNameType, valueNameTypeDisplay,
                      isEnergy, unit, convertValue(value, mp.getMinimum()), 
                      convertValue(value, mp.getMaximum()), convertValue(value, mp.getAverage()),
                      minTime, maxTime));
            }
            // The provider's list is cleared once its points have been copied into holders, so the
            // raw data is not kept during the run.
            ml.clear();
          }
        } else
        {
          // Slot path: the range is split into fixed periods, and each period gives exactly one
          // row, whether or not it has data.
          TimerangeHelper trh = getTimerangeHelper();
          // Output-Grenze pruefen
          checkTimerangeSizeForOutput(trh);

          for (TimerangeHelper.TimerangeDataHolder tdh : trh.m_Timeranges)
          {
            long minTime = 0, maxTime = 0;
            // NaN marks "no data"; convertValue keeps NaN, so empty slots reach the writers as
            // NaN.
            double min = Double.NaN;
            double max = Double.NaN;
            double avg = Double.NaN;

            if (isEnergy)
            {
              if (m_CounterValue)
              {
                long start = tdh.getStartForProv();
                long end = tdh.getEndForProv();
                // Raw points for the slot are read, and the one with the largest average supplies
                // the slot's value; min, max and their times stay unset.
                ml = m_HistoricalMeasuresProv.getValues(value, start, end);
                ml = ValueHelper.getValidMeasureList(ml, start, end);
                // A null list means no valid data in the slot, so avg stays NaN.
                IMeasurePoint mp = ml == null ? null : ml.stream().max(Comparator.comparing(IMeasurePoint::getAverage)).orElse(null);
                if (mp != null)
                {
                  avg = mp.getAverage();
                  ml.clear();
                }
              } else
              {
                // value is reassigned to the stripped form, so later slots and the convertValue
                // calls for this row use the value without source and time-base tags.
                value = ValueBuilder.of(value).remove(ISourceTag.class).remove(ITimeBaseTag.class).build();
                // Non-counter energy takes the energy total for the slot from the energy provider,
                // stored as the average.
                avg = m_HistoricalEnergyProv.getEnergyDouble(value, tdh.getStartForProv(), tdh.getEndForProv());
              }
            } else
            {
              // Statistics supply the exported min, max and average; raw points are fetched below
              // only to find when the min and max happened.
              IMeasureStatistics statistics = m_HistoricalMeasuresProv.getStatistics(value, tdh.getStartForProv(), tdh.getEndForProv());
              min = statistics.getMinimum();
              max = statistics.getMaximum();
              avg = statistics.getAverage();

              if ((m_Min || m_Max) && (Double.isFinite(min) || Double.isFinite(max))) // only get min/max values from measure list if those values are defined!
              {
                ml = m_HistoricalMeasuresProv.getValues(value, tdh.getStartForProv(), tdh.getEndForProv());
                ml = ValueHelper.getValidMeasureList(ml, tdh.getStartForProv(), tdh.getEndForProv());

                // Without a valid point (null list, or no fallback point) a time stays 0.
                if (m_Min && ml != null)
                {
                  IMeasurePoint mpMin = ValueHelper.getMeasurePointMin(ml);
                  // Points whose getMinimum is NaN fall back to the point with the smallest
                  // average.
                  if (mpMin == null || Double.isNaN(mpMin.getMinimum())) // check if getMinimum actually works, use getAverage if not
                  {
                    mpMin = ValueHelper.getMeasurePointMinAvg(ml);
                    if (mpMin != null && mpMin.getAverage() != min)
                    {
                      // A mismatch between the statistics value and the point found is only
                      // logged; the exported minimum is still the statistics value.
                      Logger.getLogger(MExpV2Report.class.getName()).log(Level.INFO, "Min: " + min + "/" + mpMin);
                    }
                  }
                  else
                  {
                    if (mpMin != null && mpMin.getMinimum() != min)
                    {
                      Logger.getLogger(MExpV2Report.class.getName()).log(Level.INFO, "Min: " + min + "/" + mpMin.getAverage());
                    }
                  }
                  // If no point could be found the time stays 0; otherwise it is the point's start
                  // or end date, as m_StartTimeSelected decides.
                  minTime = mpMin == null ? 0 : m_StartTimeSelected ? mpMin.getStartDate() : mpMin.getEndDate();
                }

                if (m_Max && ml != null)
                {
                  // Same search as for the minimum: a point with a real maximum, or else the point
                  // with the largest average.
                  IMeasurePoint mpMax = ValueHelper.getMeasurePointMax(ml);
                  if (mpMax == null || Double.isNaN(mpMax.getMaximum())) // check if getMaximum actually works, use getAverage if not
                  {
                    mpMax = ValueHelper.getMeasurePointMaxAvg(ml);
                    if (mpMax != null && mpMax.getAverage() != max)
                    {
                      Logger.getLogger(MExpV2Report.class.getName()).log(Level.INFO, "Max: " + max + "/" + mpMax.getAverage());
                    }
                  }
                  else
                  {
                    if (mpMax != null && mpMax.getMaximum() != max)
                    {
                      Logger.getLogger(MExpV2Report.class.getName()).log(Level.INFO, "Max: " + max + "/" + mpMax.getMaximum());
                    }
                  }
                  // As for the minimum: 0 when nothing was found, otherwise the start or end date
                  // of the point found.
                  maxTime = mpMax == null ? 0 : m_StartTimeSelected ? mpMax.getStartDate() : mpMax.getEndDate();
                }

                // ml can be null when getValidMeasureList found nothing, so clearing is guarded.
                if (ml != null)
                {
                  ml.clear();
                }
              }
            }

            // Slot bounds are in milliseconds and are scaled to nanoseconds to match basic-path
            // rows: 1,000 ms becomes 1,000,000,000 ns.
            m_MeasurePoints.add(new MeasurePointDataHolder(m_TimeBase, tdh.m_TrStart * 1000000L,
                                tdh.m_TrEnd * 1000000L, deviceName, valueNameType, valueNameTypeDisplay,
                                isEnergy, unit, convertValue(value, min), convertValue(value, max),
                                convertValue(value, avg), minTime, maxTime));
          }
        }
      }
    }
  }

  private void checkMeasureListSizeForOutput(IMeasureList ml, DeviceDataHolderEx ddh,
          String valueNameType) throws Exception
  {
    // Example: an .xls export where one device/value pair returns 70,000 points exceeds 65,530 and
    // aborts the whole run with a message naming the device, count and value.
    if (isExtensionXLS() && (ml.size() > MAX_AMOUNT_VALUES_XLS))
    {
      throw new Exception(
              String.format(Bundle.GarsaFen_MExpV2Report_ErrorMessageValuesXLS(),
                      ddh.getDisplayName(),
                      ml.size(),
                      valueNameType,
                      MAX_AMOUNT_VALUES_XLS));
    } else if (isExtensionXLSX() && (ml.size() > MAX_AMOUNT_VALUES_XLSX))
    {
      throw new Exception(
              String.format(Bundle.GarsaFen_MExpV2Report_ErrorMessageValues(),
                      ddh.getDisplayName(),
                      ml.size(),
                      valueNameType,
                      MAX_AMOUNT_VALUES_XLSX));
    }
  }

  private void checkTimerangeSizeForOutput(TimerangeHelper trh) throws Exception
  {
    // The check is per device/value pair, but every pair on the slot path uses the same range and
    // time base, so all pairs have the same slot count.
    if (isExtensionXLS() && (trh.m_Timeranges.size() > MAX_AMOUNT_VALUES_XLS))
    {
      throw new Exception(
              String.format(Bundle.GarsaFen_MExpV2Report_ErrorMessageTimerangeXLS(),
                      MAX_AMOUNT_VALUES_XLS,
                      trh.m_Timeranges.size()));
    } else if (isExtensionXLSX() && (trh.m_Timeranges.size() > MAX_AMOUNT_VALUES_XLSX))
    {
      throw new Exception(
              String.format(Bundle.GarsaFen_MExpV2Report_ErrorMessageTimerange(),
                      MAX_AMOUNT_VALUES_XLSX,
                      trh.m_Timeranges.size()));
    }
  }

  private boolean useKilo(IValue value)
  {
    // Values tagged with category "NonDeducibleUnit" are never scaled, even when scaling is on and
    // they are power or energy values.
    boolean nonDeductibleUnit = RelationService.hasTags(TagBuilder.category("NonDeducibleUnit")).test(value);
    if (nonDeductibleUnit)
    {
      return false;
    }

    // Scaling needs the user's scaling option and a power or energy value; everything else keeps
    // its base unit.
    return (m_Scaling && (ValueHelper.isPowerValue(value) || ValueHelper.isEnergyValue(value)));
  }

  private String getValueUnit(IValue value)
  {
    if (useKilo(value))
    {
      // The unit text and convertValue both call useKilo, so a kilo unit always goes with values
      // divided by 1,000.
      return m_ValueHelper.getValueUnitWithPrefix(value, SiPrefix.KILO);
    } else
    {
      return m_ValueHelper.getValueBaseUnit(value);
    }
  }

  private double convertValue(IValue value, double amount)
  {
    // NaN passes through unchanged; example: 12,500 becomes 12.5 when the value uses the kilo
    // prefix.
    if (!Double.isNaN(amount) && useKilo(value))
    {
      return amount / 1000.0;
    }
    return amount;
  }

  private TimerangeHelper getTimerangeHelper() throws Exception
  {
    // TimerangeHelper works in milliseconds, so the nanosecond bounds are divided by 1,000,000.
    TimerangeHelper result = new TimerangeHelper(m_StartInNS / 1000000L, m_EndInNS / 1000000L);
    TimerangeHelper.TimeBase tb;
    // Only slot time bases are mapped; BASIC hits the default and throws, but this method is
    // called only when the time base is not basic.
    switch (m_TimeBase.getTimeBase())
    {
      case DAY:
        tb = TimerangeHelper.TimeBase.TimeBase_Day;
        break;
      case HOUR:
        tb = TimerangeHelper.TimeBase.TimeBase_1_Hour;
        break;
      case QUARTERHOUR:
        tb = TimerangeHelper.TimeBase.TimeBase_15_Min;
        break;
      case MONTH:
        tb = TimerangeHelper.TimeBase.TimeBase_Month;
        break;
      case WEEK:
        tb = TimerangeHelper.TimeBase.TimeBase_Week;
        break;
      case YEAR:
        tb = TimerangeHelper.TimeBase.TimeBase_Year;
        break;
      default:
        throw new Exception("Invalid Timebase: " + m_TimeBase.getTimeBase());
    }
    // The holder's start point goes to slot creation together with the chosen slot length.
    result.createSlotsByTimerange(tb, m_TimeBase.getStartPoint());
    return result;
  }

  // ###############################################################################
  //  Data-Holder Objekte
  // ###############################################################################

  class ValueDataHolder implements Comparable<ValueDataHolder>
  {

    /**
     * Filled by prepareValues; m_Unit is set later, in readMeasurePoints.
     */
    protected IValue m_Value;
    protected String m_Unit;
    protected String m_Name;

    public String getValueNameForDisplay()
    {
      // Example: name "Voltage" with unit "V" gives "Voltage (V)"; before readMeasurePoints runs,
      // the unit part reads "null".
      return m_Name + " (" + m_Unit + ")";
    }

    @Override
    public int compareTo(ValueDataHolder vdh)
    {
      // Orders values by their device-independent name using String.compareTo, which is
      // case-sensitive.
      return this.m_Name.compareTo(vdh.m_Name);
    }
  }

  /**
   * One output row: a time range in nanoseconds, the device and value names, a unit, min/max/avg
   * already scaled, and min/max times in nanoseconds or 0.
   */
  class MeasurePointDataHolder implements Comparable<MeasurePointDataHolder>
  {
    protected MeasureValueTypeSelectionConfigurationItemImpl.TimeBaseHolder m_TimeBaseHolder;
    protected long m_Start;
    protected long m_End;
    protected String m_DeviceName;
    protected String m_MeasureValueName;
    protected String m_MeasureValueDisplayName;
    protected boolean m_IsEnergy;
    protected String m_Unit;
    protected double m_MinValue;
    protected double m_MaxValue;
    protected double m_AvgValue;
    protected long m_MinTime;
    protected long m_MaxTime;

    public MeasurePointDataHolder(MeasureValueTypeSelectionConfigurationItemImpl.TimeBaseHolder holder, long start, long end, String deviceName, String measureValueName,
      String measureValueDisplayName, boolean isEnergy, String unit, double minValue, double maxValue, double avgValue, long minTime, long maxTime)
    {
      m_TimeBaseHolder = holder;
      m_Start = start;
      m_End = end;
      m_DeviceName = deviceName;
      m_MeasureValueName = measureValueName;
      m_MeasureValueDisplayName = measureValueDisplayName;
      m_IsEnergy = isEnergy;
      m_Unit = unit;
      m_MinValue = minValue;
      m_MaxValue = maxValue;
      m_AvgValue = avgValue;
      m_MinTime = minTime;
      m_MaxTime = maxTime;
    }

    public String getTimerangeDescription() throws Exception
    {
      // A new formatter is made on each call, so calls do not share formatter state.
      SimpleDateFormat sdfDateTime = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
      Calendar cal = Calendar.getInstance(Locale.getDefault());
      // The stored nanosecond times are turned back into milliseconds for Calendar.
      cal.setTimeInMillis(m_Start / 1000000L);
      Date d1 = cal.getTime();
      cal.setTimeInMillis(m_End / 1000000L);
      Date d2 = cal.getTime();

      switch (m_TimeBaseHolder.getTimeBase())
      {
        // Basic rows show one timestamp, the start or end of the point as m_StartTimeSelected
        // decides; slot rows show "start - end".
        case BASIC:
          Date outputTime = m_StartTimeSelected ? d1 : d2;
          return sdfDateTime.format(outputTime);
        case DAY:
        case HOUR:
        case MONTH:
        case QUARTERHOUR:
        case WEEK:
        case YEAR:
          return String.format("%s - %s", sdfDateTime.format(d1), sdfDateTime.format(d2));
        default:
          throw new Exception("Invalid Timebase: " + m_TimeBase.getTimeBase());
      }
    }

    @Override
    public int compareTo(MeasurePointDataHolder mpdh)
    {
      // Rows sort by start time, or by end time if end time is selected, then by device name, then
      // by device-independent value name; times are compared in milliseconds.
      long date1 = m_Start / 1000000L;
      long date2 = mpdh.m_Start / 1000000L;

      if (m_EndTimeSelected)
      {
        date1 = m_End / 1000000L;
        date2 = mpdh.m_End / 1000000L;
      }

      if (date1 < date2)
      {
        return -1;
      } else if (date1 > date2)
      {
        return 1;
      } else
      {
        int deviceResult = m_DeviceName.compareTo(mpdh.m_DeviceName);
        if (deviceResult != 0)
        {
          return deviceResult;
        } else
        {
          return m_MeasureValueName.compareTo(mpdh.m_MeasureValueName);
        }
      }
    }
  }

}
