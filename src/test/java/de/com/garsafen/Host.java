package de.com.garsafen;

import host.Launcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Runs the plug-in through the host's launcher over files written to a temporary folder.
 */
public final class Host {

    static {
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    public final Path m_Dir;
    public final Launcher m_Launcher;

    /**
     * settings: "key=value" lines after the defaults: device Feeder, value P, the range
     * 2026-12-01T00:00 to 2026-12-01T02:00.
     */
    public Host(List<String> measurements, String... settings) throws IOException {
        m_Dir = Files.createTempDirectory("garsafen");
        List<String> lines = new ArrayList<>(List.of("Devices=Feeder", "Values=P", "TimePeriod.Start=2026-12-01T00:00", "TimePeriod.End=2026-12-01T02:00"));
        lines.addAll(Arrays.asList(settings));
        Files.write(m_Dir.resolve("measurements.csv"), measurements);
        Files.write(m_Dir.resolve("settings.properties"), lines);
        m_Launcher = new Launcher(m_Dir.resolve("settings.properties"), m_Dir.resolve("measurements.csv"));
    }

    public Path export(String fileName) throws Exception {
        Path out = m_Dir.resolve(fileName);
        m_Launcher.export(out.toString());
        return out;
    }

    public static List<String> csv(List<String> measurements, String... settings) throws Exception {
        return Files.readAllLines(new Host(measurements, settings).export("out.csv"));
    }

    /**
     * A line of the measurements file; start and end as "yyyy-MM-ddTHH:mm".
     */
    public static String point(String device, String value, String unit, String kinds, String start, String end, double min, double max, double avg) {
        return String.join(";", device, value, unit, kinds, start, end, String.valueOf(min), String.valueOf(max), String.valueOf(avg));
    }

    /**
     * n points of one minute each from 2026-01-01T00:00.
     */
    public static List<String> minutes(String device, String value, int n) {
        List<String> lines = new ArrayList<>();
        LocalDateTime t = LocalDateTime.of(2026, 1, 1, 0, 0);
        for (int i = 0; i < n; i++, t = t.plusMinutes(1)) {
            lines.add(point(device, value, "V", "", t.toString(), t.plusMinutes(1).toString(), 1, 3, 2));
        }
        return lines;
    }
}
