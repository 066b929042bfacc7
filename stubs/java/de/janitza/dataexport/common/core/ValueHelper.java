/*
 * Replaces the host's data-export helper library: names, units and kinds of values, and the
 * finders over stored points.
 */
package de.janitza.dataexport.common.core;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.fluent.builder.TagBuilder;
import de.janitza.pasw.value.core.fluent.relation.RelationService;
import de.janitza.pasw.value.core.measure.api.IMeasureList;
import de.janitza.pasw.value.core.measure.api.IMeasurePoint;

import java.util.Comparator;
import java.util.function.ToDoubleFunction;

import org.netbeans.api.project.Project;

public class ValueHelper {

    /**
     * The value types come with the devices, so nothing is read from the project here.
     */
    public ValueHelper(Project project) {
    }

    public String getValueNameType(IValue value) {
        return value.getName();
    }

    public String getValueBaseUnit(IValue value) {
        return value.getUnit();
    }

    public String getValueUnitWithPrefix(IValue value, SiPrefix prefix) {
        return prefix.getSymbol() + value.getUnit();
    }

    public static boolean isEnergyValue(IValue value) {
        return RelationService.hasTags(TagBuilder.category("Energy")).test(value);
    }

    public static boolean isPowerValue(IValue value) {
        return RelationService.hasTags(TagBuilder.category("Power")).test(value);
    }

    public static boolean isDeviceDefined(IValue value) {
        return value.getTags().stream().anyMatch(IDeviceTag.class::isInstance);
    }

    public static boolean containsDeviceTag(IValue value, IDeviceTag deviceTag) {
        return RelationService.hasTags(deviceTag).test(value);
    }

    /**
     * Whether the device has the value among the value types cached for it; only historical
     * values are cached, so the historical flag asks nothing more here.
     */
    public boolean checkForValidValueDescCachedTypes(DeviceInformation device, IValue value, boolean historical) {
        return device.getValueDescCachedTypes().stream().anyMatch(type -> type.getName().equals(value.getName()));
    }

    /**
     * Keeps the points that lie wholly inside the range; null when none does.
     */
    public static IMeasureList getValidMeasureList(IMeasureList ml, long start, long end) {
        if (ml != null) {
            ml.removeIf(mp -> mp.getStartDate() < start || mp.getEndDate() > end);
        }
        return ml == null || ml.isEmpty() ? null : ml;
    }

    /**
     * The point with the lowest minimum; when no minimum is known, a point whose minimum is NaN.
     */
    public static IMeasurePoint getMeasurePointMin(IMeasureList ml) {
        return ml.stream().min(byKnown(IMeasurePoint::getMinimum, Double.POSITIVE_INFINITY)).orElse(null);
    }

    public static IMeasurePoint getMeasurePointMax(IMeasureList ml) {
        return ml.stream().max(byKnown(IMeasurePoint::getMaximum, Double.NEGATIVE_INFINITY)).orElse(null);
    }

    /**
     * The point with the lowest average, or null when no average is known.
     */
    public static IMeasurePoint getMeasurePointMinAvg(IMeasureList ml) {
        return ml.stream().filter(mp -> !Double.isNaN(mp.getAverage())).min(Comparator.comparingDouble(IMeasurePoint::getAverage)).orElse(null);
    }

    public static IMeasurePoint getMeasurePointMaxAvg(IMeasureList ml) {
        return ml.stream().filter(mp -> !Double.isNaN(mp.getAverage())).max(Comparator.comparingDouble(IMeasurePoint::getAverage)).orElse(null);
    }

    /**
     * Orders by the field, NaN counting as the given bound so that a known value wins.
     */
    private static Comparator<IMeasurePoint> byKnown(ToDoubleFunction<IMeasurePoint> field, double nanAs) {
        return Comparator.comparingDouble(mp -> Double.isNaN(field.applyAsDouble(mp)) ? nanAs : field.applyAsDouble(mp));
    }
}
