package com.petrabytes.uwi.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes a Dominion Land Survey UWI (western Canada), e.g. "100/06-12-045-12W5/00" or
 * "100061204512W500", into the approximate centre of its legal subdivision. Townships count north
 * from 49°N, ranges west from the meridian; sections 1-36 and legal subdivisions 1-16 are numbered
 * back and forth starting in the south-east corner. Road allowances are included, the narrowing of
 * townships towards the north is not, so the result is good to about a kilometre.
 */
public final class UWI_Decoder {

    private static final UWI_Decoder INSTANCE = new UWI_Decoder();

    /** LSD-SEC-TWP-RGE W MER, with or without the survey prefix and event suffix. */
    private static final Pattern DASHED = Pattern.compile("(\\d{1,2})-(\\d{1,2})-(\\d{1,3})-(\\d{1,2})\\s*W\\s*(\\d)", Pattern.CASE_INSENSITIVE);
    /** The 16-character form: survey digit, location exception, LSD, SEC, TWP, RGE, W, MER, event. */
    private static final Pattern COMPACT = Pattern.compile("^\\d[A-Z0-9]{2}(\\d{2})(\\d{2})(\\d{3})(\\d{2})W(\\d)", Pattern.CASE_INSENSITIVE);

    /** Longitudes (degrees west) of the 1st to 6th meridians. */
    private static final double[] MERIDIANS = {97.4578917, 102.0, 106.0, 110.0, 114.0, 118.0};
    private static final double MILE = 1609.344;
    private static final double ROAD_ALLOWANCE = 20.1168;
    /** A township is six miles plus three east-west and six north-south road allowances. */
    private static final double TOWNSHIP_NS = 6 * MILE + 3 * ROAD_ALLOWANCE;
    private static final double TOWNSHIP_EW = 6 * MILE + 6 * ROAD_ALLOWANCE;

    private UWI_Decoder() {
    }

    public static UWI_Decoder getInstance() {
        return INSTANCE;
    }

    public UWI_Info readUWI(String uwi) {
        Matcher m = DASHED.matcher(uwi);
        if (!m.find()) {
            m = COMPACT.matcher(uwi.replaceAll("[^A-Za-z0-9]", ""));
            if (!m.find()) {
                return new UWI_Info(null, null);
            }
        }
        int lsd = Integer.parseInt(m.group(1));
        int section = Integer.parseInt(m.group(2));
        int township = Integer.parseInt(m.group(3));
        int range = Integer.parseInt(m.group(4));
        int meridian = Integer.parseInt(m.group(5));
        if (lsd < 1 || lsd > 16 || section < 1 || section > 36 || township < 1 || township > 126
                || range < 1 || range > 34 || meridian < 1 || meridian > MERIDIANS.length) {
            return new UWI_Info(null, null);
        }
        int sectionRow = (section - 1) / 6;
        int lsdRow = (lsd - 1) / 4;
        double north = (sectionRow + (lsdRow + 0.5) / 4) / 6;
        double west = (columnFromEast(section - 1, 6) + (columnFromEast(lsd - 1, 4) + 0.5) / 4) / 6;

        double northMetres = (township - 1 + north) * TOWNSHIP_NS;
        // Degree length taken halfway between 49°N and a first estimate (111.2 km a degree).
        double latitude = 49 + northMetres / metresPerDegreeLatitude(49 + northMetres / 222400);
        double westMetres = (range - 1 + west) * TOWNSHIP_EW;
        double longitude = -(MERIDIANS[meridian - 1] + westMetres / metresPerDegreeLongitude(latitude));
        return new UWI_Info(latitude, longitude);
    }

    /** Rows run east to west, then west to east: the column of a zero-based number counted from the east. */
    private static int columnFromEast(int index, int perRow) {
        int row = index / perRow;
        int inRow = index % perRow;
        return row % 2 == 0 ? inRow : perRow - 1 - inRow;
    }

    private static double metresPerDegreeLatitude(double latitude) {
        double phi = Math.toRadians(latitude);
        return 111132.954 - 559.822 * Math.cos(2 * phi) + 1.175 * Math.cos(4 * phi);
    }

    private static double metresPerDegreeLongitude(double latitude) {
        double phi = Math.toRadians(latitude);
        return 111412.84 * Math.cos(phi) - 93.5 * Math.cos(3 * phi);
    }
}
