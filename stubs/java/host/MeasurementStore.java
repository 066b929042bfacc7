/*
 * Stand-in for the host application: its measurement store, read from a ';'-separated file with a
 * line a stored point: device (id:name), value, unit, kinds (the value's categories, such as
 * Energy, Power or NonDeducibleUnit, joined by ','), start, end (local date-times), min, max,
 * avg. Blank lines and lines that start with '#' are skipped. An energy value's avg is its counter
 * reading at the point's end. It answers the historical providers from those points.
 */
package host;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.fluent.builder.TagBuilder;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;
import de.janitza.pasw.value.core.historical.api.IMeasureStatistics;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalEnergyProvider;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;
import de.janitza.pasw.value.core.measure.api.IMeasureList;
import de.janitza.pasw.value.core.measure.api.IMeasurePoint;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.stream.DoubleStream;
import java.util.stream.Collectors;

public class MeasurementStore implements IHistoricalMeasuresProvider, IHistoricalEnergyProvider {

    private final List<DeviceInformation> m_Devices = new ArrayList<>();
    private final Map<String, List<IMeasurePoint>> m_Points = new HashMap<>();

    public MeasurementStore(Path file) throws IOException {
        Map<Integer, String> names = new LinkedHashMap<>();
        Map<Integer, Map<String, IValue>> types = new HashMap<>();
        for (String line : Files.readAllLines(file)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] field = line.split(";");
            String[] device = field[0].split(":", 2);
            int id = Integer.parseInt(device[0].trim());
            ValueBuilder value = ValueBuilder.of(field[1], field[2]);
            for (String kind : field[3].split(",")) {
                if (!kind.isBlank()) {
                    value.tagged(TagBuilder.category(kind.trim()));
                }
            }
            names.putIfAbsent(id, device[1]);
            types.computeIfAbsent(id, key -> new LinkedHashMap<>()).putIfAbsent(field[1], value.build());
            m_Points.computeIfAbsent(id + ";" + field[1], key -> new ArrayList<>()).add(new Point(toNanos(field[4]), toNanos(field[5]),
                    Double.parseDouble(field[6]), Double.parseDouble(field[7]), Double.parseDouble(field[8])));
        }
        names.forEach((id, name) -> m_Devices.add(new DeviceInformation(id, name, "", List.copyOf(types.get(id).values()))));
    }

    private static long toNanos(String localDateTime) {
        Instant instant = LocalDateTime.parse(localDateTime.trim()).atZone(ZoneId.systemDefault()).toInstant();
        return instant.getEpochSecond() * 1000000000L + instant.getNano();
    }

    public List<DeviceInformation> getDevices() {
        return m_Devices;
    }

    /**
     * The points of the value on the device that its device tag names.
     */
    private List<IMeasurePoint> points(IValue value) {
        return value.getTags().stream().filter(IDeviceTag.class::isInstance)
                .map(tag -> m_Points.getOrDefault(((IDeviceTag) tag).getDeviceId() + ";" + value.getName(), List.of()))
                .findFirst().orElse(List.of());
    }

    @Override
    public IMeasureList getValues(IValue value, long start, long end) {
        MeasureList result = new MeasureList();
        points(value).stream().filter(mp -> mp.getStartDate() < end && mp.getEndDate() > start).forEach(result::add);
        return result;
    }

    /**
     * Over the points wholly inside the range; a point without a minimum or maximum counts with its
     * average. NaN where no point gives a number.
     */
    @Override
    public IMeasureStatistics getStatistics(IValue value, long start, long end) {
        List<IMeasurePoint> inside = points(value).stream()
                .filter(mp -> mp.getStartDate() >= start && mp.getEndDate() <= end).collect(Collectors.toList());
        double min = known(inside, mp -> Double.isNaN(mp.getMinimum()) ? mp.getAverage() : mp.getMinimum()).min().orElse(Double.NaN);
        double max = known(inside, mp -> Double.isNaN(mp.getMaximum()) ? mp.getAverage() : mp.getMaximum()).max().orElse(Double.NaN);
        double avg = known(inside, IMeasurePoint::getAverage).average().orElse(Double.NaN);
        return new Statistics(min, max, avg);
    }

    private static DoubleStream known(List<IMeasurePoint> points, ToDoubleFunction<IMeasurePoint> field) {
        return points.stream().mapToDouble(field).filter(v -> !Double.isNaN(v));
    }

    /**
     * The counter reading at the range's end less the reading at its start; the reading at a time
     * is that of the last point ended by then, NaN before the first.
     */
    @Override
    public double getEnergyDouble(IValue value, long start, long end) {
        return reading(value, end) - reading(value, start);
    }

    private double reading(IValue value, long time) {
        return points(value).stream().filter(mp -> mp.getEndDate() <= time)
                .max(Comparator.comparingLong(IMeasurePoint::getEndDate)).map(IMeasurePoint::getAverage).orElse(Double.NaN);
    }

    private record Point(long getStartDate, long getEndDate, double getMinimum, double getMaximum, double getAverage) implements IMeasurePoint {
    }

    private record Statistics(double getMinimum, double getMaximum, double getAverage) implements IMeasureStatistics {
    }

    private static class MeasureList extends ArrayList<IMeasurePoint> implements IMeasureList {
    }
}
